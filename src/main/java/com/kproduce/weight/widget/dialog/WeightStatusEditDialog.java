/*
 * A dialog that adds a new weight status or edits the one passed in, with a name field, an icon
 * grid, and cancel and confirm buttons. onCreate binds the views, sets the name length limit by
 * app locale and builds the grid. Each icon tap stores its key in mSelectedIconKey and rebuilds
 * the grid. onSave reads that key along with the typed name. A null mExisting means add, otherwise
 * edit. The database work returns -1 for a duplicate name or 0 for success, and the observer
 * either shows a toast or notifies the listener and dismisses.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.WeightStatus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.WeightStatusDao;
import unnamed.ToastUtil;
import unnamed.Single;
import unnamed.WeightStatusManager;
import unnamed.AppPreferences;
import unnamed.SingleObserver;
import unnamed.StatusIconKeys;
import unnamed.Disposable;
import unnamed.ThemeColors2;

public class WeightStatusEditDialog extends Dialog {

    /**
     * Called only after a successful insert or update, just before dismiss; a duplicate name or an
     * error does not reach it.
     */
    public interface OnSavedListener {
        void onSaved();
    }

    private final Activity       mActivity;

    @Nullable
    private final WeightStatus   mExisting;

    private final OnSavedListener mOnSavedListener;
    /**
     * Set in onCreate to 12 for the "en" locale and 4 otherwise, and shared by the length filter
     * and the counter text.
     */
    private int mMaxLength;

    private TextView  tvTitle;
    private EditText  etName;
    private TextView  tvTextCount;
    private GridLayout glIcons;
    private TextView  tvCancel;
    private TextView  tvConfirm;

    /**
     * Shared between grid taps and onSave; the constructor replaces it with the existing status's
     * key when that key is non-null, so editing starts with the stored icon selected.
     */
    private String mSelectedIconKey = "ic_status_1";

    public WeightStatusEditDialog(Activity activity,
                                  @Nullable WeightStatus existing,
                                  OnSavedListener onSavedListener) {
        super(activity, R.style.TipsDialog);
        mActivity = activity;
        mExisting = existing;
        mOnSavedListener = onSavedListener;
        if (existing != null && existing.iconKey != null) {
            mSelectedIconKey = existing.iconKey;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_weight_status_edit);
        tvTitle        = findViewById(R.id.tv_title);
        etName         = findViewById(R.id.et_name);
        tvTextCount    = findViewById(R.id.tv_text_count);
        glIcons        = findViewById(R.id.gl_icons);
        tvCancel       = findViewById(R.id.tv_cancel);
        tvConfirm      = findViewById(R.id.tv_confirm);
        // Must be computed before the counter text and the filters below read it.
        mMaxLength = "en".equals(AppPreferences.getAppLocale()) ? 12 : 4;

        tvTitle.setText(mExisting == null ? R.string.weight_status_add_title : R.string.weight_status_edit_title);
        if (mExisting != null && mExisting.name != null) {
            etName.setText(mExisting.name);
            // Puts the cursor after the prefilled name so typing appends to it.
            etName.setSelection(etName.getText().length());
        }

        // With "Gym" prefilled and a non-English locale this shows "3/4".
        tvTextCount.setText(etName.getText().length() + "/" + mMaxLength);

        // Rejects any input containing the currency signs \u00a4 or \uffe0
        etName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(mMaxLength),
                (source, start, end, dest, dstart, dend) -> {
                    // Returning "" drops the whole inserted chunk, not just the matching
                    // character, so a pasted run containing either sign inserts nothing; returning
                    // null accepts the input unchanged.
                    for (int i = start; i < end; i++) {
                        char c = source.charAt(i);
                        if (c == '\uffe0' || c == '\u00a4') return "";
                    }
                    return null;
                }
        });

        etName.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvTextCount.setText(s.length() + "/" + mMaxLength);
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        buildIconGrid();

        tvCancel.setOnClickListener(v -> dismiss());
        tvConfirm.setOnClickListener(v -> onSave());
    }

    private void buildIconGrid() {
        // The grid is rebuilt on every icon tap, so old cells must be removed or they would pile
        // up.
        glIcons.removeAllViews();

        int themeColor = ThemeColors2.resolveColor(mActivity, R.attr.themeColor);
        LayoutInflater inflater = LayoutInflater.from(mActivity);
        float density = mActivity.getResources().getDisplayMetrics().density;
        int gapPx = (int) (10 * density);

        List<String> keys = new ArrayList<>();
        for (String key : StatusIconKeys.ALL) keys.add(key);

        int total = keys.size();
        // Index where the last row begins, assuming five per row: with 12 keys, (11 / 5) * 5 = 10,
        // so indices 10 and 11 get no bottom margin.
        int lastRowStart = ((total - 1) / 5) * 5;

        for (int i = 0; i < total; i++) {
            String iconKey = keys.get(i);
            View cell = inflater.inflate(R.layout.item_weight_status_icon_cell, glIcons, false);
            ImageView ivIcon = cell.findViewById(R.id.iv_cell_icon);
            View flCell = cell.findViewById(R.id.fl_cell);

            int resId = WeightStatusManager.getIconRes(iconKey);
            // A resource id of 0 means no drawable was found, and the cell is left without an
            // image.
            if (resId != 0) ivIcon.setImageResource(resId);

            applyCellSelected(flCell, ivIcon, iconKey.equals(mSelectedIconKey), themeColor);

            cell.setOnClickListener(v -> {
                mSelectedIconKey = iconKey;
                // Rebuilding re-runs applyCellSelected for every cell against the new key, which
                // is how the highlight moves off the previous selection.
                buildIconGrid();
            });

            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            // A width of 0 with column weight 1 makes the cells in a row share the width equally.
            lp.width = 0;
            lp.height = (int) (40 * density);
            lp.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1, 1f);
            boolean isLastCol = (i % 5 == 4);
            boolean isLastRow = (i >= lastRowStart);
            // For example, index 4 ends a row and gets no right margin; cells in earlier rows get
            // a bottom gap of 10dp.
            lp.setMargins(0, 0, isLastCol ? 0 : gapPx, isLastRow ? 0 : gapPx);
            cell.setLayoutParams(lp);

            glIcons.addView(cell);
        }
    }

    private void applyCellSelected(View flCell, ImageView ivIcon, boolean selected, int themeColor) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        float density = mActivity.getResources().getDisplayMetrics().density;
        bg.setCornerRadius(8 * density);

        if (selected) {
            // Selected cells get the theme colour at alpha 38 out of 255 (about 15%), a 1dp stroke
            // in the full theme colour, and a tinted icon.
            bg.setColor(Color.argb(38,
                    Color.red(themeColor), Color.green(themeColor), Color.blue(themeColor)));
            bg.setStroke((int) density, themeColor);
            ivIcon.setColorFilter(themeColor);
        } else {
            // Unselected cells get a grey fill at alpha 20 (about 8%) and no stroke; a fresh
            // drawable is built on each call, so no stroke from an earlier selection remains.
            bg.setColor(Color.argb(20, 158, 158, 158));
            int defaultTint = mActivity.getResources().getColor(R.color.item_second_color, null);
            ivIcon.setColorFilter(defaultTint);
        }
        flCell.setBackground(bg);
    }

    private void onSave() {
        // The trimmed text is both stored and compared, so a name made only of spaces is rejected
        // as empty.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show(mActivity.getString(R.string.weight_status_name_empty));
            return;
        }
        // Disabled so repeated taps don't start a second save; it is re-enabled on a duplicate
        // name or an error.
        tvConfirm.setEnabled(false);

        Single.g(() -> {
                    WeightStatusDao dao = WeightDatabase.getMainInstance().getWeightStatusDao();
                    // -1 signals that another status already uses this name
                    for (WeightStatus s : dao.getAll()) {
                        // Skips the record being edited, so saving it under its own name, even
                        // with different case, is not counted as a duplicate.
                        if (mExisting != null && mExisting.id.equals(s.id)) continue;
                        // Compares case-insensitively against getStatusName(s) rather than the raw
                        // field, trimming the stored side; for example, a stored "Gym " against
                        // the input "gym" counts as a duplicate.
                        if (WeightStatusManager.getStatusName(s).trim().toLowerCase()
                                .equals(name.toLowerCase())) {
                            return -1;
                        }
                    }

                    long now = System.currentTimeMillis();
                    if (mExisting != null) {
                        // Fields are written straight onto the object the caller passed in before
                        // the update.
                        mExisting.name        = name;
                        mExisting.iconKey     = mSelectedIconKey;
                        mExisting.updateTime  = now;
                        // An uploadStatus of 2 is set back to 1 on edit; any other value is kept.
                        if (mExisting.uploadStatus == 2) mExisting.uploadStatus = 1;
                        dao.update(mExisting);
                    } else {
                        int maxOrder = 0;
                        // The new order is the largest visible order below 999999, plus 100: with
                        // visible orders 100 and 300 and a hidden 500, the result is 400; with
                        // none, it is 100.
                        for (WeightStatus s : dao.getAll()) {
                            if (s.isHidden == 0 && s.sortOrder < 999999 && s.sortOrder > maxOrder)
                                maxOrder = s.sortOrder;
                        }
                        WeightStatus status = new WeightStatus();
                        status.id           = WeightStatusManager.generateId();
                        status.name         = name;
                        status.iconKey      = mSelectedIconKey;
                        status.sortOrder    = maxOrder + 100;
                        status.isBuiltIn    = 0;
                        status.isHidden     = 0;
                        status.deletedAt    = 0;
                        status.uploadStatus = 0;
                        status.createTime   = now;
                        status.updateTime   = now;
                        dao.insert(status);
                    }

                    // Runs after either the update or the insert, before 0 is returned.
                    WeightStatusManager.reload();
                    return 0;
                })
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<Integer>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override
                    public void onSuccess(Integer result) {
                        // Result of the duplicate check: show a toast, re-enable confirm, and
                        // leave the dialog open for another name.
                        if (result == -1) {
                            ToastUtil.show(mActivity.getString(R.string.weight_status_name_duplicate));
                            tvConfirm.setEnabled(true);
                            return;
                        }
                        if (mOnSavedListener != null) mOnSavedListener.onSaved();
                        dismiss();
                    }
                    // An error only re-enables confirm; the dialog stays open and no message is
                    // shown.
                    @Override public void onError(Throwable e) { tvConfirm.setEnabled(true); }
                });
    }
}
