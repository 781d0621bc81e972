/*
 * Holds and fills one day cell of a month calendar grid. The constructor caches the child views
 * and tints the selection mark and timeline dot from theme attributes. bindDayRecord is then
 * called on each bind to set the day number, trend badge, weight figures, photo, period shading,
 * record dots and click handling. It uses applyTextLayout, which sets margins through
 * setTopMargin, and it uses updatePeriodBackground, which in one mode depends on isFutureDate.
 * Many results also depend on AppPreferences switches read on every bind, and currentMonth picks
 * the smaller of two sizes throughout.
 */
package com.kproduce.weight.adapter.calendar.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.event.ClickDayEvent;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.DateFormats;
import unnamed.DensityUtils;
import unnamed.ImageLoader2;
import unnamed.ThemeColors2;
import unnamed.vn0;

public class CalendarHolder extends RecyclerView.ViewHolder {
    public Calendar date;
    public TextView dayText;
    public boolean currentMonth;
    public ImageView selectImage;
    public View backView;
    public LinearLayout trendContent;
    public ImageView trendImage;
    public TextView trendText;
    public TextView weightNumText;
    public TextView weightEarlyText;
    public TextView weightLateText;
    public View imageContainer;
    public ImageView image;
    public View periodBackground;
    public LinearLayout otherRecordsContent;
    public View exerciseDot;
    public View defecateDot;
    public View timelineDot;

    /**
     * leastDay is stored as date as given. currentMonth is fixed here and, when true, selects the
     * smaller of each pair of text sizes and margins used later.
     */
    public CalendarHolder(@NonNull View itemView, Calendar leastDay, boolean currentMonth) {
        super(itemView);
        this.date = leastDay;
        this.currentMonth = currentMonth;
        dayText = itemView.findViewById(R.id.tv_day);
        selectImage = itemView.findViewById(R.id.iv_select);
        backView = itemView.findViewById(R.id.view_back);
        trendContent = itemView.findViewById(R.id.ll_trend_content);
        trendImage = itemView.findViewById(R.id.iv_trend);
        trendText = itemView.findViewById(R.id.tv_trend);
        trendText = itemView.findViewById(R.id.tv_trend);
        weightNumText = itemView.findViewById(R.id.tv_weight_num);
        weightEarlyText = itemView.findViewById(R.id.tv_weight_early);
        weightLateText = itemView.findViewById(R.id.tv_weight_late);
        imageContainer = itemView.findViewById(R.id.view_image);
        image = itemView.findViewById(R.id.iv_image);
        periodBackground = itemView.findViewById(R.id.view_period_background);
        otherRecordsContent = itemView.findViewById(R.id.ll_other_records);
        exerciseDot = itemView.findViewById(R.id.view_exercise_dot);
        defecateDot = itemView.findViewById(R.id.view_defecate_dot);
        timelineDot = itemView.findViewById(R.id.view_timeline_unified_dot);

        dayText.setSelected(false);
        int color = ThemeColors2.resolveColor(itemView.getContext(), com.kproduce.weight.R.attr.themeColor);
        selectImage.setColorFilter(color);
        // The timeline dot may be absent from the inflated layout, so every use of it checks for
        // null.
        if (timelineDot != null) {
            int themeColor = ThemeColors2.resolveColor(itemView.getContext(), com.kproduce.weight.R.attr.themeColorLight);
            // Keeps the RGB of the light theme colour and forces the alpha byte to 0x80, so the
            // dot is drawn at about half opacity. For example, 0xFF3366CC becomes 0x803366CC.
            int dotColor = (0x80 << 24) | (themeColor & 0xFFFFFF);
            timelineDot.setBackgroundColor(dotColor);
        }
    }

