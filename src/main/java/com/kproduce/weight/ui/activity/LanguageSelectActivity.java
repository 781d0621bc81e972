/*
 * Shows the app's language choices, puts a check mark on the one in use, and stores whichever row
 * is tapped. Each row is tied to an index into the two parallel arrays below. Tapping a row calls
 * selectLanguage, which compares the chosen code with the current locale. If they match, the
 * screen just closes. Otherwise it saves the new code, asks the trend widget to refresh and
 * returns RESULT_OK before finishing.
 */
package com.kproduce.weight.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityLanguageSelectBinding;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.ui.widget.TrendWidget;

import unnamed.AppPreferences;
import unnamed.ContextUtil;
import unnamed.StatusBarUtil;

public class LanguageSelectActivity extends BaseActivity<ActivityLanguageSelectBinding> {

    /**
     * Parallel to LOCALE_NAMES: entry i of both arrays belongs to row i. Index 0 is the
     * follow-system row, whose code is an empty string. Its label comes from a string resource,
     * not from LOCALE_NAMES[0].
     */
    public static final String[] LOCALE_CODES = {"", "zh", "en", "zh_TW", "ja", "ko"};
    public static final String[] LOCALE_NAMES = {"", "简体中文", "English", "繁體中文", "日本語", "한국어"};

    @Override
    public int getLayoutRes() {
        return R.layout.activity_language_select;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.c(this, getResources().getColor(R.color.base_color), true);
        // Check marks are set once here, from the locale read at creation. A pick always closes
        // the screen, so they never need updating afterwards.
        setLabels();
        setListeners();
        updateCheckMarks();
    }

    public final void setLabels() {
        binding.tvFollowSystem.setText(getString(R.string.language_follow_system));
        binding.tvSimplifiedChinese.setText(LOCALE_NAMES[1]);
        binding.tvEnglish.setText(LOCALE_NAMES[2]);
        binding.tvTraditionalChinese.setText(LOCALE_NAMES[3]);
        binding.tvJapanese.setText(LOCALE_NAMES[4]);
        binding.tvKorean.setText(LOCALE_NAMES[5]);
    }

    private void setListeners() {
        binding.ivBack.setOnClickListener(v -> finish());
        binding.llFollowSystem.setOnClickListener(v -> selectLanguage(0));
        binding.llSimplifiedChinese.setOnClickListener(v -> selectLanguage(1));
        binding.llEnglish.setOnClickListener(v -> selectLanguage(2));
        binding.llTraditionalChinese.setOnClickListener(v -> selectLanguage(3));
        binding.llJapanese.setOnClickListener(v -> selectLanguage(4));
        binding.llKorean.setOnClickListener(v -> selectLanguage(5));
    }

    /**
     * The index comes only from the fixed row listeners, so it is always within 0..5.
     */
    public final void selectLanguage(int index) {
        String newCode = LOCALE_CODES[index];
        String oldCode = ContextUtil.getAppLocale();
        
        // A null stored locale is compared as an empty string, so it matches the follow-system
        // row. Example: the current locale is "en" and the user taps English (index 2); "en"
        // equals "en", so the screen closes with no result set.
        if (newCode.equals(oldCode == null ? "" : oldCode)) {
            finish();
            return;
        }
        
        AppPreferences.setAppLocale(newCode);
        TrendWidget.requestRefresh(getApplicationContext());
        // RESULT_OK is set only on this path, when the locale really changed, so the caller can
        // tell a change from a plain close.
        setResult(RESULT_OK);
        finish();
    }

    private void updateCheckMarks() {
        String current = ContextUtil.getAppLocale();
        if (current == null) current = "";
        updateCheckVisibility(binding.ivCheckFollowSystem, 0, current);
        updateCheckVisibility(binding.ivCheckSimplifiedChinese, 1, current);
        updateCheckVisibility(binding.ivCheckEnglish, 2, current);
        updateCheckVisibility(binding.ivCheckTraditionalChinese, 3, current);
        updateCheckVisibility(binding.ivCheckJapanese, 4, current);
        updateCheckVisibility(binding.ivCheckKorean, 5, current);
    }

    public final void updateCheckVisibility(View checkView, int index, String current) {
        // Only the row whose code equals current is shown, so at most one check mark is visible.
        // If the stored code is not in LOCALE_CODES, none is.
        checkView.setVisibility(LOCALE_CODES[index].equals(current) ? View.VISIBLE : View.GONE);
    }
}
