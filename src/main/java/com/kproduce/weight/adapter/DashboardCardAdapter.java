/*
 * Drives a two-column RecyclerView dashboard in which an ordered list of string keys in items
 * picks one card per position, and the view type is derived from that key. Callers push per-card
 * data through the set methods, which store it in the public fields and call refreshCard so that
 * only the position holding that key rebinds, while setCards replaces the whole key list.
 * onBindViewHolder reads those shared fields, passes them to each holder's bind method, gives
 * every card one cached height and wires taps to the optional DashboardClickListener. One extra
 * position always follows the cards: an edit footer when keys exist, or a full-width empty page
 * when there are none, and getSpanSize tells a grid layout how wide each of these is.
 */
package com.kproduce.weight.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.IFPlanBean;
import com.kproduce.weight.ui.widget.CircularProgressView;
import com.kproduce.weight.ui.widget.EnergyProgressFlameView;
import com.kproduce.weight.ui.widget.TrapezoidWaterCup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.AppStateHolder;
import unnamed.AppUtil;
import unnamed.CalendarUtils;
import unnamed.ImageLoader2;
import unnamed.CalorieUtils;
import unnamed.ThemeColors2;

/**
 * 双列功能卡片适配器
 * 包含各类记录卡片、空页和编辑引导卡片
 */
