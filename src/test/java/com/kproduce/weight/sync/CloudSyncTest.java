/*
 * Runs the app's cloud sync against a local WeightServer, which each test starts on a free port
 * and points ApiClient at, with the local databases wiped before and after. Tests either drive the
 * Mine tab's data sync screen through AccountJobsTest.Screens or call RecordSync directly: upload
 * seeds the cloud copy, io writes Room rows on a worker thread, syncAndWait runs the merge, and
 * cloud fetches the stored Data for the checks. Each asynchronous step is awaited by polling while
 * the main looper is idled, so callbacks and toasts posted to it get to run.
 */
package com.kproduce.weight.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;

import com.kproduce.weight.account.AccountJobsTest;
import com.kproduce.weight.account.AccountJobsTest.Screens;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.QueryListener;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.cache.db.WeightSubProfileDatabase;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.DataSync;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.WeightSubProfileEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import localserver.WeightServer;
import unnamed.ApiClient;
import unnamed.LoginStore;
import unnamed.RecordSync;

/** J27/J28: cloud backup, restore (from the Mine tab), sub-profiles and cloud clearing against the local server. */
@RunWith(RobolectricTestRunner.class)
public class CloudSyncTest {
    /**
     * Started in setUp and stopped in tearDown, so each test talks to a new server instance.
     */
    private WeightServer server;

    @Before
    public void setUp() throws Exception {
        server = new WeightServer();
        // Port 0 lets the server take any free port; url() then gives the address the client must
        // use, so setBaseUrl has to come after start.
        server.start(0);
        ApiClient.setBaseUrl(server.url());
        // Local data is wiped before the user name is set, so each test begins like a fresh
        // install with a logged-in user.
        wipeLocal();
        LoginStore.setUserName("alice");
    }

    @After
    public void tearDown() throws Exception {
        // Wiping again here keeps cached database instances and files from carrying over into the
        // next test.
        wipeLocal();
        server.stop();
    }

    /** Backs up from the Mine tab's cloud sync row, loses the local records, and restores them the same way. */
    private static Screens backUpAndRestore() throws Exception {
        // The button texts come from the top screen's string resources, so the click targets match
        // the text the app shows.
        Screens s = Screens.mine().tap("id:data_sync_layout");
        String upload = s.top().getString(com.kproduce.weight.R.string.data_sync_upload);
        // Success is known only from the toast: the wait ends when the last toast equals the
        // upload success string.
        s.tap("click:" + upload).tap("accept");
        await(() -> s.top().getString(com.kproduce.weight.R.string.data_sync_upload_success).equals(AccountJobsTest.lastToast()));
        // Leaves the sync screen before the local wipe, then reopens it to download, as a fresh
        // install would.
        s.tap("id:status_icon");
        wipeLocal();
        s.tap("id:data_sync_layout");
        s.tap("click:" + s.top().getString(com.kproduce.weight.R.string.data_sync_download)).tap("accept");
        await(() -> s.top().getString(com.kproduce.weight.R.string.data_sync_download_success).equals(AccountJobsTest.lastToast()));
        return s.tap("id:status_icon");
    }

