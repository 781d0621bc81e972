/*
 * Lets the user pick up to four body-shape photos for one weight entry, a freedom photo plus
 * front, side and back, and returns them to the caller in a ShapeImagesSubmitEvent. Slot clicks go
 * through selectShape, which may call WeightApp.instance.refresh(). It then either passes the
 * AppUtil.isGenderSet gate or queries the day's stored weights before requesting photo permission
 * and opening the picker. The slot being filled is held in pendingShapeType until onActivityResult
 * hands the chosen URI to showShapeImage, which draws the slot and records it. The freedom path
 * lives in freedomImage, and the other three live in shapeImages keyed by slot name.
 */
package com.kproduce.weight.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityWeightShapeImageBinding;
import com.kproduce.weight.model.ShapeImage;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.event.ShapeImagesSubmitEvent;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.torrilor.davinci.core.entity.DavinciPhoto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DavinciPicker;
import unnamed.ImageLoader2;
import unnamed.LoginStore;
import unnamed.p64;
import unnamed.PhotoPermissionHelper;
import unnamed.StatusBarUtil;
import unnamed.vn0;
import unnamed.WeightQueryHelper;
import unnamed.yg0;

/**
 * 体型图像页面。
 * <p>
 * 四个体型槽位（freedom/front/side/back）均支持选图与预览。
 */
public class WeightShapeImageActivity extends BaseActivity<ActivityWeightShapeImageBinding> {

    /**
     * Request code matched in onActivityResult to recognise the picker's reply.
     */
    private static final int PICKER_REQUEST_CODE = 1020;

    /**
     * Record from the "weight" extra. Only its createTime is read, to choose the day queried in
     * selectShape.
     */
    public Weight weight;
    public String freedomImage;
    /**
     * Holds only front, side and back entries. The freedom path is tracked in freedomImage and is
     * never stored here.
     */
    public final HashMap<String, ShapeImage> shapeImages = new HashMap<>();
    public String pendingShapeType;  // 记录当前等待选图的体型类别
    /**
     * Day timestamp from the "date" extra, or 0 when absent. A positive value wins over
     * weight.createTime when choosing the query day.
     */
    public long date;

