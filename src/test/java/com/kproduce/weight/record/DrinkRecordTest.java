package com.kproduce.weight.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.ui.activity.DrinkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import unnamed.DrinkNutrition;

@RunWith(RobolectricTestRunner.class)
public class DrinkRecordTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static Dialog addDrink(DrinkActivity activity, String amount) {
        activity.binding.addButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_drink_value)).setText(amount);
        dialog.findViewById(R.id.tv_confirm).performClick();
        return dialog;
    }

    @Test
    public void drinkAddedAppearsInTodaysTotal() throws Exception {
        DrinkActivity activity = Robolectric.buildActivity(DrinkActivity.class).setup().get();
        addDrink(activity, "300");
        waitFor(() -> !DrinkDatabase.getInstance().getDrinkDao().getAllSync().isEmpty());
        List<Drink> drinks = DrinkDatabase.getInstance().getDrinkDao().getAllSync();
        assertEquals(1, drinks.size());
        assertEquals(300, drinks.get(0).value, 0);
        TextView current = activity.findViewById(R.id.tv_current);
        waitFor(() -> "300".contentEquals(current.getText()));
        assertEquals("300", current.getText().toString());
    }

    @Test
    public void emptyAmountFallsBackToTheMinimum() throws Exception {
        DrinkActivity activity = Robolectric.buildActivity(DrinkActivity.class).setup().get();
        Dialog dialog = addDrink(activity, "");
        waitFor(() -> !DrinkDatabase.getInstance().getDrinkDao().getAllSync().isEmpty());
        List<Drink> drinks = DrinkDatabase.getInstance().getDrinkDao().getAllSync();
        assertEquals(1, drinks.size());
        assertEquals(Integer.parseInt(((TextView) dialog.findViewById(R.id.et_drink_value)).getText().toString()),
                drinks.get(0).value, 0);
    }

    @Test
    public void alcoholCountsOnlyItsWaterAndSugarItsCalories() {
        Drink beer = new Drink();
        beer.beverageKey = "beer";
        beer.value = 500;
        assertEquals(475, beer.getEffectiveWaterMl(), 0.001);
        assertEquals(215, DrinkNutrition.getCalories(beer), 0.001);
        Drink water = new Drink();
        water.value = 250;
        assertEquals(250, water.getEffectiveWaterMl(), 0.001);
    }
}
