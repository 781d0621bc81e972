package com.kproduce.weight.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.ui.activity.UserUpdateActiviy;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MeasureRecordTest {

    /** The databases are app-wide singletons that outlive each test's application; start empty. */
    @Before
    public void freshDatabase() {
        BustDatabase.instances.values().forEach(BustDatabase::close);
        BustDatabase.instances.clear();
    }

    static <T> T io(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get();
    }

    @Test
    public void bustSetInTheValueScreenIsStored() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserUpdateActiviy.class).putExtra("type", 7);
        UserUpdateActiviy activity = Robolectric.buildActivity(UserUpdateActiviy.class, intent).setup().get();
        for (int i = 0; i < 100 && activity.bustFragment.integerWheel.getSelectedItemData() == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With no bust stored the picker starts at 95.0.
        activity.bustFragment.integerWheel.setSelectedItemPosition(87);
        activity.bustFragment.decimalWheel.setSelectedItemPosition(5);
        activity.binding.tvSave.performClick();
        List<Bust> stored = null;
        for (int i = 0; i < 100 && (stored == null || stored.isEmpty()); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            stored = io(() -> BustDatabase.getInstance().bustDao().getAllSync());
        }
        assertEquals(1, stored.size());
        assertEquals(88.5f, stored.get(0).value, 0.001f);
    }
}