    private void initListeners() {
        binding.backIcon.setOnClickListener(this::onBackClick);
        binding.okButton.setOnClickListener(this::onShapeImageOk);

        binding.freedomSelectLayout.setOnClickListener(this::onFreedomShapeSelectClick);
        binding.frontSelectLayout.setOnClickListener(this::onFrontShapeSelectClick);
        binding.sideSelectLayout.setOnClickListener(this::onSideShapeSelectClick);
        binding.backSelectLayout.setOnClickListener(this::onBackShapeSelectClick);

        // Each delete icon passes a null path, which hides its slot and clears its stored image.
        binding.freedomDeleteIcon.setOnClickListener(v -> {
            showShapeImage("freedom", null);
        });

        binding.frontDeleteIcon.setOnClickListener(v -> {
            showShapeImage("front", null);
        });

        binding.sideDeleteIcon.setOnClickListener(v -> {
            showShapeImage("side", null);
        });

        binding.backDeleteIcon.setOnClickListener(v -> {
            showShapeImage("back", null);
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onFreedomShapeSelectClick(View v) {
        selectShape("freedom");
    }

    private void onFrontShapeSelectClick(View v) {
        selectShape("front");
    }

    private void onSideShapeSelectClick(View v) {
        selectShape("side");
    }

    private void onBackShapeSelectClick(View v) {
        selectShape("back");
    }

    /**
     * 打开 Davinci 相册选择器。
     */
    public final void openImagePicker() {
        // The picker is limited to one photo without the camera, and onActivityResult reads only
        // the first entry.
        DavinciPicker.createPhotoBuilder()
                .setMaxCount(1)
                .setEditable(true)
                .setShowCamera(false)
                .setSingleSelect(false)
                .start(this, PICKER_REQUEST_CODE);
    }

    public final void selectShape(String shapeType) {
        // 距 expireTime 不足 20 分钟时刷新
        if (System.currentTimeMillis() + (20 * 60 * 1000) > WeightApp.instance.expireTime) {
            WeightApp.instance.refresh();
        }
        // When the gate passes, the slot is remembered at once and the picker opens from the
        // PhotoPermissionHelper callback.
        if (AppUtil.isGenderSet()) {
            pendingShapeType = shapeType;
            PhotoPermissionHelper.requestPermission(this, () -> openImagePicker());
        } else {
            // 非VIP：当天尚无图片记录时才允许添加
            if (TextUtils.isEmpty(freedomImage) && shapeImages.isEmpty()) {
                // The queried day defaults to today's key. With a record it is date if positive,
                // otherwise createTime; without a record a positive date is used.
                String dateStr = CalendarUtils.getTodayKey();
                if (weight != null) {
                    long timestamp = date > 0 ? date : weight.createTime;
                    dateStr = CalendarUtils.formatLogicalDate(timestamp);
                } else if (date > 0) {
                    dateStr = CalendarUtils.formatLogicalDate(date);
                }
                WeightQueryHelper.queryByDate(WeightDatabase.getUserInstance().getWeightDao(), dateStr)
                        .o(Schedulers.io())
                        .j(AndroidSchedulers.mainThread())
                        .a(new p64<List<Weight>>() {
                            @Override
                            public void onSubscribe(yg0 d) {}

                            @Override
                            public void onSuccess(List<Weight> dbWeights) {
                                // Any stored record for that day with a non-empty image or shape
                                // shows the dialog. Only a day with no such record, or no records
                                // at all, proceeds to the picker.
                                if (dbWeights != null && !dbWeights.isEmpty()) {
                                    for (Weight w : dbWeights) {
                                        if (!(TextUtils.isEmpty(w.image) && TextUtils.isEmpty(w.shape))) {
                                            showVipDialog();
                                            return;
                                        }
                                    }
                                }
                                pendingShapeType = shapeType;
                                PhotoPermissionHelper.requestPermission(WeightShapeImageActivity.this,
                                        () -> openImagePicker());
                            }

                            // A failed query does nothing, so the click has no visible effect.
                            @Override
                            public void onError(Throwable e) {
                            }
                        });
            } else {
                showVipDialog();
            }
        }
    }

    /**
     * Maps the slot name to its image view and delete icon. An unknown or null name leaves both
     * null, and the call then does nothing.
     */
    public final void showShapeImage(String shapeType, String path) {
        ImageView imageView = null;
        ImageView selectIcon = null;
        if ("freedom".equals(shapeType)) {
            imageView = binding.freedomImageView;
            selectIcon = binding.freedomDeleteIcon;
            // freedomImage follows path even when it is null, which is how deleting the freedom
            // slot clears it.
            freedomImage = path;
        } else if ("front".equals(shapeType)) {
            imageView = binding.frontImageView;
            selectIcon = binding.frontDeleteIcon;
        } else if ("side".equals(shapeType)) {
            imageView = binding.sideImageView;
            selectIcon = binding.sideDeleteIcon;
        } else if ("back".equals(shapeType)) {
            imageView = binding.backImageView;
            selectIcon = binding.backDeleteIcon;
        }

        if (imageView != null) {
            if (!TextUtils.isEmpty(path)) {
                // An existing ShapeImage for the slot is reused and only its image is replaced, so
                // any other fields it carries stay.
                if (!"freedom".equals(shapeType)) {
                    ShapeImage shapeImage = shapeImages.get(shapeType);
                    if (shapeImage == null) {
                        shapeImage = new ShapeImage(shapeType, path);
                    } else {
                        shapeImage.image = path;
                    }
                    shapeImages.put(shapeType, shapeImage);
                }
                imageView.setVisibility(View.VISIBLE);
                selectIcon.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().load2(this, path, imageView);
            } else {
                imageView.setVisibility(View.GONE);
                selectIcon.setVisibility(View.GONE);
                imageView.setImageDrawable(null);
                // Removing a missing key, including "freedom", leaves the map unchanged.
                shapeImages.remove(shapeType);
            }
        }
    }

    public final void showVipDialog() {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitle(getResources().getString(R.string.dialog_upgrade_vip_title));
        dialog.setDesc(getResources().getString(R.string.weight_input_image_not_vip_desc));
        dialog.setCancelText(getResources().getString(R.string.cancel));
        dialog.setConfirmText(getResources().getString(R.string.dialog_upgrade_vip_confirm));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }

            @Override
            public void onConfirmClick() {
                // Confirm sends logged-in users to VipBuyActivity and others to LoginActivity,
                // dismissing the dialog first on both paths.
                if (LoginStore.isLoggedIn()) {
                    dialog.dismiss();
                    VipBuyActivity.start2(WeightShapeImageActivity.this);
                } else {
                    dialog.dismiss();
                    Intent intent = new Intent(WeightShapeImageActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and non-null data are tested. A reply with at least one photo
        // fills the pending slot, then pendingShapeType is cleared, so a later reply with no slot
        // does nothing.
        if (requestCode == PICKER_REQUEST_CODE && data != null) {
            ArrayList<DavinciPhoto> photos = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
            if (photos != null && !photos.isEmpty()) {
                String imagePath = photos.get(0).uri.toString();
                showShapeImage(pendingShapeType, imagePath);
                pendingShapeType = null;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(android.R.color.white), true);

        Intent intent = getIntent();
        if (intent != null) {
            // Each extra may be absent: weight and list then become null, and date becomes 0.
            weight = (Weight) intent.getSerializableExtra("weight");
            freedomImage = intent.getStringExtra("freedomImage");
            ArrayList<ShapeImage> list = (ArrayList<ShapeImage>) intent.getSerializableExtra("shapeImages");
            date = intent.getLongExtra("date", 0);

            // Incoming images go through showShapeImage, so shapeImages and freedomImage start
            // filled the same way as after a pick.
            if (!TextUtils.isEmpty(freedomImage)) {
                showShapeImage("freedom", freedomImage);
            }
            if (list != null && !list.isEmpty()) {
                for (ShapeImage s : list) {
                    showShapeImage(s.shape, s.image);
                }
            }
        }
        initListeners();
    }

    /**
     * Builds the list in fixed front, side, back order. With no slot images the list is null, and
     * freedomImage is sent alongside in either case.
     */
    public void onShapeImageOk(View v) {
        ArrayList<ShapeImage> list;
        if (shapeImages != null && !shapeImages.isEmpty()) {
            list = new ArrayList<>();
            ShapeImage front = shapeImages.get("front");
            if (front != null) {
                list.add(front);
            }
            ShapeImage side = shapeImages.get("side");
            if (side != null) {
                list.add(side);
            }
            ShapeImage back = shapeImages.get("back");
            if (back != null) {
                list.add(back);
            }
        } else {
            list = null;
        }
        // The event is handed to vn0.c().l and then the screen closes. Nothing is written to the
        // database here.
        vn0.c().l(new ShapeImagesSubmitEvent(freedomImage, list));
        finish();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_weight_shape_image;
    }
}
