/*
 * Shows one weight record passed in the launching Intent: date, weight, BMI, BMR, body fat,
 * status, note, images, range bars with level tags, and a comparison with an earlier record.
 * onCreate loads the change strings, reads the Intent, binds click handlers and then calls init to
 * fill the views. Body fat comes from a database query whose callbacks call showComparison, so the
 * fat bar and the comparison line fill in after the rest of the screen. currentWeight and
 * lastWeight hold the shown state; an edit event swaps currentWeight, clears lastWeight and runs
 * init again. The overflow menu opens an edit dialog or a delete confirmation, and a completed
 * delete closes the screen.
 */
package com.kproduce.weight.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.adapter.weight.WeightShapeAdapter;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.databinding.ActivityWeightDetailBinding;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.DeltaOps;
import com.kproduce.weight.model.ShapeImage;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightRemark;
import com.kproduce.weight.model.event.DeleteWeightSuccess;
import com.kproduce.weight.model.event.InputWeightSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.WeightInputDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.a72;
import unnamed.m62;
import unnamed.p64;
import unnamed.q62;
import unnamed.vn0;
import unnamed.we4;
import unnamed.yg0;
import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.ContextUtil;
import unnamed.DensityUtils;
import unnamed.StatusBarUtil;
import unnamed.ThemeColors2;
import unnamed.ToastUtil;
import unnamed.UserSettings;
import unnamed.WeightStatusManager;
import unnamed.WidgetIntentHelper;

/**
 * The binding type parameter gives access to the generated view fields through the inherited
 * binding field, and getLayoutRes supplies the layout that binding is built from.
 */
