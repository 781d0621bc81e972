/*
 * Collects dated weight text, either typed or loaded from a picked text file, parses it and opens
 * a preview of the records. onFilePicked puts the file's text into the input, so both sources go
 * through parseInput. parseInput leaves the records and skipped count in PendingSyncState before
 * launching the preview. An OK result from the preview clears the input.
 */
package com.kproduce.weight.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.FragmentImportBinding;
import com.kproduce.weight.ui.BaseFragment;
import com.kproduce.weight.ui.activity.ImportPreviewActivity;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import unnamed.DateWeightParser;
import unnamed.PendingSyncState;
import unnamed.ToastUtil;

/**
 * Import page: dated weights are pasted or read from a picked text file, parsed by
 * DateWeightParser and handed to ImportPreviewActivity through PendingSyncState.
 */
public class ImportFragment extends BaseFragment<FragmentImportBinding> {

    /**
     * Both launchers are field initializers because AndroidX requires registerForActivityResult
     * before the fragment is created; GetContent hands back the picked URI, or null when nothing
     * was picked.
     */
    public final ActivityResultLauncher<String> filePicker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::onFilePicked);

    public final ActivityResultLauncher<Intent> previewLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                // An import that ran clears the input, so the same text is not imported twice.
                if (result.getResultCode() == android.app.Activity.RESULT_OK) {
                    binding.etInput.setText("");
                }
            });

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_import;
    }

    @Override
    public void initListeners() {
        binding.tvSelectFile.setOnClickListener(v -> filePicker.launch("text/*"));
        binding.tvClear.setOnClickListener(v -> binding.etInput.setText(""));
        binding.tvParse.setOnClickListener(v -> parseInput());
    }

    public final void onFilePicked(Uri uri) {
        if (uri == null) {
            return;
        }
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            // The file is copied in 8 KB chunks until read returns -1 and only then decoded as
            // UTF-8, so a multibyte character split across two chunks still decodes correctly.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            binding.etInput.setText(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show(getString(R.string.import_failed));
        }
    }

    public final void parseInput() {
        String text = binding.etInput.getText().toString();
        // Input made only of whitespace counts as empty and never reaches the parser.
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtil.show(getString(R.string.import_empty_input));
            return;
        }
        DateWeightParser.ParseResult result = DateWeightParser.parseAll(text);
        if (result.records.isEmpty()) {
            ToastUtil.show(getString(R.string.import_no_data));
            return;
        }
        // The results travel through static fields rather than intent extras, so they must be set
        // before the preview starts; the skipped count goes into pendingCount.
        PendingSyncState.pendingList = result.records;
        PendingSyncState.pendingCount = result.skipped;
        previewLauncher.launch(new Intent(activity, ImportPreviewActivity.class));
    }
}
