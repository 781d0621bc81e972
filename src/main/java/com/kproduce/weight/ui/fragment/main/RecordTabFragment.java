/*
 * Builds a scrolling column of text cards, one per key in the default record layout for the user's
 * sex, and opens the matching record screen on a tap. showCards is the only rebuild path. It runs
 * on view creation, on an InputSettingSuccess event and when refreshStepsIfVisible asks for it.
 * keys holds what is currently shown, and getLabel and openRecord map each key to a label and an
 * activity.
 */
package com.kproduce.weight.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.activity.DefecateActivity;
import com.kproduce.weight.ui.activity.DietListActivity;
import com.kproduce.weight.ui.activity.DrinkActivity;
import com.kproduce.weight.ui.activity.EnergyOverviewActivity;
import com.kproduce.weight.ui.activity.ExerciseActivity;
import com.kproduce.weight.ui.activity.IntermittentFastingActivity;
import com.kproduce.weight.ui.activity.PeriodCalendarActivity;
import com.kproduce.weight.ui.activity.SleepCalendarActivity;
import com.kproduce.weight.ui.activity.StepsHistoryActivity;
import com.kproduce.weight.ui.activity.TargetManageActivity;
import com.kproduce.weight.ui.activity.UserMeasurementsActivity;

import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import unnamed.DensityUtils;
import unnamed.KeyListProvider;
import unnamed.ProfileStore;
import unnamed.UserSettings;
import unnamed.vn0;
import unnamed.we4;

/**
 * The Record segment of the record tab: one card per record type the record layout shows, in
 * its order; a card opens that record's screen.
 */
public class RecordTabFragment extends Fragment {

    /**
     * Created in onCreateView and null before then; showCards and refreshStepsIfVisible both check
     * it, so earlier calls do nothing.
     */
    public LinearLayout cardList;
    /**
     * The keys behind the current cards, in display order, refilled on each showCards call.
     */
    public final List<String> keys = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(inflater.getContext());
        cardList = new LinearLayout(inflater.getContext());
        cardList.setOrientation(LinearLayout.VERTICAL);
        int pad = DensityUtils.dp2px(inflater.getContext(), 12);
        cardList.setPadding(pad, pad, pad, pad);
        scroll.addView(cardList);
        // The fragment is passed to vn0.c().p here and to r in onDestroyView, so both calls follow
        // the view's lifetime.
        vn0.c().p(this);
        showCards();
        return scroll;
    }

    @Override
    public void onDestroyView() {
        vn0.c().r(this);
        super.onDestroyView();
    }

    /**
     * Rebuilds from the current settings, picking up the current sex-based layout and profile.
     */
    @we4(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(InputSettingSuccess event) {
        showCards();
    }

    /** Steps are read only on the main profile; a shown steps card is redrawn on request. */
    public void refreshStepsIfVisible(boolean force) {
        // With force false, the cards are rebuilt only when a steps card is showing; force true
        // always rebuilds.
        if (cardList != null && (force || keys.contains("steps"))) {
            showCards();
        }
    }

    public final void showCards() {
        // getContext is null once the fragment is detached, so a late call returns before touching
        // any view.
        if (cardList == null || getContext() == null) {
            return;
        }
        // Refilling keys and removing all views first lets repeated calls replace the cards
        // instead of adding a second set.
        keys.clear();
        keys.addAll(KeyListProvider.defaultLayout(UserSettings.getSex()).keys);
        if (!ProfileStore.isMainProfile()) {
            // Only the main profile shows steps, so other profiles lose that key before any card
            // is built.
            keys.remove("steps");
        }
        cardList.removeAllViews();
        int gap = DensityUtils.dp2px(getContext(), 8);
        for (String key : keys) {
            TextView card = new TextView(getContext());
            card.setText(getLabel(key));
            card.setTag(key);
            card.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            card.setBackgroundResource(R.drawable.bg_round_10);
            // Padding is twice the 8 dp gap, 16 dp on every side, and the gap alone separates each
            // card from the next.
            card.setPadding(gap * 2, gap * 2, gap * 2, gap * 2);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = gap;
            card.setOnClickListener(v -> openRecord(key));
            cardList.addView(card, params);
        }
    }

    public final String getLabel(String key) {
        switch (key) {
            case "goal": return getString(R.string.target);
            case "body": return getString(R.string.body_data_title);
            case "diet": return getString(R.string.diet);
            case "drink": return getString(R.string.drink_water);
            case "sleep": return getString(R.string.sleep_record_title);
            case "period": return getString(R.string.period_title);
            case "steps": return getString(R.string.steps_title);
            case "energy": return getString(R.string.energy_overview_title);
            case "fasting": return getString(R.string.if_card_title);
            case "exercise": return getString(R.string.exercise);
            case "defecate": return getString(R.string.defecate_title);
            // An unknown key is shown as its own text, so it still gets a card.
            default: return key;
        }
    }

    public final void openRecord(String key) {
        Class<?> target;
        switch (key) {
            case "goal": target = TargetManageActivity.class; break;
            case "body": target = UserMeasurementsActivity.class; break;
            case "diet": target = DietListActivity.class; break;
            case "drink": target = DrinkActivity.class; break;
            case "sleep": target = SleepCalendarActivity.class; break;
            case "period": target = PeriodCalendarActivity.class; break;
            case "steps": target = StepsHistoryActivity.class; break;
            case "energy": target = EnergyOverviewActivity.class; break;
            case "fasting": target = IntermittentFastingActivity.class; break;
            case "exercise": target = ExerciseActivity.class; break;
            case "defecate": target = DefecateActivity.class; break;
            // An unknown key opens nothing, so its card does nothing when tapped.
            default: return;
        }
        startActivity(new Intent(getActivity(), target));
    }
}
