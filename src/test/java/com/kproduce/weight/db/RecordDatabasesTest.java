/*
 * Checks every record database the same way through a table of Kind entries: save, list the day,
 * close and reopen, update, delete, and separate data per profile. Each Kind bundles lambdas that
 * call one database's DAO, plus its instance map and close method, so roundTrip and apart can
 * treat all types alike. Field access is by reflection on public fields named date, createTime,
 * id, remark and deleteFlag. All work runs on one background thread, and the @Before drops cached
 * instances and resets ProfileStore to "main".
 */
package com.kproduce.weight.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.room.RoomDatabase;

import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.RoomDatabaseManager;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.Waist;
import com.kproduce.weight.model.Weight;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Supplier;

import unnamed.ProfileStore;

@RunWith(RobolectricTestRunner.class)
public class RecordDatabasesTest {
    /**
     * One thread for all database work, so calls run in the order they are submitted.
     */
    static final ExecutorService DB = Executors.newSingleThreadExecutor();
    /**
     * DAY is written into each record's date field and used to list that day; TIME is a fixed
     * createTime shared by every record.
     */
    static final String DAY = "2024-05-01";
    static final long TIME = 1714550400000L;

    /** Room refuses the main (test) thread; database work runs here. */
    static <T> T db(Callable<T> work) throws Exception {
        // get() blocks until the work is done and wraps any failure in an ExecutionException.
        return DB.submit(work).get();
    }

    /** One record type as its screens reach it: new record, save, list the day, update, delete, close. */
    static final class Kind<T> {
        final String name; final Map<String, ? extends RoomDatabase> open; final Runnable close;
        final Supplier<T> make; final Consumer<T> save, update, delete; final Supplier<List<T>> list;

        Kind(String name, Map<String, ? extends RoomDatabase> open, Runnable close, Supplier<T> make,
             Consumer<T> save, Supplier<List<T>> list, Consumer<T> update, Consumer<T> delete) {
            this.name = name; this.open = open; this.close = close; this.make = make;
            this.save = save; this.list = list; this.update = update; this.delete = delete;
        }
    }

    /**
     * The named field gets DAY; a note uses "content", since its list does not filter by date.
     */
    static <T> T dated(T record, String field) {
        set(record, field, DAY);
        set(record, "createTime", TIME);
        return record;
    }

    static void set(Object record, String field, Object value) {
        // getField finds only public fields, including inherited ones; a missing field fails the
        // test with an AssertionError.
        try { record.getClass().getField(field).set(record, value); } catch (ReflectiveOperationException e) { throw new AssertionError(e); }
    }

    static Object get(Object record, String field) throws ReflectiveOperationException {
        return record.getClass().getField(field).get(record);
    }