    @Test
    public void weightBackedUpIsRestoredByFreshInstall() throws Exception {
        // Two weights with upload status 0 whose createTimes are three days apart: 100 and 100 + 3
        // × 86,400,000 ms.
        io(() -> {
            WeightDatabase.getUserInstance().getWeightDao().insert(weight(1, 100, 0, 60f, "2024-01-01"));
            return WeightDatabase.getUserInstance().getWeightDao().insert(weight(2, 100 + 86_400_000L * 3, 0, 61.5f, "2024-01-04"));
        });
        Screens s = backUpAndRestore();
        // The restore writes rows asynchronously, so the database is polled until both are back;
        // checked exceptions from io are rethrown unchecked because a BooleanSupplier cannot throw
        // them.
        await(() -> {
            try {
                return localWeights().size() == 2;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        Weight restored = find(localWeights(), 2);
        assertEquals(61.5f, restored.weight, 0.001f);
        // A restored row comes back with upload status 2, the status the other tests give rows
        // already in the cloud.
        assertEquals(2, restored.uploadStatus);
        // The record-days count on screen updates after the restore, so it is awaited before the
        // assertion.
        await(() -> "2".equals(s.shown("tv_record_days")));
        assertEquals("2", s.shown("tv_record_days"));
    }

    @Test
    public void subProfileUploadedListsOnAnotherInstall() throws Exception {
        WeightSubProfileEntity kid = new WeightSubProfileEntity();
        kid.profileId = "kid1";
        kid.nickname = "Kid";
        kid.createTime = 1000;
        // The sub-profile is stored only locally; it can come back after the wipe only through the
        // backup.
        io(() -> WeightSubProfileDatabase.getInstance().getSubProfileDao().insert(kid));
        Screens s = backUpAndRestore();
        await(() -> localKid() != null);
        // After the restore, the role card's list in user settings must hold exactly the one
        // profile.
        s.tap("id:user_setting_layout").tap("id:role_card");
        await(() -> ((ViewGroup) s.top().findViewById(com.kproduce.weight.R.id.ll_list)).getChildCount() == 1);
        assertEquals("Kid", s.shown("tv_nickname"));
    }

    /** A changed row replaces its cloud copy, an uploaded one keeps it, a new one gets an id past all known. */
    @Test
    public void uploadMergesLocalAndCloudByIdAndStatus() throws Exception {
        Data seed = new Data();
        seed.setUsername("alice");
        // The cloud starts with ids 1 and 2, both at status 2.
        seed.setWeights(RecordSync.serializeWeights(Arrays.asList(weight(1, 100, 2, 60f, "2024-01-01"), weight(2, 150, 2, 61f, "2024-01-02"))));
        upload(seed);
        io(() -> {
            // Locally, id 1 is at status 2 with a different value, id 2 is at status 1 with 62,
            // and id 3 is new at status 0.
            WeightDatabase.getUserInstance().getWeightDao().insert(weight(1, 100, 2, 59f, "2024-01-01"));
            WeightDatabase.getUserInstance().getWeightDao().insert(weight(2, 150, 1, 62f, "2024-01-02"));
            return WeightDatabase.getUserInstance().getWeightDao().insert(weight(3, 200, 0, 63f, "2024-01-03"));
        });
        assertEquals("ok", syncAndWait());

        // Worked result: id 1 keeps the cloud's 60 because its local copy counts as uploaded, id 2
        // takes the local 62 because status 1 marks it changed, and the new row lands at id 4, one
        // past the highest id known, which gives three rows.
        List<Weight> cloud = parse(cloud().getWeights());
        assertEquals(3, cloud.size());
        assertEquals(60f, find(cloud, 1).weight, 0.001f);
        assertEquals(62f, find(cloud, 2).weight, 0.001f);
        assertEquals(63f, find(cloud, 4).weight, 0.001f);
        // After a successful sync every local weight is marked uploaded with status 2.
        for (Weight w : localWeights()) {
            assertEquals(2, w.uploadStatus);
        }
    }

    /** An exercise edited here replaces its cloud copy; the cloud's other exercises stay. */
    @Test
    public void uploadOfEditedExerciseKeepsTheCloudsOtherExercises() throws Exception {
        Data seed = new Data();
        seed.setUsername("alice");
        seed.setExercise(RecordSync.exercisesToString(Arrays.asList(exercise(1, 100, 2, "run"), exercise(2, 200, 2, "swim"))));
        upload(seed);
        // Only id 1 changes locally, at status 0; id 2 exists only in the cloud.
        io(() -> ExerciseDatabase.getInstance().getExerciseDao().insert(exercise(1, 100, 0, "long run")));
        assertEquals("ok", syncAndWait());

        List<Exercise> cloud = RecordSync.parseExercises(cloud().getExercise());
        // Id 1 now carries the local title and id 2 keeps the cloud's, so there are still two
        // rows.
        assertEquals(2, cloud.size());
        for (Exercise e : cloud) {
            assertEquals(e.id == 1 ? "long run" : "swim", e.title);
        }
    }

    /** A new local body fat that sync moves to a free id stays one local row. */
    @Test
    public void uploadMovesNewBodyFatToFreeIdWithoutDuplicate() throws Exception {
        Data seed = new Data();
        seed.setUsername("alice");
        seed.setBodyFats("[{\"id\":1,\"value\":20.5,\"date\":\"2024-01-10\",\"createTime\":100,\"uploadStatus\":2}]");
        upload(seed);
        BodyFat fat = new BodyFat();
        // Local id 2 is not taken in the cloud, yet after sync it is expected at id 3, and the
        // local table must still hold one row, not the old row plus the moved copy.
        fat.id = 2;
        fat.createTime = 200;
        fat.value = 21f;
        fat.date = "2024-01-11";
        io(() -> BodyFatDatabase.getInstance().bodyFatDao().insert(fat));
        assertEquals("ok", syncAndWait());

        List<BodyFat> local = io(() -> BodyFatDatabase.getInstance().bodyFatDao().getAllSync());
        assertEquals(1, local.size());
        assertEquals(3, local.get(0).id);
        // The cloud ends with the seeded row plus the uploaded one.
        assertEquals(2, RecordSync.parseBodyFats(cloud().getBodyFats()).size());
    }

    /** Clearing one type in a date range keeps its other rows and every other type. */
    @Test
    public void clearCloudDataRemovesOnlyChosenTypeAndRange() throws Exception {
        Data seed = new Data();
        seed.setUsername("alice");
        seed.setWeights(RecordSync.serializeWeights(Arrays.asList(weight(1, 100, 2, 60f, "2024-01-10"), weight(2, 150, 2, 61f, "2024-02-10"))));
        seed.setBodyFats("[{\"id\":1,\"value\":20.5,\"date\":\"2024-01-10\",\"uploadStatus\":2}]");
        upload(seed);
        String[] result = new String[1];
        // Only the first type flag is true; with it only the weight inside the one-month range
        // goes, while the later weight and the body fat stay.
        RecordSync.clearCloudData(RuntimeEnvironment.getApplication(), true, false, false, false, false, false,
                false, false, false, false, false, "2024/01/01", "2024/01/31", recordInto(result));
        await(() -> result[0] != null);
        assertEquals("ok", result[0]);
        Data cloud = cloud();
        List<Weight> left = parse(cloud.getWeights());
        assertEquals(1, left.size());
        assertEquals("2024-02-10", left.get(0).date);
        assertEquals(1, RecordSync.parseBodyFats(cloud.getBodyFats()).size());
    }

    /** Runs the app's sync and waits for its callback: "ok" or the error it reports. */
    private static String syncAndWait() {
        String[] result = new String[1];
        RecordSync.runWithCallback(RuntimeEnvironment.getApplication(), recordInto(result));
        await(() -> result[0] != null);
        return result[0];
    }

    /** A sync callback that puts "ok" or the reported error into result[0]. */
    private static RecordSync.SyncCallback recordInto(String[] result) {
        // Both callbacks write the same slot, so the wait ends on either outcome.
        return new RecordSync.SyncCallback() {
            @Override
            public void onSuccess() {
                result[0] = "ok";
            }

            @Override
            public void onError(String error) {
                result[0] = error;
            }
        };
    }

    private static Weight weight(long id, long createTime, int status, float value, String date) {
        Weight w = new Weight();
        w.id = id;
        w.createTime = createTime;
        w.uploadStatus = status;
        w.weight = value;
        w.date = date;
        return w;
    }

    private static Exercise exercise(long id, long createTime, int status, String title) {
        Exercise e = new Exercise();
        e.id = id;
        e.createTime = createTime;
        e.uploadStatus = status;
        e.title = title;
        e.date = "2024-01-01";
        return e;
    }

    private static Weight find(List<Weight> list, long id) {
        for (Weight w : list) {
            if (w.id == id) return w;
        }
        throw new AssertionError("no weight " + id);
    }

    /**
     * A cloud with no weights may report null, which is read as an empty list instead of being
     * parsed.
     */
    private static List<Weight> parse(String json) {
        return json == null ? new ArrayList<>() : RecordSync.parseWeights(json);
    }

    private static List<Weight> localWeights() throws Exception {
        // getAll returns an Rx single, which is blocked on inside the worker thread rather than on
        // the main thread.
        return io(() -> WeightDatabase.getUserInstance().getWeightDao().getAll().blockingGet());
    }

    /**
     * Wrapped unchecked so that it can be used inside an await condition.
     */
    private static WeightSubProfileEntity localKid() {
        try {
            return io(() -> WeightSubProfileDatabase.getInstance().getSubProfileDao().findByProfileId("kid1"));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Writes the Data straight to the cloud through RecordSync.update and fails the test unless
     * the listener reports no error.
     */
    private static void upload(Data data) {
        String[] done = new String[1];
        RecordSync.update(data, new com.kproduce.weight.cache.bomb.UpdateListener() {
            @Override
            public void done(String e) {
                done[0] = e == null ? "ok" : e;
            }
        });
        await(() -> done[0] != null);
        assertEquals("ok", done[0]);
    }

    private static Data cloud() {
        // Slot 1 records that the listener ran, because the data in slot 0 may itself be null; the
        // error argument is not checked.
        Object[] box = new Object[2];
        RecordSync.fetchRemoteData(new QueryListener<Data>() {
            @Override
            public void done(Data data, String e) {
                box[0] = data;
                box[1] = true;
            }
        });
        await(() -> box[1] != null);
        return (Data) box[0];
    }

    /** Room refuses the main thread, so database work in the test runs on another. */
    private static <T> T io(Callable<T> work) throws Exception {
        // Each call makes a new single-thread executor and blocks on the result, so the write has
        // finished before the test goes on; an exception from the work arrives wrapped by get.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Polls every 20 ms for up to 20 seconds, idling the main looper each round so posted
     * callbacks run; the condition is tested before the deadline, so a result that arrives late in
     * the last round still counts.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** What a fresh install has: no cached databases (left unclosed, as DailyRecordsTest.reset says) and no files. */
    @SuppressWarnings("unchecked")
    private static void wipeLocal() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (String name : Arrays.asList("AiChat", "BodyFat", "Bust", "Calf", "CustomFood", "CustomMeasure", "Defecate",
                "Diet", "Drink", "Exercise", "ExerciseTag", "FastingSession", "FoodCombo", "Hip", "Indulge", "MeasureTag",
                "Note", "PeriodDaily", "Period", "Sleep", "StepRecord", "Thigh", "UpperArm", "Waist", "Weight", "WeightSubProfile")) {
            // Each name maps to a class in the cache.db package whose public static instances map
            // caches open databases; clearing it while holding the class's own monitor drops them.
            Class<?> type = Class.forName("com.kproduce.weight.cache.db." + name + "Database");
            Map<String, androidx.room.RoomDatabase> instances = (Map<String, androidx.room.RoomDatabase>) type.getField("instances").get(null);
            synchronized (type) {
                instances.clear();
            }
        }
        // Then every database file the context lists is deleted.
        for (String file : context.databaseList()) {
            context.deleteDatabase(file);
        }
    }
}
