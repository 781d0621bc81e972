/*
 * Lets the user create or edit one diet entry, with its meal type, time, note, calorie value, food
 * list and images, and inserts it into the local diet database. onCreate loads the entry from the
 * intent or builds a new one. initViews and initListeners then wire the UI, and each edit updates
 * fields such as foods, calorieText and dateMillis and sets dirty. Picked images upload at once,
 * and submit will not save until every image holds a server URL. Meanwhile reloadCalorieStats sums
 * the day's other entries so updateRemainingLabel can show how much of the daily calorie target is
 * left.
 */
package com.kproduce.weight.ui.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;
import com.kproduce.weight.adapter.record.RecordInputImageAdapter;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.FoodComboDatabase;
import com.kproduce.weight.databinding.ActivityInputDietBinding;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.DietFood;
import com.kproduce.weight.model.FoodCombo;
import com.kproduce.weight.model.RecordUploadImage;
import com.kproduce.weight.model.event.InputDietSuccess;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;
import com.kproduce.weight.widget.dialog.DietFoodsEditDialog;
import com.kproduce.weight.widget.dialog.NameInputDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.torrilor.davinci.core.entity.DavinciPhoto;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DavinciPicker;
import unnamed.DensityUtils;
import unnamed.DietTypeDialog;
import unnamed.Disposable;
import unnamed.EventBus;
import unnamed.HapticUtil;
import unnamed.ImageUploader;
import unnamed.LoginStore;
import unnamed.NetworkUtil;
import unnamed.NumberFormatUtil;
import unnamed.Observable;
import unnamed.ObservableEmitter;
import unnamed.Observer2;
import unnamed.PhotoPermissionHelper;
import unnamed.RecordTypeUtil;
import unnamed.StatusBarUtil;
import unnamed.ToastUtil;

public class DietInputActivity extends BaseActivity<ActivityInputDietBinding> {

    /**
     * The entry being edited; never null after onCreate, and persistDiet writes every edited field
     * back into it just before the insert.
     */
    public Diet diet;
    /**
     * Meal name shown in the header and saved as diet.title; onCreate falls back to a name derived
     * from the time, so it does not start empty.
     */
    public String mealType;
    public String content;
    /**
     * Chosen meal time in epoch milliseconds; it drives the date label, the day whose other
     * entries are summed, and both createTime and updateTime on save.
     */
    public long dateMillis = 0L;
    /**
     * Raw text of the calorie input; it is parsed into diet.value only when the food list is
     * empty, otherwise the food kcal sum is saved.
     */
    public String calorieText = "";
    /**
     * Length of content, capped at 100 by the text watcher and shown as "n/100".
     */
    public int contentLength = 0;
    /**
     * Images in display order, shared by reference with imageAdapter, so each add here is followed
     * by a notify call on the adapter.
     */
    public List<RecordUploadImage> images = new ArrayList<>();
    public RecordInputImageAdapter imageAdapter;
    public ProgressDialog progressDialog;
    /**
     * Set while a save runs, so a second tap on submit only shows a toast instead of inserting
     * twice.
     */
    public boolean submitting = false;
    /**
     * Marks changes not yet saved; onDestroy posts InputSettingSuccess while it is still true, and
     * onSaveSuccess clears it.
     */
    public boolean dirty = false;
    /**
     * True only when the intent carried an entry with a positive id; passed on in the
     * InputDietSuccess event.
     */
    public boolean editMode = false;
    /**
     * Server URLs recorded for this entry; deleteRemovedImages compares the images list against
     * it.
     */
    public List<String> uploadedUrls = new ArrayList<>();