    /**
     * The period kind starts on DAY and ends 2024-05-05, and is found by findByDate for
     * 2024-05-03, a day inside that range.
     */
    static final List<Kind<?>> KINDS = Arrays.asList(
            new Kind<Weight>("weight", WeightDatabase.instances, WeightDatabase::clearInstances,
                    () -> dated(new Weight(), "date"), w -> WeightDatabase.getUserInstance().getWeightDao().insert(w),
                    () -> WeightDatabase.getUserInstance().getWeightDao().observeByDate(DAY).blockingGet(),
                    w -> WeightDatabase.getUserInstance().getWeightDao().insert(w),
                    w -> WeightDatabase.getUserInstance().getWeightDao().delete(w)),
            new Kind<Diet>("diet", DietDatabase.instances, DietDatabase::clearInstance,
                    () -> dated(new Diet(), "date"), d -> DietDatabase.getInstance().getDietDao().insert(d),
                    () -> DietDatabase.getInstance().getDietDao().getByDate(DAY).blockingGet(),
                    d -> DietDatabase.getInstance().getDietDao().update(Collections.singletonList(d)),
                    d -> DietDatabase.getInstance().getDietDao().delete(d)),
            new Kind<Drink>("drink", DrinkDatabase.instances, DrinkDatabase::clearInstance,
                    () -> dated(new Drink(), "date"), d -> DrinkDatabase.getInstance().getDrinkDao().insert(d),
                    () -> DrinkDatabase.getInstance().getDrinkDao().getByDate(DAY).blockingGet(),
                    d -> DrinkDatabase.getInstance().getDrinkDao().insert(d),
                    d -> DrinkDatabase.getInstance().getDrinkDao().delete(d)),
            new Kind<Exercise>("exercise", ExerciseDatabase.instances, ExerciseDatabase::releaseInstance,
                    () -> dated(new Exercise(), "date"), e -> ExerciseDatabase.getInstance().getExerciseDao().insert(e),
                    () -> ExerciseDatabase.getInstance().getExerciseDao().getByDate(DAY).blockingGet(),
                    e -> ExerciseDatabase.getInstance().getExerciseDao().update(Collections.singletonList(e)),
                    e -> ExerciseDatabase.getInstance().getExerciseDao().delete(e)),
            new Kind<Sleep>("sleep", SleepDatabase.instances,
                    () -> RoomDatabaseManager.closeAll(SleepDatabase.instances, SleepDatabase.class),
                    () -> dated(new Sleep(), "date"), s -> SleepDatabase.getInstance().getSleepDao().insert(s),
                    () -> SleepDatabase.getInstance().getSleepDao().getByDate(DAY).blockingGet(),
                    s -> SleepDatabase.getInstance().getSleepDao().update(s),
                    s -> SleepDatabase.getInstance().getSleepDao().update(s)),
            new Kind<Defecate>("defecate", DefecateDatabase.instances, DefecateDatabase::closeAll,
                    () -> dated(new Defecate(), "date"), d -> DefecateDatabase.getInstance().getDefecateDao().insert(d),
                    () -> DefecateDatabase.getInstance().getDefecateDao().getByDate(DAY).blockingGet(),
                    d -> DefecateDatabase.getInstance().getDefecateDao().insert(d),
                    d -> DefecateDatabase.getInstance().getDefecateDao().delete(d)),
            new Kind<Waist>("waist", WaistDatabase.instances, WaistDatabase::clearInstances,
                    () -> dated(new Waist(), "date"), w -> WaistDatabase.getInstance().getWaistDao().insert(w),
                    () -> WaistDatabase.getInstance().getWaistDao().getByDate(DAY).blockingGet(),
                    w -> WaistDatabase.getInstance().getWaistDao().insert(w),
                    w -> WaistDatabase.getInstance().getWaistDao().delete(w)),
            new Kind<Note>("note", NoteDatabase.instances, NoteDatabase::clearInstance,
                    () -> dated(new Note(), "content"), n -> NoteDatabase.getInstance().getNoteDao().insert(n),
                    () -> NoteDatabase.getInstance().getNoteDao().getAll().blockingGet(),
                    n -> NoteDatabase.getInstance().getNoteDao().updateAll(Collections.singletonList(n)),
                    n -> NoteDatabase.getInstance().getNoteDao().delete(n)),
            new Kind<Period>("period", PeriodDatabase.instances, PeriodDatabase::clearInstances,
                    () -> { Period p = dated(new Period(), "startDate"); p.endDate = "2024-05-05"; return p; },
                    p -> PeriodDatabase.getInstance().getPeriodDao().insert(p),
                    () -> PeriodDatabase.getInstance().getPeriodDao().findByDate("2024-05-03").blockingGet(),
                    p -> PeriodDatabase.getInstance().getPeriodDao().update(p),
                    p -> PeriodDatabase.getInstance().getPeriodDao().delete(p)));

