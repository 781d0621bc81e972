/*
 * Explains where the health assessments come from, with one section for weight/BMI and one for
 * body fat. onCreate fills the title and section headings. It then passes each body's description
 * text, link label and URL constant to buildSectionWithLink, which returns styled text whose link
 * part closes the dialog and opens WebActivity. The close button and a tap outside the dialog both
 * dismiss it.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.ui.activity.WebActivity;

/**
 * 健康评估数据来源说明弹窗。
 *
 * <p>展示体重/BMI 和体脂的评估依据说明，
 * 包含可点击的参考链接，跳转 {@link WebActivity} 查看原文。</p>
 */
public class HealthSourcesDialog extends Dialog {

    /**
     * Reference pages opened by the two section links. They are public, so other classes can reuse
     * them.
     */
    public static final String WHO_URL = "https://www.who.int/news-room/fact-sheets/detail/obesity-and-overweight";
    public static final String ACE_URL = "https://omronhealthcare.com/";

    /**
     * Kept so strings, colours and the WebActivity launch use the host activity rather than the
     * dialog's context.
     */
    private final Activity activity;

    public HealthSourcesDialog(@NonNull Activity activity) {
        super(activity, R.style.TipsDialog);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_health_sources);
        setCanceledOnTouchOutside(true);

        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        tvTitle.setText(R.string.health_sources_dialog_title);

        // 体重/BMI 段
        TextView tvWeightBmiTitle = findViewById(R.id.tv_weight_bmi_section_title);
        tvWeightBmiTitle.setText(R.string.health_sources_weight_bmi_title);

        TextView tvWeightBmiBody = findViewById(R.id.tv_weight_bmi_body);
        // LinkMovementMethod is what routes taps to the ClickableSpan. Without it the link text is
        // drawn but does nothing. The transparent highlight stops the tapped span from showing a
        // coloured block.
        tvWeightBmiBody.setMovementMethod(LinkMovementMethod.getInstance());
        tvWeightBmiBody.setHighlightColor(Color.TRANSPARENT);
        tvWeightBmiBody.setText(buildSectionWithLink(
                R.string.health_sources_weight_bmi_desc,
                R.string.health_sources_weight_bmi_link,
                WHO_URL));

        // 体脂段
        TextView tvBodyFatTitle = findViewById(R.id.tv_body_fat_section_title);
        tvBodyFatTitle.setText(R.string.health_sources_body_fat_title);

        TextView tvBodyFatBody = findViewById(R.id.tv_body_fat_body);
        tvBodyFatBody.setMovementMethod(LinkMovementMethod.getInstance());
        tvBodyFatBody.setHighlightColor(Color.TRANSPARENT);
        tvBodyFatBody.setText(buildSectionWithLink(
                R.string.health_sources_body_fat_desc,
                R.string.health_sources_body_fat_link,
                ACE_URL));

        findViewById(R.id.btn_close).setOnClickListener(v -> dismiss());
    }

    /**
     * Builds the text as description, a blank line, then the link label. The clickable span covers
     * only the label: for a 10-character description, start is 12 and end is 12 plus the label
     * length.
     */
    private SpannableStringBuilder buildSectionWithLink(int descResId, int linkTextResId, String url) {
        String description = activity.getString(descResId);
        String linkText = activity.getString(linkTextResId);
        int linkColor = activity.getResources().getColor(R.color.theme_blue_color_light);

        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(description);
        sb.append("\n\n");
        int start = sb.length();
        sb.append(linkText);
        int end = sb.length();

        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Dismisses first so the dialog is not left over the web screen when the user
                // comes back.
                dismiss();
                Intent intent = new Intent(activity, WebActivity.class);
                // The link label becomes the web page title. The extras are passed under the keys
                // "title" and "url".
                intent.putExtra("title", linkText);
                intent.putExtra("url", url);
                activity.startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call sets the default link styling; the underline and theme colour
                // then override it.
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(linkColor);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }
}
