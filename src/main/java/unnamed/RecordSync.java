/*
 * Keeps one cloud Data document per user in step with the local Room databases. An upload fetches
 * the document and builds a SyncState whose step list and counter are shared across asynchronous
 * callbacks. importBodyRecords runs the steps in order; once they are used up, mergeUntracked
 * folds in the remaining tables and onMerged receives the result. A download parses each JSON
 * field and replaces the matching table. The remaining statics convert lists to and from JSON,
 * filter dates and move settings between AppPreferences and the document.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.QueryListener;
import com.kproduce.weight.cache.bomb.UpdateListener;
import com.kproduce.weight.cache.bomb.WeightSubProfile;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomFoodDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.cache.db.FastingSessionDatabase;
import com.kproduce.weight.cache.db.FoodComboDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.SleepDatabase;
import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.CustomFood;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.DataSync;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.ExerciseTag;
import com.kproduce.weight.model.FastingSession;
import com.kproduce.weight.model.FoodCombo;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.MeasureTag;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.PeriodDaily;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.StepRecord;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.net.Result;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Cloud sync of the per-user Data document (data/get, data/update on the app's server). Every
 * record list in Data is a JSON string. An upload runs the per-type merge tasks one after another
 * (each ends in importBodyRecords, which starts the next), then adds the types without a task and
 * writes the document back; a download writes the document's records into the local databases.
 * upload_status: 0 new, 1 changed since upload, 2 uploaded.
 */
public class RecordSync {

    /**
     * Reports the end of an upload or import. Errors from the upload path arrive as localized
     * strings from resources.
     */
    public interface SyncCallback {
        void onSuccess();

        void onError(String error);
    }

    /**
     * Used by prepareDrinks. onError receives the exception's raw message, which can be null.
     */
    public interface CompletionCallback {
        void onComplete();

        void onError(String error);
    }

    /** Receives the merged document of importProfile. */
    public interface DataCallback {
        /**
         * Receives the merged document after all steps and mergeUntracked. For an upload this does
         * the profile fill and server write; for importProfile the caller decides.
         */
        void onData(Data data);
    }

    /** Result of downloadData: the drink key that was stored, or an error. */
    public interface DrinkKeyCallback {
        void done(String drinkKey, String error);
    }

    /** The second form of the drink list: value holds the drinks as a JSON array. */
    public static final class DrinkV2 {
        /**
         * Defaults to 2, so every DrinkV2 built by toDrinkKey is serialized with version 2.
         */
        public int version = 2;
        /**
         * Holds a JSON array of drinks as a string, nested inside the DrinkV2 JSON.
         */
        public String value;
    }

    /**
     * One entry of allSteps. importBodyRecords passes it the document, the shared SyncState and
     * the callback; the run itself only starts an asynchronous table load.
     */
    private interface Step {
        void run(Context context, Data data, SyncState state, SyncCallback callback);
    }

    /** How far one sync run has come: the next merge task and what to do with the result. */
    public static final class SyncState {
        final List<Step> steps;
        final DataCallback onMerged;
        /**
         * Index of the step importBodyRecords runs next. It starts at 0 and only grows, so a
         * SyncState that has been used goes straight to the final merge.
         */
        int next;

        SyncState(List<Step> steps, DataCallback onMerged) {
            this.steps = steps;
            this.onMerged = onMerged;
        }
    }

    private static final Gson GSON = new Gson();
    /**
     * A single permit, handed out by tryAcquireSemaphore and returned by releaseLock. No other
     * method here takes it.
     */
    private static final Semaphore LOCK = new Semaphore(1);

    // ---------------------------------------------------------------- server

    public static void fetchRemoteData(final QueryListener<Data> listener) {
        // Without a signed-in user name, the listener gets not_logged_in and no request is sent.
        String username = LoginStore.getUserName();
        if (TextUtils.isEmpty(username)) {
            listener.done(null, "not_logged_in");
            return;
        }
        ApiClient.dataService().getData(username).a(new dt<Result<Data>>() {
            @Override
            public void b(xs<Result<Data>> call, do3<Result<Data>> response) {
                // Code 200 gives the document. Code 4004 gives neither document nor error, which
                // runWithCallback treats as an empty document. Any other code passes on the server
                // message.
                Result<Data> result = response.a();
                if (result == null) {
                    listener.done(null, "empty_response");
                } else if (result.getCode() == 200) {
                    listener.done(result.getData(), null);
                } else if (result.getCode() == 4004) {
                    listener.done(null, null);
                } else {
                    listener.done(null, result.getMessage());
                }
            }

            @Override
            public void a(xs<Result<Data>> call, Throwable t) {
                // Every transport failure is reported as network_error, and the Throwable is not
                // passed on.
                listener.done(null, "network_error");
            }
        });
    }

    public static void update(Data data, final UpdateListener listener) {
        // Fills in the signed-in user name only when the document has none, changing the passed
        // object itself.
        if (TextUtils.isEmpty(data.getUsername())) {
            data.setUsername(LoginStore.getUserName());
        }
        ApiClient.dataService().updateData(data).a(new dt<Result<Data>>() {
            @Override
            public void b(xs<Result<Data>> call, do3<Result<Data>> response) {
                Result<Data> result = response.a();
                if (listener != null) {
                    // null means success. A missing reply gives empty_response, and any code other
                    // than 200 gives the server message. The listener may be null.
                    listener.done(result != null && result.getCode() == 200 ? null
                            : result == null ? "empty_response" : result.getMessage());
                }
            }

            @Override
            public void a(xs<Result<Data>> call, Throwable t) {
                if (listener != null) {
                    listener.done("network_error");
                }
            }
        });
    }

    // ---------------------------------------------------------------- upload

