/*
 * Builds a weight summary off the main thread, sends it to the AI with the concern the user typed,
 * and renders the returned JSON as titled sections of plain TextViews. The generating flag lets
 * one request run at a time. It is cleared on the not-enough-data path, on failures and on a
 * result. A reply is stored only after it parses, and the stored report is what onCreate shows
 * when the screen opens.
 */
package com.kproduce.weight.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityBodyReportBinding;
import com.kproduce.weight.model.ai.BodyReport;
import com.kproduce.weight.ui.BaseActivity;

import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AiService;
import unnamed.AppPreferences;
import unnamed.LoginStore;
import unnamed.ParsedConfig;
import unnamed.WeightReportBuilder;

/**
 * 身体报告：由 WeightReportBuilder 汇总记录指标，交 AI 生成总结、亮点、关注点与建议；
 * 最近一份报告存于 AppPreferences，打开时直接显示。
 */
public class BodyReportActivity extends BaseActivity<ActivityBodyReportBinding> {

    public final AiService aiService = new AiService();
    /**
     * True from the start of generate until a result, an error or the not-enough-data message
     * arrives; while it is set, further taps on regenerate are ignored.
     */
    public boolean generating;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_body_report;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvRegenerate.setOnClickListener(v -> generate());
        // The concern sent with the last saved report is restored, so regenerating reuses it
        // unless the user edits it.
        binding.etContent.setText(AppPreferences.getBodyReportConcern());
        String saved = AppPreferences.getBodyReportJson();
        if (!TextUtils.isEmpty(saved)) {
            showReport(saved, AppPreferences.getBodyReportTime());
            binding.tvRegenerate.setText(R.string.body_report_regenerate);
        }
    }

    @SuppressLint("CheckResult")
    public final void generate() {
        if (generating) {
            return;
        }
        generating = true;
        binding.tvStatus.setText(R.string.body_report_loading_1);
        // buildReport runs on an io thread and its result is handled on the main thread; any
        // exception it throws becomes the generic failure text.
        Single.fromCallable(WeightReportBuilder::buildReport)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::requestReport, throwable -> onFailed(getString(R.string.body_report_fail)));
    }

    public final void requestReport(ParsedConfig config) {
        // Fewer than 7 weights or no height: nothing to report on yet.
        if (!config.active) {
            generating = false;
            binding.tvStatus.setText(getString(R.string.body_report_not_enough) + "\n" + getString(R.string.body_report_not_enough_desc));
            return;
        }
        // The concern is read once, when the request starts, and that same value is saved with the
        // report, not whatever the field holds when the reply arrives.
        final String concern = binding.etContent.getText().toString().trim();
        aiService.requestReport(LoginStore.getUserName(), config.meta, concern, config.name,
                Locale.getDefault().toLanguageTag(), new AiService.ResultCallback() {
                    @Override
                    public void onResult(JSONObject data) {
                        generating = false;
                        // An answer that Gson cannot map to BodyReport is reported as a failure
                        // and is not saved, so the previously stored report stays.
                        if (parseReport(data.toString()) == null) {
                            onFailed(getString(R.string.body_report_fail));
                            return;
                        }
                        long now = System.currentTimeMillis();
                        AppPreferences.saveBodyReport(data.toString(), config.name, concern, now);
                        binding.tvRegenerate.setText(R.string.body_report_regenerate);
                        showReport(data.toString(), now);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // A server message is shown as it is; an empty or null one falls back to
                        // the generic failure string.
                        onFailed(TextUtils.isEmpty(msg) ? getString(R.string.body_report_fail) : msg);
                    }
                });
    }

    public final void onFailed(String message) {
        generating = false;
        binding.tvStatus.setText(message);
    }

    /**
     * Any parse exception yields null, and callers treat null as a failed report.
     */
    private BodyReport parseReport(String json) {
        try {
            return new Gson().fromJson(json, BodyReport.class);
        } catch (Exception e) {
            return null;
        }
    }

    public final void showReport(String json, long time) {
        BodyReport report = parseReport(json);
        if (report == null) {
            binding.tvStatus.setText(R.string.body_report_fail);
            return;
        }
        // Old sections are cleared first, so regenerating replaces the content instead of
        // appending to it; the status line then shows the report's own time as year-month-day and
        // 24-hour hours:minutes.
        binding.llReportContent.removeAllViews();
        binding.tvStatus.setText(getString(R.string.body_report_updated_at) + " "
                + DateFormat.format("yyyy-MM-dd HH:mm", time));
        addSection(R.string.body_report_section_summary);
        addLine(report.summary);
        addItems(R.string.body_report_section_highlights, report.highlights);
        addItems(R.string.body_report_section_concerns, report.concerns);
        // The suggestions title appears only when at least one suggestion exists; each suggestion
        // becomes a bullet, with its rationale on a second line when that is non-empty.
        if (report.suggestions != null && !report.suggestions.isEmpty()) {
            addSection(R.string.body_report_section_suggestions);
            for (BodyReport.Suggestion suggestion : report.suggestions) {
                addLine("• " + suggestion.action + (TextUtils.isEmpty(suggestion.rationale) ? "" : "\n" + suggestion.rationale));
            }
        }
    }

    public final void addItems(int titleRes, List<BodyReport.Item> items) {
        // A null or empty list adds nothing, not even its title.
        if (items == null || items.isEmpty()) {
            return;
        }
        addSection(titleRes);
        for (BodyReport.Item item : items) {
            addLine("• " + item.title + (TextUtils.isEmpty(item.description) ? "" : "\n" + item.description));
        }
    }

    public final void addSection(int titleRes) {
        TextView title = new TextView(this);
        title.setText(titleRes);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        // These padding values are raw pixels, not dp.
        title.setPadding(0, 24, 0, 8);
        binding.llReportContent.addView(title);
    }

    public final void addLine(String text) {
        // Empty or null text is skipped, so a report with no summary shows the summary title
        // alone.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView line = new TextView(this);
        line.setText(text);
        line.setPadding(0, 4, 0, 4);
        binding.llReportContent.addView(line);
    }
}