public class WeightDetailActivity extends BaseActivity<ActivityWeightDetailBinding> {
    /**
     * currentWeight is the record on screen and must be non-null before init reads it; lastWeight
     * is optional, and when it is null the comparison views are hidden.
     */
    public Weight currentWeight, lastWeight;
    public WeightShapeAdapter shapeAdapter;
    public LinearLayoutManager layoutManager;
    /**
     * Filled once in onCreate from resources and joined with the rounded differences in
     * showComparison, so they must be set before any comparison is built.
     */
    public String fallText, riseText, sameText, percentText;
    /**
     * These hold color resource ids, not color values; they are turned into colors through
     * getResources().getColor when a level tag is painted.
     */
    public final int whiteColor = android.R.color.white;
    public final int blueColor = R.color.level_blue_color;
    public final int greenColor = R.color.level_green_color;
    public final int calendarSelectColor = R.color.calendar_select_color;
    public final int redColor = R.color.theme_red_color_light;
    /**
     * Set at the start of init and read by the three expand/collapse handlers to choose the arrow
     * for the new state.
     */
    public int arrowDownRes, arrowUpRes;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_weight_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with vn0.c().r(this) in onDestroy, so every call here has a matching call when
        // the screen is destroyed.
        vn0.c().p(this);
        StatusBarUtil.setStatusBar(this, ThemeColors2.resolveColor(this, R.attr.themeColor), false);
        // These must be loaded before init runs, because the body fat callback may call
        // showComparison, which joins them into the comparison text.
        riseText = getResources().getString(R.string.weight_detail_rise);
        fallText = getResources().getString(R.string.weight_detail_fall);
        sameText = getResources().getString(R.string.weight_detail_same);
        percentText = getResources().getString(R.string.home_percent);
        // loadIntentData may call finish, but finish does not stop onCreate, so the following
        // calls still run; init checks currentWeight itself for that reason.
        loadIntentData();
        bindClickListeners();
        init();
    }

    private void bindClickListeners() {
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.ivMore.setOnClickListener(this::onMoreClick);
        binding.layoutWeightTitle.setOnClickListener(this::onWeightClick);
        binding.layoutFatTitle.setOnClickListener(this::onFatClick);
        binding.layoutBmiTitle.setOnClickListener(this::onBmiClick);
        binding.layoutNote.setOnClickListener(this::onNoteClick);
    }

    /**
     * Fills every view from currentWeight and can run more than once: onCreate calls it, and
     * onReceiveEvent calls it again after an edit, so the views it changes must be fully reset
     * each time.
     */
    private void init() {
        arrowUpRes = R.mipmap.ic_arrow_up;
        arrowDownRes = R.mipmap.ic_arrow_down;
        // Covers the case where loadIntentData found no usable record and finished the screen;
        // without this check the next lines would fail on a null currentWeight.
        if (currentWeight == null) {// 容错
            finish();
            return;
        }
        String date = CalendarUtils.formatDateTimeSmart(currentWeight.createTime);
        String weightUnit = AppUtil.getWeightUnitName();
        // The stored weight is converted to the display unit and scale once here; the same float
        // feeds the text views, the comparison and the weight range bar, so all three show the
        // same number.
        float weightFloat = AppUtil.convertWeightDefaultScale(currentWeight.weight).floatValue();
        // The query result is handled in the callbacks below; the code after this statement keeps
        // running and fills the other views before the body fat is known.
        BodyFatDatabase.getInstance().bodyFatDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<BodyFat>>() {
                    @Override
                    public void onSubscribe(yg0 d) {

                    }

                    @Override
                    public void onSuccess(List<BodyFat> bodyFats) {
                        // 取第一条不晚于记录时间后一小时的体脂率
                        float bodyFat = 0.0f;
                        if (bodyFats != null && !bodyFats.isEmpty()) {
                            for (BodyFat item : bodyFats) {
                                // A body fat entry counts if it was created no later than one hour
                                // after the record (3,600,000 ms). For a record at 10:00, an entry
                                // at 10:30 qualifies and one at 11:30 does not. The loop keeps the
                                // first match in list order.
                                if (item.createTime <= currentWeight.createTime + 1 * 60 * 60 * 1000L) {
                                    bodyFat = item.value;
                                    break;
                                }
                            }
                        }
                        // A value of zero or below counts as missing. The record's own bodyFat is
                        // used next, and estimateDefaultBodyFat(weight) is used last.
                        if (bodyFat <= 0f) {
                            bodyFat = currentWeight.bodyFat > 0 ? currentWeight.bodyFat : AppUtil.estimateDefaultBodyFat(currentWeight.weight);
                        }
                        // The full list is passed on so that showComparison can search it again
                        // for the previous record's body fat.
                        showComparison(weightFloat, bodyFat, weightUnit, bodyFats);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 错误时按默认体脂率计算
                        float defaultBodyFat = AppUtil.estimateDefaultBodyFat(currentWeight.weight);
                        // With no list, showComparison skips the list search and falls back to the
                        // stored or estimated body fat for the previous record too.
                        showComparison(weightFloat, defaultBodyFat, weightUnit, null);
                    }
                });
        float bmi = AppUtil.getBmi(currentWeight.weight);
        binding.tvDate.setText(date);
        // The tip view is hidden each time init runs, including the rerun after an edit.
        binding.tvTip.setVisibility(View.GONE);
        // 判断有体重状态设置显示
        String status = WeightStatusManager.getStatusNameById(currentWeight.effectiveStatusId());
        binding.tvStatus.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
        binding.tvStatus.setText(status);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.tvStatus.getLayoutParams();
        // The start margin is reset to 16dp on every run of init, not just the first.
        layoutParams.setMarginStart(DensityUtils.dp2px(this, 16f));// 调整默认左边距
        binding.tvStatus.setLayoutParams(layoutParams);

        binding.tvWeight.setText(String.valueOf(weightFloat));
        binding.tvWeightDetail.setText(String.valueOf(weightFloat));
        binding.tvUnit.setText(weightUnit);
        binding.tvUnitDetail.setText(weightUnit);
        binding.tvBmi.setText(String.valueOf(bmi));
        binding.tvBmr.setText(String.valueOf(AppUtil.calculateBmr(currentWeight.weight)));
        //解析备注
        if (!TextUtils.isEmpty(currentWeight.remark)) {
            WeightRemark remark = new Gson().fromJson(currentWeight.remark, WeightRemark.class);
            if (remark == null) {
                binding.tvNote.setVisibility(View.GONE);
                binding.tvNoteEmpty.setVisibility(View.VISIBLE);
            } else {
                // 富文本显示纯文本
                if (!TextUtils.isEmpty(remark.note)) {
                    String noteText = remark.note;
                    // Quill remarks keep their note as delta data, so the plain text is pulled out
                    // first; otherwise the markup would show as raw text.
                    if (remark.isQuill()) {
                        noteText = DeltaOps.getPlainText(noteText);
                    }
                    // A note of only spaces or line breaks counts as empty, so the empty-note view
                    // is shown.
                    if (TextUtils.isEmpty(noteText) || TextUtils.isEmpty(noteText.trim())) {
                        binding.tvNote.setVisibility(View.GONE);
                        binding.tvNoteEmpty.setVisibility(View.VISIBLE);
                    } else {
                        // The regex removes only line breaks at the very end: "abc\n\n" becomes
                        // "abc", while breaks inside the text stay.
                        String text = noteText.replaceAll("\\n+$", "");// 去除结尾的换行字符
                        binding.tvNote.setVisibility(View.VISIBLE);
                        binding.tvNoteEmpty.setVisibility(View.GONE);
                        binding.tvNote.setText(text);
                    }
                } else {
                    binding.tvNote.setVisibility(View.GONE);
                    binding.tvNoteEmpty.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(remark.image)) {
                    // A null result from parseList leaves the grid as it was, so those images are
                    // not replaced.
                    ArrayList<String> images = AppUtil.parseList(remark.image);
                    if (images != null) {
                        binding.gridImages.setImages(images);
                    }
                }
            }
        } else {
            binding.tvNote.setVisibility(View.GONE);
            binding.tvNoteEmpty.setVisibility(View.VISIBLE);
        }
        // The shape section is hidden only when both the free image and the shape list are empty;
        // if either exists, the section is shown.
        if (TextUtils.isEmpty(currentWeight.image) && TextUtils.isEmpty(currentWeight.shape)) {
            binding.layoutShape.setVisibility(View.GONE);
        } else {
            binding.layoutShape.setVisibility(View.VISIBLE);
            List<ShapeImage> shapeImages = new ArrayList<>();
            if (!TextUtils.isEmpty(currentWeight.image)) {
                // The free image goes first in the list, tagged "freedom", ahead of any parsed
                // shape images.
                shapeImages.add(new ShapeImage("freedom", currentWeight.image));
            }
            if (!TextUtils.isEmpty(currentWeight.shape)) {
                List<ShapeImage> items = AppUtil.parseShapeImages(currentWeight.shape);
                if (items != null && !items.isEmpty()) {
                    shapeImages.addAll(items);
                }
            }
            // The layout manager and the adapter are created only once; when init runs again after
            // an edit, the adapter gets the new list through setDatas instead of being rebuilt.
            if (layoutManager == null) {
                layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                binding.rvShape.setLayoutManager(layoutManager);
            }
            if (shapeAdapter == null) {
                shapeAdapter = new WeightShapeAdapter(this, shapeImages);
                binding.rvShape.setAdapter(shapeAdapter);
            } else {
                shapeAdapter.setDatas(shapeImages);
            }
        }
        // BMI取值范围数据
        String[] bmiTags = new String[]{
                getString(R.string.bmi_tag_low),
                getString(R.string.bmi_tag_normal),
                getString(R.string.bmi_tag_high),
                getString(R.string.bmi_tag_very_high)
        };
        // Three limits split BMI into four bands that match the four tags in order, from low to
        // very high.
        float[] bmiLimits = new float[]{18.5f, 24f, 28.0f};
        // The returned level is 1-based and chooses both the tag color and the text at
        // bmiTags[level - 1]; if it is 0 or less, the tag view keeps its previous text and color.
        int level = binding.bmiRangeView.setLevelData(bmi, "", bmiLimits, bmiTags);
        if (level > 0) {
            int colorRes = whiteColor;
            // Levels 1 to 4 map to blue, green, the calendar-select color and red; any other
            // positive level keeps white, and bmiTags[level - 1] would then be read past the last
            // tag.
            switch (level) {
                case 1:
                    colorRes = blueColor;
                    break;
                case 2:
                    colorRes = greenColor;
                    break;
                case 3:
                    colorRes = calendarSelectColor;
                    break;
                case 4:
                    colorRes = redColor;
                    break;
                default:
                    break;
            }
            binding.tvBmiTag.setBackgroundColor(getResources().getColor(colorRes));
            binding.tvBmiTag.setText(bmiTags[level - 1]);
        }
        String[] weightTags = new String[]{
                getString(R.string.weight_tag_thin),
                getString(R.string.bmi_tag_normal),
                getString(R.string.weight_tag_overweight),
                getString(R.string.weight_tag_obese)
        };
        // A null result means no weight ranges are available, so the three weight limits are built
        // from the ideal weight instead.
        float[] weightLimits = AppUtil.getBmiRanges();
        if (weightLimits == null) {// 补充默认值
            BigDecimal idealWeight = AppUtil.getIdealWeight();
            // With an ideal weight of 60, the step is 6, giving limits of 54, 66 and 72 (ideal
            // plus two steps), each rounded half-up to the weight scale.
            BigDecimal pointWeight = idealWeight.multiply(BigDecimal.valueOf(0.1));//波动10%
            BigDecimal weightLow = idealWeight.subtract(pointWeight);
            BigDecimal weightHigh = idealWeight.add(pointWeight);
            BigDecimal weightOverweight = idealWeight.add(pointWeight.multiply(BigDecimal.valueOf(2L)));//波动20%
            int scale = AppUtil.getWeightScale();
            weightLimits = new float[]{
                    weightLow.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue(),
                    weightHigh.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue(),
                    weightOverweight.setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue()
            };
        }
        // The weight bar uses the same four-band scheme as BMI, but its label carries the current
        // unit name, and the result paints both weight tag views.
        level = binding.weightRangeView.setLevelData(weightFloat, AppUtil.getWeightUnitName(), weightLimits, weightTags);
        if (level > 0) {
            int colorRes = whiteColor;
            switch (level) {
                case 1:
                    colorRes = blueColor;
                    break;
                case 2:
                    colorRes = greenColor;
                    break;
                case 3:
                    colorRes = calendarSelectColor;
                    break;
                case 4:
                    colorRes = redColor;
                    break;
                default:
                    break;
            }
            binding.tvWeightTag.setBackgroundColor(getResources().getColor(colorRes));
            binding.tvWeightLevelTag.setBackgroundColor(getResources().getColor(colorRes));
            binding.tvWeightTag.setText(weightTags[level - 1]);
            binding.tvWeightLevelTag.setText(weightTags[level - 1]);
        }
        // 健康源显示
        setupSourceLinks();
    }

    /**
     * 体重详情指标来源说明
     */
    public final void setupSourceLinks() {
        int prefixColor = getResources().getColor(R.color.text_black_color_60);
        int linkColor = getResources().getColor(R.color.theme_blue_color_light);

        // 1) BMI 科普
        binding.tvBmiSource.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvBmiSource.setHighlightColor(android.graphics.Color.TRANSPARENT);
        binding.tvBmiSource.setText(buildCiteText(
                getString(R.string.health_sources_cite_prefix),
                getString(R.string.health_sources_cite_who),
                "https://www.who.int/news-room/fact-sheets/detail/obesity-and-overweight",
                getString(R.string.health_sources_bmi_formula),
                prefixColor, linkColor));

        // 2) 体脂率 科普
        binding.tvFatSource.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvFatSource.setHighlightColor(android.graphics.Color.TRANSPARENT);
        binding.tvFatSource.setText(buildCiteText(
                getString(R.string.health_sources_cite_prefix),
                getString(R.string.health_sources_cite_ace),
                "https://omronhealthcare.com/",
                getString(R.string.health_sources_body_fat_self_note),
                prefixColor, linkColor));

        // The weight line uses the same citation text and link as the BMI line.
        binding.tvWeightSource.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvWeightSource.setHighlightColor(android.graphics.Color.TRANSPARENT);
        binding.tvWeightSource.setText(buildCiteText(
                getString(R.string.health_sources_cite_prefix),
                getString(R.string.health_sources_cite_who),
                "https://www.who.int/news-room/fact-sheets/detail/obesity-and-overweight",
                getString(R.string.health_sources_bmi_formula),
                prefixColor, linkColor));

        // 末尾问号入口
        binding.tvSourceFooter.setMovementMethod(LinkMovementMethod.getInstance());
        binding.tvSourceFooter.setHighlightColor(android.graphics.Color.TRANSPARENT);
        binding.tvSourceFooter.setText(buildFooterText(prefixColor, linkColor));
    }

    /**
     * 构造"prefix 源名(可点击) method" 样式的 CharSequence
     */
    public final CharSequence buildCiteText(String prefix, String sourceName, String url, String method,
                                           int prefixColor, int linkColor) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(prefix).append(" ");
        int linkStart = sb.length();
        sb.append(sourceName);
        int linkEnd = sb.length();
        sb.append('\n').append(method);
        sb.setSpan(new ForegroundColorSpan(prefixColor), 0, linkStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The tapped source opens in WebActivity; the source name is passed as the page
                // title along with the link.
                Intent intent = new Intent(WeightDetailActivity.this, WebActivity.class);
                intent.putExtra("title", sourceName);
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull android.text.TextPaint ds) {
                super.updateDrawState(ds);
                // The underline and the link color are set after the default drawing state is
                // applied, so they override the default link look.
                ds.setUnderlineText(true);
                ds.setColor(linkColor);
            }
        }, linkStart, linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(prefixColor), linkEnd, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Builds question text followed by a clickable label with no space between them; tapping the
     * label opens HealthSourcesDialog.
     */
    public final CharSequence buildFooterText(int prefixColor, int linkColor) {
        String question = getString(R.string.weight_detail_sources_footer_question);
        String actionLabel = getString(R.string.weight_detail_sources_footer_link);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(question);
        int linkStart = sb.length();
        sb.append(actionLabel);
        sb.setSpan(new ForegroundColorSpan(prefixColor), 0, linkStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                new com.kproduce.weight.widget.dialog.HealthSourcesDialog(WeightDetailActivity.this).show();
            }

            @Override
            public void updateDrawState(@NonNull android.text.TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
                ds.setColor(linkColor);
            }
        }, linkStart, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Starts the delete through deleteWeightRecord, with Schedulers.io() and the Android
     * main-thread scheduler given along the chain. The steps that follow a delete all live in
     * onComplete; onError is empty, so a failed delete shows nothing and leaves the screen open.
     */
    public final void deleteWeight() {
        try {
            m62.b(this::deleteWeightRecord)
                    .y(Schedulers.io())
                    .q(AndroidSchedulers.mainThread())
                    .subscribe(new a72<Weight>() {

                        @Override
                        public void onSubscribe(yg0 d) {

                        }

                        @Override
                        public void onNext(Weight weight) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            // Once the delete completes, a DeleteWeightSuccess object is passed to
                            // vn0.c().l, the data-changed flag is set, widgets are asked to
                            // refresh, a toast is shown and the screen closes.
                            vn0.c().l(new DeleteWeightSuccess());
                            AppPreferences.setDataChange(true);// 标记数据已变更
                            WidgetIntentHelper.sendRefreshBroadcast(WeightDetailActivity.this);// 发送刷新
                            ToastUtil.show(getString(R.string.toast_delete_success));
                            finish();
                        }

                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The "data" extra must hold a Weight; if not, the screen finishes and currentWeight stays
     * null. "last_data" is optional, and any other type leaves lastWeight null.
     */
    public final void loadIntentData() {
        if (getIntent() == null || !getIntent().hasExtra("data")
                || !(getIntent().getSerializableExtra("data") instanceof Weight)) {
            finish();
            return;
        }
        currentWeight = (Weight) getIntent().getSerializableExtra("data");
        if (getIntent().getSerializableExtra("last_data") instanceof Weight) {
            lastWeight = (Weight) getIntent().getSerializableExtra("last_data");
        }
    }

    /**
     * Sets the delete and upload flags on the in-memory record before passing it to the DAO's
     * delete, then signals completion. If the DAO throws, onComplete is not reached.
     */
    public final void deleteWeightRecord(q62<Weight> emitter) throws Exception {
        currentWeight.deleteFlag = 1;
        currentWeight.uploadStatus = 1;
        WeightDatabase.getInstance().weightDao().delete(currentWeight);
        emitter.onComplete();
    }

    /**
     * Sets the body fat text with one decimal and, when lastWeight exists, builds the comparison
     * line. It ends by placing body fat on its range bar. It runs from the query callbacks, after
     * init has set the other views.
     */
    public final void showComparison(float weight, float bodyFat, String weightUnit, List<BodyFat> bodyFats) {
        String weightChange = null;
        String bodyFatChange = null;

        // Locale.US keeps the decimal point as "." whatever the device language is.
        binding.tvBodyFat.setText(String.format(Locale.US, "%.1f", bodyFat));
        if (lastWeight == null) {
            binding.layoutCompare.setVisibility(View.GONE);
            binding.tvCompare.setVisibility(View.GONE);
        } else {
            float lastWeightFloat = AppUtil.convertWeightDefaultScale(lastWeight.weight).floatValue();
            float lastBodyFat = 0;
            // 取第一条不晚于上次记录时间后一小时的体脂率
            if (bodyFats != null && !bodyFats.isEmpty()) {
                for (BodyFat item : bodyFats) {
                    // The previous record's body fat is found with the same rule as the current
                    // one: the first entry no later than one hour after lastWeight.createTime,
                    // then the stored value, then the estimate.
                    if (item.createTime <= lastWeight.createTime + 1 * 60 * 60 * 1000L) {
                        lastBodyFat = item.value;
                        break;
                    }
                }
            }
            if (lastBodyFat <= 0f) {
                lastBodyFat = lastWeight.bodyFat > 0 ? lastWeight.bodyFat : AppUtil.estimateDefaultBodyFat(lastWeight.weight);
            }
            // 体重比较算法
            float compareWeight = BigDecimal.valueOf(weight).subtract(BigDecimal.valueOf(lastWeightFloat)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            float compareBodyFat = BigDecimal.valueOf(bodyFat).subtract(BigDecimal.valueOf(lastBodyFat)).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            // Only English adds a space between the rise or fall word and the number; other
            // languages join them directly.
            boolean isEn = "en".equals(ContextUtil.getLanguage());
            if (compareWeight > 0) {
                weightChange = riseText + (isEn ? " " : "") + compareWeight + weightUnit;
            } else if (compareWeight == 0) {
                weightChange = sameText;
            } else {
                // Falls are shown as a positive amount after the fall word: -0.7 with unit kg
                // becomes fallText plus "0.7kg".
                weightChange = fallText + (isEn ? " " : "") + (0 - compareWeight) + weightUnit;
            }
            if (compareBodyFat > 0) {
                bodyFatChange = riseText + (isEn ? " " : "") + compareBodyFat + percentText;
            } else if (compareBodyFat == 0) {
                bodyFatChange = sameText;
            } else {
                bodyFatChange = fallText + (isEn ? " " : "") + (0 - compareBodyFat) + percentText;
            }
            String comparison = getString(R.string.weight_detail_compare_last, weightChange, bodyFatChange);
            binding.tvCompare.setText(comparison);
        }

        // 体脂率标签处理
        String[] tags = new String[]{
                getString(R.string.fat_tag_low),
                getString(R.string.fat_tag_normal),
                getString(R.string.fat_tag_high),
                getString(R.string.fat_tag_very_high)
        };

        // Sex value 1 uses the limits 10/20/25; any other value uses 20/30/35. The returned level
        // picks the tag color and text in the same way as the BMI and weight bars.
        int level = binding.fatRangeView.setLevelData(bodyFat, "%",
                UserSettings.getSex() == 1 ? new float[]{10f, 20f, 25f} : new float[]{20f, 30f, 35f}, tags);
        if (level > 0) {
            int colorRes = whiteColor;
            switch (level) {
                case 1:
                    colorRes = blueColor;
                    break;
                case 2:
                    colorRes = greenColor;
                    break;
                case 3:
                    colorRes = calendarSelectColor;
                    break;
                case 4:
                    colorRes = redColor;
                    break;
                default:
                    break;
            }
            binding.tvFatTag.setBackgroundColor(getResources().getColor(colorRes));
            binding.tvFatTag.setText(tags[level - 1]);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is handed to handlePhotoResult after the base
        // class has handled it.
        AppUtil.handlePhotoResult(requestCode, data);
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Flips the BMI detail section between shown and gone, then reads the new state to pick the
     * arrow: up when expanded, down when collapsed.
     */
    public void onBmiClick(View view) {
        binding.layoutBmiDetail.setVisibility(binding.layoutBmiDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        binding.ivBmiArrow.setImageResource(binding.layoutBmiDetail.getVisibility() == View.VISIBLE ? arrowUpRes : arrowDownRes);
    }

    public void onFatClick(View view) {
        binding.layoutFatDetail.setVisibility(binding.layoutFatDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        binding.ivFatArrow.setImageResource(binding.layoutFatDetail.getVisibility() == View.VISIBLE ? arrowUpRes : arrowDownRes);
    }

    public void onMoreClick(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        popup.getMenuInflater().inflate(R.menu.menu_detail, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Edit opens the input dialog on the current record; the updated record comes back
                // through onReceiveEvent.
                if (item.getItemId() == R.id.item_edit) {
                    if (currentWeight != null) {
                        new WeightInputDialog(WeightDetailActivity.this, currentWeight).show();
                    }
                    popup.dismiss();
                } else if (item.getItemId() == R.id.item_delete) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WeightDetailActivity.this);
                    builder.setMessage(R.string.weight_detail_delete_confirm);
                    // The button labeled cancel only closes the dialog; the delete runs from the
                    // button labeled confirm.
                    builder.setPositiveButton(R.string.cancel, (dialogInterface, i) ->
                    {
                        dialogInterface.dismiss();
                    });
                    builder.setNegativeButton(R.string.confirm, (dialogInterface, i) ->
                    {
                        dialogInterface.dismiss();
                        deleteWeight();
                    });
                    builder.create().show();
                    popup.dismiss();
                }
                // The listener returns false for every item, including edit and delete, after
                // handling them.
                return false;
            }
        });
        popup.show();
    }

    /**
     * Chooses the editor from the remark: a non-empty note that is not Quill opens
     * WeightRemarkEditActivity. Quill notes, empty notes, bad JSON and missing remarks open
     * WeightRemarkEditV2Activity. Both get the whole record.
     */
    public void onNoteClick(View view) {
        //查看备注
        WeightRemark remark = null;
        if (currentWeight != null && !TextUtils.isEmpty(currentWeight.remark)) {
            remark = new Gson().fromJson(currentWeight.remark, WeightRemark.class);
        }
        if (remark != null && !TextUtils.isEmpty(remark.note) && !remark.isQuill()) {
            Intent intent = new Intent(this, WeightRemarkEditActivity.class);
            intent.putExtra("weight_remark", currentWeight);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, WeightRemarkEditV2Activity.class);
            intent.putExtra("weight_remark", currentWeight);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the call made in onCreate, so this activity is not kept past onDestroy.
        vn0.c().r(this);
    }

    /**
     * ThreadMode.MAIN runs this on the main thread, which init needs because it touches views.
     */
    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputWeightSuccess event) {
        if (event != null && event.weight != null) {
            // 编辑体重后刷新显示
            currentWeight = event.weight;
            // After an edit, the earlier record passed in the Intent may no longer be the one
            // before this record, so it is cleared; this hides the comparison on the rerun of
            // init.
            lastWeight = null;
            init();
        }
    }

    /**
     * Works like the BMI toggle, but for the weight detail section and its arrow.
     */
    public void onWeightClick(View view) {
        binding.layoutWeightDetail.setVisibility(binding.layoutWeightDetail.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        binding.ivWeightArrow.setImageResource(binding.layoutWeightDetail.getVisibility() == View.VISIBLE ? arrowUpRes : arrowDownRes);
    }

}