    @Before
    public void freshDatabases() {
        for (Kind<?> kind : KINDS) {
            // Forgets open instances so each test opens its databases afresh for its profiles.
            kind.open.clear();
        }
        // Clears any profile override so the current profile id alone decides which instance is
        // used.
        ProfileStore.setOverrideProfile(null);
        ProfileStore.setCurrentProfileId("main");
    }

    @Test
    public void eachRecordTypeSavesListsUpdatesDeletesAndReadsBackAfterReopen() throws Exception {
        // Profile p1 means the close check below looks for the key "p1".
        ProfileStore.setCurrentProfileId("p1");
        for (Kind<?> kind : KINDS) {
            roundTrip(kind);
        }
    }

    static <T> void roundTrip(Kind<T> kind) throws Exception {
        T record = kind.make.get();
        db(() -> { kind.save.accept(record); return null; });
        List<T> saved = db(kind.list::get);
        assertEquals(kind.name, 1, saved.size());
        T row = saved.get(0);
        // The id is read from the listed row, so the row must be stored with a positive id; the
        // row, not the original record, is used for the later update and delete.
        assertTrue(kind.name, (long) get(row, "id") > 0);

        kind.close.run();
        // Closing must drop the profile's instance; listing again reopens it, and finding one row
        // shows the data outlived the instance.
        assertFalse(kind.name, kind.open.containsKey("p1"));
        assertEquals(kind.name + " after reopen", 1, db(kind.list::get).size());

        set(row, "remark", "edited");
        db(() -> { kind.update.accept(row); return null; });
        List<T> updated = db(kind.list::get);
        assertEquals(kind.name, 1, updated.size());
        assertEquals(kind.name, "edited", get(updated.get(0), "remark"));

        set(row, "deleteFlag", 1);
        db(() -> { kind.delete.accept(row); return null; });
        assertTrue(kind.name + " deleted", db(kind.list::get).isEmpty());
    }

    @Test
    public void profilesKeepTheirRecordsApart() throws Exception {
        for (Kind<?> kind : KINDS) {
            apart(kind);
        }
    }

    static <T> void apart(Kind<T> kind) throws Exception {
        // Saves one record under profile a; profiles b and main must see none of it, and a sees
        // exactly one.
        ProfileStore.setCurrentProfileId("a");
        T record = kind.make.get();
        db(() -> { kind.save.accept(record); return null; });
        ProfileStore.setCurrentProfileId("b");
        assertTrue(kind.name + " in b", db(kind.list::get).isEmpty());
        ProfileStore.setCurrentProfileId("main");
        assertTrue(kind.name + " in main", db(kind.list::get).isEmpty());
        ProfileStore.setCurrentProfileId("a");
        assertEquals(kind.name + " in a", 1, db(kind.list::get).size());
    }

    @Test
    public void weightUserInstanceFollowsProfileWhileMainInstanceStays() throws Exception {
        // Under profile main, the user instance is the same object as the main instance.
        assertSame(WeightDatabase.getMainInstance(), WeightDatabase.getUserInstance());
        ProfileStore.setCurrentProfileId("p2");
        WeightDatabase user = WeightDatabase.getUserInstance();
        assertNotSame(WeightDatabase.getMainInstance(), user);
        Weight weight = dated(new Weight(), "date");
        weight.weight = 61.5f;
        db(() -> user.getWeightDao().insert(weight));
        assertEquals(61.5f, db(() -> user.getWeightDao().getLatestWeight().blockingGet()).weight, 0.001f);
        // The row written under p2 must not appear in the main instance.
        assertTrue(db(() -> WeightDatabase.getMainInstance().getWeightDao().getAll().blockingGet()).isEmpty());
        assertTrue(WeightDatabase.hasData("p2"));

        // clearInstances is expected to keep only the main instance; opening the p2 instance again
        // must still find its one row.
        WeightDatabase.clearInstances();
        assertEquals(Collections.singleton("main"), WeightDatabase.instances.keySet());
        assertEquals(1, db(() -> WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet()).size());
    }
}