public class DashboardCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes returned by getItemViewType; onCreateViewHolder inflates one layout per
     * code, and a code without its own case falls back to the measure layout, the same as
     * TYPE_MEASURE.
     */
    private static final int TYPE_DRINK = 1;
    private static final int TYPE_DIET = 2;
    private static final int TYPE_EXERCISE = 3;
    private static final int TYPE_DEFECATE = 4;
    private static final int TYPE_PERIOD = 5;
    private static final int TYPE_FASTING = 6;
    private static final int TYPE_SLEEP = 7;
    private static final int TYPE_ENERGY = 8;
    private static final int TYPE_GOAL = 9;
    private static final int TYPE_STEPS = 10;
    private static final int TYPE_MEASURE = 0;
    /**
     * Footer and empty types are tied to positions that have no entry in items; getSpanSize widens
     * them, and onBindViewHolder handles them before any items lookup.
     */
    private static final int TYPE_FOOTER_EDIT = 100;
    private static final int TYPE_EMPTY = 101;

    /**
     * Card keys in display order; position i shows items.get(i), position items.size() is the
     * footer, and a key with no case in getItemViewType renders as the measure card.
     */
    public final List<String> items = new ArrayList<>();
    /**
     * Card height in pixels, filled on the first getCardHeight call; zero means not yet computed.
     */
    public int cachedCardHeight = 0;
    public int drinkTotal = 0;
    /**
     * Daily drink target in ml used until setDrink supplies one.
     */
    public int drinkTarget = 2000;
    public int dietKcal = 0;
    /**
     * A target of -1, or any value up to 0, means no target: the diet, exercise and energy cards
     * then show plain totals instead of remaining or goal text.
     */
    public int dietTarget = -1;
    public Diet diet;
    public Exercise exercise;
    public int exerciseKcal = 0;
    public int exerciseDuration = 0;
    public int exerciseTarget = -1;
    /**
     * 1 means the exercise target is counted in minutes; any other value means it is counted in
     * kcal.
     */
    public int exerciseTargetIsDuration = 0;
    public int defecateWeekCount = 0;
    public int defecateTodayCount = 0;
    /**
     * Epoch milliseconds of the last record; 0 or less makes the card show its no-data text.
     */
    public long defecateLastTime = 0L;
    /**
     * setPeriod maps a null phase to NONE, so this field stays non-null as long as it is written
     * only through that setter.
     */
    public PeriodPhase periodPhase = PeriodPhase.NONE;
    public int periodDays = 0;
    public int nextPeriodDays = 0;
    /**
     * Filled by setBodyMeasures, which copies the entries into this list instead of keeping the
     * caller's list.
     */
    public final List<MeasureItem> bodyMeasures = new ArrayList<>();
    public IFPlanBean fastingPlan;
    /**
     * Sleep length in milliseconds; the paired update time is epoch milliseconds, and 0 there
     * shows the no-record hint.
     */
    public long sleepDuration = 0L;
    public long sleepUpdatedAt = 0L;
    public int energyIntake = 0;
    public int energyBurn = 0;
    public int energyTarget = -1;
    public String goalTitle;
    public String goalSubtitle;
    /**
     * Kept in 0..100 by setGoal.
     */
    public int goalProgress = 0;
    public String goalRemaining;
    public int stepsCount = 0;
    public int stepsReference = 0;
    /**
     * Chooses between the slogan and the permission hint on the steps card.
     */
    public boolean stepsPermitted = true;

    /**
     * Optional; every click path checks it for null, so taps do nothing until one is set.
     */
    public DashboardClickListener listener;

    /**
     * One body-measure row; a null value marks an item with no record, and MeasureViewHolder
     * leaves such items out.
     */
    public static class MeasureItem {
        public final String label;
        public final Double value;

        public MeasureItem(String label, Double value) {
            this.label = label;
            this.value = value;
        }
    }

    /**
     * Cycle phase for the period card; NONE shows a placeholder, and SAFE takes the same branch as
     * default.
     */
    public enum PeriodPhase {
        NONE,
        MP,
        OP,
        SAFE
    }

    // ── ViewHolder ───────────────────────────────────────────

    public static class DrinkViewHolder extends RecyclerView.ViewHolder {
        public final TextView drinkTotalText;
        public final TextView drinkTargetText;
        public final TrapezoidWaterCup waterCup;

        public DrinkViewHolder(@NonNull View itemView) {
            super(itemView);
            drinkTotalText = itemView.findViewById(R.id.tv_drink_total);
            drinkTargetText = itemView.findViewById(R.id.tv_drink_target);
            waterCup = itemView.findViewById(R.id.water_cup);
        }

        /**
         * Shows the total, a target line built from label, number and unit, and hands both numbers
         * to the cup view, which draws its fill from them.
         */
        public void bind(Context ctx, int total, int target) {
            drinkTotalText.setText(String.valueOf(total));
            drinkTargetText.setText(ctx.getString(R.string.target) + " " +
                    target + ctx.getString(R.string.ml));

            // Radii are given in dp and scaled by density; at density 3 the bottom corners get 9px
            // and the top corners 18px.
            float density = ctx.getResources().getDisplayMetrics().density;
            float bottomRadius = 3f * density;
            float topRadius = 6f * density;
            waterCup.setCornerRadius(bottomRadius, topRadius);
            waterCup.setProgress(total, target);
        }
    }

    /**
     * Holds the diet card views; bind chooses between photo and decoration image and between
     * remaining and total text.
     */
    public static class DietViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView subtitleText;
        public final TextView bottomLabelText;
        public final TextView kcalValueText;
        public final ImageView decorationView;
        public final ImageView photoView;

        public DietViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_diet_title);
            subtitleText = itemView.findViewById(R.id.tv_diet_subtitle);
            bottomLabelText = itemView.findViewById(R.id.tv_diet_bottom_label);
            kcalValueText = itemView.findViewById(R.id.tv_diet_kcal_value);
            decorationView = itemView.findViewById(R.id.iv_diet_decoration);
            photoView = itemView.findViewById(R.id.iv_diet_photo);
        }

        /**
         * latestDiet may be null, which shows the prompt text and the decoration image; intake and
         * target are the adapter's dietKcal and dietTarget.
         */
        public void bind(Context ctx, Diet latestDiet, int intake, int target) {
            boolean hasDiet = latestDiet != null;

            titleText.setText(ctx.getString(R.string.diet));
            // Passes the record's image string, or null with no record, so the decoration image
            // shows in place of a photo.
            showCardImage(ctx, photoView, decorationView, hasDiet ? latestDiet.image : null);

            if (!hasDiet) {
                subtitleText.setText(ctx.getString(R.string.record_diet_healthy_day));
            } else {
                // A record with an empty title falls back to the generic diet label.
                String dietName = TextUtils.isEmpty(latestDiet.title)
                        ? ctx.getString(R.string.diet)
                        : latestDiet.title;
                String content = dietName;
                // With a target and a positive value the subtitle is name plus kcal, e.g. "Salad
                // 320kcal" (the value is truncated to int); otherwise it is the record time first,
                // e.g. "12:30 Salad".
                if (target > 0 && latestDiet.value > 0) {
                    content += " " + (int) latestDiet.value + "kcal";
                } else {
                    content = formatTime(latestDiet.createTime) + " " + dietName;
                }
                subtitleText.setText(content);
            }

            // With a target, shows what is left or by how much it is exceeded as an absolute
            // number: target 1800 and intake 2000 give remaining -200, the over-target label and
            // 200. Without a target the intake itself is shown.
            if (target > 0) {
                int remaining = target - intake;
                bottomLabelText.setText(ctx.getString(
                        remaining >= 0 ? R.string.ai_card_can_eat : R.string.tag_over_target));
                kcalValueText.setText(String.valueOf(Math.abs(remaining)));
            } else {
                bottomLabelText.setText(ctx.getString(R.string.list_daily_intake));
                kcalValueText.setText(String.valueOf(intake));
            }
        }
    }

    public static class ExerciseViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView subtitleText;
        public final TextView durationText;
        public final TextView bottomLabelText;
        public final TextView kcalValueText;
        public final ImageView decorationView;
        public final ImageView photoView;

        public ExerciseViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_exercise_title);
            subtitleText = itemView.findViewById(R.id.tv_exercise_subtitle);
            durationText = itemView.findViewById(R.id.tv_exercise_subtitle_duration);
            bottomLabelText = itemView.findViewById(R.id.tv_exercise_bottom_label);
            kcalValueText = itemView.findViewById(R.id.tv_exercise_kcal_value);
            decorationView = itemView.findViewById(R.id.iv_exercise_decoration);
            photoView = itemView.findViewById(R.id.iv_exercise_photo);
        }

        /**
         * latestExercise supplies the title, image and its own minutes, while burnedKcal and
         * duration are the totals compared with the target.
         */
        public void bind(Context ctx, Exercise latestExercise, int burnedKcal, int duration,
                         int target, int targetIsDuration) {
            boolean hasExercise = latestExercise != null;
            titleText.setText(ctx.getString(R.string.exercise));
            showCardImage(ctx, photoView, decorationView, hasExercise ? latestExercise.image : null);

            if (!hasExercise) {
                subtitleText.setText(ctx.getString(R.string.record_exercise_healthy));
                // The duration line is hidden whenever there is no record or no positive duration,
                // so a recycled view never keeps a stale value.
                durationText.setVisibility(View.GONE);
            } else {
                String title = TextUtils.isEmpty(latestExercise.title)
                        ? ctx.getString(R.string.exercise)
                        : latestExercise.title;
                subtitleText.setText(title);
                if (latestExercise.duration > 0) {
                    durationText.setVisibility(View.VISIBLE);
                    durationText.setText(latestExercise.duration + "min");
                } else {
                    durationText.setVisibility(View.GONE);
                }
            }

            // targetIsDuration picks minutes or kcal for the comparison: target 30 by duration
            // with 35 minutes shows the achieved label, while 20 minutes shows the duration label
            // followed by 30.
            if (target > 0) {
                boolean byDuration = targetIsDuration == 1;
                int currentValue = byDuration ? duration : burnedKcal;
                boolean targetAchieved = currentValue >= target;
                if (targetAchieved) {
                    bottomLabelText.setText(R.string.exercise_target_achieved);
                } else {
                    int labelResId = byDuration
                            ? R.string.exercise_target_duration_label
                            : R.string.exercise_target_kcal_label;
                    bottomLabelText.setText(ctx.getString(labelResId) + " " + target);
                }
            } else {
                bottomLabelText.setText(ctx.getString(R.string.list_calorie_consumed));
            }
            // The big number is always burned kcal, even when the target is counted in minutes.
            kcalValueText.setText(String.valueOf(burnedKcal));
        }
    }

    /**
     * Holds the bowel-record card; the week count always shows, and the subtitle depends on the
     * last record time.
     */
    public static class DefecateViewHolder extends RecyclerView.ViewHolder {
        public final TextView subtitleText;
        public final TextView weekCountText;

        public DefecateViewHolder(@NonNull View itemView) {
            super(itemView);
            subtitleText = itemView.findViewById(R.id.tv_defecate_subtitle);
            weekCountText = itemView.findViewById(R.id.tv_defecate_week_count);
        }

        /**
         * Subtitle has three cases: no record (lastTime 0 or less), records today (count, unit and
         * last time), or a last record on an earlier day, labelled yesterday or with a date from
         * CalendarUtils.
         */
        public void bind(Context ctx, int weekCount, int todayCount, long lastTime) {
            weekCountText.setText(String.valueOf(weekCount));

            if (lastTime <= 0) {
                subtitleText.setText(ctx.getString(R.string.home_no_data_1));
            } else if (todayCount > 0) {
                String countUnit = ctx.getString(R.string.common_count_unit);
                subtitleText.setText(ctx.getString(R.string.calendar_today) + " " + todayCount + " "
                        + countUnit + " · " + formatTime(lastTime));
            } else {
                // today is set to local midnight and yesterday to one day before; comparing year,
                // month and day of month matches the calendar day rather than a 24-hour window.
                Calendar last = Calendar.getInstance();
                last.setTimeInMillis(lastTime);
                Calendar today = Calendar.getInstance();
                today.set(Calendar.HOUR_OF_DAY, 0);
                today.set(Calendar.MINUTE, 0);
                today.set(Calendar.SECOND, 0);
                today.set(Calendar.MILLISECOND, 0);
                Calendar yesterday = (Calendar) today.clone();
                yesterday.add(Calendar.DAY_OF_MONTH, -1);

                boolean isYesterday = last.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR)
                        && last.get(Calendar.MONTH) == yesterday.get(Calendar.MONTH)
                        && last.get(Calendar.DAY_OF_MONTH) == yesterday.get(Calendar.DAY_OF_MONTH);
                String dateText = isYesterday
                        ? ctx.getString(R.string.common_yesterday)
                        : CalendarUtils.formatDateSmart(lastTime);
                subtitleText.setText(dateText + " " + formatTime(lastTime));
            }
        }
    }

    /**
     * Holds the period card; bind writes every view's visibility on both paths, so a recycled view
     * does not keep the previous phase's state.
     */
    public static class PeriodViewHolder extends RecyclerView.ViewHolder {
        public final TextView subtitleText;
        public final TextView bottomLabelText;
        public final TextView bigValueText;
        public final TextView bigUnitText;

        public PeriodViewHolder(@NonNull View itemView) {
            super(itemView);
            subtitleText = itemView.findViewById(R.id.tv_period_subtitle);
            bottomLabelText = itemView.findViewById(R.id.tv_period_bottom_label);
            bigValueText = itemView.findViewById(R.id.tv_period_big_value);
            bigUnitText = itemView.findViewById(R.id.tv_period_big_unit);
        }

        /**
         * A null or NONE phase shows "--" and hides the unit and bottom label; every other phase
         * makes them visible again.
         */
        public void bind(Context ctx, PeriodPhase phase, int periodDays, int nextPeriodDays) {
            if (phase == null || phase == PeriodPhase.NONE) {
                subtitleText.setText(ctx.getString(R.string.home_no_data_1));
                bigValueText.setText("--");
                bigUnitText.setVisibility(View.GONE);
                bottomLabelText.setVisibility(View.GONE);
                return;
            }

            bigUnitText.setVisibility(View.VISIBLE);
            String subtitle;
            String bottomLabel;
            int bigValue;

            // In MP the number is periodDays with the current-phase label. In OP and SAFE it
            // counts to the next period when nextPeriodDays is positive, otherwise it falls back
            // to periodDays with the current-phase label; e.g. OP with nextPeriodDays 0 and
            // periodDays 14 shows 14.
            switch (phase) {
                case MP:
                    subtitle = ctx.getString(R.string.period_glossary_legend_mp);
                    bottomLabel = ctx.getString(R.string.home_current_phase);
                    bigValue = periodDays;
                    break;
                case OP:
                    subtitle = ctx.getString(R.string.period_ovulation_short);
                    bottomLabel = nextPeriodDays > 0
                            ? ctx.getString(R.string.home_next_period)
                            : ctx.getString(R.string.home_current_phase);
                    bigValue = nextPeriodDays > 0 ? nextPeriodDays : periodDays;
                    break;
                case SAFE:
                default:
                    subtitle = ctx.getString(R.string.home_period_safe);
                    bottomLabel = nextPeriodDays > 0
                            ? ctx.getString(R.string.home_next_period)
                            : ctx.getString(R.string.home_current_phase);
                    bigValue = nextPeriodDays > 0 ? nextPeriodDays : periodDays;
                    break;
            }

            subtitleText.setText(subtitle);
            bottomLabelText.setVisibility(View.VISIBLE);
            bottomLabelText.setText(bottomLabel);
            bigValueText.setText(String.valueOf(bigValue));
        }
    }

    /**
     * Holds the fasting card; bind reads the clock itself, so the countdown text is only as fresh
     * as the last rebind.
     */
    public static class FastingViewHolder extends RecyclerView.ViewHolder {
        public final TextView subtitleText;
        public final TextView phaseLabelText;
        public final TextView countdownText;

        public FastingViewHolder(@NonNull View itemView) {
            super(itemView);
            subtitleText = itemView.findViewById(R.id.tv_fasting_subtitle);
            phaseLabelText = itemView.findViewById(R.id.tv_fasting_phase_label);
            countdownText = itemView.findViewById(R.id.tv_fasting_countdown);
        }

        /**
         * Only the three listed phase strings count as an active plan; a null plan or any other
         * phase shows the default description and hides the timer views.
         */
        public void bind(Context ctx, IFPlanBean plan) {
            boolean hasPlan = plan != null && ("eating".equals(plan.currentPhase)
                    || "fasting".equals(plan.currentPhase)
                    || "single_fast".equals(plan.currentPhase));

            if (!hasPlan) {
                subtitleText.setText(ctx.getString(R.string.if_card_default_desc));
                phaseLabelText.setVisibility(View.GONE);
                countdownText.setVisibility(View.GONE);
                return;
            }

            subtitleText.setText(describePlan(ctx, plan));
            phaseLabelText.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.VISIBLE);

            // Three timing cases: a phase start in the future means scheduled, counted down to the
            // start and treated as eating; an unlimited plan that has started counts up from its
            // start; anything else counts down to the phase end.
            long now = System.currentTimeMillis();
            boolean scheduled = now < plan.phaseStartedAtMs;
            boolean unlimited = plan.isUnlimited() && !scheduled;
            boolean eating = scheduled || "eating".equals(plan.currentPhase);
            // E.g. a phase ending 2 hours from now gives 7200000 ms, shown as 02:00:00; an
            // unlimited plan started 90 minutes ago gives 5400000 ms, shown as 01:30:00.
            long countdownMs = unlimited ? now - plan.phaseStartedAtMs
                    : (scheduled ? plan.phaseStartedAtMs : plan.phaseEndsAtMs) - now;
            // A countdown past its end is flagged as elapsed before it is clamped to zero, so the
            // done labels show next to 00:00:00; counting up never sets the flag.
            boolean elapsed = !unlimited && countdownMs < 0L;
            if (countdownMs < 0L) {
                countdownMs = 0L;
            }

            // The label starts as fasting remaining and is replaced for the unlimited, elapsed or
            // eating states, checked in that order.
            String label = ctx.getString(R.string.if_card_fasting_remaining);
            if (unlimited) {
                label = ctx.getString(R.string.if_state_fasting_short);
            } else if (elapsed) {
                label = eating
                        ? ctx.getString(R.string.if_state_eating_done)
                        : ctx.getString(R.string.if_state_fasting_done);
            } else if (eating) {
                label = ctx.getString(R.string.if_card_eating_remaining);
            }

            phaseLabelText.setText(label);
            countdownText.setText(formatCountdown(countdownMs));
        }

        /**
         * Picks the plan text in order: unlimited single fast, custom single fast with its hours,
         * a non-empty preset key other than single shown as it is, then the generic title.
         */
        public static String describePlan(Context ctx, IFPlanBean plan) {
            if (plan.isUnlimited()) {
                return ctx.getString(R.string.if_preset_single) + " · "
                        + ctx.getString(R.string.if_single_unlimited);
            }
            if ("single_custom".equals(plan.mode)) {
                return ctx.getString(R.string.if_preset_single) + " · " + plan.fastingHours + "h";
            }
            String preset = plan.presetKey;
            if (preset != null && !preset.isEmpty() && !"single".equals(preset)) {
                return preset;
            }
            return ctx.getString(R.string.if_title);
        }

        /**
         * Splits milliseconds into hours, minutes and seconds with integer division, so parts of a
         * second are dropped and hours pass 24: 90061000 ms gives 25:01:01.
         */
        public static String formatCountdown(long millis) {
            long totalSeconds = millis / 1000L;
            long hours = totalSeconds / 3600L;
            long minutes = totalSeconds % 3600L / 60L;
            long seconds = totalSeconds % 60L;
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * Holds the sleep card: an update-time subtitle and the duration in hours.
     */
    public static class SleepViewHolder extends RecyclerView.ViewHolder {
        public final TextView subtitleText;
        public final TextView hoursText;

        public SleepViewHolder(@NonNull View itemView) {
            super(itemView);
            subtitleText = itemView.findViewById(R.id.tv_sleep_subtitle);
            hoursText = itemView.findViewById(R.id.tv_sleep_hours);
        }

        public void bind(Context ctx, long durationMillis, long updatedAt) {
            if (updatedAt > 0L) {
                subtitleText.setText(formatTime(updatedAt) + " " + ctx.getString(R.string.sleep_card_updated_label));
            } else {
                subtitleText.setText(ctx.getString(R.string.sleep_card_no_record_hint));
            }
            hoursText.setText(formatHours(durationMillis));
        }

        /**
         * Converts to hours rounded to one decimal and drops a whole number's .0: 27000000 ms is
         * 7.5 h and gives "7.5", while 28740000 ms is 7.98 h, rounds to 8.0 and gives "8". Zero or
         * negative durations give "0"; the decimal mark follows the default locale.
         */
        public static String formatHours(long durationMillis) {
            if (durationMillis <= 0) {
                return "0";
            }
            double hours = durationMillis / 3600000.0;
            hours = Math.round(hours * 10) / 10.0;
            if (hours == Math.floor(hours)) {
                return String.valueOf((int) hours);
            }
            return String.format(Locale.getDefault(), "%.1f", hours);
        }
    }

    /**
     * Holds the energy card: a status line, a flame progress view and the available or over-target
     * amount.
     */
    public static class EnergyViewHolder extends RecyclerView.ViewHolder {
        public final TextView statusText;
        public final EnergyProgressFlameView progressFlameView;
        public final TextView bottomLabelText;
        public final TextView bottomValueText;

        public EnergyViewHolder(@NonNull View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.tv_energy_status);
            bottomLabelText = itemView.findViewById(R.id.tv_energy_bottom_label);
            bottomValueText = itemView.findViewById(R.id.tv_energy_bottom_value);
            progressFlameView = itemView.findViewById(R.id.view_energy_progress_flame);
        }

        /**
         * The status line fills a string resource with intake and burn as text, and its colour is
         * reset on each bind.
         */
        public void bind(Context ctx, int intake, int burn, int target) {
            statusText.setText(ctx.getString(R.string.energy_card_intake_burn_desc,
                    String.valueOf(intake), String.valueOf(burn)));
            statusText.setTextColor(ContextCompat.getColor(ctx, R.color.text_black_color_30));

            // The progress denominator adds a value CalorieUtils derives from burn to the target;
            // progress is intake over that sum, capped at 1, and stays 0 without a positive
            // target. E.g. target 1800 with a derived 200 and intake 1000 gives 1000/2000 = 0.5.
            int scaledBurn = CalorieUtils.getScaledValue(burn);
            int effectiveTarget = target + scaledBurn;
            float progress = 0f;
            if (target > 0 && effectiveTarget > 0) {
                progress = Math.min(1f, intake / (float) effectiveTarget);
            }

            int trackColor = ContextCompat.getColor(ctx, R.color.energy_color);
            // The track is the energy colour at alpha 56 of 255; the flame turns red only when a
            // target exists and intake passes the enlarged target.
            int trackAlpha = Color.argb(56, Color.red(trackColor), Color.green(trackColor),
                    Color.blue(trackColor));
            int flameColor = target > 0 && intake > effectiveTarget
                    ? ContextCompat.getColor(ctx, R.color.theme_red_color_light)
                    : trackColor;
            progressFlameView.setColors(trackAlpha, flameColor);
            progressFlameView.setProgress(progress);

            // The available amount comes from CalorieUtils; a negative result shows the
            // over-target label and its absolute value in red. Both branches set the text colour
            // because the holder may carry colours from an earlier bind.
            if (target > 0) {
                int available = CalorieUtils.getAdjustedPosition(target, intake, burn);
                boolean exceeded = available < 0;
                bottomLabelText.setText(exceeded ? R.string.tag_over_target : R.string.energy_available_short);
                bottomValueText.setText(String.valueOf(Math.abs(available)));
                int valueColorRes = exceeded ? R.color.theme_red_color_light : R.color.text_black_color;
                bottomValueText.setTextColor(ContextCompat.getColor(ctx, valueColorRes));
            } else {
                bottomLabelText.setText(R.string.energy_available_short);
                bottomValueText.setText("0");
                bottomValueText.setTextColor(ContextCompat.getColor(ctx, R.color.text_black_color));
            }
        }
    }

    /**
     * Holds the weight-goal card with a progress ring, percent text and a bottom row for the
     * amount left.
     */
    public static class GoalViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView subtitleText;
        public final TextView progressText;
        public final TextView remainingLabelText;
        public final TextView remainingValueText;
        public final TextView remainingUnitText;
        public final View bottomLayout;
        public final CircularProgressView progressCircle;

        public GoalViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_goal_card_title);
            subtitleText = itemView.findViewById(R.id.tv_goal_card_subtitle);
            progressText = itemView.findViewById(R.id.tv_goal_card_progress);
            remainingLabelText = itemView.findViewById(R.id.tv_goal_card_remaining_label);
            remainingValueText = itemView.findViewById(R.id.tv_goal_card_remaining_value);
            remainingUnitText = itemView.findViewById(R.id.tv_goal_card_remaining_unit);
            bottomLayout = itemView.findViewById(R.id.ll_goal_card_bottom);
            progressCircle = itemView.findViewById(R.id.view_goal_progress_circle);
        }

        /**
         * target is the goal weight text; without a title the card shows the slogan and zero
         * progress and hides the bottom row.
         */
        public void bind(Context ctx, String title, String target, int progress, String remaining) {
            boolean hasTitle = !TextUtils.isEmpty(title);
            titleText.setText(hasTitle ? title : ctx.getString(R.string.target));
            subtitleText.setText(hasTitle
                    ? ctx.getString(R.string.home_target) + " " + target
                    : ctx.getString(R.string.goal_card_slogan));

            // bind clamps progress to 0..100 itself, independent of the clamp in setGoal.
            int safeProgress = hasTitle ? Math.max(0, Math.min(100, progress)) : 0;
            // All colours come from the theme accent at different alphas: 46 for the track, 128
            // for the arc and 204 for the percent text.
            int accentColor = ThemeColors2.resolveColor(ctx, R.attr.themeColor);
            int trackColor = Color.argb(46, Color.red(accentColor), Color.green(accentColor),
                    Color.blue(accentColor));
            int progressColor = Color.argb(128, Color.red(accentColor), Color.green(accentColor),
                    Color.blue(accentColor));

            progressCircle.setStrokeWidth(3f);
            progressCircle.setColors(trackColor, progressColor);
            // setProgress takes a fraction, so 75 percent becomes 0.75.
            progressCircle.setProgress(safeProgress / 100f);
            progressText.setText(safeProgress + "%");
            progressText.setTextColor(Color.argb(204, Color.red(accentColor),
                    Color.green(accentColor), Color.blue(accentColor)));
            progressCircle.setVisibility(View.VISIBLE);
            progressText.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(hasTitle ? View.VISIBLE : View.GONE);

            // Fills the to-goal string with two empty arguments and trims it, leaving only its
            // fixed wording as the label.
            remainingLabelText.setText(ctx.getString(R.string.weight_goal_to_goal, "", "").trim());
            // At 100 percent the amount left is forced to "0"; otherwise a null remaining shows
            // "--".
            String displayValue = safeProgress >= 100
                    ? "0"
                    : (remaining != null ? remaining : "--");
            remainingValueText.setText(displayValue);
            remainingUnitText.setText(AppUtil.getWeightUnitName());
        }
    }

    /**
     * Holds the steps card: subtitle, today's count and a fixed period label.
     */
    public static class StepsViewHolder extends RecyclerView.ViewHolder {
        public final TextView subtitleText;
        public final TextView countText;
        public final TextView referenceText;

        public StepsViewHolder(@NonNull View itemView) {
            super(itemView);
            subtitleText = itemView.findViewById(R.id.tv_steps_subtitle);
            countText = itemView.findViewById(R.id.tv_steps_count);
            referenceText = itemView.findViewById(R.id.tv_steps_reference);
        }

        /**
         * Negative counts show as 0, and the subtitle switches to the permission hint when
         * permitted is false.
         */
        public void bind(Context ctx, int count, int reference, boolean permitted) {
            subtitleText.setText(permitted ? R.string.steps_slogan : R.string.steps_permission_hint);
            countText.setText(String.valueOf(Math.max(0, count)));
            referenceText.setText(R.string.steps_period_today);
        }
    }

    /**
     * Holds the body-measure card, which shows up to two recorded items in two rows or an empty
     * text.
     */
    public static class MeasureViewHolder extends RecyclerView.ViewHolder {
        public final TextView subtitleText;
        public final TextView emptyText;
        public final View rowsLayout;
        public final View row1Layout;
        public final View row2Layout;
        public final TextView label1Text;
        public final TextView value1Text;
        public final TextView label2Text;
        public final TextView value2Text;

        public MeasureViewHolder(@NonNull View itemView) {
            super(itemView);
            subtitleText = itemView.findViewById(R.id.tv_measure_subtitle);
            emptyText = itemView.findViewById(R.id.tv_measure_empty);
            rowsLayout = itemView.findViewById(R.id.ll_measure_rows);
            row1Layout = itemView.findViewById(R.id.ll_measure_row1);
            row2Layout = itemView.findViewById(R.id.ll_measure_row2);
            label1Text = itemView.findViewById(R.id.tv_measure_label1);
            value1Text = itemView.findViewById(R.id.tv_measure_value1);
            label2Text = itemView.findViewById(R.id.tv_measure_label2);
            value2Text = itemView.findViewById(R.id.tv_measure_value2);
        }

        /**
         * Keeps only items with a value, in input order, and shows at most the first two, while
         * the subtitle counts every valued item; three valued items give a count of 3 and rows for
         * the first two.
         */
        public void bind(Context ctx, List<MeasureItem> measures) {
            List<MeasureItem> records = new ArrayList<>();
            if (measures != null) {
                for (MeasureItem item : measures) {
                    if (item.value != null) {
                        records.add(item);
                    }
                }
            }

            subtitleText.setText(ctx.getString(R.string.measure_items_recorded, String.valueOf(records.size())));
            // Every row is hidden on the empty path so a recycled view shows only the empty text.
            if (records.isEmpty()) {
                rowsLayout.setVisibility(View.GONE);
                row1Layout.setVisibility(View.GONE);
                row2Layout.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                return;
            }

            emptyText.setVisibility(View.GONE);
            rowsLayout.setVisibility(View.VISIBLE);
            MeasureItem firstRecord = records.get(0);
            row1Layout.setVisibility(View.VISIBLE);
            label1Text.setText(firstRecord.label);
            // Values show with one decimal in the default locale, e.g. 72.36 as 72.4.
            value1Text.setText(String.format(Locale.getDefault(), "%.1f", firstRecord.value));

            if (records.size() >= 2) {
                MeasureItem secondRecord = records.get(1);
                row2Layout.setVisibility(View.VISIBLE);
                label2Text.setText(secondRecord.label);
                value2Text.setText(String.format(Locale.getDefault(), "%.1f", secondRecord.value));
            } else {
                row2Layout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Full-width page shown when there are no cards; its tap is wired in onBindViewHolder to the
     * edit entry callback.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Edit entry placed after the last card; onBindViewHolder sizes it and picks its cell or bar
     * style.
     */
    public static class FooterEditViewHolder extends RecyclerView.ViewHolder {

        public FooterEditViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    // ── 绑定 ─────────────────────────────────────────────────

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binds in three branches: the empty page and the footer get only a tap handler and, for
        // the footer, a height; every card gets the shared height, its data from the adapter
        // fields, and tap, long-press and add-button handlers tied to its key.
        Context ctx = holder.itemView.getContext();

        // Empty and footer positions have no entry in items, so they must return before
        // items.get(position) is read.
        if (holder instanceof EmptyViewHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onEditEntryClick();
            });
            return;
        }

        if (holder instanceof FooterEditViewHolder) {
            holder.itemView.setOnClickListener(v -> {
                if (listener != null) listener.onEditEntryClick();
            });
            // 动态设置页脚高度
            boolean isOddCount = hasOddCardCount();
            View footerBar = holder.itemView.findViewById(R.id.ll_footer_bar);
            View footerCell = holder.itemView.findViewById(R.id.ll_footer_cell);
            float density = ctx.getResources().getDisplayMetrics().density;
            // With an odd card count the footer fills the free cell of the last row at card
            // height; otherwise it is a full-width bar 44dp tall, rounded to the nearest pixel,
            // e.g. 132px at density 3.
            int footerHeight = isOddCount ? getCardHeight(ctx) : (int) (44 * density + 0.5f);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // Layout params are written only when the height differs, so a bind with an unchanged
            // height does not request a new layout.
            if (lp != null && lp.height != footerHeight) {
                lp.height = footerHeight;
                holder.itemView.setLayoutParams(lp);
            }
            // 奇数卡片时以单元格样式占据空位，否则显示整行样式
            if (footerBar != null) footerBar.setVisibility(isOddCount ? View.GONE : View.VISIBLE);
            if (footerCell != null) footerCell.setVisibility(isOddCount ? View.VISIBLE : View.GONE);
            return;
        }

        // 统一设置卡片高度
        int cardHeight = getCardHeight(ctx);
        // As with the footer, the params change only when the stored height differs from the
        // cached card height.
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        if (lp != null && lp.height != cardHeight) {
            lp.height = cardHeight;
            holder.itemView.setLayoutParams(lp);
        }

        // cardKey is captured by the handlers set below, so each one reports the key that was at
        // this position when it was bound.
        String cardKey = items.get(position);
        getCardAccentColor(ctx, cardKey);

        // Dispatches on the holder class; each bind reads the adapter fields current at bind time,
        // which is why every setter writes its fields before calling refreshCard.
        if (holder instanceof DrinkViewHolder) {
            ((DrinkViewHolder) holder).bind(ctx, drinkTotal, drinkTarget);
        } else if (holder instanceof DietViewHolder) {
            ((DietViewHolder) holder).bind(ctx, diet, dietKcal, dietTarget);
        } else if (holder instanceof ExerciseViewHolder) {
            ((ExerciseViewHolder) holder).bind(ctx, exercise, exerciseKcal, exerciseDuration,
                    exerciseTarget, exerciseTargetIsDuration);
        } else if (holder instanceof SleepViewHolder) {
            ((SleepViewHolder) holder).bind(ctx, sleepDuration, sleepUpdatedAt);
        } else if (holder instanceof DefecateViewHolder) {
            ((DefecateViewHolder) holder).bind(ctx, defecateWeekCount, defecateTodayCount, defecateLastTime);
        } else if (holder instanceof PeriodViewHolder) {
            ((PeriodViewHolder) holder).bind(ctx, periodPhase, periodDays, nextPeriodDays);
        } else if (holder instanceof FastingViewHolder) {
            ((FastingViewHolder) holder).bind(ctx, fastingPlan);
        } else if (holder instanceof MeasureViewHolder) {
            ((MeasureViewHolder) holder).bind(ctx, bodyMeasures);
        } else if (holder instanceof EnergyViewHolder) {
            ((EnergyViewHolder) holder).bind(ctx, energyIntake, energyBurn, energyTarget);
        } else if (holder instanceof GoalViewHolder) {
            ((GoalViewHolder) holder).bind(ctx, goalTitle, goalSubtitle, goalProgress, goalRemaining);
        } else if (holder instanceof StepsViewHolder) {
            ((StepsViewHolder) holder).bind(ctx, stepsCount, stepsReference, stepsPermitted);
        }

        // The long-press handler always returns true, so the press is consumed and no tap follows
        // it.
        holder.itemView.setOnClickListener(v -> handleCardClick(cardKey, v));
        holder.itemView.setOnLongClickListener(v -> handleCardLongClick(v));

        // Only layouts with both an add button and its pill get the add handler; the pill
        // background is rebuilt each bind from the theme colour with 11dp corners.
        View addButton = holder.itemView.findViewById(R.id.fl_card_add);
        View addPill = holder.itemView.findViewById(R.id.fl_card_add_pill);
        if (addButton != null && addPill != null) {
            int themeColor = ThemeColors2.resolveColor(ctx, R.attr.themeColor);
            GradientDrawable pillBg = createPillBackground(themeColor);
            float addCr = ctx.getResources().getDisplayMetrics().density * 11.0F;
            pillBg.setCornerRadius(addCr);
            addPill.setBackground(pillBg);
            addButton.setOnClickListener(v -> handleAddClick(cardKey, v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, as RecyclerView expects; a type without its
        // own case gets the measure layout.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_DRINK:
                return new DrinkViewHolder(
                        inflater.inflate(R.layout.item_dashboard_drink, parent, false));
            case TYPE_DIET:
                return new DietViewHolder(
                        inflater.inflate(R.layout.item_dashboard_diet, parent, false));
            case TYPE_EXERCISE:
                return new ExerciseViewHolder(
                        inflater.inflate(R.layout.item_dashboard_exercise, parent, false));
            case TYPE_DEFECATE:
                return new DefecateViewHolder(
                        inflater.inflate(R.layout.item_dashboard_defecate, parent, false));
            case TYPE_PERIOD:
                return new PeriodViewHolder(
                        inflater.inflate(R.layout.item_dashboard_period, parent, false));
            case TYPE_FASTING:
                return new FastingViewHolder(
                        inflater.inflate(R.layout.item_dashboard_fasting, parent, false));
            case TYPE_SLEEP:
                return new SleepViewHolder(
                        inflater.inflate(R.layout.item_dashboard_sleep, parent, false));
            case TYPE_GOAL:
                return new GoalViewHolder(
                        inflater.inflate(R.layout.item_dashboard_goal, parent, false));
            case TYPE_ENERGY:
                return new EnergyViewHolder(
                        inflater.inflate(R.layout.item_dashboard_energy, parent, false));
            case TYPE_STEPS:
                return new StepsViewHolder(
                        inflater.inflate(R.layout.item_dashboard_steps, parent, false));
            case TYPE_FOOTER_EDIT:
                return new FooterEditViewHolder(
                        inflater.inflate(R.layout.item_dashboard_footer_edit, parent, false));
            case TYPE_EMPTY:
                return new EmptyViewHolder(
                        inflater.inflate(R.layout.item_dashboard_empty, parent, false));
            case TYPE_MEASURE:
            default:
                return new MeasureViewHolder(
                        inflater.inflate(R.layout.item_dashboard_measure, parent, false));
        }
    }

    // ── 点击 ─────────────────────────────────────────────────

    public final void handleCardClick(String key, View anchor) {
        // Forwards the tapped card's key when a listener is set.
        if (listener != null) listener.onCardClick(key);
    }

    public final boolean handleCardLongClick(View anchor) {
        if (listener != null) listener.onCardLongClick();
        // Returns true even without a listener, so a long press is always consumed.
        return true;
    }

    public final void handleAddClick(String key, View anchor) {
        // Forwards the key of the card whose add button was pressed.
        if (listener != null) listener.onAddClick(key);
    }

    // ── 内部方法 ─────────────────────────────────────────────

    public final void refreshCard(String cardKey) {
        // Rebinds only the first position holding the key; a key not in items is ignored, so
        // setters can run before setCards and their data is still stored for the later bind.
        int index = items.indexOf(cardKey);
        if (index >= 0) notifyItemChanged(index);
    }

    public void setOnDashboardClickListener(DashboardClickListener l) {
        this.listener = l;
    }

    public void setDrink(int total, int target) {
        this.drinkTotal = total;
        this.drinkTarget = target;
        refreshCard("drink");
    }

    public void setCards(List<String> keys) {
        // A null list counts as empty, which leaves only the empty page. An equal key list returns
        // early with no rebind; otherwise the keys are copied in and every item rebinds, since
        // positions and view types can all change.
        if (keys == null) keys = new ArrayList<>();
        if (items.equals(keys)) return;
        items.clear();
        items.addAll(keys);
        notifyDataSetChanged();
    }

    public void setDiet(Diet latestDiet, int intake, int target) {
        this.diet = latestDiet;
        this.dietKcal = intake;
        this.dietTarget = target;
        refreshCard("diet");
    }

    public void setExercise(Exercise latestExercise, int burned, int duration,
                            int target, int targetIsDuration) {
        this.exercise = latestExercise;
        this.exerciseKcal = burned;
        this.exerciseDuration = duration;
        this.exerciseTarget = target;
        this.exerciseTargetIsDuration = targetIsDuration;
        refreshCard("exercise");
    }

    public void setDefecate(int weekCount, int todayCount, long lastTime) {
        this.defecateWeekCount = weekCount;
        this.defecateTodayCount = todayCount;
        this.defecateLastTime = lastTime;
        refreshCard("defecate");
    }

    public void setPeriod(PeriodPhase phase, int periodDays, int nextPeriodDays) {
        this.periodPhase = phase == null ? PeriodPhase.NONE : phase;
        this.periodDays = periodDays;
        this.nextPeriodDays = nextPeriodDays;
        refreshCard("period");
    }

    public void setFasting(IFPlanBean plan) {
        this.fastingPlan = plan;
        refreshCard("fasting");
    }

    public void loadFastingPlan() {
        // Takes the plan from the shared AppStateHolder instance instead of an argument, then
        // rebinds the fasting card.
        this.fastingPlan = AppStateHolder.getInstance().currentPlan;
        refreshCard("fasting");
    }

    public void setBodyMeasures(List<MeasureItem> measures) {
        // Clears before copying so the adapter keeps its own list; the card refreshes under the
        // key body.
        bodyMeasures.clear();
        if (measures != null) bodyMeasures.addAll(measures);
        refreshCard("body");
    }

    public boolean hasBodyMeasures() {
        return !bodyMeasures.isEmpty();
    }

    public void setSleep(long durationMillis, long updatedAt) {
        this.sleepDuration = durationMillis;
        this.sleepUpdatedAt = updatedAt;
        refreshCard("sleep");
    }

    public void setEnergy(int intake, int burn, int target) {
        // Negative intake or burn become 0; the target is stored as given, so values up to 0 still
        // mean no target.
        this.energyIntake = Math.max(0, intake);
        this.energyBurn = Math.max(0, burn);
        this.energyTarget = target;
        refreshCard("energy");
    }

    public void setGoal(String title, String targetWeight, int progress, String remainingValue) {
        this.goalTitle = title;
        this.goalSubtitle = targetWeight;
        this.goalProgress = Math.max(0, Math.min(100, progress));
        this.goalRemaining = remainingValue;
        refreshCard("goal");
    }

    public void setSteps(int steps, int reference, boolean permitted) {
        this.stepsCount = Math.max(0, steps);
        this.stepsReference = Math.max(0, reference);
        this.stepsPermitted = permitted;
        refreshCard("steps");
    }

    public boolean hasOddCardCount() {
        // Counts only cards, not the footer: 5 cards are odd, so the footer takes the sixth cell.
        return items.size() % 2 == 1;
    }

    public int getSpanSize(int position, int spanCount) {
        // Span rules for a grid: the empty page fills the row, the footer takes one cell after an
        // odd count and the full row otherwise, and each card takes one cell. With spanCount 2 and
        // 3 cards, the footer is 1 wide and completes the second row.
        int type = getItemViewType(position);
        if (type == TYPE_EMPTY) return spanCount;
        if (type == TYPE_FOOTER_EDIT) return hasOddCardCount() ? 1 : spanCount;
        return 1;
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, or a single empty page with no cards: 0 keys give 1
        // item and 4 keys give 5.
        return items.isEmpty() ? 1 : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // With no keys, position 0 is the empty page; position items.size() is the footer and is
        // checked before items.get, which would read past the end there.
        if (items.isEmpty()) return TYPE_EMPTY;
        if (position == items.size()) return TYPE_FOOTER_EDIT;
        // Any key without a case, as well as body, maps to the measure type.
        switch (items.get(position)) {
            case "drink":
                return TYPE_DRINK;
            case "diet":
                return TYPE_DIET;
            case "exercise":
                return TYPE_EXERCISE;
            case "defecate":
                return TYPE_DEFECATE;
            case "period":
                return TYPE_PERIOD;
            case "fasting":
                return TYPE_FASTING;
            case "sleep":
                return TYPE_SLEEP;
            case "energy":
                return TYPE_ENERGY;
            case "goal":
                return TYPE_GOAL;
            case "steps":
                return TYPE_STEPS;
            case "body":
            default:
                return TYPE_MEASURE;
        }
    }

    public final int getCardHeight(Context ctx) {
        // Once positive, the cached value is returned without reading the display again.
        if (cachedCardHeight > 0) return cachedCardHeight;
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        // 两侧共 32dp 边距，两列均分，卡片高度为列宽 / 1.2
        int padPx = (int) (dm.density * 32.0f + 0.5f);
        int avail = dm.widthPixels - padPx;
        int columnWidth = avail / 2;
        // E.g. width 1080px at density 3: padding 96px leaves 984px, 492px per column and a card
        // height of 410px.
        cachedCardHeight = (int) (columnWidth / 1.2f);
        return cachedCardHeight;
    }

    // ── 工具方法 ─────────────────────────────────────────────

    public static void showCardImage(Context ctx, ImageView photoView,
                                     ImageView decorationView, String imageJson) {
        // Delegates unchanged to bindCardImage.
        bindCardImage(ctx, photoView, decorationView, imageJson);
    }

    public static void bindCardImage(Context ctx, ImageView photoView,
                                     ImageView decorationView, String imageJson) {
        // Shows the photo view with the first http image found, or the decoration view when there
        // is none; both visibilities are set on each call so a recycled card never shows both.
        String url = extractHttpUrl(imageJson);
        if (url != null) {
            photoView.setVisibility(View.VISIBLE);
            decorationView.setVisibility(View.GONE);
            ImageLoader2.getInstance().load2(ctx, url, photoView);
        } else {
            photoView.setVisibility(View.GONE);
            decorationView.setVisibility(View.VISIBLE);
        }
    }

    public static String extractHttpUrl(String imageJson) {
        // Returns null for empty input or a null parsed list; otherwise the first non-null entry
        // starting with http, which also matches https, and entries without that prefix are
        // skipped.
        if (TextUtils.isEmpty(imageJson)) {
            return null;
        }

        ArrayList<String> images = AppUtil.parseList(imageJson);
        if (images == null) {
            return null;
        }

        for (String image : images) {
            if (image != null && image.startsWith("http")) {
                return image;
            }
        }
        return null;
    }

    public static String formatTime(long millis) {
        return formatHourMinute(millis);
    }

    public static String formatHourMinute(long millis) {
        // Builds a new formatter on each call; output is 24-hour time in the default time zone,
        // e.g. 14:05.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(millis));
    }

    public static int getCardAccentColor(Context ctx, String cardKey) {
        // Keys with a case map to fixed colour resources; any other key, such as fasting, sleep,
        // energy, goal or body, uses the theme colour attribute.
        switch (cardKey) {
            case "drink":
                return ContextCompat.getColor(ctx, R.color.drink_color);
            case "diet":
                return ContextCompat.getColor(ctx, R.color.diet_color);
            case "exercise":
                return ContextCompat.getColor(ctx, R.color.exercise_color);
            case "defecate":
                return ContextCompat.getColor(ctx, R.color.defecate_color);
            case "period":
                return ContextCompat.getColor(ctx, R.color.period_color_light);
            case "steps":
                return ContextCompat.getColor(ctx, R.color.steps_color);
            default:
                return ThemeColors2.resolveColor(ctx, R.attr.themeColor);
        }
    }

    public static GradientDrawable createPillBackground(int color) {
        // Builds a rectangle filled with the given colour's RGB at alpha 76 of 255; the caller
        // sets the corner radius.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        int alpha = 76;
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        drawable.setColor(Color.argb(alpha, r, g, b));
        return drawable;
    }

    // ── 回调接口 ─────────────────────────────────────────────

    public interface DashboardClickListener {
        /**
         * Called with the key of the tapped card.
         */
        void onCardClick(String cardKey);

        /**
         * Called on a long press of any card; no key is passed.
         */
        void onCardLongClick();

        /**
         * Called by a card's add button, with that card's key.
         */
        void onAddClick(String cardKey);

        /**
         * Called by a tap on the empty page or on the edit footer.
         */
        void onEditEntryClick();
    }
}
