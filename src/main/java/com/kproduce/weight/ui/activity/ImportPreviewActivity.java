/*
 * Shows the parsed import records held in PendingSyncState, lets the list change through
 * ImportPreviewAdapter, then hands the records to ImportManager on a background thread. onCreate
 * takes the pending list and the skipped-line count, passes the records to normalizeUnits and
 * wires the list. Each adapter change calls onRecordsChanged, which closes the screen once no
 * records remain. startImport refuses while another import runs or nothing is left, switches to
 * the progress state, and runImport converts and starts the import before posting finishWithResult
 * back to the UI thread.
 */
package com.kproduce.weight.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.kproduce.weight.R;
import com.kproduce.weight.adapter.dataimport.ImportPreviewAdapter;
import com.kproduce.weight.databinding.ActivityImportPreviewBinding;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.util.dataimport.ImportManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.DateValue;
import unnamed.PendingSyncState;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;
import unnamed.UserSettings;

public class ImportPreviewActivity extends BaseActivity<ActivityImportPreviewBinding> {

    public List<DateValue> records;
    public ImportPreviewAdapter adapter;
    public int skippedCount;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_import_preview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        List<DateValue> pendingList = PendingSyncState.pendingList;
        // The pending list is used directly, not copied, and a null list becomes an empty one, so
        // the isEmpty and size checks below never meet null.
        records = pendingList != null ? pendingList : new ArrayList<>();
        skippedCount = PendingSyncState.pendingCount;
        ImportManager.normalizeUnits(records);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.btnImport.setOnClickListener(v -> startImport());

        adapter = new ImportPreviewAdapter(records, this::onRecordsChanged);
        binding.rvPreview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.rvPreview.setAdapter(adapter);

        // Only a positive count shows the skipped-lines notice; zero hides it.
        if (skippedCount > 0) {
            binding.tvSkippedLines.setVisibility(View.VISIBLE);
            binding.tvSkippedLines.setText(getString(R.string.import_skipped_lines_format, skippedCount));
        } else {
            binding.tvSkippedLines.setVisibility(View.GONE);
        }

        binding.tvUnitHint.setText(getString(R.string.import_preview_unit_format, getUnitText()));
        updateCountTexts();
    }

    public final String getUnitText() {
        // Unit codes: 1 = jin, 3 = lb, anything else = kg
        int unit = UserSettings.getWeightUnit();
        if (unit == 3) {
            return getString(R.string.import_unit_lb);
        }
        if (unit == 1) {
            return getString(R.string.import_unit_jin);
        }
        return getString(R.string.import_unit_kg);
    }

    public final void onRecordsChanged() {
        // Once the last record is gone there is nothing to import, so the screen shows a toast and
        // closes instead of showing an empty preview.
        if (records.isEmpty()) {
            ToastUtil.show(getString(R.string.import_no_data));
            finish();
            return;
        }
        updateCountTexts();
    }

    public final void updateCountTexts() {
        binding.tvPreviewCount.setText(getString(R.string.import_preview_count_format, records.size()));
        binding.tvImport.setText(getString(R.string.import_confirm_format, records.size()));
    }

    public final void startImport() {
        // A second import is refused while ImportManager still reports one running.
        if (ImportManager.getInstance().isRunning()) {
            ToastUtil.show(getString(R.string.import_already_running));
            return;
        }
        if (records.isEmpty()) {
            ToastUtil.show(getString(R.string.import_no_data));
            return;
        }
        setImporting(true);
        // The application context is captured here on the UI thread and passed to the worker, so
        // ImportManager is not given this activity as its context.
        Context appContext = getApplicationContext();
        new Thread(() -> runImport(appContext)).start();
    }

    public final void setImporting(boolean importing) {
        binding.progressBar.setVisibility(importing ? View.VISIBLE : View.GONE);
        binding.btnImport.setEnabled(!importing);
        // While importing, the confirm label is replaced by a progress text, and leaving that
        // state restores the count texts.
        if (importing) {
            binding.tvImport.setText(R.string.import_doing);
        } else {
            updateCountTexts();
        }
    }

    public final void runImport(Context context) {
        // The previous finished task is cleared before the new import starts.
        ImportManager.getInstance().clearFinishedTask();
        List<Weight> weightList = ImportManager.convertToWeights(records);
        ImportManager.getInstance().startImport(context, weightList);
        // finishWithResult must touch the activity on the UI thread, so it is posted there after
        // startImport returns on the worker.
        runOnUiThread(this::finishWithResult);
    }

    public final void finishWithResult() {
        // The activity may already be closing when the worker completes, so result and finish are
        // set only while it is still alive.
        if (isFinishing() || isDestroyed()) return;
        setResult(RESULT_OK);
        finish();
    }
}