    /** Uploads the main profile: merges the local records into the cloud document and stores it. */
    public static void runWithCallback(final Context context, final SyncCallback callback) {
        // The login check comes first, so no request is sent for a signed-out user.
        if (!LoginStore.isLoggedIn()) {
            callback.onError(context.getString(R.string.data_sync_not_login));
            return;
        }
        fetchRemoteData(new QueryListener<Data>() {
            @Override
            public void done(Data remote, String error) {
                // Any fetch error ends the upload. A null remote with no error (code 4004) starts
                // from a new, empty Data.
                if (error != null) {
                    callback.onError(context.getString(R.string.data_sync_upload_fail));
                    return;
                }
                final Data data = remote != null ? remote : new Data();
                // The upload always goes out under the current user name, whatever the fetched
                // document held.
                data.setUsername(LoginStore.getUserName());
                // onMerged runs after every step and mergeUntracked. It adds the profile values
                // and uploads the document. Only on server success does it clear the change flag
                // and report success.
                SyncState state = new SyncState(allSteps(), merged -> {
                    putProfile(merged);
                    update(merged, new UpdateListener() {
                        @Override
                        public void done(String e) {
                            if (e != null) {
                                callback.onError(context.getString(R.string.data_sync_upload_fail));
                                return;
                            }
                            // Cleared only after the server accepted the document, so a failed
                            // upload leaves the data marked as changed.
                            AppPreferences.setDataChange(false);
                            vn0.c().l(new InputSettingSuccess());
                            callback.onSuccess();
                        }
                    });
                });
                // Starts the chain with step 0. This callback returns at once, and everything
                // after it runs in later callbacks.
                importBodyRecords(context, data, state, callback);
            }
        });
    }

    /**
     * Merges the records of the active (override) profile with a cloud copy of that profile and
     * hands the merged document to onData; errors go to callback.
     */
    public static void importProfile(Context context, WeightSubProfile previous, SyncCallback callback, DataCallback onData) {
        // The previous profile's JSON fields become the starting document; a null previous gives
        // an empty one. onData receives the merged result, and nothing is uploaded here.
        importBodyRecords(context, toData(previous), new SyncState(allSteps(), onData), callback);
    }

    /** Runs the next merge task of the state; after the last one, finishes the document. */
    public static void importBodyRecords(Context context, Data data, SyncState state, SyncCallback callback) {
        // next is increased before the step runs, so a step that calls back synchronously still
        // moves on instead of repeating itself.
        if (state.next < state.steps.size()) {
            state.steps.get(state.next++).run(context, data, state, callback);
            return;
        }
        // mergeUntracked makes blocking DAO reads and writes, so it runs on the io scheduler.
        // onMerged and errors come back on the main thread.
        Single.fromCallable(() -> {
            mergeUntracked(data);
            return data;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Data>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onSuccess(Data merged) {
                state.onMerged.onData(merged);
            }

            @Override
            public void onError(Throwable e) {
                // Any exception from mergeUntracked, including the IllegalStateException from num
                // or set, ends in the general upload-fail message.
                callback.onError(context.getString(R.string.data_sync_upload_fail));
            }
        });
    }

    private static <T> void start(Single<List<T>> local, io.reactivex.SingleObserver<List<T>> task) {
        // The table query runs on io, and the task observer receives the rows on the main thread.
        local.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(task);
    }

    private static List<Step> allSteps() {
        // Each call builds a new list of 17 steps, run in this order: the two tag tables, weights,
        // the body measures, custom measures, notes, diet, exercise, defecate, periods and daily
        // period records.
        return new ArrayList<>(Arrays.<Step>asList(
                (c, d, s, cb) -> start(MeasureTagDatabase.getInstance().getTagDao().getLocalTags(), new MeasureTagSyncObserver(d, c, s, cb, null)),
                (c, d, s, cb) -> start(ExerciseTagDatabase.getInstance().getExerciseTagDao().getLocalTags(), new ExerciseTagSyncObserver(d, c, s, cb, null)),
                (c, d, s, cb) -> start(WeightDatabase.getUserInstance().getWeightDao().getLocalWeights(), new WeightSyncObserver(d, c, s, cb, null)),
                (c, d, s, cb) -> start(BodyFatDatabase.getInstance().bodyFatDao().getAllForSync(), new BodyFatSyncObserver(d, c, s, cb, null)),
                (c, d, s, cb) -> start(BustDatabase.getInstance().getBustDao().getAllUnsynced(), new BustSyncTask(d, c, s, cb, null)),
                (c, d, s, cb) -> start(WaistDatabase.getInstance().getWaistDao().loadAll(), new WaistSyncObserver(d, c, s, cb, null)),
                (c, d, s, cb) -> start(HipDatabase.getInstance().getHipDao().loadRecords(), new HipSyncCallback(d, c, s, cb, null)),
                (c, d, s, cb) -> start(UpperArmDatabase.getInstance().getUpperArmDao().loadRecords(), new UpperArmSyncCallback(d, c, s, cb, null)),
                (c, d, s, cb) -> start(ThighDatabase.getInstance().getThighDao().loadRecords(), new ThighSyncCallback(d, c, s, cb, null)),
                (c, d, s, cb) -> start(CalfDatabase.getInstance().calfDao().getAllForSync(), new CalfSyncObserver(d, c, s, cb, null)),
                (c, d, s, cb) -> start(CustomMeasureDatabase.getInstance().getCustomMeasureDao().getAllUnsynced(), new MeasureSyncTask(d, c, s, cb, null)),
                (c, d, s, cb) -> start(NoteDatabase.getInstance().getNoteDao().getAllUnsynced(), new NoteSyncTask(d, c, s, cb, null)),
                (c, d, s, cb) -> start(DietDatabase.getInstance().getDietDao().getAllForSync(), new DietSyncObserver(d, c, s, cb, null)),
                (c, d, s, cb) -> start(ExerciseDatabase.getInstance().getExerciseDao().queryAll(), new ExerciseSyncTask(d, c, s, cb, null)),
                (c, d, s, cb) -> start(DefecateDatabase.getInstance().getDefecateDao().queryAll(), new DefecateSyncTask(d, c, s, cb, null)),
                (c, d, s, cb) -> start(PeriodDatabase.getInstance().getPeriodDao().loadPendingUpload(), new PeriodSyncTask(d, c, s, cb, null)),
                (c, d, s, cb) -> start(PeriodDailyDatabase.getInstance().getPeriodDailyDao().getNotUploaded(), new PeriodDailySyncTask(d, c, s, cb, null))));
    }

