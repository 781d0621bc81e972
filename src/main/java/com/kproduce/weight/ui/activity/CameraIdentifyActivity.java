/*
 * Takes one photo, copies it into the chat image cache, and sends it to the AI as a base64 data
 * URL for food recognition, optionally with a text correction plus the items of the previous
 * answer. A result fills the food list and the total, then streams a short AI comment into
 * tvComment. Save either hands the foods back to the caller as an encoded result or inserts a Diet
 * row on an io thread and posts the save events. The recognizing flag blocks picking, correcting
 * and saving while a request is open.
 */
package com.kproduce.weight.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.databinding.ActivityCameraIdentifyBinding;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.DietFood;
import com.kproduce.weight.model.event.InputDietSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;

import net.torrilor.davinci.core.entity.DavinciPhoto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AiService;
import unnamed.AppUtil;
import unnamed.ChatImageCache;
import unnamed.DateUtils;
import unnamed.DavinciPicker;
import unnamed.EventBus;
import unnamed.LoginStore;
import unnamed.ToastUtil;

/**
 * 拍照识别餐食：选一张照片，AI 识别出食物与热量，可文字纠正后保存。
 * 从饮食录入页以 extra_pick_mode 打开时把食物交回（result_foods / result_meal），
 * 否则直接存为一条饮食记录（extra_record_date 的那天）。
 */
public class CameraIdentifyActivity extends BaseActivity<ActivityCameraIdentifyBinding> {

    private static final int REQUEST_PHOTO = 1023;

