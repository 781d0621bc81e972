/*
 * Inflates the comprehensive share layout into a container the caller provides and fills it for
 * one day. bind works in three passes: weight figures from records up to that day, then intake and
 * macro totals with a progress ring, then a text block of diet, exercise and drink records built
 * by ShareTextFormatter. The constructor must run before bind because it creates the binding that
 * bind writes to. getView returns the container, not the inflated layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kproduce.weight.R;
import com.kproduce.weight.databinding.ViewShareComprehensiveBinding;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Weight;

import java.util.List;

/**
 * The comprehensive share image: one day's weight, changes, streak, intake and records, shown
 * inside the share screen's ll_comprehensive container.
 */
public final class ComprehensiveWeightCard {
    public final Context context;
    public final View view;
    public final ViewShareComprehensiveBinding card;

    public ComprehensiveWeightCard(Context context, View container) {
        this.context = context;
        this.view = container;
        // Inflating with attachToRoot false applies the container's layout params, and addView
        // then attaches the layout. A container that is not a ViewGroup fails with a
        // ClassCastException here.
        View content = LayoutInflater.from(context).inflate(R.layout.view_share_comprehensive, (ViewGroup) container, false);
        ((ViewGroup) container).addView(content);
        card = ViewShareComprehensiveBinding.bind(content);
    }

    public View getView() {
        return view;
    }

    /** A copy of the card's background, for the share header above it. */
    public Drawable getBackgroundDrawable() {
        Drawable background = card.getRoot().getBackground();
        // newDrawable gives the header its own drawable with its own bounds. With no background,
        // or no constant state, the fallback is opaque white.
        return background != null && background.getConstantState() != null
                ? background.getConstantState().newDrawable() : new ColorDrawable(0xffffffff);
    }

    public void bind(long day, List<Weight> weights, List<Diet> diets, List<Exercise> exercises,
                     List<Drink> drinks, int kcalIn, int kcalOut) {
        // The day and today are compared as slash-formatted date strings. The result is passed to
        // the diet and exercise sections.
        String dayKey = CalendarUtils.formatSlashDate(day);
        boolean isToday = dayKey.equals(CalendarUtils.formatSlashDate(System.currentTimeMillis()));
        // Newest first, records after the day left out.
        List<Weight> upTo = ShareTextFormatter.filterWeightsUpTo(weights, dayKey);
        card.compareLabel.setText(R.string.share_comprehensive_vs_yesterday);
        if (upTo.isEmpty()) {
            card.weightText.setText("--");
            card.yesterdayText.setText("--");
            card.totalChangeText.setText("--");
            card.streakText.setText("0");
        } else {
            // upTo is newest first, so index 0 is the latest reading on or before the day.
            float latest = upTo.get(0).weight;
            card.weightText.setText(ShareTextFormatter.formatWeight(latest));
            Weight previous = null;
            for (Weight w : upTo) {
                // Takes the newest record whose logical date is earlier than the latest one's,
                // skipping other readings from the same logical date. For example, readings of
                // 60.2 and 60.5 today and 61.0 yesterday give previous 61.0 and a change of 60.2 -
                // 61.0 = -0.8.
                if (CalendarUtils.formatLogicalDate(w.createTime).compareTo(CalendarUtils.formatLogicalDate(upTo.get(0).createTime)) < 0) {
                    previous = w;
                    break;
                }
            }
            // When there is no earlier day there is nothing to compare, so "--" is shown.
            card.yesterdayText.setText(previous == null ? "--" : formatChange(latest - previous.weight));
            card.totalChangeText.setText(context.getString(R.string.share_comprehensive_total_change) + " "
                    + formatChange(latest - ShareTextFormatter.findStartWeight(upTo, dayKey)));
            card.streakText.setText(context.getString(R.string.share_comprehensive_streak) + " "
                    + ShareTextFormatter.countClockInDays(upTo, dayKey));
        }

        double carb = 0, protein = 0, fat = 0;
        for (Diet diet : diets) {
            // A null macro counts as zero in the totals.
            carb += diet.carb == null ? 0 : diet.carb;
            protein += diet.protein == null ? 0 : diet.protein;
            fat += diet.fat == null ? 0 : diet.fat;
        }
        String gram = context.getString(R.string.share_comprehensive_gram_unit);
        card.intakeText.setText(String.valueOf(kcalIn));
        card.intakeUnitText.setText(R.string.diet_kcal_unit);
        card.carbText.setText(Math.round(carb) + gram);
        card.proteinText.setText(Math.round(protein) + gram);
        card.fatText.setText(Math.round(fat) + gram);
        // Intake against the diet target plus what the day burned; no target leaves the ring empty.
        int budget = AppPreferences.getDietTarget();
        // Dividing by a float keeps the fraction. For example, a target of 1800, 300 burned and
        // 1050 eaten gives 1050 / 2100 = 0.5.
        card.intakeProgressView.setProgress(budget > 0 ? kcalIn / (float) (budget + kcalOut) : 0f);

        StringBuilder sb = new StringBuilder();
        ShareTextFormatter.appendDietSection(context, sb, diets, isToday);
        ShareTextFormatter.appendExerciseSection(context, sb, exercises, isToday);
        ShareTextFormatter.appendDrinkSection(context, sb, drinks);
        // Clearing first stops a second bind from stacking another text view.
        card.recordsLayout.removeAllViews();
        TextView records = new TextView(context);
        // An empty builder means no section appended anything, so the no-record text is shown.
        // Otherwise whitespace at both ends is trimmed.
        records.setText(sb.length() == 0 ? context.getString(R.string.share_comprehensive_no_record) : sb.toString().trim());
        card.recordsLayout.addView(records);
    }

    /**
     * The sign comes from the raw change and the digits from its absolute value. So -0.8 shows as
     * signPrefix(-0.8) followed by formatWeight(0.8).
     */
    public String formatChange(float change) {
        return ShareTextFormatter.signPrefix(change) + ShareTextFormatter.formatWeight(Math.abs(change));
    }
}