    /** Types without a merge task: local rows join the cloud list by id (io thread). */
    private static void mergeUntracked(Data data) throws Exception {
        // Drinks use the full local list plus any not-uploaded rows not already in it, compared
        // with equals.
        DrinkDao drinkDao = DrinkDatabase.getInstance().getDrinkDao();
        List<Drink> localDrinks = new ArrayList<>(drinkDao.getAllSync());
        for (Drink d : drinkDao.getNotUploadedSync()) {
            if (!localDrinks.contains(d)) localDrinks.add(d);
        }
        // Cloud drinks come from both fields, the drinkV2 value and drink. They are joined by id,
        // with the later updateTime winning, then merged with the local rows and written back as
        // the drink list.
        data.setDrink(drinksToString(mergeLocal(parseDrinks(joinKeys(parseDrinkV2(data.getDrinkV2()).value, data.getDrink())),
                localDrinks, drinkDao::remove, drinkDao::insert)));
        // drinkV2 is rebuilt from the merged list, so both fields hold the same drinks after an
        // upload.
        data.setDrinkV2(toDrinkKey(data.getDrink()));
        SleepDao sleepDao = SleepDatabase.getInstance().getSleepDao();
        data.setSleep(encodeSleepRecords(mergeLocal(parseSleeps(data.getSleep()), sleepDao.getAllSync(), sleepDao::remove, sleepDao::insert)));
        StepRecordDao stepDao = StepRecordDatabase.getInstance().getStepRecordDao();
        // Steps pass no deleteOld, so a row moved to a new id is only inserted under that id.
        data.setSteps(GSON.toJson(mergeLocal(parse(data.getSteps(), new TypeToken<List<StepRecord>>() {}.getType()), stepDao.getAllSync(), null, stepDao::insert)));
        // Fasting sessions, food combos and custom foods join the document only while the active
        // profile is main.
        if (ProfileStore.getActiveProfile().equals("main")) {
            FastingSessionDao fastingDao = FastingSessionDatabase.getInstance().sessionDao();
            data.setFasting(serializeFastingSessions(mergeLocal(parseFastingSessions(data.getFasting()), fastingDao.getAll(), s -> fastingDao.deleteById(s.id), fastingDao::insert)));
            FoodComboDao comboDao = FoodComboDatabase.getInstance().comboDao();
            data.setFoodCombos(GSON.toJson(mergeLocal(parse(data.getFoodCombos(), new TypeToken<List<FoodCombo>>() {}.getType()), comboDao.getAllIncludingDeleted(), null, comboDao::insert)));
            CustomFoodDao foodDao = CustomFoodDatabase.getInstance().customFoodDao();
            data.setCustomFoods(GSON.toJson(mergeLocal(parse(data.getCustomFoods(), new TypeToken<List<CustomFood>>() {}.getType()), foodDao.loadAll(), null, foodDao::insert)));
        }
    }

    /**
     * Cloud rows keyed by id, joined by the local ones: an uploaded local row only fills a gap,
     * a changed one replaces the cloud row, and a new one whose id the cloud uses for another
     * record (other createTime) moves to a free id. Every local row written ends uploaded.
     */
    private static <T> List<T> mergeLocal(List<T> cloud, List<T> local, Consumer<T> deleteOld, Consumer<T> save) {
        // LinkedHashMap keeps the cloud order. A replaced row keeps its cloud position, and local
        // rows with new ids are added at the end.
        Map<Long, T> byId = new LinkedHashMap<>();
        long maxId = 0;
        for (T t : cloud) {
            byId.put(num(t, "id"), t);
            maxId = Math.max(maxId, num(t, "id"));
        }
        // maxId also covers the local ids, so a moved row never lands on an id used on either
        // side.
        for (T t : local) {
            maxId = Math.max(maxId, num(t, "id"));
        }
        for (T t : local) {
            T remote = byId.get(num(t, "id"));
            int status = (int) num(t, "uploadStatus");
            // An uploaded local row whose id the cloud already holds is skipped, and the cloud
            // version stays.
            if (status == 2 && remote != null) {
                continue;
            }
            // Only a new row (status 0) is moved. A changed row (status 1) overwrites the cloud
            // row with its id even when createTime differs. Example: cloud ids 1 to 5, local ids
            // up to 4, and a new local row 3 with another createTime; maxId is 5, so the row
            // becomes 6.
            if (status == 0 && remote != null && num(remote, "createTime") != num(t, "createTime")) {
                // deleteOld runs before the id changes, so it removes the row under its old id.
                if (deleteOld != null) deleteOld.accept(t);
                set(t, "id", ++maxId);
            }
            set(t, "uploadStatus", 2L);
            // save runs for every local row that is not skipped, so the local table is rewritten
            // with status 2 and any new id.
            save.accept(t);
            byId.put(num(t, "id"), t);
        }
        return new ArrayList<>(byId.values());
    }

