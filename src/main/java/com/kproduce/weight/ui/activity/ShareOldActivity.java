/*
 * Shows today's weight summary as a picture or as text and lets it be saved, copied or sent.
 * onCreate wires every button, forces picture mode and starts an asynchronous weight query.
 * showWeights fills the date, the weight view and shareContent once the query returns. The text
 * buttons read shareContent, and the picture buttons go through saveImage. saveImage draws
 * sharePicContentLayout into a bitmap and writes it into the gallery as a JPEG.
 */
package com.kproduce.weight.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityShareOldBinding;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.BaseActivity;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CalendarUtils;
import unnamed.Disposable;
import unnamed.ShareTextFormatter;
import unnamed.SingleObserver;
import unnamed.ToastUtil;

/**
 * The old share screen: the day's weight summary as a picture (saved to the gallery or sent) or
 * as text (copied or sent). The "shareImgType" extra names the page it was opened from.
 */
public class ShareOldActivity extends BaseActivity<ActivityShareOldBinding> {

    /**
     * Set once in onCreate from the "shareImgType" extra, or 0 when the extra is missing.
     */
    public int shareImgType;
    /**
     * The copy and share-text buttons send this; it keeps its initial value until showWeights
     * replaces it after the query returns.
     */
    public String shareContent = "";

    @Override
    public int getLayoutRes() {
        return R.layout.activity_share_old;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareImgType = getIntent().getIntExtra("shareImgType", 0);
        binding.backImage.setOnClickListener(v -> finish());
        binding.segmentedControl.setLeftText(getString(R.string.share_save_image));
        binding.segmentedControl.setRightText(getString(R.string.share_save_text));
        binding.segmentedControl.setOnSelectedIndexChangedListener(this::showMode);
        binding.savePicLayout.setOnClickListener(v -> {
            // saveImage runs on every tap, so each tap writes a new gallery entry; a null result
            // (picture area not laid out yet, or the write failed) shows the please-input-data
            // message instead of success.
            ToastUtil.show(getString(saveImage() != null ? R.string.save_success : R.string.share_please_input_data));
        });
        binding.sharePicLayout.setOnClickListener(v -> {
            // The picture is written to the gallery first, and its content URI is what the chooser
            // passes on; on a null URI the tap does nothing.
            Uri uri = saveImage();
            if (uri != null) {
                Intent send = new Intent(Intent.ACTION_SEND);
                send.putExtra(Intent.EXTRA_STREAM, uri);
                send.setType("image/*");
                startActivity(Intent.createChooser(send, getString(R.string.share_chooser_image)));
            }
        });
        binding.copyTextLayout.setOnClickListener(v -> {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("share", shareContent));
            ToastUtil.show(getString(R.string.copy_success));
        });
        binding.shareTextLayout.setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.putExtra(Intent.EXTRA_TEXT, shareContent);
            send.setType("text/plain");
            startActivity(Intent.createChooser(send, getString(R.string.share_chooser_text)));
        });
        // Picture mode is set before any selection so the visible layouts match the control's left
        // option; the weights fill the views later, when they arrive.
        showMode(0);
        loadWeights();
    }

    /** 0 shows the picture, 1 the text. */
    public final void showMode(int index) {
        binding.sharePicContentLayout.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        binding.imgShareTabLayout.setVisibility(index == 0 ? View.VISIBLE : View.GONE);
        binding.textLayout.setVisibility(index == 1 ? View.VISIBLE : View.GONE);
    }

    public final void loadWeights() {
        // The query is chained with the io scheduler and then the main-thread scheduler; both
        // outcomes end in showWeights, an error as an empty list, so the date and text are filled
        // either way.
        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new SingleObserver<List<Weight>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(@NonNull List<Weight> weights) {
                        showWeights(weights);
                    }

                    @Override
                    public void onError(@NonNull Throwable throwable) {
                        showWeights(Collections.emptyList());
                    }
                });
    }

    public final void showWeights(List<Weight> weights) {
        // One timestamp feeds both the displayed date and the share text, so the two cannot
        // disagree across midnight.
        long now = System.currentTimeMillis();
        String date = CalendarUtils.formatSlashDate(now);
        binding.timeText.setText(date);
        // Only the weights are filled in; the three other lists are empty, the remaining arguments
        // are fixed, and the weights go in as a fresh copy.
        shareContent = ShareTextFormatter.buildShareText(this, binding.shareText.getPaint(), now, date,
                new ArrayList<>(weights), new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), false, 0, 0);
        binding.shareText.setText(shareContent);
        binding.recordDayText.setText(String.valueOf(ShareTextFormatter.countDistinctDays(weights)));
        // With no weights the weight view is hidden and get(0) is skipped, which would throw on an
        // empty list; otherwise the view shows the list's first entry.
        binding.dataWeightView.setVisibility(weights.isEmpty() ? View.GONE : View.VISIBLE);
        if (!weights.isEmpty()) {
            binding.dataWeightView.setWeight(weights.get(0).weight);
        }
    }

    /** Draws the picture area into the gallery; null when it has no size yet or cannot be written. */
    public final Uri saveImage() {
        View content = binding.sharePicContentLayout;
        // Before the first layout pass the view has zero size, and Bitmap.createBitmap rejects a
        // zero dimension, so null is returned instead.
        if (content.getWidth() <= 0 || content.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(content.getWidth(), content.getHeight(), Bitmap.Config.ARGB_8888);
        content.draw(new Canvas(bitmap));
        try {
            ContentValues values = new ContentValues();
            // The current time in milliseconds gives each saved picture a different display name.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "weightshare_" + System.currentTimeMillis());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // insert creates the gallery row and returns its URI or null; the bitmap is then
            // written into that row at full JPEG quality.
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                try (OutputStream stream = getContentResolver().openOutputStream(uri)) {
                    if (stream != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    }
                }
            }
            return uri;
        } catch (Exception e) {
            return null;
        }
    }
}