    public final AiService aiService = new AiService();
    /**
     * Set from extra_pick_mode; save uses it to choose between returning the foods and writing a
     * database record.
     */
    public boolean pickMode;
    public String mealType;
    /**
     * Stamped on the saved Diet, and used to pick the meal name when none is passed.
     */
    public long recordTime;
    /** Cached copy of the chosen photo. */
    public String imagePath;
    /** Items of the last recognition, sent back with a correction. */
    public JSONArray lastItems;
    public final List<DietFood> foods = new ArrayList<>();
    public String aiComment = "";
    public boolean recognizing;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_camera_identify;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pickMode = getIntent().getBooleanExtra("extra_pick_mode", false);
        mealType = getIntent().getStringExtra("extra_meal");
        recordTime = System.currentTimeMillis();
        long recordDate = getIntent().getLongExtra("extra_record_date", 0L);
        if (recordDate > 0) {
            // The page's day with the current time of day.
            recordTime = recordDate + (recordTime - DateUtils.startOfDayMillis(recordTime));
        }
        if (TextUtils.isEmpty(mealType)) {
            mealType = AppUtil.getMealNameByTime(recordTime);
        }
        binding.tvMeal.setText(mealType);
        binding.ivBack.setOnClickListener(v -> finish());
        binding.ivAlbum.setOnClickListener(v -> pickPhoto());
        binding.tvConfirm.setOnClickListener(v -> {
            String correction = binding.etCorrect.getText().toString().trim();
            // A correction is sent only when a photo exists, no request is running and the text is
            // non-empty.
            if (imagePath != null && !recognizing && !correction.isEmpty()) {
                recognize(correction);
            }
        });
        binding.tvSave.setOnClickListener(v -> save());
        // The picker opens by itself only on first creation, not when the activity is recreated
        // from saved state.
        if (savedInstanceState == null) {
            pickPhoto();
        }
    }

    public final void pickPhoto() {
        if (recognizing) {
            return;
        }
        DavinciPicker.createPhotoBuilder()
                .setMaxCount(1)
                .setShowCamera(true)
                .setSingleSelect(false)
                .start(this, REQUEST_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the photo request is handled, and a cancelled pick with no data leaves the current
        // photo and results untouched.
        if (requestCode != REQUEST_PHOTO || data == null) {
            return;
        }
        List<DavinciPhoto> photos = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
        // Only the first selected photo's URI is used.
        if (photos != null && !photos.isEmpty() && photos.get(0).uri != null) {
            onPhotoChosen(photos.get(0).uri.toString());
        }
    }

    public final void onPhotoChosen(String source) {
        String cached = ChatImageCache.cacheImage(this, source);
        if (cached == null) {
            showError(getString(R.string.ai_image_read_failed));
            return;
        }
        // The previous cached copy is deleted only after the new one is cached, so a failed read
        // keeps the earlier photo usable.
        if (imagePath != null) {
            ChatImageCache.deleteCachedFile(this, imagePath);
        }
        imagePath = cached;
        binding.ivResultPhoto.setImageBitmap(BitmapFactory.decodeFile(cached));
        // Items from the old photo must not go along with a later correction of the new one.
        lastItems = null;
        recognize(null);
    }

    public final void recognize(String correction) {
        String dataUrl = toDataUrl(imagePath);
        if (dataUrl == null) {
            showError(getString(R.string.ai_image_read_failed));
            return;
        }
        recognizing = true;
        binding.tvScanError.setVisibility(View.GONE);
        binding.tvScanStatus.setText(R.string.ai_food_scan_uploading);
        // Save stays disabled while the request runs; handleResult enables it again only if foods
        // were found.
        binding.tvSave.setEnabled(false);
        aiService.requestFoodRecognition(LoginStore.getUserName(), dataUrl, mealType, correction,
                correction == null ? null : lastItems, null, Locale.getDefault().toLanguageTag(),
                new RecognitionCallback(this));
    }

    /** Lists the recognised foods and asks the AI for a short comment on the meal. */
    public final void handleResult(JSONObject data) {
        JSONArray items = data.optJSONArray("items");
        lastItems = items;
        foods.clear();
        foods.addAll(DietFood.decode(items == null ? null : items.toString()));
        binding.llFoods.removeAllViews();
        double total = 0;
        for (DietFood food : foods) {
            total += food.kcal;
            TextView row = new TextView(this);
            row.setPadding(0, 8, 0, 8);
            // Locale.US keeps the digits ASCII, and %.0f rounds, so 120.4 g and 150.6 kcal show as
            // 120g and 151 kcal.
            row.setText(String.format(Locale.US, "%s  %.0fg  %.0f kcal", food.name, food.grams, food.kcal));
            binding.llFoods.addView(row);
        }
        binding.tvTotal.setText(String.format(Locale.US, "%.0f kcal", total));
        binding.tvSave.setEnabled(!foods.isEmpty());
        // The comment text starts empty for each result, and onText appends chunks to it in
        // arrival order; when no foods were found, no comment is requested.
        aiComment = "";
        binding.tvComment.setText("");
        if (foods.isEmpty()) {
            return;
        }
        binding.tvComment.setHint(R.string.ai_food_comment_loading);
        aiService.cancelFoodComment();
        aiService.requestFoodComment(LoginStore.getUserName(), items, total, mealType, null,
                Locale.getDefault().toLanguageTag(), new AiService.ChatCallback() {
                    @Override
                    public void onText(String chunk) {
                        aiComment += chunk;
                        binding.tvComment.setText(aiComment);
                    }

                    @Override
                    public void onComplete() {
                        // On completion or error only the loading hint is cleared; text that has
                        // already streamed stays shown.
                        binding.tvComment.setHint(null);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        binding.tvComment.setHint(null);
                    }
                });
    }

    public final void finishRecognition() {
        recognizing = false;
        // Clears the busy flag and shows either the empty-result title or the result title,
        // depending on whether any food was decoded.
        binding.tvScanStatus.setText(foods.isEmpty() ? R.string.ai_food_empty : R.string.ai_food_result_title);
    }

    public final void showError(String message) {
        recognizing = false;
        // Clears the busy flag so the user can retry; the detailed message goes to the separate
        // error view.
        binding.tvScanStatus.setText(R.string.ai_recognize_fail);
        binding.tvScanError.setVisibility(View.VISIBLE);
        binding.tvScanError.setText(message);
    }

    /** The recognition quota is used up: offer the membership. */
    public final void onQuotaExceeded() {
        startActivity(new Intent(this, VipBuyActivity.class));
    }

    @SuppressLint("CheckResult")
    public final void save() {
        // Nothing is saved when there are no foods or while a recognition is still running.
        if (foods.isEmpty() || recognizing) {
            return;
        }
        if (pickMode) {
            Intent result = new Intent();
            // Pick mode writes nothing to the database; the caller receives the encoded foods and
            // the meal name.
            result.putExtra("result_foods", DietFood.encode(foods));
            result.putExtra("result_meal", mealType);
            setResult(RESULT_OK, result);
            finish();
            return;
        }
        binding.tvSave.setEnabled(false);
        Diet diet = new Diet();
        diet.createTime = recordTime;
        diet.updateTime = recordTime;
        diet.date = DateUtils.formatSlashDate(recordTime);
        diet.title = mealType;
        diet.foods = DietFood.encode(foods);
        double totalKcal = 0;
        double totalProtein = 0, totalFat = 0, totalCarb = 0;
        // A macro total is null rather than zero when no food carries that value; one food with 10
        // g protein and one with none give protein 10.
        boolean hasProtein = false, hasFat = false, hasCarb = false;
        for (DietFood f : foods) {
            totalKcal += f.kcal;
            if (f.protein != null) { totalProtein += f.protein; hasProtein = true; }
            if (f.fat != null) { totalFat += f.fat; hasFat = true; }
            if (f.carb != null) { totalCarb += f.carb; hasCarb = true; }
        }
        diet.value = (float) totalKcal;
        diet.protein = hasProtein ? totalProtein : null;
        diet.fat = hasFat ? totalFat : null;
        diet.carb = hasCarb ? totalCarb : null;
        // The insert runs on an io thread. The returned id is set on the diet before the events
        // are posted, and on failure save is re-enabled for another try.
        Single.fromCallable(() -> DietDatabase.getInstance().getDietDao().insert(diet))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(id -> {
                    diet.id = id;
                    // aiComment holds whatever has streamed so far, so saving before the comment
                    // finishes passes partial text.
                    EventBus.getDefault().post(new InputDietSuccess(diet, aiComment));
                    EventBus.getDefault().post(new InputSettingSuccess());
                    ToastUtil.show(getString(R.string.save_success));
                    finish();
                }, throwable -> {
                    binding.tvSave.setEnabled(true);
                    ToastUtil.show(getString(R.string.toast_save_fail));
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The food comment request is cancelled as the screen goes away.
        aiService.cancelFoodComment();
    }

    /** The image file as a data URL for the AI endpoints, or null when it cannot be read. */
    public static String toDataUrl(String path) {
        if (path == null) {
            return null;
        }
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            String lower = path.toLowerCase(Locale.US);
            // The MIME type comes only from the lower-cased extension, so photo.PNG maps to
            // image/png, and any name not ending in .png or .webp is labelled image/jpeg.
            String mime = lower.endsWith(".png") ? "image/png" : lower.endsWith(".webp") ? "image/webp" : "image/jpeg";
            // NO_WRAP keeps the base64 on one line, as a data URL needs.
            return "data:" + mime + ";base64," + Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any read error returns null, which callers show as an image read failure.
            return null;
        }
    }
}
