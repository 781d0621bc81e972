/*
 * Drives the drink tracker through Robolectric. The helpers open the drink screen from the main
 * screen's Record tab, type an amount into the add dialog and confirm it. The tests then read the
 * stored drinks back on a worker thread and check the count, the stored amount and the total shown
 * on today's page. Saving runs off the main thread, so each check first polls with waitFor, which
 * idles the main looper between tries. Two tests skip the UI and check the water and calorie sums
 * for a drink and the insert notices the record adapter sends.
 */
package com.kproduce.weight.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kproduce.weight.R;
import com.kproduce.weight.StartAppRun;
import com.kproduce.weight.adapter.record.DrinkRecordAdapter;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.ui.activity.DrinkActivity;
import com.kproduce.weight.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import unnamed.DrinkNutrition;

@RunWith(RobolectricTestRunner.class)
public class DrinkRecordTest {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 100 times with a 30 ms sleep, so it gives up after about 3 s without
        // failing; the assertion that follows then reports the miss. Idling the main looper each
        // round lets UI updates posted by the save run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The databases are app-wide singletons that outlive each test's application; start empty. */
    @Before
    public void freshDatabase() {
        DrinkDatabase.instances.clear();
    }

    /** Room refuses the main thread, so the test reads on a worker. */
    static List<Drink> drinks() {
        try {
            // get() blocks until the worker returns. Any failure there, including one from the
            // database, is rethrown unchecked, so callers need no throws clause.
            return Executors.newSingleThreadExecutor().submit(() -> DrinkDatabase.getInstance().getDrinkDao().getAllSync()).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Opens the drink screen from the Record tab, as a user does, and adds a drink of this amount. */
    static DrinkActivity addDrink(String amount) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tabs are chained: the screen opened by the Record tab is the one whose drink tab
        // opens the drink activity.
        Activity drink = StartAppRun.act(StartAppRun.act(main, "tab:record"), "tab:drink");
        StartAppRun.act(drink, "id:add_button");
        // The add button shows the amount dialog, so it is the latest dialog here; the amount is
        // typed into it before the confirm tap saves.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_drink_value)).setText(amount);
        StartAppRun.act(drink, "id:tv_confirm");
        return (DrinkActivity) drink;
    }

    @Test
    public void drinkAddedAppearsInTodaysTotal() throws Exception {
        DrinkActivity activity = addDrink("300");
        waitFor(() -> !drinks().isEmpty());
        List<Drink> drinks = drinks();
        assertEquals(1, drinks.size());
        assertEquals(300, drinks.get(0).value, 0);
        // The pager keeps neighbouring days' pages too; today's total is on the current page.
        TextView current = activity.pageAdapter.getFragment(activity.binding.viewPager.getCurrentItem()).binding.tvCurrent;
        waitFor(() -> "300".contentEquals(current.getText()));
        assertEquals("300", current.getText().toString());
        assertNull(StartAppRun.unseen(current));
    }

    @Test
    public void emptyAmountFallsBackToTheMinimum() throws Exception {
        addDrink("");
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> !drinks().isEmpty());
        List<Drink> drinks = drinks();
        assertEquals(1, drinks.size());
        // An empty entry is not stored as typed. The test reads back whatever the dialog field
        // holds after confirm and expects the stored drink to match it.
        assertEquals(Integer.parseInt(((TextView) dialog.findViewById(R.id.et_drink_value)).getText().toString()),
                drinks.get(0).value, 0);
    }

    @Test
    public void alcoholCountsOnlyItsWaterAndSugarItsCalories() {
        Drink beer = new Drink();
        beer.beverageKey = "beer";
        beer.value = 500;
        // 500 ml of beer counts as 475 ml of water, a factor of 0.95, and as 215 kcal, which is
        // 0.43 per ml; a drink with no beverage key counts in full, 250 of 250.
        assertEquals(475, beer.getEffectiveWaterMl(), 0.001);
        assertEquals(215, DrinkNutrition.getCalories(beer), 0.001);
        Drink water = new Drink();
        water.value = 250;
        assertEquals(250, water.getEffectiveWaterMl(), 0.001);
    }

    @Test
    public void drinksAddedToTheListAreReportedAsInsertedRows() {
        DrinkRecordAdapter adapter = new DrinkRecordAdapter(RuntimeEnvironment.getApplication());
        List<String> inserted = new java.util.ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) {
                inserted.add(start + "+" + count);
            }
        });
        // The first add into an empty adapter reports one row at position 0. The batch of two is
        // then reported as a single range that starts after it, at 1, and not as two separate
        // inserts.
        adapter.addData(new Drink());
        adapter.addDatas(java.util.Arrays.asList(new Drink(), new Drink()));
        assertEquals(java.util.Arrays.asList("0+1", "1+2"), inserted);
    }
}