    private static long num(Object o, String name) {
        // Reads a public numeric field by name through reflection. A type without that field
        // throws IllegalStateException, which fails the whole merge.
        try {
            return ((Number) o.getClass().getField(name).get(o)).longValue();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Object o, String name, long value) {
        try {
            Field f = o.getClass().getField(name);
            // int fields get the value cast to int because Field.set will not narrow a Long into
            // an int; other fields get the boxed long.
            f.set(o, f.getType() == int.class ? (Object) (int) value : (Object) value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The main profile's own values that travel with its document. */
    private static void putProfile(Data data) {
        // Overwrites the profile fields of the merged document with this device's values. Only the
        // main upload calls this.
        data.setHeight(UserProfile.getHeight());
        float hp = UserProfile.getHeightPrecise();
        // A precise height of 0 or less is sent as null, so restoreProfile then falls back to
        // height.
        data.setHeightPrecise(hp > 0 ? (double) hp : null);
        data.setSex(UserProfile.getSex());
        data.setAge(UserProfile.getAge());
        data.setBirthday(UserProfile.getBirthday());
        data.setTarget(UserProfile.getTarget());
        data.setStartTime(UserProfile.getStartTime());
        data.setWeightGoal(UserProfile.getWeightGoalJson());
        data.setRecordGoal(buildSettingsJson(true));
        // Stored as "menstruation days,cycle days": 5 and 28 give "5,28".
        data.setPeriodConfig(buildDeviceKey());
    }

    // ---------------------------------------------------------------- download

    /** Writes the records of a downloaded document into the local databases, then its settings. */
    public static void prepareDrinks(final Data data, final CompletionCallback callback) {
        // Records are written on the io scheduler. Settings and the change flag are applied on the
        // main thread, and only after every table write succeeded.
        Single.fromCallable(() -> {
            restoreRecords(data, true);
            return true;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
            }

            @Override
            public void onSuccess(Boolean ok) {
                restoreProfile(data);
                AppPreferences.setDataChange(false);
                vn0.c().l(new InputSettingSuccess());
                callback.onComplete();
            }

            @Override
            public void onError(Throwable e) {
                // Tables replaced before the failure are not rolled back here.
                callback.onError(e.getMessage());
            }
        });
    }

    /** Fills the local databases of the active (override) profile from its cloud copy. */
    public static void syncProfile(WeightSubProfile profile) throws Exception {
        // Runs on the calling thread and throws to the caller. With mainOnly false, fasting,
        // combos and custom foods are left alone, and toData sets no steps field, so that table is
        // kept too.
        restoreRecords(toData(profile), false);
    }

    private static void restoreProfile(Data data) {
        // A positive precise height wins. The whole-number height is used only when there is none.
        if (data.getHeightPrecise() != null && data.getHeightPrecise() > 0) {
            UserProfile.setHeightPrecise((float) (double) data.getHeightPrecise());
        } else if (data.getHeight() != null) {
            UserProfile.setHeight(data.getHeight());
        }
        // Each field that is null keeps its local value.
        if (data.getSex() != null) UserProfile.setSex(data.getSex());
        if (data.getAge() != null) UserProfile.setAge(data.getAge());
        if (data.getBirthday() != null) UserProfile.setBirthday(data.getBirthday());
        if (data.getTarget() != null) UserProfile.setTarget(data.getTarget());
        if (data.getStartTime() != null) UserProfile.setStartTime(data.getStartTime());
        if (data.getWeightGoal() != null) UserProfile.setWeightGoalJson(data.getWeightGoal());
        if (!TextUtils.isEmpty(data.getRecordGoal())) applyRecordGoal(data.getRecordGoal(), true);
        // Only a non-empty periodConfig is applied; restoreSettings ignores a malformed one.
        if (!TextUtils.isEmpty(data.getPeriodConfig())) restoreSettings(data.getPeriodConfig());
    }

    /** A field the document holds (even empty) replaces that table; an absent one leaves it. */
    private static void restoreRecords(Data d, boolean mainOnly) throws Exception {
        WeightDao weightDao = WeightDatabase.getUserInstance().getWeightDao();
        replace(d.getWeights(), RecordSync::parseWeights, weightDao::deleteAll, weightDao::insertAll);
        BodyFatDao bodyFatDao = BodyFatDatabase.getInstance().bodyFatDao();
        replace(d.getBodyFats(), RecordSync::parseBodyFats, bodyFatDao::deleteAll, bodyFatDao::insertList);
        BustDao bustDao = BustDatabase.getInstance().getBustDao();
        replace(d.getBusts(), RecordSync::parseBusts, bustDao::deleteAll, bustDao::insertAll);
        WaistDao waistDao = WaistDatabase.getInstance().getWaistDao();
        replace(d.getWaists(), RecordSync::parseWaists, waistDao::deleteAll, waistDao::insertAll);
        HipDao hipDao = HipDatabase.getInstance().getHipDao();
        replace(d.getHips(), RecordSync::parseHips, hipDao::deleteAll, hipDao::insertAll);
        UpperArmDao upperArmDao = UpperArmDatabase.getInstance().getUpperArmDao();
        replace(d.getUpperArms(), RecordSync::parseUpperArms, upperArmDao::deleteAll, upperArmDao::insertAll);
        ThighDao thighDao = ThighDatabase.getInstance().getThighDao();
        replace(d.getThighs(), RecordSync::parseThighs, thighDao::deleteAll, thighDao::insertAll);
        CalfDao calfDao = CalfDatabase.getInstance().calfDao();
        replace(d.getCalfs(), RecordSync::parseCalves, calfDao::deleteAll, calfDao::insertAll);
        MeasureTagDao tagDao = MeasureTagDatabase.getInstance().getTagDao();
        replace(d.getMeasureTags(), RecordSync::parseMeasureTags, tagDao::deleteAll, tagDao::insertAll);
        CustomMeasureDao measureDao = CustomMeasureDatabase.getInstance().getCustomMeasureDao();
        replace(d.getCustomMeasures(), RecordSync::parseCustomMeasures, measureDao::deleteAll, measureDao::insertAll);
        NoteDao noteDao = NoteDatabase.getInstance().getNoteDao();
        // Notes are inserted one at a time through insert rather than a list call.
        replace(d.getNotes(), RecordSync::parseNotes, noteDao::deleteAll, l -> l.forEach(noteDao::insert));
        DietDao dietDao = DietDatabase.getInstance().getDietDao();
        replace(d.getDiet(), RecordSync::parseDiets, dietDao::deleteAll, dietDao::insertAll);
        ExerciseDao exerciseDao = ExerciseDatabase.getInstance().getExerciseDao();
        replace(d.getExercise(), RecordSync::parseExercises, exerciseDao::deleteAll, exerciseDao::insertAll);
        ExerciseTagDao exerciseTagDao = ExerciseTagDatabase.getInstance().getExerciseTagDao();
        replace(d.getExerciseTags(), RecordSync::parseExerciseTags, exerciseTagDao::deleteAll, exerciseTagDao::insertAll);
        DefecateDao defecateDao = DefecateDatabase.getInstance().getDefecateDao();
        replace(d.getDefecate(), RecordSync::parseDefecateRecords, defecateDao::deleteAll, defecateDao::insertAll);
        PeriodDao periodDao = PeriodDatabase.getInstance().getPeriodDao();
        replace(d.getPeriod(), RecordSync::parsePeriods, periodDao::deleteAll, periodDao::insertAll);
        PeriodDailyDao dailyDao = PeriodDailyDatabase.getInstance().getPeriodDailyDao();
        replace(d.getPeriodDaily(), RecordSync::parsePeriodDailies, dailyDao::deleteAll, dailyDao::insertAll);
        SleepDao sleepDao = SleepDatabase.getInstance().getSleepDao();
        replace(d.getSleep(), RecordSync::parseSleeps, sleepDao::deleteAll, sleepDao::insertAll);
        // The drink table is cleared when either field is present. Both fields are then joined by
        // id and applied through processDate.
        if (d.getDrink() != null || d.getDrinkV2() != null) {
            DrinkDatabase.getInstance().getDrinkDao().deleteAll();
            // parseAndNormalize wraps the joined list as drinkV2 JSON and extractValue unwraps it
            // again, giving the plain drink array.
            processDate(extractValue(parseAndNormalize(d.getDrinkV2(), d.getDrink())));
        }
        StepRecordDao stepDao = StepRecordDatabase.getInstance().getStepRecordDao();
        replace(d.getSteps(), s -> RecordSync.<StepRecord>parse(s, new TypeToken<List<StepRecord>>() {}.getType()), stepDao::deleteAll, l -> l.forEach(stepDao::insert));
        // Fasting, food combos and custom foods are restored only on the main download, matching
        // mergeUntracked's main-profile rule.
        if (mainOnly) {
            FastingSessionDao fastingDao = FastingSessionDatabase.getInstance().sessionDao();
            replace(d.getFasting(), RecordSync::parseFastingSessions, fastingDao::deleteAll, l -> l.forEach(fastingDao::insert));
            FoodComboDao comboDao = FoodComboDatabase.getInstance().comboDao();
            replace(d.getFoodCombos(), s -> RecordSync.<FoodCombo>parse(s, new TypeToken<List<FoodCombo>>() {}.getType()), comboDao::deleteAll, comboDao::insertAll);
            CustomFoodDao foodDao = CustomFoodDatabase.getInstance().customFoodDao();
            replace(d.getCustomFoods(), s -> RecordSync.<CustomFood>parse(s, new TypeToken<List<CustomFood>>() {}.getType()), foodDao::deleteAll, foodDao::insertAll);
        }
    }

    /**
     * A null field returns before clear, so the table survives. A parse error or a row type
     * without a public uploadStatus field also throws before clear. Otherwise every row is marked
     * uploaded, then the table is cleared and refilled.
     */
    private static <T> void replace(String json, Function<String, List<T>> parser, Runnable clear, Consumer<List<T>> insertAll) {
        if (json == null) {
            return;
        }
        List<T> rows = parser.apply(json);
        for (T t : rows) {
            set(t, "uploadStatus", 2L);
        }
        clear.run();
        insertAll.accept(rows);
    }

    /**
     * Copies the profile's JSON fields into a new Data. Steps, fasting, food, profile and settings
     * fields stay null, so restoreRecords and mergeUntracked treat them as absent.
     */
    private static Data toData(WeightSubProfile p) {
        Data d = new Data();
        if (p == null) {
            return d;
        }
        d.setWeights(p.getWeights());
        d.setNotes(p.getNotes());
        d.setBusts(p.getBusts());
        d.setWaists(p.getWaists());
        d.setHips(p.getHips());
        d.setUpperArms(p.getUpperArms());
        d.setThighs(p.getThighs());
        d.setCalfs(p.getCalfs());
        d.setBodyFats(p.getBodyFats());
        d.setDiet(p.getDiet());
        d.setDrink(p.getDrink());
        d.setDrinkV2(p.getDrinkV2());
        d.setExercise(p.getExercise());
        d.setPeriod(p.getPeriod());
        d.setPeriodDaily(p.getPeriodDaily());
        d.setDefecate(p.getDefecate());
        d.setExerciseTags(p.getExerciseTags());
        d.setMeasureTags(p.getMeasureTags());
        d.setCustomMeasures(p.getCustomMeasures());
        d.setSleep(p.getSleep());
        return d;
    }

    /** Opens the data screen's result after a sign-in import: the screens reload their records. */
    public static void launchDataPrompt(Activity activity, Data data) {
        vn0.c().l(new InputSettingSuccess());
    }

    // ---------------------------------------------------------------- clearing

    public static void clearCloudData(Context context, boolean weight, boolean note, boolean girth, boolean bodyFat,
                                      boolean diet, boolean exercise, boolean drink, boolean period, boolean defecate,
                                      boolean sleep, boolean fasting, String startDate, String endDate, SyncCallback callback) {
        // rangeOnly is true when either bound is set. The cloud document is fetched first, and
        // ClearDataListener receives it together with all the flags and bounds.
        boolean rangeOnly = startDate != null || endDate != null;
        fetchRemoteData(new ClearDataListener(callback, context, weight, rangeOnly, startDate, endDate, note, girth,
                bodyFat, diet, exercise, drink, period, defecate, sleep, fasting));
    }

    /** Stores the drink key in the document, uploads it and reports the key. */
    public static void downloadData(Data data, final String drinkKey, final DrinkKeyCallback callback) {
        // A null key stops before any request, and the callback gets no_drink_key.
        if (drinkKey == null) {
            callback.done(null, "no_drink_key");
            return;
        }
        // The key replaces drinkV2 in the given document before the upload. The callback gets the
        // key only on success, otherwise null and the error.
        data.setDrinkV2(drinkKey);
        update(data, new UpdateListener() {
            @Override
            public void done(String e) {
                callback.done(e == null ? drinkKey : null, e);
            }
        });
    }

    /** Applies a drink list to the local table: deleted drinks go, the rest are stored. */
    public static void processDate(String drinksJson) {
        DrinkDao dao = DrinkDatabase.getInstance().getDrinkDao();
        for (Drink d : parseDrinks(drinksJson)) {
            // deleteFlag 1 deletes the row; any other row is stored as uploaded.
            if (d.deleteFlag == 1) {
                dao.delete(d);
            } else {
                d.uploadStatus = 2;
                dao.insert(d);
            }
        }
    }

    /**
     * A null date never matches, and a null bound is open. Every side is reduced to eight padded
     * digits, so plain string comparison orders them correctly.
     */
    public static boolean matchesAll(String date, String startDate, String endDate) {
        if (date == null) {
            return false;
        }
        String day = digits(date);
        return (startDate == null || day.compareTo(digits(startDate)) >= 0)
                && (endDate == null || day.compareTo(digits(endDate)) <= 0);
    }

    public static boolean checkTimed(long time, String startDate, String endDate) {
        // Formats in the device time zone with Locale.US, so the digits stay ASCII for digits().
        return matchesAll(new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(time)), startDate, endDate);
    }

    /** "2024-3-5", "2024/03/05" and "20240305" all give 20240305. */
    private static String digits(String date) {
        // Splits on runs of non-digits. With three or more parts, the first three are padded to 4,
        // 2 and 2 digits. With fewer, all non-digits are stripped, so an eight-digit input passes
        // unchanged.
        String[] parts = date.trim().split("[^0-9]+");
        if (parts.length < 3) {
            return date.replaceAll("[^0-9]", "");
        }
        return String.format(Locale.US, "%04d%02d%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }

    // ---------------------------------------------------------------- settings

    public static String buildSettingsJson(boolean withEnergy) {
        // Holds the goal targets as a JSON object; applyRecordGoal reads the same six keys back.
        JsonObject o = new JsonObject();
        o.addProperty("drinkTarget", AppPreferences.getDrinkTarget());
        o.addProperty("dietTarget", AppPreferences.getDietTarget());
        o.addProperty("exerciseTarget", AppPreferences.getExerciseTarget());
        o.addProperty("exerciseTargetType", AppPreferences.getExerciseTargetType());
        o.addProperty("energyIncludeBurn", AppPreferences.isEnergyIncludeBurn());
        o.addProperty("energyIncludeSteps", AppPreferences.isEnergyIncludeSteps());
        return o.toString();
    }

    public static void applyRecordGoal(String json, boolean notify) {
        try {
            // Only the keys present are applied. A malformed string or a value of the wrong type
            // returns before notifying, and values set before the failure stay set.
            JsonObject o = JsonParser.parseString(json).getAsJsonObject();
            if (o.has("drinkTarget")) AppPreferences.setDrinkTarget(o.get("drinkTarget").getAsInt());
            if (o.has("dietTarget")) AppPreferences.setDietTarget(o.get("dietTarget").getAsInt());
            if (o.has("exerciseTarget")) AppPreferences.setExerciseTarget(o.get("exerciseTarget").getAsInt());
            if (o.has("exerciseTargetType")) AppPreferences.setExerciseTargetType(o.get("exerciseTargetType").getAsInt());
            if (o.has("energyIncludeBurn")) AppPreferences.setEnergyIncludeBurn(o.get("energyIncludeBurn").getAsBoolean());
            if (o.has("energyIncludeSteps")) AppPreferences.setEnergyIncludeSteps(o.get("energyIncludeSteps").getAsBoolean());
        } catch (RuntimeException ignored) {
            return;
        }
        if (notify) {
            vn0.c().l(new InputSettingSuccess());
        }
    }

    /** The period settings of this device: menstruation days and cycle length. */
    public static String buildDeviceKey() {
        // Menstruation days come first and cycle days second; restoreSettings reads them in that
        // order.
        return joinPair(AppPreferences.getPeriodMpDay(), AppPreferences.getPeriodCycleDay());
    }

    public static String joinPair(int first, int second) {
        return first + "," + second;
    }

    public static void restoreSettings(String periodConfig) {
        // Fewer than two parts or a non-number throws, and the exception is swallowed. The first
        // value may already be set when the second one fails.
        String[] parts = periodConfig.split(",");
        try {
            AppPreferences.setPeriodMpDay(Integer.parseInt(parts[0].trim()));
            AppPreferences.setPeriodCycleDay(Integer.parseInt(parts[1].trim()));
        } catch (RuntimeException ignored) {
        }
    }

    /** A record was written outside the tracked screens: the data counts as changed. */
    public static void scheduleSync() {
        // Only raises the change flag; a successful upload or download clears it.
        AppPreferences.setDataChange(true);
    }

    public static void restoreSleeps() {
        scheduleSync();
    }

    public static boolean tryAcquireSemaphore(int seconds) {
        try {
            // Waits up to the given number of seconds for the single permit. It returns false on
            // timeout or interrupt, and in that case releaseLock must not be called.
            return LOCK.tryAcquire(seconds, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up can still see it.
            Thread.currentThread().interrupt();
            return false;
        }
    }

    public static void releaseLock() {
        // Must follow a successful tryAcquireSemaphore, since every Semaphore release adds a
        // permit, even beyond the initial one.
        LOCK.release();
    }

    // ---------------------------------------------------------------- JSON forms

    private static <T> List<T> parse(String json, Type type) {
        // null or "" gives an empty mutable list, and so does the JSON text null, because Gson
        // returns null for it.
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        List<T> list = GSON.fromJson(json, type);
        return list == null ? new ArrayList<>() : list;
    }

    private static <T> List<T> orEmpty(List<T> list) {
        return list == null ? new ArrayList<>() : list;
    }

    private static DataSync wrapper(String json) {
        // These types travel wrapped in a DataSync object with one named list field, unlike the
        // plain JSON arrays further down.
        return TextUtils.isEmpty(json) ? new DataSync() : GSON.fromJson(json, DataSync.class);
    }

    public static List<Weight> parseWeights(String json) {
        return orEmpty(wrapper(json).weightList);
    }

    public static String serializeWeights(List<Weight> list) {
        DataSync s = new DataSync();
        s.weightList = list;
        return GSON.toJson(s);
    }

    public static List<Waist> parseWaists(String json) {
        return orEmpty(wrapper(json).waistList);
    }

    public static String serializeWaists(List<Waist> list) {
        DataSync s = new DataSync();
        s.waistList = list;
        return GSON.toJson(s);
    }

    public static List<Hip> parseHips(String json) {
        return orEmpty(wrapper(json).hipList);
    }

    public static String serializeHips(List<Hip> list) {
        DataSync s = new DataSync();
        s.hipList = list;
        return GSON.toJson(s);
    }

    public static List<Bust> parseBusts(String json) {
        return orEmpty(wrapper(json).bustList);
    }

    public static String serializeBusts(List<Bust> list) {
        DataSync s = new DataSync();
        s.bustList = list;
        return GSON.toJson(s);
    }

    public static List<PeriodDaily> parsePeriodDailies(String json) {
        return orEmpty(wrapper(json).periodDailyList);
    }

    public static String buildPeriodSyncJson(List<PeriodDaily> list) {
        DataSync s = new DataSync();
        s.periodDailyList = list;
        return GSON.toJson(s);
    }

    private static List<Note> parseNotes(String json) {
        return orEmpty(wrapper(json).noteList);
    }

    public static List<BodyFat> parseBodyFats(String json) {
        // The plain JSON array form, read through parse.
        return parse(json, new TypeToken<List<BodyFat>>() {}.getType());
    }

    public static String serializeBodyFats(List<BodyFat> list) {
        return GSON.toJson(list);
    }

    public static List<UpperArm> parseUpperArms(String json) {
        return parse(json, new TypeToken<List<UpperArm>>() {}.getType());
    }

    public static String serializeUpperArms(List<UpperArm> list) {
        return GSON.toJson(list);
    }

    public static List<Thigh> parseThighs(String json) {
        return parse(json, new TypeToken<List<Thigh>>() {}.getType());
    }

    public static String serializeThighs(List<Thigh> list) {
        return GSON.toJson(list);
    }

    public static List<Calf> parseCalves(String json) {
        return parse(json, new TypeToken<List<Calf>>() {}.getType());
    }

    public static String serializeCalves(List<Calf> list) {
        return GSON.toJson(list);
    }

    public static List<CustomMeasure> parseCustomMeasures(String json) {
        return parse(json, new TypeToken<List<CustomMeasure>>() {}.getType());
    }

    public static String measuresToString(List<CustomMeasure> list) {
        return GSON.toJson(list);
    }

    public static List<MeasureTag> parseMeasureTags(String json) {
        return parse(json, new TypeToken<List<MeasureTag>>() {}.getType());
    }

    public static String serializeMeasureTags(List<MeasureTag> list) {
        return GSON.toJson(list);
    }

    public static List<ExerciseTag> parseExerciseTags(String json) {
        return parse(json, new TypeToken<List<ExerciseTag>>() {}.getType());
    }

    public static String exerciseTagsToString(List<ExerciseTag> list) {
        return GSON.toJson(list);
    }

    public static List<Diet> parseDiets(String json) {
        return parse(json, new TypeToken<List<Diet>>() {}.getType());
    }

    public static String dietsToString(List<Diet> list) {
        return GSON.toJson(list);
    }

    public static List<Exercise> parseExercises(String json) {
        return parse(json, new TypeToken<List<Exercise>>() {}.getType());
    }

    public static String exercisesToString(List<Exercise> list) {
        return GSON.toJson(list);
    }

    public static List<Defecate> parseDefecateRecords(String json) {
        return parse(json, new TypeToken<List<Defecate>>() {}.getType());
    }

    public static String defecatesToString(List<Defecate> list) {
        return GSON.toJson(list);
    }

    public static List<Period> parsePeriods(String json) {
        return parse(json, new TypeToken<List<Period>>() {}.getType());
    }

    public static String serializePeriods(List<Period> list) {
        return GSON.toJson(list);
    }

    public static List<Sleep> parseSleeps(String json) {
        return parse(json, new TypeToken<List<Sleep>>() {}.getType());
    }

    public static String encodeSleepRecords(List<Sleep> list) {
        return GSON.toJson(list);
    }

    public static List<FastingSession> parseFastingSessions(String json) {
        return parse(json, new TypeToken<List<FastingSession>>() {}.getType());
    }

    public static String serializeFastingSessions(List<FastingSession> list) {
        return GSON.toJson(list);
    }

    public static List<Drink> parseDrinks(String json) {
        return parse(json, new TypeToken<List<Drink>>() {}.getType());
    }

    public static String drinksToString(List<Drink> list) {
        return GSON.toJson(list);
    }

    public static DrinkV2 parseDrinkV2(String json) {
        DrinkV2 v2 = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, DrinkV2.class);
        // Empty input or JSON null gives a DrinkV2 with version 2 and a null value, which
        // parseDrinks reads as no drinks.
        return v2 != null ? v2 : new DrinkV2();
    }

    /** The drinks of both lists, one per id; the later updateTime wins. */
    public static String joinKeys(String v2Drinks, String drinks) {
        // drink is read first and the drinkV2 value second. Because >= replaces, equal updateTimes
        // let the drinkV2 entry win: id 7 at time 100 in both keeps the drinkV2 copy.
        Map<Long, Drink> byId = new LinkedHashMap<>();
        for (Drink d : parseDrinks(drinks)) {
            byId.put(d.id, d);
        }
        for (Drink d : parseDrinks(v2Drinks)) {
            Drink old = byId.get(d.id);
            if (old == null || d.updateTime >= old.updateTime) {
                byId.put(d.id, d);
            }
        }
        return drinksToString(new ArrayList<>(byId.values()));
    }

    /** The drinkV2 form of a drink list. */
    public static String toDrinkKey(String drinks) {
        DrinkV2 v2 = new DrinkV2();
        // Parsing and re-serializing turns an empty or null input into "[]".
        v2.value = drinksToString(parseDrinks(drinks));
        return GSON.toJson(v2);
    }

    public static String extractValue(String drinkKey) {
        return parseDrinkV2(drinkKey).value;
    }

    /** Both drink fields joined into one drinkV2 value; throws on malformed JSON. */
    public static String parseAndNormalize(String drinkV2, String drink) {
        // Wrapped again as DrinkV2 JSON; malformed input in either field throws from Gson.
        return toDrinkKey(joinKeys(parseDrinkV2(drinkV2).value, drink));
    }

    // ---------------------------------------------------------------- list helpers

    /** One entry per key, the first kept, order unchanged. */
    private static <T, K> List<T> distinct(Collection<T> list, Function<T, K> key) {
        // putIfAbsent keeps the first element for each key, and a null list gives an empty one.
        Map<K, T> map = new LinkedHashMap<>();
        if (list != null) {
            for (T t : list) {
                map.putIfAbsent(key.apply(t), t);
            }
        }
        return new ArrayList<>(map.values());
    }

    public static List<Weight> dedupeWeights(List<Weight> list) {
        // Ids 1, 2, 1 give the first row with id 1, then id 2.
        return distinct(list, w -> w.id);
    }

    public static List<Note> dedupeNotes(List<Note> list) {
        return distinct(list, n -> n.id);
    }

    public static List<Diet> dedupeDiets(List<Diet> list) {
        return distinct(list, d -> d.id);
    }

    public static List<Drink> toMutableList(List<Drink> list) {
        return distinct(list, d -> d.id);
    }

    public static List<MeasureTag> dedupeMeasureTags(List<MeasureTag> list) {
        return distinct(list, t -> t.id);
    }

    public static List<CustomMeasure> dedupeCustomMeasureList(List<CustomMeasure> list) {
        return distinct(list, m -> m.id);
    }

    public static List<Defecate> dedupeDefecates(List<Defecate> list) {
        return distinct(list, d -> d.id);
    }

    public static List<Waist> normalizeWaists(List<Waist> list) {
        return distinct(list, w -> w.id);
    }

    public static List<Hip> normalizeHips(List<Hip> list) {
        return distinct(list, h -> h.id);
    }

    public static List<Bust> normalizeBusts(List<Bust> list) {
        return distinct(list, b -> b.id);
    }

    public static List<ExerciseTag> normalizeExerciseTags(List<ExerciseTag> list) {
        return distinct(list, t -> t.id);
    }

    public static List<Exercise> normalizeExercises(List<Exercise> list) {
        return distinct(list, e -> e.id);
    }

    public static List<Period> normalizePeriods(List<Period> list) {
        return distinct(list, p -> p.id);
    }

    public static List<Thigh> toThighList(List<Thigh> list) {
        return distinct(list, t -> t.id);
    }

    public static List<Calf> toCalfList(List<Calf> list) {
        return distinct(list, c -> c.id);
    }

    public static List<BodyFat> toBodyFatList(List<BodyFat> list) {
        return distinct(list, b -> b.id);
    }

    public static List<UpperArm> toUpperArmList(List<UpperArm> list) {
        return distinct(list, u -> u.id);
    }

    /** Orders the merged custom measures by date, then by creation. */
    public static void syncCustomMeasures(List<CustomMeasure> list) {
        // Dates are compared as text through String.valueOf, so a null date sorts as "null", after
        // dates that start with a digit. Equal dates are ordered by ascending createTime.
        list.sort((a, b) -> {
            int byDate = String.valueOf(a.date).compareTo(String.valueOf(b.date));
            return byDate != 0 ? byDate : Long.compare(a.createTime, b.createTime);
        });
    }

    public static boolean isNewerDaily(PeriodDaily current, PeriodDaily candidate) {
        // Only a strictly newer candidate counts; an equal updateTime keeps the current one.
        return candidate.updateTime > current.updateTime;
    }
}
