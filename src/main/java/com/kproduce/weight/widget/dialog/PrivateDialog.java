/*
 * Shows the privacy consent prompt. Its text links to the user terms and the privacy policy, and
 * the cancel and confirm buttons report the choice through PrivateClickListener. onCreate inflates
 * the layout, blocks cancelling by an outside touch and builds the linked text with
 * setPrivateText, which needs tvPrivate to be looked up first. Both button handlers only call the
 * listener and never dismiss, so closing the dialog is left to the caller.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.ui.activity.PrivacyActivity;
import com.kproduce.weight.ui.activity.UserServiceActivity;

public class PrivateDialog extends Dialog {
    private TextView tvPrivate;
    /**
     * The host activity, used for string and colour lookups while the text is built.
     */
    private Activity context;
    private PrivateClickListener listener;


    public PrivateDialog(Activity context) {
        super(context, R.style.TipsDialog);
        this.context = context;
    }

    /**
     * Produces "read full" text, then the clickable terms, then the "and" text, then the clickable
     * policy. Each link string gets both a ClickableSpan and a ForegroundColorSpan over its full
     * length.
     */
    private void setPrivateText() {
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        tvPrivate.setMovementMethod(LinkMovementMethod.getInstance());
        String text0 = context.getString(R.string.dialog_private_user_terms);
        SpannableString sp0 = new SpannableString(text0);
        sp0.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the user terms screen from the dialog's context without dismissing the
                // dialog.
                Intent intent = new Intent(getContext(), UserServiceActivity.class);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The span sets its own colour and removes the default underline when drawn. The
                // ForegroundColorSpan added next also colours the same range.
                ds.setColor(context.getResources().getColor(R.color.theme_gray_color));
                ds.setUnderlineText(false);//去除下划线
            }
        }, 0, sp0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp0.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_blue_color_light)), 0, sp0.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String text1 = context.getString(R.string.dialog_private_privacy_policy);
        SpannableString sp1 = new SpannableString(text1);
        sp1.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Opens the privacy policy screen; the dialog stays up behind it.
                Intent intent = new Intent(getContext(), PrivacyActivity.class);
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(context.getResources().getColor(R.color.theme_gray_color));
                ds.setUnderlineText(false);//去除下划线
            }
        }, 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp1.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.theme_blue_color_light)), 0, sp1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder sp = new SpannableStringBuilder();
        sp.append(context.getString(R.string.dialog_private_read_full));
        sp.append(sp0);
        sp.append(context.getString(R.string.dialog_private_and));
        sp.append(sp1);

        // A transparent highlight stops the tapped link from flashing a coloured background.
        tvPrivate.setHighlightColor(Color.TRANSPARENT);
        tvPrivate.setText(sp);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_private);
        // An outside touch cannot close the dialog, so the user has to answer with one of the
        // buttons.
        setCanceledOnTouchOutside(false);
        // Must be assigned before setPrivateText, which writes into this view.
        tvPrivate = findViewById(R.id.tv_private);
        setPrivateText();
        findViewById(R.id.cancel).setOnClickListener(view -> {
            if (listener != null) {
                listener.oncancelClick();
            }
        });
        findViewById(R.id.iknow).setOnClickListener(view -> {
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
    }

    /**
     * The buttons read this field at tap time; with no listener set, taps do nothing.
     */
    public void setOnDialogClickListener(PrivateClickListener privateClickListener) {
        this.listener = privateClickListener;
    }

    @Override
    public void show() {
        super.show();
    }

    public interface PrivateClickListener {
        void oncancelClick();

        void onConfirmClick();
    }
}
