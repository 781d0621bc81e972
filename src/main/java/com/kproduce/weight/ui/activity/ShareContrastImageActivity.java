/*
 * Shows an old and a new weight photo side by side and lets the user save the composed view to the
 * gallery or share it. init reads the two GalleryWeightInfo extras, sizes both images to the same
 * height and fills in weights, dates and pictures, finishing the activity if either extra is
 * missing. Save and share both render llSharePicContent into a bitmap and write it as a new JPEG
 * through MediaStore, and share then sends the resulting uri through a chooser. Below API 29 both
 * actions first check the storage write permission, asking for it behind an explanatory dialog,
 * and resume in onRequestPermissionsResult by request code.
 */
package com.kproduce.weight.ui.activity;

import android.Manifest;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ActivityShareContrastImageBinding;
import com.kproduce.weight.model.GalleryWeightInfo;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.io.IOException;
import java.io.OutputStream;

import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class ShareContrastImageActivity extends BaseActivity<ActivityShareContrastImageBinding> {
    /**
     * Set in init from the "param_image_now" extra; the other field comes from "param_image_old".
     */
    public GalleryWeightInfo nowInfo;
    public GalleryWeightInfo oldInfo;


    /**
     * Draws the on-screen share content at its current size, so it must run after layout;
     * Bitmap.createBitmap rejects zero width or height.
     */
    private Uri captureContrastUri() {
        Bitmap bp = Bitmap.createBitmap(binding.llSharePicContent.getWidth(), binding.llSharePicContent.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bp);
        binding.llSharePicContent.draw(canvas);

        return saveBitmap(bp);
    }


    private void initClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.rlSavePic.setOnClickListener(this::onSavePicClick);
        binding.rlSharePic.setOnClickListener(this::onSharePicClick);
    }

    /**
     * Creates a MediaStore image row named "weightshare_" plus the current milliseconds and writes
     * the bitmap as JPEG at quality 100. Returns null if an IOException occurs or if the insert
     * yields no uri.
     */
    private Uri saveBitmap(Bitmap bitmap) {
        try {
            String fileName = "weightshare_" + System.currentTimeMillis();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            contentValues.put(MediaStore.Images.Media.TITLE, fileName);
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                OutputStream outputStream = getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.close();
                }
            }
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void savePic() {
        Uri uri = captureContrastUri();
        if (uri == null) {
            ToastUtil.show("保存失败");
        } else {
            ToastUtil.show("保存成功");
        }
    }

    /**
     * A share also leaves the picture saved in the gallery, because captureContrastUri always
     * inserts a new image first.
     */
    private void sharePic() {
        Uri uri = captureContrastUri();
        if (uri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "图片分享"));
        } else {
            ToastUtil.show("分享失败");
        }
    }

    private void init() {
        Object obj1 = getIntent().getSerializableExtra("param_image_old");
        Object obj2 = getIntent().getSerializableExtra("param_image_now");

        // Both extras must be GalleryWeightInfo; if either is missing or of another type the
        // screen closes without showing anything.
        if (obj1 instanceof GalleryWeightInfo && obj2 instanceof GalleryWeightInfo) {
            // 保证两张图都是同一尺寸 16:9
            int hw = DensityUtils.getScreenWidth(this) / 2;
            // A 1080px-wide screen gives 540px per image, then 540 / 9 = 60 and 60 * 16 = 960px
            // tall. Integer division runs first, so widths not divisible by 9 are rounded down.
            hw = hw / 9 * 16;
            // A result of 0 only happens when half the screen width is under 9px; then 320dp is
            // used instead.
            binding.ivNow.getLayoutParams().height = hw > 0 ? hw : DensityUtils.dp2px(this, 320.0F);
            binding.ivOld.getLayoutParams().height = hw > 0 ? hw : DensityUtils.dp2px(this, 320.0F);

            oldInfo = (GalleryWeightInfo) getIntent().getSerializableExtra("param_image_old");
            nowInfo = (GalleryWeightInfo) getIntent().getSerializableExtra("param_image_now");

            //加载旧资源
            binding.tvOldWeight.setText(AppUtil.convertWeightDefaultScale(oldInfo.weight.weight) + AppUtil.getWeightUnitName());
            binding.tvOldTime.setText(CalendarUtils.formatFullDate(oldInfo.weight.createTime));
            ImageLoader2.getInstance().load2(ShareContrastImageActivity.this, oldInfo.image, binding.ivOld);

            //加载新资源
            binding.tvNowWeight.setText(AppUtil.convertWeightDefaultScale(nowInfo.weight.weight) + AppUtil.getWeightUnitName());
            binding.tvNowTime.setText(CalendarUtils.formatFullDate(nowInfo.weight.createTime));
            ImageLoader2.getInstance().load2(ShareContrastImageActivity.this, nowInfo.image, binding.ivNow);
        } else {
            finish();
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);
        initClickListeners();
        init();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is WRITE_EXTERNAL_STORAGE because it comes first
        // in the requested array. A denial does nothing.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // 10010 comes from onSavePicClick and 10011 from onSharePicClick.
            if (requestCode == 10010) {
                savePic();
            } else if (requestCode == 10011) {
                sharePic();
            }
        }
    }

    public void onSavePicClick(View view) {
        // From API 29 the MediaStore insert goes ahead without a runtime permission check; below
        // that, the write permission must already be granted or be requested first.
        if (Build.VERSION.SDK_INT >= 29) {
            savePic();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            savePic();
        } else {
            CustomDialog dialog = new CustomDialog(ShareContrastImageActivity.this);
            dialog.setTitle(getResources().getString(R.string.request_permission));
            dialog.setDesc(getResources().getString(R.string.share_dialog_permission_external_desc));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    // The dialog is dismissed before the system permission prompt is shown; the
                    // save continues in onRequestPermissionsResult only if the permission is
                    // granted.
                    dialog.dismiss();
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE}, 10010);
                }
            });
            dialog.show();
        }
    }

    public void onSharePicClick(View view) {
        if (Build.VERSION.SDK_INT >= 29) {
            sharePic();
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED) {
            sharePic();
        } else {
            CustomDialog dialog = new CustomDialog(ShareContrastImageActivity.this);
            dialog.setTitle(getResources().getString(R.string.request_permission));
            dialog.setDesc(getResources().getString(R.string.share_dialog_permission_external_desc));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    // Uses request code 10011, so a granted result resumes with sharePic instead
                    // of savePic.
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10011);
                }
            });
            dialog.show();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_share_contrast_image;
    }
}
