/*
 * Shows a bottom-sheet keypad dialog for entering one body-weight record, or for editing one when
 * a Weight is passed in, with its date and time, status, remark and body images, and then saves
 * it. Digit, point and delete clicks build the integer part, the decimal part and the whole weight
 * string together, and showNumber renders the result. The date pickers set mSelectTimeMillis.
 * clickConfirm uploads any local image files, writes the record to the local database, posts a
 * success event and may open a goal or rating dialog. The static REMARK field holds the remark
 * while the dialog is open: it is filled on show and cleared on dismiss.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.DialogWeightInputBinding;
import com.kproduce.weight.model.ShapeImage;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightRemark;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.InputWeightSuccess;
import com.kproduce.weight.model.event.ShapeImagesSubmitEvent;
import com.kproduce.weight.ui.activity.LoginActivity;
import com.kproduce.weight.ui.activity.UserUpdateActiviy;
import com.kproduce.weight.ui.activity.VipBuyActivity;
import com.kproduce.weight.ui.activity.WeightRemarkEditActivity;
import com.kproduce.weight.ui.activity.WeightRemarkEditV2Activity;
import com.kproduce.weight.ui.activity.WeightShapeImageActivity;
import com.kproduce.weight.util.WeightGoalHelper;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.a72;
import unnamed.m62;
import unnamed.p64;
import unnamed.vn0;
import unnamed.we4;
import unnamed.yg0;
import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DavinciPicker;
import unnamed.GiveScoreDialogHelper;
import unnamed.HapticUtil;
import unnamed.ImageLoader2;
import unnamed.LoginStore;
import unnamed.NetStateUtil;
import unnamed.PhotoPermissionHelper;
import unnamed.SysEventKeys;
import unnamed.ToastUtil;
import unnamed.UriPathUtils;
import unnamed.WeightQueryHelper;
import unnamed.WeightStatusManager;
import unnamed.WidgetIntentHelper;

public class WeightInputDialog extends Dialog {

    /**
     * Inflated in init, and every view access goes through it, so init has to run before initView
     * and initListener.
     */
    private DialogWeightInputBinding mBinding;
    //整数部分
    private String mWeightInteger;
    //小数部分
    private String mWeightDecimal;
    //整个体重数字
    private String mWeight;
    //是否正在输入小数
    private boolean isInputDecimal;
    /**
     * The constructor casts its Context to Activity, so the dialog can only be built from an
     * Activity; it supplies resources, starts screens and hosts the child dialogs and pickers.
     */
    private Activity mActivity;

    //小数点
    private String strPoint;
    //0
    private String strZero;
    //显示体重位置的HINT
    private String strWeightHint;
    //添加状态
    private String strAddStatus;
    //修改
    private String strModify;
    //正在修改一条数据
    private Weight mEditWeight;

    private TextView mBodyStatusTv;
    /**
     * Set when a submit starts and cleared on every failure path, so repeated taps during an
     * upload or database write start only one save.
     */
    private boolean isConfirming;                   // 提交中，防重复点

    /**
     * A new record starts with "sys_default"; edit mode and the status picker replace it. On save
     * it becomes statusKey, and SysEventKeys.idOf maps it to the numeric status.
     */
    private String mSelectStatusId = "sys_default";        //选中的状态id

    /**
     * Built non-cancelable in initView and shown only while local images are being uploaded.
     */
    private ProgressDialog mLoadingDialog;                      //提交进度框

    /**
     * Holds either a local path or URI, or an uploaded URL; checkUrlNeedUpload treats any
     * non-empty value not starting with "http" as still needing upload.
     */
    private String mFreedomImage;                               // 自由体形图片
    private ArrayList<ShapeImage> mShapeImages;             // 系统体形图片
    /**
     * A value of 0 or less means no time was picked, so the display, month lookup and save fall
     * back to the edited record's createTime or to the current time.
     */
    private long mSelectTimeMillis;

    /**
     * Three integer digits allow a largest integer part of 999; a fourth digit press is ignored in
     * clickNumber.
     */
    private static final int WEIGHT_INTEGER_COUNT = 3;     // 最大整数位数

    /**
     * Static, so the remark stays reachable outside this instance; onShow parses it from the
     * edited record's JSON, onDismiss resets it to null, and clickConfirm serialises it into the
     * record.
     */
    public static WeightRemark REMARK = null;

    /**
     * Request code handed to the photo picker in selectImage.
     */
    public static final int REQUEST_PHOTO = 1020;

    public WeightInputDialog(@NonNull Context context) {
        this(context, null);
    }

    public WeightInputDialog(@NonNull Context context, Weight weight) {
        this(context, R.style.BottomDialogStyle, weight);
    }

    /**
     * The order matters: init creates the binding and reads the strings, initView fills the views
     * from mEditWeight, and initListener wires clicks to the handlers.
     */
    private WeightInputDialog(@NonNull Context context, int themeResId, Weight weight) {
        super(context, themeResId);
        mActivity = (Activity) context;
        mEditWeight = weight;
        init();
        initView();
        initListener();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_weight_input, null, false);
        setContentView(mBinding.getRoot());
        // Without a window the method stops here, so the point, zero and hint strings and the
        // bottom, full-width layout are only set when a window exists.
        if (getWindow() == null) {
            return;
        }
        strPoint = mActivity.getResources().getString(R.string.point);
        strZero = mActivity.getResources().getString(R.string.zero);
        strWeightHint = mActivity.getResources().getString(R.string.zero);
        strAddStatus = mActivity.getResources().getString(R.string.weight_input_add_status);
        strModify = mActivity.getResources().getString(R.string.modify);
        // Anchors the dialog to the bottom edge at full screen width, with a height that wraps its
        // content.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private void initView() {
        mLoadingDialog = new ProgressDialog(mActivity);
        // Not cancelable, so the back key cannot close the progress box while an upload is
        // running.
        mLoadingDialog.setCancelable(false);
        setDate();
        mBinding.unitText.setText(AppUtil.getWeightUnitName());

        // Only an edited record that has a free image or a shape JSON loads images; a new record
        // starts with the image views hidden until an image event arrives.
        if (mEditWeight != null
                && (!TextUtils.isEmpty(mEditWeight.image) || !TextUtils.isEmpty(mEditWeight.shape))) {
            mFreedomImage = mEditWeight.image;
            if (!TextUtils.isEmpty(mEditWeight.shape)) {
                mShapeImages = AppUtil.parseShapeImages(mEditWeight.shape);
            }
            refreshImageStatus();
        }

        showEditData();
    }

    //刷新图片状态
    private void refreshImageStatus() {
        // The thumbnail prefers the free image and falls back to the first shape image, and the
        // count adds both kinds: one free image plus two shape images shows "3" with the free
        // image as the preview.
        String url = null;
        int totalCount = 0;
        if (!TextUtils.isEmpty(mFreedomImage)) {
            totalCount += 1;
            url = mFreedomImage;
        }
        if (mShapeImages != null && !mShapeImages.isEmpty()) {
            totalCount += mShapeImages.size();
            if (TextUtils.isEmpty(url)) {
                url = mShapeImages.get(0).image;
            }
        }
        if (TextUtils.isEmpty(url)) {
            mBinding.imageView.setVisibility(View.GONE);
            mBinding.imageCountText.setVisibility(View.GONE);
        } else {
            mBinding.imageView.setVisibility(View.VISIBLE);
            mBinding.imageCountText.setVisibility(View.VISIBLE);
            mBinding.imageCountText.setText(String.valueOf(totalCount));
            // For uploaded images, asks the storage service for a 200 px wide, quality 80 thumbnail
            // instead of the full image.
            if (!checkUrlNeedUpload(url)) {
                url += "?x-oss-process=image/resize,w_200/quality,q_80";
            }
            // Local paths reach the loader unchanged; only uploaded URLs carry the resize suffix
            // added above.
            ImageLoader2.getInstance().loadWithThumbnail(mActivity, url, mBinding.imageView, 0.5f);
        }
    }

    private void initListener() {
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The remark is decoded when the dialog appears, not in the constructor, so REMARK
                // refers to the record being edited while it is shown.
                if (mEditWeight != null && !TextUtils.isEmpty(mEditWeight.remark)) {
                    REMARK = new Gson().fromJson(mEditWeight.remark, WeightRemark.class);
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the shared remark on every dismiss stops it from leaking into the next
                // dialog instance.
                REMARK = null;
            }
        });
        // The handlers take a View because they are method references; each digit handler just
        // forwards a fixed number to clickNumber.
        mBinding.dateLayout.setOnClickListener(this::clickSelectDate);
        mBinding.statusButton.setOnClickListener(this::clickAddStatus);
        mBinding.remarkLayout.setOnClickListener(this::onRemarkClick);
        mBinding.imageLayout.setOnClickListener(this::onSelectImageClick);
        mBinding.oneButton.setOnClickListener(this::clickOne);
        mBinding.twoButton.setOnClickListener(this::clickTwo);
        mBinding.threeButton.setOnClickListener(this::clickThree);
        mBinding.fourButton.setOnClickListener(this::clickFour);
        mBinding.fiveButton.setOnClickListener(this::clickFive);
        mBinding.sixButton.setOnClickListener(this::clickSix);
        mBinding.sevenButton.setOnClickListener(this::clickSeven);
        mBinding.eightButton.setOnClickListener(this::clickEight);
        mBinding.nineButton.setOnClickListener(this::clickNine);
        mBinding.zeroButton.setOnClickListener(this::clickZero);
        mBinding.pointButton.setOnClickListener(this::clickPoint);
        mBinding.deleteButton.setOnClickListener(this::clickDelete);
        mBinding.closeButton.setOnClickListener(this::clickClose);
        mBinding.confirmButton.setOnClickListener(this::clickConfirm);
        mBinding.unitLayout.setOnClickListener(this::onUnitClick);
    }

    // 是否比此前最近一条记录更轻
    private static boolean isWeightDropped(Weight weight, List<Weight> weights) {
        // Returns true only when the record is lighter than the latest record strictly older than
        // it.
        if (weight == null || weights == null) {
            return false;
        }
        Weight previous = null;
        for (Weight current : weights) {
            // Records at or after the new record's time are skipped, including the new record
            // itself, which is in the list read back after insert.
            if (current == null || current.createTime >= weight.createTime) {
                continue;
            }
            if (previous == null || current.createTime > previous.createTime) {
                previous = current;
            }
        }
        // For example, a new 70.0 at 10:00 against 71.0 at 08:00 and 70.5 at 09:00 picks 09:00 as
        // previous, and 70.0 < 70.5 gives true; with no earlier record the result is false.
        return previous != null && weight.weight < previous.weight;
    }

    //设置选中的日期和时间
    public void setSelectTimeMillis(long mSelectTimeMillis) {
        this.mSelectTimeMillis = mSelectTimeMillis;
        // Redraws the date label straight away, so an externally set time shows before the dialog
        // is used.
        setDate();
    }

    private void setDate() {
        Date date = new Date();
        // Edit mode prefers a newly picked time over the record's stored time; a new record with
        // nothing picked shows the current moment from new Date().
        if (mEditWeight != null) {
            date.setTime(mSelectTimeMillis > 0 ? mSelectTimeMillis : mEditWeight.createTime);
        } else {
            if (mSelectTimeMillis > 0) {
                date.setTime(mSelectTimeMillis);
            }
        }
        String weekdayName = CalendarUtils.getWeekdayNameFromDate(date);

        long timestamp = date.getTime();
        String dateString = CalendarUtils.formatDateSmart(timestamp);
        mBinding.dateText.setText(dateString + " (" + weekdayName + ")");
        mBinding.dateTip.setVisibility(View.GONE);
    }

    //配置编辑修改的数据到界面上
    private void showEditData() {
        try {
            if (mEditWeight != null) {
                // The stored weight is converted to the user's unit and scale and then printed as
                // a float, e.g. "72.5" splits into "72" and "5".
                String weight = String.valueOf(AppUtil.convertWeightDefaultScale(mEditWeight.weight).floatValue());
                String[] split = weight.split("\\.");
                // A float string always has a fractional part, so "72.0" yields "0" and is
                // replayed as an integer with no point.
                if ("0".equals(split[1])) {
                    // The whole integer part goes through clickNumber in one call: 72 is appended
                    // as the text "72", which passes the length check because the buffer starts
                    // empty.
                    clickNumber(Integer.parseInt(split[0]));
                } else {
                    clickNumber(Integer.parseInt(split[0]));
                    clickPoint();
                    // Decimals with more than one digit are replayed one character at a time, so
                    // clickNumber's scale limit drops extra digits, e.g. "72.45" at scale 1 shows
                    // "72.4".
                    if (split[1].length() > 1) {
                        for (int i = 0; i < split[1].length(); i++) {
                            clickNumber(Integer.parseInt(String.valueOf(split[1].charAt(i))));
                        }
                    } else {
                        clickNumber(Integer.parseInt(split[1]));
                    }
                }

                // Takes the record's status so a save without changes keeps it, and the confirm
                // button switches to the modify label.
                mSelectStatusId = mEditWeight.effectiveStatusId();

                String statusName = WeightStatusManager.getStatusNameById(mSelectStatusId);
                mBinding.statusButton.setText(TextUtils.isEmpty(statusName) ? strAddStatus : statusName);
                mBinding.confirmButton.setText(strModify);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //点击数字
    private void clickNumber(int number) {
        HapticUtil.medium(mBinding.getRoot());

        // isInputDecimal is set by clickPoint and cleared by clickDelete once the decimal part is
        // empty and the point is removed.
        if (isInputDecimal) {
            //正在输入小数部分
            if (mWeightDecimal == null) {
                mWeightDecimal = "";
            }
            //小数部分达到精度位数 不再输入
            if (mWeightDecimal.length() >= AppUtil.getWeightScale()) {
                return;
            }
            mWeightDecimal += number;
            // The whole string is rebuilt from both parts, e.g. integer "72", the point and
            // decimal "5" give "72.5".
            mWeight = mWeightInteger + strPoint + mWeightDecimal;
        } else {
            //正在输入整数部分
            if (mWeightInteger == null) {
                mWeightInteger = "";
            }
            if (mWeightInteger.length() >= WEIGHT_INTEGER_COUNT) {
                return;
            }
            // A lone leading zero is replaced by the next non-zero digit, so pressing 0 then 5
            // gives "5", while 0 then 0 stays "0".
            if (mWeightInteger.startsWith(strZero) && mWeightInteger.length() == 1) {
                //0后面不能再加0
                if (number == 0) {
                    return;
                }
                mWeightInteger = "";
                mWeight = "";
            }
            // The chained assignment keeps mWeight equal to the integer part while no point has
            // been typed.
            mWeight = mWeightInteger += number;
        }
        showNumber();
    }

    //点击 .
    private void clickPoint() {
        HapticUtil.medium(mBinding.getRoot());
        //切换为输入小数部分
        isInputDecimal = true;
        if (mWeight == null) {
            mWeight = "";
        }
        if (mWeight.contains(strPoint)) {
            //只能有一个小数点
            return;
        }
        // A point typed first gets a zero integer part, so the display reads strZero followed by
        // the point rather than a bare point.
        if (TextUtils.isEmpty(mWeightInteger)) {
            mWeightInteger = strZero;
            mWeight += mWeightInteger;
        }
        mWeight += strPoint;
        showNumber();
    }

    //点击 删除
    private void clickDelete() {
        HapticUtil.medium(mBinding.getRoot());
        if (TextUtils.isEmpty(mWeight)) {
            return;
        }
        // Each branch removes one character from its part, and the shared trim of mWeight below
        // removes that same character from the whole string.
        if (isInputDecimal) {
            //正在输入小数部分
            if (TextUtils.isEmpty(mWeightDecimal)) {
                // With no decimal digits left, this press removes the point itself: "72." becomes
                // "72", and typing returns to the integer part.
                isInputDecimal = false;
            } else {
                //删除小数部分最后一位
                mWeightDecimal = mWeightDecimal.substring(0, mWeightDecimal.length() - 1);
            }
        } else {
            if (TextUtils.isEmpty(mWeightInteger)) {
                return;
            }
            //删除整数部分最后一位
            mWeightInteger = mWeightInteger.substring(0, mWeightInteger.length() - 1);
        }
        // Safe to cut one character because mWeight was checked to be non-empty above.
        mWeight = mWeight.substring(0, mWeight.length() - 1);
        showNumber();
    }

    //显示体重数字
    private void showNumber() {
        // An empty weight shows the hint text in the unselected style; any entered value switches
        // the view to selected.
        if (TextUtils.isEmpty(mWeight)) {
            mBinding.weightText.setText(strWeightHint);
            mBinding.weightText.setSelected(false);
            return;
        }
        mBinding.weightText.setSelected(true);
        mBinding.weightText.setText(mWeight);
    }

    //关闭窗体
    public void clickClose(View view) {
        // Closing is ignored when the dialog is not showing, so a second tap cannot dismiss it
        // twice.
        if (mActivity == null || !isShowing()) return;
        dismiss();
    }

    //点击日期
    public void clickSelectDate(View v) {
        showSelectDate();
    }

    //添加状态
    public void clickAddStatus(View v) {
        HapticUtil.light(v);
        showSelectStatusDialog();
    }

    //重量输入单位
    public void onUnitClick(View v) {
        Intent intent = new Intent(mActivity, UserUpdateActiviy.class);
        intent.putExtra("type", 4);
        mActivity.startActivity(intent);
    }

    //备注
    public void onRemarkClick(View v) {
        if (mActivity == null) return;
        Intent intent;
        // The V2 editor opens when there is no note or the note looks like a JSON array of objects
        // ("[{...}]"); any other plain-text note opens the older editor.
        if (REMARK == null || TextUtils.isEmpty(REMARK.note) || (REMARK.note.startsWith("[{") && REMARK.note.endsWith("}]"))) {
            intent = new Intent(mActivity, WeightRemarkEditV2Activity.class);
        } else {
            intent = new Intent(mActivity, WeightRemarkEditActivity.class);
        }
        mActivity.startActivity(intent);
    }

    //选择图片
    public void onSelectImageClick(View v) {
        if (mActivity == null) return;
        gotoRecordBodyType();
    }

    // 选择图片：非会员时若当月已有图片则提示升级会员
    private void selectImage() {
        WeightApp app = WeightApp.instance;
        // Refreshes the storage client when its token expires within 1,200,000 ms, that is 20
        // minutes, so an upload is unlikely to run on an expired token.
        if (System.currentTimeMillis() + 1200000L > app.ossTokenExpireTime) {
            app.refreshOssClient();
        }
        // Members go straight to a one-photo, editable picker with no camera, once the photo
        // permission callback runs.
        if (AppUtil.isVip()) {
            PhotoPermissionHelper.requestPermission(mActivity, () -> DavinciPicker.createPhotoBuilder()
                    .setMaxCount(1).setEditable(true).setShowCamera(false).setSingleSelect(false)
                    .start(mActivity, REQUEST_PHOTO));
            return;
        }
        // Non-members are checked against the month of the record being entered: the picked time,
        // else the edited record's time, else the current month.
        String month = CalendarUtils.getCurrentMonth();
        if (mEditWeight != null) {
            month = CalendarUtils.formatMonth(mSelectTimeMillis > 0 ? mSelectTimeMillis : mEditWeight.createTime);
        } else if (mSelectTimeMillis > 0) {
            month = CalendarUtils.formatMonth(mSelectTimeMillis);
        }
        // The month's records are read using the io and main-thread schedulers from RxJava, and
        // only onSuccess acts on them; errors are ignored.
        WeightQueryHelper.queryByMonth(WeightDatabase.getInstance().weightDao(), month)
                .o(Schedulers.io()).j(AndroidSchedulers.mainThread()).a(new p64<List<Weight>>() {
            private void openImagePicker() {
                DavinciPicker.createPhotoBuilder()
                        .setMaxCount(1).setEditable(true).setShowCamera(false).setSingleSelect(false)
                        .start(mActivity, REQUEST_PHOTO);
            }

            @Override
            public void onSubscribe(yg0 d) {
            }

            @Override
            public void onSuccess(List<Weight> weights) {
                // Any record in that month with an image shows the upgrade dialog and stops, so a
                // non-member gets one image record per month.
                if (weights != null && !weights.isEmpty()) {
                    for (Weight weight : weights) {
                        if (TextUtils.isEmpty(weight.image)) {
                            continue;
                        }
                        CustomDialog dialog = new CustomDialog(mActivity);
                        dialog.setTitle(mActivity.getResources().getString(R.string.dialog_upgrade_vip_title));
                        dialog.setDesc(mActivity.getResources().getString(R.string.weight_input_image_not_vip_desc));
                        dialog.setCancelText(mActivity.getResources().getString(R.string.cancel));
                        dialog.setConfirmText(mActivity.getResources().getString(R.string.dialog_upgrade_vip_confirm));
                        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                            @Override
                            public void onCancelClick() {
                                dialog.dismiss();
                            }

                            @Override
                            public void onConfirmClick() {
                                // A logged-in user is sent to the purchase screen; otherwise the
                                // login screen opens and the upgrade dialog stays open behind it.
                                if (LoginStore.isLoggedIn()) {
                                    dialog.dismiss();
                                    VipBuyActivity.start(mActivity);
                                } else {
                                    Intent intent = new Intent(mActivity, LoginActivity.class);
                                    mActivity.startActivity(intent);
                                }
                            }
                        });
                        dialog.show();
                        return;
                    }
                }
                // With an image already chosen for this record, the picker is not opened again.
                if (!TextUtils.isEmpty(mFreedomImage)) {
                    return;
                }
                PhotoPermissionHelper.requestPermission(mActivity, () -> openImagePicker());
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void updateShapeImages(Weight weight) {
        // The record gets the current image state directly, and an empty or null shape list is
        // stored as null rather than "[]".
        weight.image = mFreedomImage;
        if (mShapeImages == null || mShapeImages.isEmpty()) {
            weight.shape = null;
        } else {
            weight.shape = new Gson().toJson(mShapeImages);
        }
    }

    /**
     * True when the free image or any shape image is still a local reference, which clickConfirm
     * uses to require a network connection and show progress.
     */
    public boolean checkNeedUploadImage() {
        if (checkUrlNeedUpload(mFreedomImage)) {
            return true;
        }
        if (mShapeImages == null || mShapeImages.isEmpty()) {
            return false;
        }
        for (ShapeImage shapeImage : mShapeImages) {
            if (checkUrlNeedUpload(shapeImage.image)) {
                return true;
            }
        }
        return false;
    }

    public boolean checkUrlNeedUpload(String url) {
        return !TextUtils.isEmpty(url) && !url.startsWith("http");
    }

    /**
     * 跳转到体形记录页
     */
    private void gotoRecordBodyType() {
        // Passes the current image state and picked time to the shape-image screen; new image
        // lists come back through the ShapeImagesSubmitEvent handler.
        Intent intent = new Intent(mActivity, WeightShapeImageActivity.class);
        if (mEditWeight != null) {
            intent.putExtra("weight", mEditWeight);
        }
        intent.putExtra("freedomImage", mFreedomImage);
        intent.putExtra("shapeImages", mShapeImages);
        intent.putExtra("date", mSelectTimeMillis);
        mActivity.startActivity(intent);
    }

    //体重记录提交
    public void clickConfirm(View v) {
        HapticUtil.medium(v);
        // Ignores taps while a save is running and refuses an empty weight with a toast.
        if (isConfirming) return;
        if (TextUtils.isEmpty(mWeight)) {
            ToastUtil.show(mActivity.getResources().getString(R.string.weight_input_not_input));
            return;
        }
        isConfirming = true;
        // Written from inside the emitter and read in onComplete, so it is an AtomicBoolean that
        // is effectively final for the lambdas.
        AtomicBoolean isUploadSuccess = new AtomicBoolean(true);
        boolean needUploadImage = checkNeedUploadImage();
        if (needUploadImage) {
            // Local images cannot be uploaded offline, so the submit ends here before the database
            // is touched and isConfirming is reset.
            if (!NetStateUtil.isConnected()) {
                isConfirming = false;
                ToastUtil.show(mActivity.getResources().getString(R.string.weight_input_image_no_net));
                return;
            }
            mLoadingDialog.setMessage(mActivity.getResources().getString(R.string.weight_input_image_uploading));
            mLoadingDialog.show();
        }
        try {
            m62.b(emitter -> {
                Weight weight;
                if (mEditWeight != null) {
                    // Edit mode changes the original record object, so the caller's reference sees
                    // the new values too, and uploadStatus 1 marks it as edited while 0 marks it
                    // as new.
                    weight = mEditWeight;
                    if (mSelectTimeMillis > 0) {
                        Calendar selectCalendar = Calendar.getInstance();
                        Calendar createCalendar = Calendar.getInstance();
                        selectCalendar.setTimeInMillis(mSelectTimeMillis);
                        createCalendar.setTimeInMillis(weight.createTime);
                        // A newly picked time replaces both createTime and the slash-formatted
                        // date string, so the record moves to the chosen day.
                        weight.createTime = mSelectTimeMillis;
                        weight.date = CalendarUtils.formatSlashDate(weight.createTime);
                    }
                    weight.updateTime = System.currentTimeMillis();
                    weight.uploadStatus = 1;
                } else {
                    weight = new Weight();
                    // A new record uses the picked time, or now, for createTime, updateTime and
                    // date alike.
                    long timeMillis = mSelectTimeMillis <= 0 ? System.currentTimeMillis() : mSelectTimeMillis;
                    weight.createTime = timeMillis;
                    weight.updateTime = timeMillis;
                    weight.date = CalendarUtils.formatSlashDate(timeMillis);
                    weight.uploadStatus = 0;
                }
                weight.deleteFlag = 0;
                weight.statusKey = mSelectStatusId;
                weight.status = SysEventKeys.idOf(mSelectStatusId);
                // The typed string is parsed as a float and converted by AppUtil.convertWeight
                // with scale 2 before saving; a lone "72." parses as 72.0.
                weight.weight = AppUtil.convertWeight(Float.parseFloat(mWeight), 2).floatValue();
                if (needUploadImage) {
                    // Uploads run inside the emitter body, which blocks while each image is
                    // uploaded; the result is only checked in onComplete.
                    isUploadSuccess.set(uploadWeightShapeImages(weight));
                } else {
                    updateShapeImages(weight);
                }
                if (REMARK != null) {
                    // The remark is saved as JSON, and a null REMARK clears any remark the edited
                    // record had.
                    weight.remark = new Gson().toJson(REMARK);
                } else {
                    weight.remark = null;
                }
                WeightDatabase.getInstance().weightDao().insert(weight);

                // Reads every record back after the insert so goal progress and the weight-drop
                // check see the saved value.
                List<Weight> weights = WeightDatabase.getInstance().weightDao().getAll().b();
                WeightGoalHelper.PhaseProgress justReached = null;
                if (weights != null && !weights.isEmpty()) {
                    justReached = WeightGoalHelper.findActivePhaseJustReached(weights);
                }

                // The array packs the saved record, any goal phase just reached (or null) and the
                // full list for the main-thread subscriber.
                emitter.onNext(new Object[]{weight, justReached, weights});
                emitter.onComplete();
            }).y(Schedulers.io()).q(AndroidSchedulers.mainThread()).subscribe(new a72<Object[]>() {
                private Weight weight;
                private WeightGoalHelper.PhaseProgress progress;
                private List<Weight> weights;

                @Override
                public void onSubscribe(yg0 d) {
                }

                @Override
                public void onNext(Object[] o) {
                    // onNext only stores the values; all UI work waits for onComplete.
                    weight = (Weight) o[0];
                    progress = (WeightGoalHelper.PhaseProgress) o[1];
                    weights = (List<Weight>) o[2];
                }

                @Override
                public void onError(Throwable e) {
                    // An error resets the guard and hides the progress box; the failure toast
                    // appears only when images were being uploaded.
                    isConfirming = false;
                    mLoadingDialog.dismiss();
                    if (needUploadImage) {
                        ToastUtil.show(mActivity.getResources().getString(R.string.weight_input_image_upload_fail));
                    }
                }

                @Override
                public void onComplete() {
                    mLoadingDialog.dismiss();
                    // A failed upload keeps the dialog open and resets the guard so the user can
                    // submit again, after the record was already written.
                    if (needUploadImage && !isUploadSuccess.get()) {
                        isConfirming = false;
                        ToastUtil.show(mActivity.getResources().getString(R.string.weight_input_image_upload_fail));
                        return;
                    }
                    InputWeightSuccess success = new InputWeightSuccess();
                    if (weight != null) {
                        success.weight = weight;
                    }
                    // After a successful save the data-change flag is set, the success event
                    // posted and the home-screen widget told to refresh, before the dialog closes.
                    AppPreferences.setDataChange(true);
                    vn0.c().l(success);
                    WidgetIntentHelper.sendRefreshBroadcast(mActivity);
                    ToastUtil.show(mActivity.getResources().getString(R.string.save_done));
                    dismiss();

                    // A goal reached now takes priority; otherwise only a new record that is
                    // lighter than the previous one triggers the rating prompt.
                    if (progress != null && weights != null && !weights.isEmpty()) {
                        GoalReachedDialog.showFor(mActivity, progress, weights);
                    } else if (mEditWeight == null && isWeightDropped(weight, weights)) {
                        GiveScoreDialogHelper.showGiveScoreDialog(mActivity, "weightLoss");
                    }
                }
            });
        } catch (Exception e) {
            isConfirming = false;
            e.printStackTrace();
        }
    }

    private boolean uploadWeightShapeImages(Weight weight) {
        boolean freedomSuccess = true;
        // A local free image is uploaded and replaced by its URL; an already uploaded or empty one
        // is copied as it is.
        if (checkUrlNeedUpload(mFreedomImage)) {
            String freedomImage = uploadImage(this.mFreedomImage);
            // A result that still looks local counts as a failed upload, and weight.image is left
            // unchanged.
            if (checkUrlNeedUpload(freedomImage)) {
                freedomSuccess = false;
            } else {
                weight.image = freedomImage;
            }
        } else {
            weight.image = mFreedomImage;
        }
        boolean shapeImageSuccess = true;
        if (mShapeImages != null && !mShapeImages.isEmpty()) {
            for (ShapeImage shapeImage : mShapeImages) {
                if (checkUrlNeedUpload(shapeImage.image)) {
                    String shapeImageUrl = uploadImage(shapeImage.image);
                    if (checkUrlNeedUpload(shapeImageUrl)) {
                        shapeImageSuccess = false;
                    } else {
                        // Uploaded URLs are written back into mShapeImages, so a retry after a
                        // partial failure only uploads the images still left.
                        shapeImage.image = shapeImageUrl;
                    }
                }
            }
            // The shape JSON is saved only when every shape image is uploaded; one failure stores
            // null for the whole shape list.
            if (shapeImageSuccess) {
                weight.shape = new Gson().toJson(mShapeImages);
            } else {
                weight.shape = null;
            }
        } else {
            weight.shape = null;
        }
        return freedomSuccess && shapeImageSuccess;
    }

    private String uploadImage(String imageUrl) {
        // Turns the URI string into a file path and decodes the full bitmap; the decode fills
        // options.outWidth and outHeight.
        String originalPath = UriPathUtils.getPath(WeightApp.instance, Uri.parse(imageUrl));
        Bitmap weightBitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        weightBitmap = BitmapFactory.decodeFile(originalPath, options);
        // An unreadable file returns null, so no upload request is sent.
        if (weightBitmap == null) {
            return null;
        }
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;

        String[] split = originalPath.split("/");
        // The object name is width x height, current millis and original file name, e.g.
        // "1080x1920_<millis>_IMG_1.jpg", so repeated uploads of one file get different names.
        String filename = originalWidth + "x" + originalHeight + "_" + System.currentTimeMillis() + "_" + split[split.length - 1];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 70 in memory, whatever the source format was.
        weightBitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] bitmapBytes = baos.toByteArray();
        PutObjectRequest put = new PutObjectRequest("weight-bucket", "weight/shape/" + filename, bitmapBytes);
        try {
            // The put call blocks, so this must not run on the main thread; on success the
            // returned URL is built from the same object key.
            WeightApp.instance.ossClient.putObject(put);
            return "https://weight-bucket.example/weight/shape/" + filename;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    //体重计算器点击事件 7
    public void clickSeven(View v) {

        clickNumber(7);
    }

    //体重计算器点击事件 8
    public void clickEight(View v) {

        clickNumber(8);
    }

    //体重计算器点击事件 9
    public void clickNine(View v) {

        clickNumber(9);
    }

    //体重计算器点击事件 4
    public void clickFour(View v) {

        clickNumber(4);
    }

    //体重计算器点击事件 5
    public void clickFive(View v) {

        clickNumber(5);
    }

    //体重计算器点击事件 6
    public void clickSix(View v) {

        clickNumber(6);
    }

    //体重计算器点击事件 1
    public void clickOne(View v) {

        clickNumber(1);
    }

    //体重计算器点击事件 2
    public void clickTwo(View v) {

        clickNumber(2);
    }

    //体重计算器点击事件 3
    public void clickThree(View v) {

        clickNumber(3);
    }

    //体重计算器点击事件 0
    public void clickZero(View v) {

        clickNumber(0);
    }

    //体重计算器点击事件 .
    public void clickPoint(View v) {

        clickPoint();
    }

    //体重计算器点击事件 删除
    public void clickDelete(View v) {

        clickDelete();
    }

    /**
     * Takes the images submitted from the shape-image screen and redraws the thumbnail and count;
     * a null event changes nothing.
     */
    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(ShapeImagesSubmitEvent e) {
        if (e != null) {
            mFreedomImage = e.freedom;
            mShapeImages = e.shapeImages;
            refreshImageStatus();
        }
    }

    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess e) {
        //单位改变 重新设置
        mBinding.unitText.setText(AppUtil.getWeightUnitName());
        //精度改变检测
        int weightScale = AppUtil.getWeightScale();
        // A lower scale from the settings screen trims extra decimals, e.g. "72.45" at scale 1
        // becomes "72.4"; the typed number is not converted between units.
        if (!TextUtils.isEmpty(mWeightDecimal) && mWeightDecimal.length() > weightScale) {
            mWeightDecimal = mWeightDecimal.substring(0, weightScale);
            mWeight = mWeightInteger + strPoint + mWeightDecimal;
            showNumber();
        }
    }

    //选择状态
    private void showSelectStatusDialog() {
        SelectStatusDialog statusDialog = new SelectStatusDialog(mActivity);
        // The picker opens with the current status selected, and its callback updates both the id
        // and the button label.
        statusDialog.setSelectStatusId(mSelectStatusId);
        statusDialog.setOnStatusSelectListener(statusId -> {
            mSelectStatusId = statusId;
            String statusName = WeightStatusManager.getStatusNameById(mSelectStatusId);
            mBinding.statusButton.setText(TextUtils.isEmpty(statusName) ? strAddStatus : statusName);
        });
        statusDialog.show();
    }

    private void showSelectDate() {
        // The picker opens on the picked time, else the edited record's time, else now.
        Calendar defaultTime = selectedDateTime();

        // 设置最小和最大时间
        Calendar minTime = Calendar.getInstance();
        // The earliest allowed time is 1 January 2000 at 00:00:00.000.
        minTime.set(2000, 0, 1, 0, 0, 0);
        minTime.set(Calendar.MILLISECOND, 0);

        Calendar maxTime = Calendar.getInstance();
        // The latest allowed time is the end of today, so future days cannot be picked but later
        // hours of today can.
        maxTime.set(Calendar.HOUR_OF_DAY, 23);
        maxTime.set(Calendar.MINUTE, 59);
        maxTime.set(Calendar.SECOND, 59);
        maxTime.set(Calendar.MILLISECOND, 999);

        DateTimeDialog dialog = new DateTimeDialog(
                mActivity,
                mActivity.getString(R.string.weight_input_time),
                defaultTime.getTimeInMillis(),
                minTime.getTimeInMillis(),
                maxTime.getTimeInMillis(),
                null,
                mActivity.getString(R.string.weight_input_calendar_mode),
                timeMillis -> showCalendarDatePicker(timeMillis),
                true,
                true,
                timeMillis -> {
                    // Confirming stores the chosen time and redraws the date label; the record is
                    // only changed on confirm.
                    mSelectTimeMillis = timeMillis;
                    setDate();
                }
        );
        dialog.showPicker();
    }

    @Override
    public void show() {
        super.show();
        // Runs on each show and is paired with the call in onStop, so this instance is the one the
        // onReceiveEvent handlers apply to while it is visible.
        vn0.c().p(this);
        if (mBinding != null && mBinding.getRoot() != null) {
            View view = mBinding.getRoot();
            // The light haptic is posted to the view so it fires after the dialog is laid out.
            view.post(() -> HapticUtil.light(view));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the show-time call when the dialog stops.
        vn0.c().r(this);
    }

    // 当前选中的时间，未选择时为编辑记录的时间或当前时间
    @NonNull
    private Calendar selectedDateTime() {
        // Starts from the current time and is overridden by the picked or edited time, in the same
        // order as setDate.
        Calendar calendar = Calendar.getInstance();
        if (mEditWeight != null) {
            calendar.setTimeInMillis(mSelectTimeMillis > 0 ? mSelectTimeMillis : mEditWeight.createTime);
        } else if (mSelectTimeMillis > 0) {
            calendar.setTimeInMillis(mSelectTimeMillis);
        }
        return calendar;
    }

    // 系统日历完成日期选择后打开独立的小时/分钟选择器
    private void showCalendarDatePicker(long timeMillis) {
        Calendar initialTime = Calendar.getInstance();
        initialTime.setTimeInMillis(timeMillis);

        DatePickerDialog datePicker = new DatePickerDialog(
                mActivity,
                (picker, year, month, day) -> {
                    // Only year, month and day are copied into a calendar for now; the time picker
                    // sets the hour and minute next.
                    Calendar selectedTime = Calendar.getInstance();
                    selectedTime.set(Calendar.YEAR, year);
                    selectedTime.set(Calendar.MONTH, month);
                    selectedTime.set(Calendar.DAY_OF_MONTH, day);
                    showTimePickerDialog(initialTime, selectedTime);
                },
                initialTime.get(Calendar.YEAR),
                initialTime.get(Calendar.MONTH),
                initialTime.get(Calendar.DAY_OF_MONTH)
        );

        Calendar minDate = Calendar.getInstance();
        minDate.set(2000, 0, 1);
        datePicker.getDatePicker().setMinDate(minDate.getTimeInMillis());
        // The system calendar stops at the current moment, so no future date can be picked.
        datePicker.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePicker.show();
    }

    // 选定日期后分开选择小时与分钟
    private void showTimePickerDialog(Calendar initialTime, Calendar selectedTime) {
        if (initialTime == null || selectedTime == null) {
            return;
        }
        // The time picker opens on the hour and minute of the time passed in, on a 24-hour clock.
        int selectedHour = initialTime.get(Calendar.HOUR_OF_DAY);
        int selectedMinute = initialTime.get(Calendar.MINUTE);
        TimePickerDialog timePicker = new TimePickerDialog(
                mActivity,
                (picker, hour, minute) -> {
                    selectedTime.set(Calendar.HOUR_OF_DAY, hour);
                    selectedTime.set(Calendar.MINUTE, minute);
                    // Seconds are reset to zero before the time is stored, so picked records fall
                    // on whole minutes.
                    selectedTime.set(Calendar.SECOND, 0);
                    mSelectTimeMillis = selectedTime.getTimeInMillis();
                    setDate();
                },
                selectedHour,
                selectedMinute,
                true
        );
        timePicker.show();
    }
}