    /**
     * Sets the day text size and the top margins of the day container and the trend row. In
     * early/late mode with currentMonth this gives 12.5 dp text, a 4 dp day margin and a 2 dp
     * trend margin. In normal mode with currentMonth it gives 13.5 dp, 6 dp and 6 dp.
     */
    public final void applyTextLayout(boolean earlyLateMode) {
        float dayTextSize;
        int dayTopDp;
        float trendTopDp;
        if (earlyLateMode) {
            dayTextSize = currentMonth ? 12.5f : 13.5f;
            dayTopDp = currentMonth ? 4 : 5;
            trendTopDp = currentMonth ? 2f : 3f;
        } else {
            dayTextSize = currentMonth ? 13.5f : 14.5f;
            dayTopDp = currentMonth ? 6 : 7;
            trendTopDp = 6f;
        }
        dayText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dayTextSize);
        setTopMargin(itemView.findViewById(R.id.rl_day_container), DensityUtils.dpToPx(itemView.getContext(), dayTopDp));
        setTopMargin(itemView.findViewById(R.id.ll_trend), DensityUtils.dpToPx(itemView.getContext(), trendTopDp));
    }

    /**
     * Returns without change for a null view or for layout params other than RelativeLayout's. It
     * calls setLayoutParams only when the margin differs, which avoids requesting a new layout on
     * every rebind.
     */
    public final void setTopMargin(View view, int topMarginPx) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) params;
            if (layoutParams.topMargin != topMarginPx) {
                layoutParams.topMargin = topMarginPx;
                view.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Chooses the overlay colour and alpha; the caller has already made the overlay visible. Mode
     * 2 colours the overlay by period.status and hides it for days after today. Any other mode
     * uses the period colour at 0.09 alpha.
     */
    public final void updatePeriodBackground(Period period, int showMode, int year, int monthOfYear, int day) {
        int colorResId;
        float alpha;
        if (showMode == 2) {
            if (isFutureDate(year, monthOfYear, day)) {
                periodBackground.setVisibility(View.GONE);
                return;
            }

            // Statuses 1 and 3 share one colour and status 2 uses the ovulation colour, all at
            // 0.07 alpha. Any other status uses the period colour at 0.04 alpha when isPreview is
            // set and 0.09 otherwise.
            switch (period.status) {
                case 1:
                    colorResId = R.color.safe_period_text_color;
                    alpha = 0.07f;
                    break;
                case 2:
                    colorResId = R.color.calendar_phase_ovulation;
                    alpha = 0.07f;
                    break;
                case 3:
                    colorResId = R.color.safe_period_text_color;
                    alpha = 0.07f;
                    break;
                default:
                    colorResId = R.color.period_color;
                    alpha = period.isPreview ? 0.04f : 0.09f;
                    break;
            }
        } else {
            colorResId = R.color.period_color;
            alpha = 0.09f;
        }

        periodBackground.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), colorResId));
        periodBackground.setAlpha(alpha);
    }

    /**
     * Compares the date with today by year, then month, then day, so monthOfYear must be
     * zero-based like Calendar.MONTH. Today is not counted as future. For example, if today is day
     * 10 of month index 2, day 11 of that month returns true and day 10 returns false.
     */
    public final boolean isFutureDate(int year, int monthOfYear, int day) {
        Calendar todayCalendar = Calendar.getInstance();
        int year2 = todayCalendar.get(Calendar.YEAR);
        int mont2 = todayCalendar.get(Calendar.MONTH);
        int day2 = todayCalendar.get(Calendar.DAY_OF_MONTH);

        // 判断后一个日期与前一个日期的关系
        if (year != year2) {
            // 返回年份的比较结果
            return year > year2;
        } else if (monthOfYear != mont2) {
            // 如果年相同，返回月份的比较结果
            return monthOfYear > mont2;
        } else {
            // 如果年和月都相同，返回日的比较结果
            return day > day2;
        }
    }

    /**
     * Binds one day, with monthOfYear zero-based. Record flags and weights come from the caller,
     * while display switches are read from AppPreferences, so a settings change appears only after
     * a rebind. Because holders are reused, each branch sets visibility, text and colours
     * explicitly instead of relying on earlier state.
     */
    public void bindDayRecord(final int year, final int monthOfYear, final int day, boolean isSelect
            , boolean hasRecord, float trend, float num, String photoPath, Period periodData
            , boolean hasExercise, boolean hasDefecate, boolean showTimelineDot, boolean isFutureMonth
            , boolean earlyLateMode, boolean hasEarlyRecord, boolean hasEarlyWeight, float earlyWeight
            , boolean hasLateRecord, float lateWeight) {
        // Future-month cells are dimmed to 30% opacity and are also made unclickable further down.
        itemView.setAlpha(isFutureMonth ? 0.30f : 1.0f);
        //注意月份小1
        String dateStr = CalendarUtils.joinDate(year, monthOfYear + 1, day, "-");
        Calendar calendar = Calendar.getInstance();
        try {
            Date parse = DateFormats.dateFormat.parse(dateStr);
            calendar.setTime(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Grey is the starting badge and icon colour; both branches below assign their own colours
        // anyway.
        int trendBackgroundColor = Color.parseColor("#D9BFBFBF");
        int trendIconColor = itemView.getContext().getResources().getColor(R.color.theme_gray_color);

        boolean showRecordNum = AppPreferences.isShowCalendarNum();//显示体重数据开关

        // A non-zero trend is converted to the display unit first. A drop then gets the green
        // colour and down icon and is shown as its magnitude, while a gain gets the red colour and
        // up icon. For example, -0.5 is shown as 0.5 with the down icon.
        if(trend != 0){
            trend = AppUtil.convertWeightDefaultScale(trend).floatValue();

            if(trend < 0){
                trendBackgroundColor = Color.parseColor("#D999DDDD");
                trendIconColor = itemView.getContext().getResources().getColor(R.color.theme_old_green_color);
                trendImage.setImageResource(R.mipmap.ic_calendar_weight_down);
                trend = -trend; // 负数时显示绝对值
            }else{
                trendBackgroundColor = Color.parseColor("#D9F0A1A3");
                trendIconColor = itemView.getContext().getResources().getColor(R.color.theme_red_color);
                trendImage.setImageResource(R.mipmap.ic_calendar_weight_up);
            }
            trendText.setText(String.valueOf(trend));
            trendContent.setVisibility(View.VISIBLE);
        }else{
            trendBackgroundColor = Color.parseColor("#D9BFBFBF");
            trendIconColor = itemView.getContext().getResources().getColor(R.color.theme_gray_color);
            trendImage.setImageResource(R.mipmap.ic_calendar_weight_equals);
            trendText.setText("0.0");
            // A zero trend shows 0.0 with the equals icon, but only on days that have a record.
            trendContent.setVisibility(hasRecord?View.VISIBLE:View.GONE);
        }
        if (earlyLateMode) {
            trendText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentMonth ? 9 : 10);
        } else {
            trendText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentMonth ? 10 : 11);
        }
        trendContent.setBackgroundColor(trendBackgroundColor);

        trendImage.setColorFilter(trendIconColor);

        // This check runs after both branches, so turning the switch off overrides any visibility
        // chosen above.
        if(!AppPreferences.isShowCalendarTrend()){//如果未勾选 显示趋势指示器则隐藏
            trendContent.setVisibility(View.GONE);
        }

        this.dayText.setText(String.valueOf(day));
        // Runs on every bind because earlyLateMode can differ between binds of the same reused
        // holder.
        applyTextLayout(earlyLateMode);

        // Early/late mode hides the single weight and can show two values. Backgrounds and
        // translation are reset first so that a placeholder offset from an earlier bind does not
        // carry over.
        if (earlyLateMode) {
            weightNumText.setVisibility(View.GONE);

            int fontColor = Color.parseColor("#D9E7E7E7");
            weightEarlyText.setBackgroundColor(fontColor);
            weightLateText.setBackgroundColor(fontColor);
            weightEarlyText.setTranslationY(0);
            weightLateText.setTranslationY(0);
            float earlyLateTextSize = currentMonth ? 7.5f : 8.5f;
            weightEarlyText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, earlyLateTextSize);
            weightLateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, earlyLateTextSize);
            if (hasRecord && showRecordNum) {
                // With hasEarlyRecord the early line is always visible, either as a value or as a
                // transparent "--" shifted up by one dp in pixels. A missing late value is
                // INVISIBLE rather than GONE, so it keeps its space in the layout.
                if (hasEarlyRecord) {
                    weightEarlyText.setVisibility(View.VISIBLE);
                    if (hasEarlyWeight) {
                        weightEarlyText.setText(String.valueOf(AppUtil.convertWeightDefaultScale(earlyWeight).floatValue()));
                        weightEarlyText.setBackgroundColor(fontColor);
                    } else {
                        weightEarlyText.setText("--");
                        weightEarlyText.setBackgroundColor(Color.TRANSPARENT);
                        weightEarlyText.setTranslationY(-itemView.getContext().getResources().getDisplayMetrics().density);
                    }

                    if (hasLateRecord) {
                        weightLateText.setVisibility(View.VISIBLE);
                        weightLateText.setText(String.valueOf(AppUtil.convertWeightDefaultScale(lateWeight).floatValue()));
                        weightLateText.setBackgroundColor(fontColor);
                    } else {
                        weightLateText.setVisibility(View.INVISIBLE);
                        weightLateText.setText("0.0");
                        weightLateText.setBackgroundColor(Color.TRANSPARENT);
                    }
                } else {
                    // Without hasEarlyRecord the early line still shows, with "--" when there is
                    // no weight, and a missing late line is removed entirely.
                    weightEarlyText.setVisibility(View.VISIBLE);
                    weightEarlyText.setText(hasEarlyWeight ? String.valueOf(AppUtil.convertWeightDefaultScale(earlyWeight).floatValue()) : "--");
                    weightLateText.setVisibility(hasLateRecord ? View.VISIBLE : View.GONE);
                    if (hasLateRecord) {
                        weightLateText.setText(String.valueOf(AppUtil.convertWeightDefaultScale(lateWeight).floatValue()));
                    }
                }
            } else {
                weightEarlyText.setVisibility(View.GONE);
                weightLateText.setVisibility(View.GONE);
            }
        } else {
            weightEarlyText.setVisibility(View.GONE);
            weightLateText.setVisibility(View.GONE);
            this.weightNumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentMonth?9:10);
            int visibility = trendContent.getVisibility();
            // With a non-zero trend the weight needs both hasRecord and the number switch. With a
            // zero trend it needs only hasRecord, but the check below still hides it when the
            // switch is off.
            if(trend != 0){
                weightNumText.setVisibility(hasRecord&&showRecordNum?View.VISIBLE:View.GONE);
            }else{
                weightNumText.setVisibility(hasRecord?View.VISIBLE:View.GONE);
            }

            if(!showRecordNum){//如果未勾选 显示体重数据则隐藏
                weightNumText.setVisibility(View.GONE);
            }
            // Without the trend badge the weight text is one dp larger: 10 or 11 instead of 9 or
            // 10.
            if(!AppPreferences.isShowCalendarTrend()&&showRecordNum){//如果未显示趋势指示器则放大体重数据
                weightNumText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentMonth?10:11);
            }
            // The text is set even when the view is hidden, using the same unit conversion as the
            // trend.
            this.weightNumText.setText(String.valueOf(AppUtil.convertWeightDefaultScale(num).floatValue()));
        }

        selectImage.setVisibility(isSelect?View.VISIBLE:View.GONE);

        // The photo appears only when the path is non-empty and the image switch is on. dayText's
        // selected state follows whether the photo is shown.
        if(TextUtils.isEmpty(photoPath)||!AppPreferences.isShowCalendarImage()/*当图片未勾选*/){
            //禁用
            imageContainer.setVisibility(View.GONE);
            dayText.setSelected(false);
        }else{
            //显示图片
            imageContainer.setVisibility(View.VISIBLE);
            dayText.setSelected(true);
            ImageLoader2.getInstance().load2(
                    itemView.getContext()
                    ,
                    photoPath,
                    image
            );
        }


        // This switch controls only the exercise and defecate dots below. The period layer depends
        // only on the show mode, which hides it at 0, and on periodData being non-null.
        boolean showPeriodBackground = AppPreferences.isShowCalendarOtherRecords();
        int periodShowMode = AppPreferences.getCalendarPeriodShowMode();
        boolean showPeriodLayer = periodShowMode != 0 && periodData != null;
        periodBackground.setVisibility(showPeriodLayer ? View.VISIBLE : View.GONE);
        if (showPeriodLayer) {
            // The overlay is made visible before this call, so updatePeriodBackground can still
            // hide it for future days in mode 2.
            updatePeriodBackground(periodData, periodShowMode, year, monthOfYear, day);
        }

        boolean showExerciseDot = showPeriodBackground && hasExercise;
        boolean showDefecateDot = showPeriodBackground && hasDefecate;
        exerciseDot.setVisibility(showExerciseDot ? View.VISIBLE : View.GONE);
        defecateDot.setVisibility(showDefecateDot ? View.VISIBLE : View.GONE);
        // The container for the dots is removed when neither dot is shown.
        otherRecordsContent.setVisibility(showExerciseDot || showDefecateDot ? View.VISIBLE : View.GONE);
        if (timelineDot != null) {
            timelineDot.setVisibility(showTimelineDot ? View.VISIBLE : View.GONE);
        }

        // Future-month cells clear their listener, so a reused holder cannot fire a click bound to
        // an earlier date.
        if (isFutureMonth) {
            itemView.setOnClickListener(null);
            itemView.setClickable(false);
        } else {
            itemView.setClickable(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    // Builds the date from the captured zero-based year, month and day, then
                    // passes a ClickDayEvent to vn0.c().l. Calendar.set leaves the hour, minute
                    // and second at the current time.
                    calendar.set(year, monthOfYear, day);
                    vn0.c().l(new ClickDayEvent(calendar));
                }
            });
        }
    }

}