    /**
     * Foods of this meal; when non-empty, their kcal sum replaces the typed calorie value on save.
     */
    public List<DietFood> foods = new ArrayList<>();
    /**
     * Daily calorie target from preferences; a negative value hides the remaining-calories label.
     */
    public int calorieGoal = -1;
    /**
     * Calories of the other entries of the chosen day, excluding this one.
     */
    public double otherCalories = 0;
    /**
     * Incremented by each reloadCalorieStats so callbacks from an older load can tell they are
     * stale.
     */
    public int loadGeneration = 0;
    /**
     * Subscription of the current day load; disposed before a new load starts and in onDestroy.
     */
    @Nullable public io.reactivex.disposables.Disposable loadDisposable;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_input_diet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.base_color), true);

        // A passed-in entry opens in edit mode only when its id is positive; an entry with id 0
        // keeps its data but counts as new.
        diet = (Diet) getIntent().getSerializableExtra("diet_data");
        editMode = diet != null && diet.id > 0;

        if (diet == null) {
            diet = new Diet();
            // A new entry starts at the current time, with the meal name picked from that time.
            long now = System.currentTimeMillis();
            dateMillis = now;
            diet.createTime = now;
            diet.updateTime = now;
            diet.date = CalendarUtils.formatSlashDate(now);
            mealType = AppUtil.getMealNameByTime(dateMillis);
            diet.title = mealType;
        } else {
            dateMillis = diet.createTime;
            mealType = diet.title;
            content = diet.content;
            contentLength = content != null ? content.length() : 0;

            final float value = diet.value;
            // The cast truncates, so a stored 350.7 shows as "350"; a zero or negative value
            // leaves the field empty.
            calorieText = value > 0 ? String.valueOf((int) value) : "";

            if (!TextUtils.isEmpty(diet.image)) {
                ArrayList<String> imageUrls = AppUtil.parseList(diet.image);
                if (imageUrls != null && !imageUrls.isEmpty()) {
                    for (String url : imageUrls) {
                        // Only remote URLs are restored, and they count as already uploaded, so
                        // submit will not wait for them.
                        if (url.startsWith("http")) {
                            images.add(new RecordUploadImage(url, true));
                            uploadedUrls.add(url);
                        }
                    }
                }
            }
            // An entry without a title gets a time-based meal name here, which keeps the meal-type
            // check in submit from failing.
            if (TextUtils.isEmpty(mealType)) {
                mealType = AppUtil.getMealNameByTime(dateMillis);
                diet.title = mealType;
            }
        }

        int dietColor = getResources().getColor(R.color.diet_color);
        binding.d.setVisibility(AppPreferences.isShowAiFeature() ? View.VISIBLE : View.GONE);
        binding.c.setBackgroundTintList(ColorStateList.valueOf(dietColor));
        binding.q.setTextColor(dietColor);
        // Opens the camera recognition screen in pick mode for the current meal; its result
        // returns with request code 24005 and goes to applyPickerResult.
        binding.c.setOnClickListener(v -> {
            HapticUtil.light(v);
            Intent intent = new Intent(this, CameraIdentifyActivity.class);
            intent.putExtra("extra_pick_mode", true);
            intent.putExtra("extra_meal", mealType);
            startActivityForResult(intent, 24005);
        });

        // Not cancelable, so the screen stays blocked while persistDiet runs; it is dismissed on
        // success or on error.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getResources().getString(R.string.note_edit_save));
        progressDialog.setCancelable(false);

        // Views are set up before listeners are attached and before reloadCalorieStats, whose
        // label update writes into the bound views.
        initViews();
        initListeners();
        updateTitle();
        reloadCalorieStats();
    }

    private void initViews() {
        // foods is decoded from the stored string here, before refreshFoodList draws it.
        foods = DietFood.decode(diet.foods);
        binding.t.setText(mealType);
        binding.g.setImageResource(AppUtil.getFoodIcon(mealType));
        updateDateLabel();
        binding.b.setText(calorieText);
        // The filter drops a whole inserted chunk if it contains '.' or ','. Pasting "12.5"
        // inserts nothing, while "125" passes unchanged because returning null keeps the source.
        binding.b.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (c == '.' || c == ',') return "";
                }
                return null;
            }
        }});
        binding.a.setText(content);
        updateCountLabel();

        imageAdapter = new RecordInputImageAdapter(this, images);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.o.setLayoutManager(layoutManager);
        binding.o.setAdapter(imageAdapter);
        binding.o.setNestedScrollingEnabled(false);
        // The list width is set by hand in updateImageListWidth, so it is recomputed whenever the
        // image count changes.
        updateImageListWidth();

        imageAdapter.setOnImageDeleteListener(this::onImageDeleted);
        updateAddButton();

        // isIndulge is stored as 1 or 0 and shown through the view's selected state.
        binding.p.setSelected(diet.isIndulge == 1);

        refreshFoodList();
    }

    private void initListeners() {
        // Leaving this way saves nothing; it only runs the image cleanup and closes the screen.
        binding.f.setOnClickListener(v -> {
            if (!images.isEmpty()) {
                deleteRemovedImages();
            }
            finish();
        });

        binding.m.setOnClickListener(v -> {
            HapticUtil.medium(v);
            submit();
        });

        binding.i.setOnClickListener(v -> {
            // The dialog passes the chosen name to onMealTypeSelected.
            DietTypeDialog dialog = new DietTypeDialog(this, mealType, this::onMealTypeSelected);
            dialog.show();
        });

        binding.n.setOnClickListener(this::selectTimeClick);
        binding.l.setOnClickListener(this::openFetchImageClick);
        binding.p.setOnClickListener(this::onIndulgeClick);
        binding.h.setOnClickListener(v -> openFoodPicker());

        binding.u.setOnClickListener(v -> {
            HapticUtil.light(v);
            // The dialog edits the current list, and onFoodsSaved then replaces foods with a copy
            // of its result.
            DietFoodsEditDialog dialog = new DietFoodsEditDialog(this, foods);
            dialog.setOnSaveListener(this::onFoodsSaved);
            dialog.show();
        });

        binding.v.setOnClickListener(v -> showSaveComboDialog());

        binding.a.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text of up to 100 characters is taken as is. Longer text, such as a paste
                // reaching 105 characters, is cut to the first 100 with the cursor at the end.
                if (s.length() <= 100) {
                    content = s.toString();
                    contentLength = s.length();
                    updateCountLabel();
                } else {
                    content = s.toString().substring(0, 100);
                    // The watcher is detached during setText, since setText would call
                    // onTextChanged again and recurse.
                    binding.a.removeTextChangedListener(this);
                    binding.a.setText(content);
                    binding.a.setSelection(100);
                    binding.a.addTextChangedListener(this);
                    contentLength = 100;
                    updateCountLabel();
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        binding.b.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit of the calorie text refreshes the remaining-calories label at once.
                calorieText = s.toString();
                updateRemainingLabel();
            }
            @Override public void afterTextChanged(Editable s) {}
        });
    }

    private void onIndulgeClick(View v) {
        // Toggles between 1 and 0 and marks the entry changed.
        diet.isIndulge = diet.isIndulge == 1 ? 0 : 1;
        dirty = true;
        binding.p.setSelected(diet.isIndulge == 1);
    }

    public final void onMealTypeSelected(String newMealType) {
        mealType = newMealType;
        diet.title = newMealType;
        binding.t.setText(newMealType);
        binding.g.setImageResource(AppUtil.getFoodIcon(newMealType));
        dirty = true;
    }

    /**
     * Shows a date picker seeded with dateMillis, bounded below by the minimum set here and above
     * by RecordTypeUtil.getMaxDate. The picked day goes to showTimePicker, and only the time step
     * writes dateMillis.
     */
    private void selectTimeClick(View view) {
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMillis);

        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                (view1, year, month, dayOfMonth) -> {
                    Calendar selectedDate = Calendar.getInstance();
                    selectedDate.set(Calendar.YEAR, year);
                    selectedDate.set(Calendar.MONTH, month);
                    selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    showTimePicker(calendar, selectedDate);
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        Calendar minDate = Calendar.getInstance();
        minDate.set(2000, 0, 1);
        datePickerDialog.getDatePicker().setMinDate(minDate.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(RecordTypeUtil.getMaxDate().getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Cancelling either the date or the time dialog leaves dateMillis untouched.
     */
    public final void showTimePicker(Calendar originalCalendar, Calendar selectedDate) {
        if (originalCalendar == null || selectedDate == null) return;

        int hour, minute;
        // The picker starts at 12:00 only when no time is set and the picked day is not today.
        // onCreate sets dateMillis, so this applies only to entries whose stored createTime is not
        // positive.
        if (dateMillis <= 0 && !CalendarUtils.isToday(selectedDate)) {
            hour = 12;
            minute = 0;
        } else {
            hour = originalCalendar.get(Calendar.HOUR_OF_DAY);
            minute = originalCalendar.get(Calendar.MINUTE);
        }

        new TimePickerDialog(this,
                (view, hourOfDay, minute1) -> {
                    selectedDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    selectedDate.set(Calendar.MINUTE, minute1);
                    selectedDate.set(Calendar.SECOND, 0);
                    // A new time can move the entry to another day, so the other-entries total is
                    // reloaded.
                    dateMillis = selectedDate.getTimeInMillis();
                    updateDateLabel();
                    reloadCalorieStats();
                },
                hour, minute, true
        ).show();
    }

    /**
     * Picking images needs a logged-in user; otherwise the login screen opens instead.
     */
    public void openFetchImageClick(View view) {
        if (!LoginStore.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Refreshes the storage token when it expires within the next 20 minutes, so an upload
        // started now is not cut off by expiry.
        long nowMs = System.currentTimeMillis() + 20 * 60000L;
        if (nowMs > WeightApp.instance.ossTokenExpireTime) {
            WeightApp.instance.refreshOssToken();
        }

        // With isGenderSet true up to 9 images are allowed, otherwise 1; a second image without it
        // brings up the upgrade dialog instead of the picker.
        boolean isVip = AppUtil.isGenderSet();
        int maxCount = isVip ? 9 : 1;

        if (!isVip && images.size() >= 1) {
            CustomDialog dialog = new CustomDialog(this);
            dialog.setTitle(getResources().getString(R.string.dialog_upgrade_vip_title));
            dialog.setDesc(getResources().getString(R.string.note_input_image_not_vip_desc));
            dialog.setCancelText(getResources().getString(R.string.cancel));
            dialog.setConfirmText(getResources().getString(R.string.dialog_upgrade_vip_confirm));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override public void onCancelClick() { dialog.dismiss(); }
                @Override public void onConfirmClick() {
                    dialog.dismiss();
                    VipBuyActivity.start2(DietInputActivity.this);
                }
            });
            dialog.show();
            return;
        }

        if (isVip && images.size() >= 9) return;

        // The picker may return only the free slots, e.g. 9 - 4 = 5 when four images are already
        // attached.
        int selectCount = maxCount - images.size();
        PhotoPermissionHelper.requestPermission(this, () -> {
            DavinciPicker.createPhotoBuilder()
                    .setMaxCount(selectCount)
                    .setEditable(true)
                    .setShowCamera(false)
                    .setSingleSelect(false)
                    .start(this, 1020);
        });
    }

    /**
     * Checks, in order, that no save is running, that a meal type is set and that every image is
     * fully uploaded. It then locks the screen and hands off to saveDiet.
     */
    private void submit() {
        if (submitting) {
            ToastUtil.show("正在提交请稍等...");
            return;
        }
        if (TextUtils.isEmpty(mealType)) {
            ToastUtil.show("请选择餐饮类型");
            return;
        }

        for (RecordUploadImage image : images) {
            if (image.uploadProgress > 0 && image.uploadProgress < 100) {
                ToastUtil.show("图片上传中，请稍候...");
                return;
            }
        }

        // An image whose upload never started, such as one picked while offline, also blocks the
        // save because it has no server URL yet.
        for (RecordUploadImage image : images) {
            if (!image.isUpload) {
                ToastUtil.show("图片上传中，请稍候...");
                return;
            }
        }

        // submitting is reset only in saveDiet's error path or in onSaveSuccess.
        submitting = true;
        progressDialog.show();
        saveDiet();
    }

    /**
     * Runs persistDiet on the io scheduler and reacts on the main thread. An error only unlocks
     * the screen so the user can retry, and completion goes to onSaveSuccess.
     */
    public final void saveDiet() {
        Observable.<Diet>create(emitter -> persistDiet(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer2<Diet>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {}

                    @Override
                    public void onNext(@NonNull Diet diet) {}

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        progressDialog.dismiss();
                        submitting = false;
                    }

                    @Override
                    public void onComplete() {
                        onSaveSuccess();
                    }
                });
    }

    /**
     * Builds the final entry from the screen state and inserts it; runs off the main thread.
     */
    public final void persistDiet(ObservableEmitter<Diet> emitter) throws Exception {
        String imageJson = null;
        // Only uploaded http URLs are stored, as a JSON array; with none, diet.image becomes null.
        // uploadedUrls is replaced by exactly the saved list.
        if (images != null && !images.isEmpty()) {
            List<String> validUrls = new ArrayList<>();
            for (RecordUploadImage img : images) {
                if (img.isUpload && !TextUtils.isEmpty(img.url) && img.url.startsWith("http")) {
                    validUrls.add(img.url);
                }
            }
            if (!validUrls.isEmpty()) {
                imageJson = new Gson().toJson(validUrls);
            }
            uploadedUrls.clear();
            uploadedUrls.addAll(validUrls);
        }

        diet.image = imageJson;
        // Both times take the chosen meal time, and date is derived from it so the entry files
        // under that day.
        diet.createTime = dateMillis;
        diet.updateTime = dateMillis;
        diet.date = CalendarUtils.formatSlashDate(dateMillis);
        diet.foods = DietFood.encode(foods);

        // With foods present, totals come from them; foods of 120.4 and 80 kcal give a value of
        // 200.4. A macro stays null unless at least one food carries it, so an unknown amount is
        // not saved as 0.
        if (!foods.isEmpty()) {
            double totalKcal = 0;
            double totalProtein = 0, totalFat = 0, totalCarb = 0;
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
        } else {
            // Without foods the typed text is used with '.' and ',' stripped. Text that still
            // fails to parse, such as a number too large for an int, saves 0.
            if (!TextUtils.isEmpty(calorieText)) {
                try {
                    String str = calorieText.replace(".", "").replace(",", "");
                    diet.value = Integer.parseInt(str);
                } catch (NumberFormatException e) {
                    diet.value = 0;
                }
            } else {
                diet.value = 0;
            }
            diet.protein = null;
            diet.fat = null;
            diet.carb = null;
        }

        diet.content = content;
        diet.title = mealType;

        // An entry that already has a positive id gets upload status 1, a new one 0.
        boolean isServerSynced = diet.id > 0;
        diet.uploadStatus = isServerSynced ? 1 : 0;

        // The id returned by the DAO is written back so the posted event carries it.
        long insertId = DietDatabase.getInstance().getDietDao().insert(diet);
        diet.id = insertId;
        emitter.onNext(diet);
        emitter.onComplete();
    }

    /**
     * dirty is cleared before finish so onDestroy does not post InputSettingSuccess a second time.
     */
    public final void onSaveSuccess() {
        progressDialog.dismiss();
        submitting = false;
        dirty = false;
        EventBus.getDefault().post(new InputDietSuccess(diet, null, editMode));
        EventBus.getDefault().post(new InputSettingSuccess());
        finish();
    }

    /**
     * The picker result returns with request code 24002 and is handled by appendComboFoods.
     */
    public final void openFoodPicker() {
        HapticUtil.light(binding.getRoot());
        startActivityForResult(FoodPickerActivity.mealIntent(this, mealType), 24002);
    }

    /**
     * The copy keeps later changes to foods from reaching the list the dialog handed back.
     */
    public final void onFoodsSaved(List<DietFood> result) {
        foods = new ArrayList<>(result);
        dirty = true;
        refreshCalorieText();
        refreshFoodList();
    }

    /**
     * Mirrors the rounded food kcal sum into calorieText, so 120.4 + 80.3 = 200.7 shows as "201".
     * With no foods the field is cleared. setText also fires the calorie watcher, which refreshes
     * the remaining label.
     */
    public final void refreshCalorieText() {
        if (foods.isEmpty()) {
            calorieText = "";
            binding.b.setText("");
            return;
        }
        double total = 0;
        for (DietFood food : foods) total += food.kcal;
        calorieText = String.valueOf(Math.round(total));
        binding.b.setText(calorieText);
    }

    /**
     * Rebuilds the food rows from scratch on each change: one row per group from DietFood.group,
     * followed by a macro summary.
     */
    public final void refreshFoodList() {
        LinearLayout foodList = binding.k;
        if (foodList == null) return;
        foodList.removeAllViews();
        foodList.setBackground(null);
        foodList.setPadding(0, 0, 0, 0);
        List<DietFood.DietFoodGroup> groups = DietFood.group(foods);
        for (int i = 0; i < groups.size(); i++) {
            DietFood.DietFoodGroup group = groups.get(i);
            DietFood f = group.food;
            // The delete button removes by this key, so all foods merged into the group go
            // together.
            final String nameKey = f.identityKey();

            LinearLayout row = new LinearLayout(this);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(0, dp(3), 0, dp(3));

            String amountText = "";
            // A serving label other than the gram unit shows the count plus that label. Otherwise
            // a positive weight shows as grams, such as "150g", and with neither no amount is
            // shown.
            if (!TextUtils.isEmpty(f.servingLabel) && !f.servingLabel.equals(getString(R.string.food_gram_unit))) {
                amountText = NumberFormatUtil.formatTrimmed(f.servingCount) + f.servingLabel;
            } else if (f.grams > 0) {
                amountText = NumberFormatUtil.formatTrimmed(f.grams) + "g";
            }

            String nameText = group.displayName();
            int detailCount = group.displayCount();

            int primaryColor = 0xD9222226;
            int secondaryColor = 0x40222226;

            TextView nameTv = new TextView(this);
            nameTv.setText(nameText);
            nameTv.setTextSize(13f);
            nameTv.setTextColor(primaryColor);
            nameTv.setMaxLines(1);
            nameTv.setEllipsize(TextUtils.TruncateAt.END);

            StringBuilder detailText = new StringBuilder();
            // The detail joins the group size and the amount, e.g. "×3  150g"; a single item shows
            // only its amount.
            if (detailCount > 1) detailText.append("×").append(detailCount);
            if (!amountText.isEmpty()) {
                if (detailText.length() > 0) detailText.append("  ");
                detailText.append(amountText);
            }
            LinearLayout.LayoutParams detailLp = null;
            TextView detailTv = null;
            if (detailText.length() > 0) {
                detailTv = new TextView(this);
                detailTv.setText(detailText.toString());
                detailTv.setTextSize(11.5f);
                detailTv.setTextColor(secondaryColor);
                detailTv.setMaxLines(1);
                detailLp = new LinearLayout.LayoutParams(-2, -2);
                detailLp.leftMargin = dp(detailCount > 1 ? 4 : 8);
            }

            TextView caloriesTv = new TextView(this);
            caloriesTv.setText(Math.round(group.totalKcal()) + " kcal");
            caloriesTv.setTextSize(11.5f);
            caloriesTv.setTextColor(secondaryColor);
            caloriesTv.setGravity(Gravity.END);
            LinearLayout.LayoutParams kcalLp = new LinearLayout.LayoutParams(-2, -2);
            kcalLp.leftMargin = dp(12);

            // Reserve room for the detail, calorie and delete views so the name ellipsizes instead
            caloriesTv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // 31dp is the delete button's 19dp width plus the 12dp margin before the calorie text;
            // the measured calorie and detail widths are added on top.
            int contentWidth = dp(31) + caloriesTv.getMeasuredWidth();
            if (detailTv != null && detailLp != null) {
                detailTv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                contentWidth += detailLp.leftMargin + detailTv.getMeasuredWidth();
            }
            int containerWidth = foodList.getWidth();
            // Before the first layout pass the container reports width 0, so the screen width
            // minus 32dp serves as an estimate.
            if (containerWidth <= 0) containerWidth = getResources().getDisplayMetrics().widthPixels - dp(32);
            // The name gets what is left but never less than 40dp; a 1000px row with 300px of
            // other content leaves 700px for the name.
            nameTv.setMaxWidth(Math.max(dp(40), containerWidth - contentWidth));

            row.addView(nameTv, new LinearLayout.LayoutParams(-2, -2));
            if (detailTv != null && detailLp != null) {
                row.addView(detailTv, detailLp);
            }
            // A weighted empty view pushes the calories and the delete button to the right edge.
            row.addView(new View(this), new LinearLayout.LayoutParams(0, -1, 1f));
            row.addView(caloriesTv, kcalLp);

            ImageView deleteBtn = new ImageView(this);
            deleteBtn.setImageResource(R.mipmap.ic_close_w500);
            deleteBtn.setColorFilter(0xFFB2B2B5, PorterDuff.Mode.SRC_IN);
            deleteBtn.setScaleType(ImageView.ScaleType.FIT_CENTER);
            deleteBtn.setPadding(dp(7), dp(7), dp(2), dp(7));
            deleteBtn.setOnClickListener(v -> removeFood(nameKey, v));
            LinearLayout.LayoutParams deleteLp = new LinearLayout.LayoutParams(dp(19), dp(24));
            row.addView(deleteBtn, deleteLp);

            foodList.addView(row);
        }

        // nutrition summary
        double sumProtein = 0, sumFat = 0, sumCarb = 0;
        for (DietFood f : foods) {
            if (f.protein != null) sumProtein += f.protein;
            if (f.fat != null) sumFat += f.fat;
            if (f.carb != null) sumCarb += f.carb;
        }
        // A macro appears only if its sum is above zero; chips are added in the order carb,
        // protein, fat.
        boolean hasProtein = sumProtein > 0;
        boolean hasFat = sumFat > 0;
        boolean hasCarb = sumCarb > 0;
        if (hasProtein || hasFat || hasCarb) {
            LinearLayout summary = new LinearLayout(this);
            summary.setOrientation(LinearLayout.HORIZONTAL);
            summary.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(-1, -2);
            slp.topMargin = dp(7);
            slp.bottomMargin = dp(6);
            summary.setLayoutParams(slp);
            if (hasCarb) addNutrientChip(summary, 0xFF4CAF50, getString(R.string.ai_food_carb) + " " + formatAmount(sumCarb) + "g");
            if (hasProtein) addNutrientChip(summary, 0xFFFF6B64, getString(R.string.ai_food_protein) + " " + formatAmount(sumProtein) + "g");
            if (hasFat) addNutrientChip(summary, 0xFFFFB300, getString(R.string.ai_food_fat) + " " + formatAmount(sumFat) + "g");
            foodList.addView(summary);
        }

        // Visibility and top margins of the surrounding views follow whether any food is listed.
        binding.v.setVisibility(View.GONE);
        boolean hasFoods = !foods.isEmpty();
        binding.u.setVisibility(hasFoods ? View.VISIBLE : View.GONE);
        binding.y.setVisibility(hasFoods ? View.VISIBLE : View.GONE);
        ViewGroup.MarginLayoutParams llp = (ViewGroup.MarginLayoutParams) binding.k.getLayoutParams();
        llp.topMargin = dp(hasFoods ? 11 : 0);
        binding.k.setLayoutParams(llp);
        ViewGroup.MarginLayoutParams llp2 = (ViewGroup.MarginLayoutParams) binding.j.getLayoutParams();
        llp2.topMargin = dp(hasFoods ? 6 : 14);
        binding.j.setLayoutParams(llp2);
    }

    /**
     * Adds a coloured dot and its label; each chip after the first is spaced 16dp from the one
     * before.
     */
    public final void addNutrientChip(LinearLayout parent, int color, String text) {
        View dot = new View(this);
        GradientDrawable dotBg = new GradientDrawable();
        dotBg.setShape(GradientDrawable.OVAL);
        dotBg.setColor(color);
        dot.setBackground(dotBg);
        LinearLayout.LayoutParams dlp = new LinearLayout.LayoutParams(dp(5), dp(5));
        if (parent.getChildCount() > 0) dlp.leftMargin = dp(16);
        parent.addView(dot, dlp);
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextSize(10f);
        tv.setTextColor(0x66222226);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(-2, -2);
        tlp.leftMargin = dp(4);
        parent.addView(tv, tlp);
    }

    /**
     * Whole numbers print without decimals (12.0 gives "12"), others with one decimal in the
     * default locale (12.34 gives "12.3").
     */
    public final String formatAmount(double val) {
        if (val == Math.rint(val)) return String.valueOf((long) val);
        return String.format(Locale.getDefault(), "%.1f", val);
    }

    /**
     * Removes every food whose identityKey matches, then refreshes the calorie text and redraws;
     * nothing changes when none matches.
     */
    public final void removeFood(String nameKey, View rowView) {
        boolean removed = false;
        Iterator<DietFood> it = foods.iterator();
        while (it.hasNext()) {
            if (it.next().identityKey().equals(nameKey)) {
                it.remove();
                removed = true;
            }
        }
        if (removed) {
            dirty = true;
            refreshCalorieText();
            refreshFoodList();
        }
    }

    /**
     * With an empty food list no dialog opens; a confirmed name goes to saveFoodCombo.
     */
    public final void showSaveComboDialog() {
        if (foods.isEmpty()) return;
        NameInputDialog dialog = new NameInputDialog(
                this,
                getString(R.string.food_combo_save),
                getString(R.string.food_combo_name_hint),
                20
        );
        dialog.setOnConfirmListener(this::saveFoodCombo);
        dialog.show();
    }

    /**
     * Stores the current foods as a new combo with a random UUID and upload status 0. The insert
     * runs on the io scheduler and success shows a toast, while an error is ignored.
     */
    public final void saveFoodCombo(String name) {
        long now = System.currentTimeMillis();
        FoodCombo combo = new FoodCombo();
        combo.uuid = UUID.randomUUID().toString();
        combo.name = name;
        combo.items = DietFood.encode(foods);
        combo.uploadStatus = 0;
        combo.createTime = now;
        combo.updateTime = now;
        combo.deleteFlag = 0;

        Observable.create(emitter -> {
            long id = FoodComboDatabase.getInstance().comboDao().insert(combo);
            emitter.onNext(id);
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWithError(
                        id -> ToastUtil.show(getString(R.string.food_combo_saved)),
                        throwable -> { }
                );
    }

    /**
     * Appends the foods returned under result_combo_foods. It returns false and changes nothing
     * when the extra is missing, not a List, or empty; the elements are taken as DietFood without
     * a check.
     */
    public final boolean appendComboFoods(Intent data) {
        Serializable serializable = data.getSerializableExtra("result_combo_foods");
        if (!(serializable instanceof List)) return false;
        List<?> list = (List<?>) serializable;
        if (list.isEmpty()) return false;
        @SuppressWarnings("unchecked")
        List<DietFood> comboFoods = (List<DietFood>) list;
        foods.addAll(comboFoods);
        dirty = true;
        refreshCalorieText();
        refreshFoodList();
        return true;
    }

    /**
     * Merges a camera recognition result. Decoded foods are appended, a returned meal name
     * replaces the current one, and a returned image URL is added as already uploaded while under
     * the image cap.
     */
    public final void applyPickerResult(Intent data) {
        List<DietFood> incomingFoods = DietFood.decode(data.getStringExtra("result_foods"));
        if (!incomingFoods.isEmpty()) {
            foods.addAll(incomingFoods);
            dirty = true;
            refreshCalorieText();
            refreshFoodList();
        }
        String incomingMealType = data.getStringExtra("result_meal");
        if (!TextUtils.isEmpty(incomingMealType)) {
            mealType = incomingMealType;
            diet.title = incomingMealType;
            binding.t.setText(incomingMealType);
            binding.g.setImageResource(AppUtil.getFoodIcon(mealType));
        }
        String imageUrl = data.getStringExtra("result_image_url");
        int maxImageCount = AppUtil.isGenderSet() ? 9 : 1;
        if (!TextUtils.isEmpty(imageUrl) && images.size() < maxImageCount) {
            images.add(new RecordUploadImage(imageUrl, true));
            imageAdapter.notifyItemInserted(images.size() - 1);
            updateAddButton();
            updateImageListWidth();
            dirty = true;
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 2.75, 3dp gives 8.25 + 0.5, truncated
     * to 8px.
     */
    public final int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 24002 comes from openFoodPicker, 24005 from the camera screen and 1020 from the
        // photo picker.
        if (requestCode == 24002) {
            if (resultCode == RESULT_OK && data != null) {
                appendComboFoods(data);
            }
        } else if (requestCode == 24005) {
            if (resultCode == RESULT_OK && data != null) {
                applyPickerResult(data);
            }
        } else if (requestCode == 1020) {
            // The photo result is read whatever the resultCode; a missing or empty list is
            // ignored.
            if (data == null) return;
            List<DavinciPhoto> value = data.getParcelableArrayListExtra("SELECTED_PHOTOS");
            if (value == null || value.isEmpty()) return;
            int maxImageCount = AppUtil.isGenderSet() ? 9 : 1;
            for (DavinciPhoto photo : value) {
                // Photos beyond the cap are dropped; with the 1-image cap and one image attached,
                // every returned photo is dropped.
                if (images.size() >= maxImageCount) break;
                RecordUploadImage image = new RecordUploadImage(photo.uri.toString());
                images.add(image);
                int index = images.size() - 1;
                imageAdapter.notifyItemInserted(index);
                // Offline, the photo is listed but not uploaded, and submit refuses to save while
                // it stays in the list.
                if (NetworkUtil.isAvailable()) {
                    startUpload(image);
                }
            }
            updateAddButton();
            updateImageListWidth();
        }
    }

    /**
     * Uploads one picked image off the main thread. The image's listener gets each progress step,
     * and at 100 with a URL it marks the image uploaded and records the URL.
     */
    public final void startUpload(RecordUploadImage image) {
        if (!NetworkUtil.isAvailable()) return;
        // Progress is moved to the UI thread before it touches the image fields and the adapter.
        image.setImageUploadProcessListener((process, url) -> runOnUiThread(() -> {
            image.uploadProgress = process;
            if (process == 100 && !TextUtils.isEmpty(url)) {
                image.url = url;
                image.isUpload = true;
                if (!uploadedUrls.contains(url)) {
                    uploadedUrls.add(url);
                }
            }
            imageAdapter.notifyDataSetChanged();
        }));
        Observable.<String>create(emitter -> uploadImage(image, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer2<String>() {
                    @Override public void onSubscribe(Disposable d) {}
                    @Override public void onNext(String s) {
                        imageAdapter.notifyDataSetChanged();
                        updateAddButton();
                        updateImageListWidth();
                    }
                    // A failed upload resets the image to progress 0 and not uploaded, which keeps
                    // submit blocked.
                    @Override public void onError(Throwable e) {
                        e.printStackTrace();
                        runOnUiThread(() -> {
                            image.uploadProgress = 0;
                            image.isUpload = false;
                            imageAdapter.notifyDataSetChanged();
                        });
                    }
                    @Override public void onComplete() {}
                });
    }

    /**
     * Hands the local URI in image.url to ImageUploader and replaces it with the returned server
     * URL. An empty result completes without onNext, so the image stays not uploaded.
     */
    public final void uploadImage(RecordUploadImage image, ObservableEmitter<String> emitter) throws Exception {
        try {
            String url = ImageUploader.uploadImage(image.url,
                    new UploadProgressListener(this, image));
            if (!TextUtils.isEmpty(url)) {
                image.url = url;
                image.isUpload = true;
                image.uploadProgress = 100;
                emitter.onNext(url);
            }
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        }
    }

    /**
     * Starts loading the chosen day's entries to compute otherCalories.
     */
    public final void reloadCalorieStats() {
        // The generation and the date snapshot let a callback detect both a newer load and a
        // changed date, even if disposal comes too late.
        final int generation = ++loadGeneration;
        final long dateSnapshot = dateMillis;
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }

        // The label is refreshed at once with otherCalories 0, so it does not keep a previous
        // day's total while the new one loads.
        calorieGoal = AppPreferences.getDietTarget();
        otherCalories = 0;
        if (calorieGoal < 0) {
            updateRemainingLabel();
            return;
        }
        updateRemainingLabel();

        String dateKey = CalendarUtils.formatSlashDate(dateSnapshot);
        loadDisposable = DietDatabase.getInstance().getDietDao().getDietsByDate(dateKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        list -> onOtherDiariesLoaded(generation, dateSnapshot, list),
                        throwable -> onOtherDiariesError(generation, dateSnapshot, throwable)
                );
    }

    /**
     * Sums the day's entries except the one being edited, whose calories are already counted
     * through calorieText.
     */
    public final void onOtherDiariesLoaded(int generation,
                                           long dateSnapshot,
                                           List<Diet> list) throws Exception {
        // Ignore results of a load that a newer one has replaced
        if (generation != loadGeneration || dateSnapshot != dateMillis || isFinishing() || isDestroyed()) {
            return;
        }
        double total = 0;
        if (list != null) {
            for (Diet item : list) {
                if (diet != null && diet.id > 0 && item.id == diet.id) continue;
                total += item.value;
            }
        }
        otherCalories = total;
        updateRemainingLabel();
    }

    /**
     * A failed load hides the label by resetting the goal to -1 rather than showing a wrong
     * remainder.
     */
    public final void onOtherDiariesError(int generation,
                                          long dateSnapshot,
                                          Throwable throwable) throws Exception {
        if (generation != loadGeneration || dateSnapshot != dateMillis || isFinishing() || isDestroyed()) {
            return;
        }
        calorieGoal = -1;
        otherCalories = 0;
        updateRemainingLabel();
    }

    /**
     * remaining = goal − round(otherCalories + typed calories); a goal of 1800 with 1200.4 from
     * other entries and 500 typed leaves 1800 − 1700 = 100. Exactly 0 shows the "met" text and
     * below 0 the "exceeded" text, both in orange.
     */
    public final void updateRemainingLabel() {
        if (calorieGoal < 0) {
            binding.r.setVisibility(View.GONE);
            return;
        }
        int current = 0;
        try {
            if (!TextUtils.isEmpty(calorieText)) {
                // Text that still fails to parse, such as a number too large for an int, counts as
                // 0.
                String str = calorieText.replace(".", "").replace(",", "");
                current = str.isEmpty() ? 0 : Integer.parseInt(str);
            }
        } catch (NumberFormatException ignored) { }
        int remaining = calorieGoal - (int) Math.round(otherCalories + current);
        String label;
        int colorRes;
        if (remaining > 0) {
            label = getString(R.string.diet_calorie_reminder_remaining, remaining);
            colorRes = R.color.text_black_color_50;
        } else if (remaining == 0) {
            label = getString(R.string.diet_calorie_reminder_met);
            colorRes = R.color.theme_orange_color;
        } else {
            label = getString(R.string.diet_calorie_reminder_exceeded);
            colorRes = R.color.theme_orange_color;
        }
        binding.r.setText(label);
        binding.r.setTextColor(getResources().getColor(colorRes));
        binding.r.setVisibility(View.VISIBLE);
    }

    /**
     * Shows "today" or "yesterday" plus the time, otherwise a formatted date plus the time.
     */
    public final void updateDateLabel() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dateMillis);
        // Yesterday is found by subtracting one calendar day, which handles month and year
        // boundaries; the match compares year, month and day.
        Calendar yesterday = (Calendar) Calendar.getInstance().clone();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String text;
        if (CalendarUtils.isToday(c)) {
            text = getString(R.string.calendar_today) + " " + CalendarUtils.formatHourMinute(dateMillis);
        } else if (c.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                && c.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                && c.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH)) {
            text = getString(R.string.common_yesterday) + " " + CalendarUtils.formatHourMinute(dateMillis);
        } else {
            text = CalendarUtils.formatDateSmart(dateMillis) + " " + CalendarUtils.formatHourMinute(dateMillis);
        }
        binding.w.setText(text);
    }

    public final void updateCountLabel() {
        binding.s.setText(contentLength + "/100");
    }

    /**
     * The add button is hidden only at 9 images with isGenderSet true. Without it the button stays
     * visible at the cap, so a tap shows the upgrade dialog.
     */
    public final void updateAddButton() {
        boolean isVip = AppUtil.isGenderSet();
        int currentCount = images.size();
        View addButton = binding.l;
        if (addButton == null) return;

        if (isVip && currentCount >= 9) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) addButton.getLayoutParams();
            if (params != null) {
                // Left margin is 16dp before the first image and 4dp next to existing images.
                params.setMargins(currentCount == 0 ? DensityUtils.dp2px(this, 16) : DensityUtils.dp2px(this, 4),
                        params.topMargin, params.rightMargin, params.bottomMargin);
                addButton.setLayoutParams(params);
            }
            int iconId = R.id.iv_add_icon;
            ImageView icon = addButton.findViewById(iconId);
            if (icon != null) {
                icon.setAlpha(currentCount < 9 ? 0.8f : 0.4f);
            }
        }
    }

    /**
     * Sizes the horizontal list to fit its content: the first image takes 16 + 115 + 4 dp, each
     * further one 115 + 4 + 4 dp. At density 2 with three images that is 270 + 2 × 246 = 762px.
     */
    public final void updateImageListWidth() {
        if (binding.o == null || images == null) return;
        int count = images.size();
        // With no images the list width is set to 0.
        if (count == 0) {
            ViewGroup.LayoutParams params = binding.o.getLayoutParams();
            if (params != null) {
                params.width = 0;
                binding.o.setLayoutParams(params);
            }
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int imageWidthPx = (int) (115 * density);
        int buttonWidthPx = (int) (16 * density);
        int marginPx = (int) (4 * density);
        int totalWidth = count == 1
                ? buttonWidthPx + imageWidthPx + marginPx
                : buttonWidthPx + imageWidthPx + marginPx + (imageWidthPx + marginPx + marginPx) * (count - 1);
        ViewGroup.LayoutParams params = binding.o.getLayoutParams();
        if (params != null) {
            params.width = totalWidth;
            binding.o.setLayoutParams(params);
        }
    }

    public final void updateTitle() {
        if (diet == null || diet.id <= 0) {
            binding.x.setText(getString(R.string.record_diet_title));
        } else {
            binding.x.setText(getString(R.string.update_diet_title));
        }
    }

    /**
     * After an image is removed, its server URL is dropped from uploadedUrls and the add button
     * and list width are refreshed.
     */
    public final void onImageDeleted(RecordUploadImage image) {
        if (image.isUpload && !TextUtils.isEmpty(image.url) && image.url.startsWith("http")) {
            uploadedUrls.remove(image.url);
        }
        updateAddButton();
        updateImageListWidth();
    }

    /**
     * Collects the uploaded http URLs still in images that are missing from uploadedUrls. It
     * deletes their storage objects on the io scheduler without waiting for the result.
     */
    public final void deleteRemovedImages() {
        List<String> currentUrls = new ArrayList<>();
        for (RecordUploadImage image : images) {
            if (image.isUpload && !TextUtils.isEmpty(image.url) && image.url.startsWith("http")) {
                currentUrls.add(image.url);
            }
        }
        final List<String> toDelete = new ArrayList<>();
        for (String url : currentUrls) {
            if (!uploadedUrls.contains(url)) {
                toDelete.add(url);
            }
        }
        if (!toDelete.isEmpty()) {
            Observable.create(emitter -> {
                for (String imageUrl : toDelete) {
                    try {
                        // The object key is the URL with the public bucket prefix swapped for the
                        // key prefix.
                        String objectKey = imageUrl.replaceFirst(
                                "https://example-bucket.example/weight/images/",
                                "weight/images/");
                        if (!objectKey.isEmpty()) {
                            DeleteObjectRequest deleteReq = new DeleteObjectRequest(
                                    "example-bucket", objectKey);
                            WeightApp.instance.ossClient.deleteObject(deleteReq);
                        }
                    } catch (Exception e) {
                        // a failed delete only leaves an orphaned file on the server
                    }
                }
                emitter.onComplete();
            })
            .subscribeOn(Schedulers.io())
            .subscribe2();
        }
    }

    /**
     * The day load is disposed so its callback cannot run on a destroyed screen, and an unsaved
     * change still notifies listeners through InputSettingSuccess.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
        }
        if (!images.isEmpty()) {
            deleteRemovedImages();
        }
        if (dirty) {
            EventBus.getDefault().post(new InputSettingSuccess());
        }
    }
}
