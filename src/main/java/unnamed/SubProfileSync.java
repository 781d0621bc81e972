/*
 * Moves sub-profile metadata and records between the local sub-profile database and the server,
 * and removes a profile's local data. An upload runs as a chain: uploadProfileById reads the
 * entity, SubProfileDownloadCallback receives the server copy, prepareAndUpload sets the override
 * profile and calls RecordSync.importProfile, buildAndUploadProfile merges both into one
 * WeightSubProfile and sends it, and SubProfileUploadCallback stores the update time.
 * uploadAllProfiles sends every entity through that chain one after another. Downloads save server
 * profiles through saveProfileToDb on a worker thread while holding RecordSync's lock, and
 * ProfileStore's override profile is state that uploads and saveProfileToDb set and clear.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.WeightSubProfile;
import com.kproduce.weight.cache.db.AiChatDatabase;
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
import com.kproduce.weight.cache.db.FoodComboDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.cache.db.WeightSubProfileDatabase;
import com.kproduce.weight.model.WeightSubProfileEntity;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.net.Result;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 子档案同步工具类
 * 处理子档案的上传、下载、删除以及本地数据清除
 */
public class SubProfileSync {

    /**
     * 子档案同步回调
     */
    public interface SyncCallback {
        void onSuccess();
        /**
         * Callers in this file pass a fixed key such as network_error, a server message, or an
         * error string handed up from RecordSync.importProfile.
         */
        void onError(String message);
    }

    /**
     * 删除子档案
     * 登录模式：先删服务端子档案，再删本地数据
     * 未登录模式：直接删除本地数据
     */
    public static void deleteSubProfile(String profileDatabaseName, final SyncCallback callback) {
        // An empty or null id is rejected before any server or database work.
        if (TextUtils.isEmpty(profileDatabaseName)) {
            if (callback != null) {
                callback.onError("empty_profile_id");
            }
            return;
        }

        // The username is read once here and is also the account sent in the server request.
        final String userName = LoginStore.getUserName();
        // 本地清理 Runnable（两种模式复用）
        final Runnable localCleanup = () -> cleanLocalDataAndNotify(profileDatabaseName, callback);

        if (TextUtils.isEmpty(userName)) {
            // 未登录模式：直接删除本地数据
            localCleanup.run();
            return;
        }

        // 登录模式：调服务端删除子档案
        ApiClient.getService().deleteSubProfile(userName, profileDatabaseName).a(new dt<Result<String>>() {
            @Override
            public void b(xs<Result<String>> call, do3<Result<String>> response) {
                // A null result maps to -1 and so takes the failure branch; 4004 is accepted like
                // 200, so local data is removed for both.
                int code = response.a() != null ? response.a().getCode() : -1;
                if (code == 200 || code == 4004) {
                    // 200 或 4004 时继续本地清理
                    localCleanup.run();
                } else {
                    // 服务端删除失败，保留本地数据，避免假成功
                    if (callback != null) {
                        callback.onError("delete_server_fail");
                    }
                }
            }

            @Override
            public void a(xs<Result<String>> call, Throwable t) {
                // 网络错误：保留本地数据，避免假成功
                if (callback != null) {
                    callback.onError("network_error");
                }
            }
        });
    }

    /**
     * Success handler of cleanLocalDataAndNotify's chain; profileId is the id that the cleanup
     * lambda returns.
     */
    public static void notifySuccess(SyncCallback callback, String profileId) throws Exception {
        // 主线程 onSuccess 回调
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * Every throwable from the cleanup becomes the one key local_cleanup_error; the cause is not
     * passed to the callback.
     */
    public static void notifyCleanupError(SyncCallback callback, Throwable e) throws Exception {
        // 主线程 onError 回调
        if (callback != null) {
            callback.onError("local_cleanup_error");
        }
    }

    /**
     * 后台线程清理本地子档案数据，完成后在主线程回调
     *
     * @param profileDatabaseName 目标子档案 databaseName
     * @param callback 成功/失败回调
     */
    public static void cleanLocalDataAndNotify(String profileDatabaseName, SyncCallback callback) {
        final String targetCpn = profileDatabaseName;
        m62.m(() -> {
            // The metadata row is removed first, so a throw from any later call leaves the row
            // already deleted and the record databases only partly handled.
            WeightSubProfileDatabase.getInstance().getSubProfileDao().deleteByProfileId(targetCpn);

            // Each record database class is then called with the same id, one class per line; a
            // new record database needs its own line here.
            WeightDatabase.putInstance(targetCpn);
            NoteDatabase.replaceInstance(targetCpn);
            BustDatabase.replaceInstance(targetCpn);
            WaistDatabase.putInstance(targetCpn);
            HipDatabase.replaceInstance(targetCpn);
            UpperArmDatabase.useDatabaseName(targetCpn);
            ThighDatabase.useDatabaseName(targetCpn);
            CalfDatabase.setInstance(targetCpn);
            BodyFatDatabase.replaceInstance(targetCpn);
            DietDatabase.initInstance(targetCpn);
            DrinkDatabase.initInstance(targetCpn);
            ExerciseDatabase.setInstanceName(targetCpn);
            PeriodDatabase.overrideInstance(targetCpn);
            PeriodDailyDatabase.overrideInstance(targetCpn);
            DefecateDatabase.useTestDatabase(targetCpn);
            ExerciseTagDatabase.setInstanceName(targetCpn);
            CustomFoodDatabase.setInstance(targetCpn);
            FoodComboDatabase.evictInstance(targetCpn);
            MeasureTagDatabase.replaceInstance(targetCpn);
            CustomMeasureDatabase.useTestDatabase(targetCpn);
            AiChatDatabase.replaceInstance(targetCpn);
            StepRecordDatabase.resetInstance(targetCpn);
            // Returning the id is what hands it to notifySuccess.
            return targetCpn;
        }).y(Schedulers.io()).q(AndroidSchedulers.mainThread()).u(profileId -> notifySuccess(callback, profileId), e -> notifyCleanupError(callback, e));
    }

    /**
     * Writes updateTime for one id through the DAO and returns the id as the chain value for
     * saveUpdateTimeAsync.
     */
    public static String saveUpdateTime(final String profileDatabaseName, final long updateTime) throws Exception {
        WeightSubProfileDatabase.getInstance().getSubProfileDao().updateTime(profileDatabaseName, updateTime);
        return profileDatabaseName;
    }

    public static void onTimeSaved(String s) throws Exception {
    }

    public static void onTimeSaveError(Throwable e) throws Exception {
    }

    /**
     * callback must not be null here; postError returns early on null before posting this.
     */
    public static void reportError(SyncCallback callback, String error) {
        callback.onError(error);
    }

    /**
     * Called with the Data that prepareAndUpload's lambda receives from RecordSync.importProfile;
     * builds one WeightSubProfile from subEntity's settings and data's record lists and sends it
     * with saveSubProfile. The override profile set in prepareAndUpload is cleared first, before
     * the invalid_drink_v2 exit can return, so no exit path here leaves it set.
     */
    public static void buildAndUploadProfile(final String username,
            final String profileDatabaseName, final WeightSubProfileEntity subEntity,
            final WeightSubProfile previous, final SyncCallback callback,
            Data data) {
        // 只有 subEntity 有有效身高才写入新值，否则回退到 previous 已存值；
        // 无 previous 时上传 null。
        ProfileStore.setOverrideProfile(null);
        final WeightSubProfile profile = new WeightSubProfile();
        profile.setUsername(username);
        profile.setProfileId(profileDatabaseName);
        profile.setNickname(subEntity.nickname);
        profile.setAvatar(subEntity.avatar);
        // Example: height 170 with heightPrecise null counts as valid, so 170 and null are sent as
        // they are; height null with heightPrecise 0 is invalid, so both come from previous, or
        // both are null without it. The two fields always move together.
        final boolean heightIsValid = (subEntity.heightPrecise != null && subEntity.heightPrecise > 0)
                || (subEntity.height != null && subEntity.height > 0);
        profile.setHeight(heightIsValid ? subEntity.height : (previous == null ? null : previous.getHeight()));
        profile.setHeightPrecise(heightIsValid ? subEntity.heightPrecise : (previous == null ? null : previous.getHeightPrecise()));
        profile.setSex(subEntity.sex);
        profile.setAge(subEntity.age);
        profile.setBirthday(subEntity.birthday);
        profile.setTarget(subEntity.target);
        profile.setRecordGoal(subEntity.recordGoal);
        profile.setWeightGoal(subEntity.weightGoal);
        profile.setStartTime(subEntity.startTime);
        // A createTime of 0 is treated as unset and replaced by the current time; updateTime is
        // the current time on every upload, while SubProfileUploadCallback later stores
        // subEntity.updateTime instead.
        profile.setCreateTime(subEntity.createTime != 0 ? subEntity.createTime : System.currentTimeMillis());
        profile.setUpdateTime(System.currentTimeMillis());
        profile.setWeights(data.getWeights());
        profile.setNotes(data.getNotes());
        profile.setBusts(data.getBusts());
        profile.setWaists(data.getWaists());
        profile.setHips(data.getHips());
        profile.setUpperArms(data.getUpperArms());
        profile.setThighs(data.getThighs());
        profile.setCalfs(data.getCalfs());
        profile.setBodyFats(data.getBodyFats());
        profile.setDiet(data.getDiet());
        profile.setDrink(data.getDrink());
        profile.setExercise(data.getExercise());
        profile.setPeriod(data.getPeriod());
        // periodConfig is the one period value taken from subEntity rather than from data.
        profile.setPeriodConfig(subEntity.periodConfig);
        profile.setPeriodDaily(data.getPeriodDaily());
        profile.setDefecate(data.getDefecate());
        profile.setExerciseTags(data.getExerciseTags());
        profile.setMeasureTags(data.getMeasureTags());
        profile.setCustomMeasures(data.getCustomMeasures());
        profile.setSleep(data.getSleep());
        final String drinkV2Json;
        try {
            // Both drink fields go in; any throwable ends this upload with invalid_drink_v2, and
            // no request is sent.
            drinkV2Json = RecordSync.parseAndNormalize(data.getDrinkV2(), data.getDrink());
        } catch (Throwable e) {
            if (callback != null) {
                callback.onError("invalid_drink_v2");
            }
            return;
        }
        profile.setDrinkV2(drinkV2Json);

        // The reply goes to SubProfileUploadCallback, which reports to callback and saves the
        // update time on 200.
        ApiClient.getService().saveSubProfile(profile).a(new SubProfileUploadCallback(callback, profileDatabaseName, subEntity));
    }

    /**
     * Returned as a raw List; uploadProfileAt reads each element as WeightSubProfileEntity through
     * an unchecked conversion.
     */
    public static List loadAllEntities() throws Exception {
        return WeightSubProfileDatabase.getInstance().getSubProfileDao().getAll();
    }

    public static void onEntitiesLoaded(SyncCallback callback, Context context,
            List entities) throws Exception {
        // A null or empty list counts as success, with nothing uploaded.
        if (entities == null || entities.isEmpty()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        // 全量上传串行进行，单个失败不阻断后续。
        uploadProfileAt(context, entities, 0, false, callback);
    }

    /**
     * Any failure while reading the entity list is reported as read_meta_error, and no profile is
     * uploaded.
     */
    public static void onReadMetaError(SyncCallback callback, Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onError("read_meta_error");
        }
    }

    /**
     * profileDatabaseName must be non-null, which uploadProfileById checks first; the result is
     * null when no row matches, and uploadEntityIfFound reports that case.
     */
    public static WeightSubProfileEntity loadProfileEntity(String profileDatabaseName) throws Exception {
        // 当前档案先保存，再读取元数据
        if (profileDatabaseName.equals(ProfileStore.getCurrentProfileId())) {
            ProfileSwitcher.saveCurrentProfile();
        }
        return WeightSubProfileDatabase.getInstance().getSubProfileDao().getByProfileId(profileDatabaseName);
    }

    public static void uploadEntityIfFound(SyncCallback callback, String username,
            String profileDatabaseName, Context context, WeightSubProfileEntity subEntity)
            throws Exception {
        // A null entity from loadProfileEntity stops with local_meta_not_found; otherwise the
        // fetch reply goes to SubProfileDownloadCallback, which starts the upload for 200 or 4004.
        if (subEntity == null) {
            if (callback != null) {
                callback.onError("local_meta_not_found");
            }
            return;
        }

        // 先拉取云端已有档案，作为身高回退基准
        ApiClient.getService().getSubProfile(username, profileDatabaseName).a(new SubProfileDownloadCallback(callback, context, profileDatabaseName, subEntity, username));
    }

    /**
     * Uses read_meta_error, the same key as onReadMetaError.
     */
    public static void onUploadMetaError(SyncCallback callback, Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onError("read_meta_error");
        }
    }

    /**
     * Its chain hands over no main-thread scheduler and reaches no SyncCallback; the result goes
     * only to onTimeSaved and onTimeSaveError.
     */
    public static void saveUpdateTimeAsync(final String profileDatabaseName, final long updateTime) {
        final String targetCpn = profileDatabaseName;
        final long targetTime = updateTime;
        m62.m(() -> saveUpdateTime(targetCpn, targetTime)).y(Schedulers.io()).u(s -> onTimeSaved(s), e -> onTimeSaveError(e));
    }

    /**
     * Posting to the main looper makes onError run on the main thread whatever thread calls this;
     * a null callback posts nothing.
     */
    public static void postError(final SyncCallback callback, final String message) {
        if (callback == null)
            return;
        new Handler(Looper.getMainLooper()).post(() -> reportError(callback, message));
    }

    /**
     * Same as postError, for onSuccess.
     */
    public static void postSuccess(final SyncCallback callback) {
        if (callback == null)
            return;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess());
    }

    /**
     * Sets the override to the target profile, then calls RecordSync.importProfile with previous;
     * the Data lambda continues in buildAndUploadProfile, which clears the override.
     */
    public static void prepareAndUpload(final Context context,
            final String profileDatabaseName, final WeightSubProfileEntity subEntity,
            final WeightSubProfile previous, final String username,
            final SyncCallback callback) {
        // 切换到目标档案后读取数据，再构建上传
        ProfileStore.setOverrideProfile(profileDatabaseName);
        RecordSync.importProfile(context, previous, new RecordSync.SyncCallback() {
            // Left empty: the only route here to callback.onSuccess is through
            // buildAndUploadProfile and SubProfileUploadCallback.
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String error) {
                // Cleared here too, so an import error does not leave the override on the target
                // profile.
                ProfileStore.setOverrideProfile(null);
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }, data -> buildAndUploadProfile(username, profileDatabaseName, subEntity, previous, callback, data));
    }

    public static void uploadAllProfiles(final Context context, final SyncCallback callback) {
        // Multi-profile off means there is nothing to upload, so success is reported at once.
        if (!AppPreferences.isMultiProfileEnabled()) {
            if (callback != null) {
                callback.onSuccess();
            }
            return;
        }

        // The entity list is read with Schedulers.io() in the chain and handed on with
        // AndroidSchedulers.mainThread() to onEntitiesLoaded or onReadMetaError.
        m62.m(() -> loadAllEntities()).y(Schedulers.io()).q(AndroidSchedulers.mainThread()).u(entities -> onEntitiesLoaded(callback, context, entities), e -> onReadMetaError(callback, e));
    }

    /**
     * 同步逻辑
     * 1. 如果当前是主档案 → 上传所有档案（全量同步）
     * 2. 如果当前是子档案 → 只上传当前档案（单档同步）
     */
    public static void syncSubProfiles(final Context context,
            final RecordSync.SyncCallback callback) {
        // With multi-profile off this also takes the full-upload branch; uploadAllProfiles then
        // reports success without uploading, and SyncFinishCallback still runs
        // RecordSync.runWithCallback.
        if (!AppPreferences.isMultiProfileEnabled() || ProfileStore.isMainProfile()) {
            // 主档案：上传所有档案
            uploadAllProfiles(context, new SyncFinishCallback(context, callback));
        } else {
            // 子档案：只上传当前档案
            final String currentProfileDatabaseName = ProfileStore.getCurrentProfileId();
            // Only this branch clears the data-change flag and sends InputSettingSuccess through
            // vn0.c().l before telling the caller; the full-upload branch goes through
            // SyncFinishCallback instead.
            uploadProfileById(context, currentProfileDatabaseName, new SubProfileSync.SyncCallback() {
                @Override
                public void onSuccess() {
                    AppPreferences.setDataChange(false);
                    vn0.c().l(new InputSettingSuccess());
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public void onError(String error) {
                    if (callback != null) {
                        callback.onError(error);
                    }
                }
            });
        }
    }

    /**
     * 上传指定档案
     */
    public static void uploadProfileById(Context context, final String profileDatabaseName,
            final SyncCallback callback) {
        // Both checks fail at once with a fixed key and start no background work.
        if (TextUtils.isEmpty(profileDatabaseName)) {
            if (callback != null) {
                callback.onError("empty_profile_id");
            }
            return;
        }

        final String username = LoginStore.getUserName();
        if (TextUtils.isEmpty(username)) {
            if (callback != null) {
                callback.onError("not_logged_in");
            }
            return;
        }

        // 后台线程读取元数据，主线程调度上传
        m62.m(() -> loadProfileEntity(profileDatabaseName)).y(Schedulers.io()).q(AndroidSchedulers.mainThread()).u(subEntity -> uploadEntityIfFound(callback, username, profileDatabaseName, context, subEntity), e -> onUploadMetaError(callback, e));
    }

    /**
     * Uploads entities[index], then recurses from its callback with index + 1, so profiles go one
     * at a time and each starts only after the previous one reports. hasError turns true at the
     * first failure and stays true. Example: three entities where the second fails end, after all
     * three were tried, in one onError(sub_profile_upload_fail).
     */
    public static void uploadProfileAt(final Context context,
            final List<WeightSubProfileEntity> entities, final int index,
            final boolean hasError, final SyncCallback callback) {
        if (index >= entities.size()) {
            if (callback != null) {
                if (hasError) {
                    callback.onError("sub_profile_upload_fail");
                } else {
                    callback.onSuccess();
                }
            }
            return;
        }

        final WeightSubProfileEntity entity = entities.get(index);
        uploadProfileById(context, entity.profileId, new SyncCallback() {
            @Override
            public void onSuccess() {
                // 单个档案上传成功，继续下一个，保持 hasError 状态不变
                continueUpload(context, entities, index + 1, hasError, callback);
            }

            @Override
            public void onError(String error) {
                new StringBuilder().append("upload sub ").append(entity.profileId).append(" error: ").append(error);
                // 单个档案上传失败，标记错误但继续下一个
                continueUpload(context, entities, index + 1, true, callback);
            }
        });
    }

    /**
     * Forwards to uploadProfileAt with the raw List.
     */
    public static void continueUpload(Context c, List l, int i, boolean e, SyncCallback cb) {
        uploadProfileAt(c, l, i, e, cb);
    }

    /**
     * Used by the download callbacks; postError does the null check and main-thread posting.
     */
    public static void reportErrorOnMain(SyncCallback cb, String error) {
        postError(cb, error);
    }

    public static void reportSuccessOnMain(SyncCallback cb) {
        postSuccess(cb);
    }

    /**
     * Returns saveProfileToDb's result, which is also true when the stored row was left unchanged.
     */
    public static boolean storeProfile(WeightSubProfile p) {
        return saveProfileToDb(p);
    }

    /** 保存更新时间 */
    public static void saveUpdateTimeNow(String key, long time) {
        saveUpdateTimeAsync(key, time);
    }

    /** 发起上传 */
    public static void uploadSubProfileNow(Context ctx, String key, WeightSubProfileEntity entity,
                                             WeightSubProfile remote, String username, SyncCallback cb) {
        // remote becomes previous: the source for height fallback values and the argument to
        // RecordSync.importProfile.
        prepareAndUpload(ctx, key, entity, remote, username, cb);
    }

    /**
     * 登录后同步：云端有数据且本地没有体重时恢复云端数据，然后下载子档案
     */
    public static void sync(final android.app.Activity activity) {
        // Read before the fetch starts and passed unchanged to WeightImportObserver.
        final boolean dataChange = AppPreferences.isDataChange();
        RecordSync.fetchRemoteData(new com.kproduce.weight.cache.bomb.QueryListener<Data>() {
            @Override
            public void done(Data data, String error) {
                // Sub-profiles are downloaded after this check whether or not data arrived.
                if (data != null) {
                    // The user instance's weight rows are read with Schedulers.io() in the chain
                    // and given, with data and dataChange, to WeightImportObserver.
                    WeightDatabase.getUserInstance().getWeightDao().getAll()
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new WeightImportObserver(data, dataChange, activity));
                }
                downloadSubProfilesQuietly(activity);
            }
        });
    }

    /** 下载子档案，不需要回调 */
    public static void downloadSubProfilesQuietly(Context context) {
        downloadSubProfiles(context, null);
    }

    /**
     * 下载子档案（逐个委托 saveProfileToDb 保存）
     */
    public static void downloadSubProfiles(final Context context, final SyncCallback callback) {
        // Every exit uses postSuccess or postError, so results arrive on the main looper and a
        // null callback, as from downloadSubProfilesQuietly, is ignored.
        if (!AppPreferences.isMultiProfileEnabled()) {
            postSuccess(callback);
            return;
        }

        String username = LoginStore.getUserName();
        if (TextUtils.isEmpty(username)) {
            postError(callback, "not_logged_in");
            return;
        }

        ApiClient.getService().getSubProfiles(username).a(new dt<Result<List<WeightSubProfile>>>() {
            // Keeps going after a failed save and returns false if any storeProfile call failed.
            // Example: [A saved, null id, B failed] returns false with A stored.
            private static boolean saveRemoteProfiles(List<WeightSubProfile> p) {
                boolean allSaved = true;
                for (WeightSubProfile profile : p) {
                    // null profileId 跳过，不算保存失败
                    if (profile.getProfileId() == null) continue;
                    if (!storeProfile(profile)) allSaved = false;
                }
                return allSaved;
            }

            @Override
            public void a(xs<Result<List<WeightSubProfile>>> call, Throwable t) {
                reportErrorOnMain(callback, "network_error");
            }

            @Override
            public void b(xs<Result<List<WeightSubProfile>>> call,
                                   do3<Result<List<WeightSubProfile>>> response) {
                // A null result or any code other than 200 gives the one error key; 4004 gets no
                // special case here.
                if (response.a() == null || response.a().getCode() != 200) {
                    reportErrorOnMain(callback, "download_sub_profile_list_error");
                    return;
                }
                List<WeightSubProfile> data = response.a().getData();
                // A null or empty list is success, and no thread is started or lock taken.
                if (data == null || data.isEmpty()) {
                    reportSuccessOnMain(callback);
                    return;
                }

                // 在后台线程保存，避免阻塞主线程
                new Thread(() -> {
                    // 获取同步锁后再保存
                    boolean acquired = RecordSync.tryAcquireSemaphore(120);
                    // The lock is held for the whole save of the list, so saveProfileToDb's record
                    // sync runs under it too.
                    if (!acquired) {
                        reportErrorOnMain(callback, "routing_lock_timeout");
                        return;
                    }
                    boolean netErr;
                    try {
                        netErr = !saveRemoteProfiles(data);
                    } finally {
                        // Released in finally, so a throw while saving still frees the lock.
                        RecordSync.releaseLock();
                    }
                    if (netErr) reportErrorOnMain(callback, "download_sub_profile_error");
                    else reportSuccessOnMain(callback);
                }, "sub-profile-download").start();
            }
        });
    }

    /**
     * 下载指定子档案
     */
    public static void downloadSubProfile(Context context, String profileDatabaseName, SyncCallback callback) {
        // "main" is refused with the same empty_profile_id key as an empty id.
        if (TextUtils.isEmpty(profileDatabaseName) || "main".equals(profileDatabaseName)) {
            postError(callback, "empty_profile_id");
            return;
        }

        String username = LoginStore.getUserName();
        if (TextUtils.isEmpty(username)) {
            postError(callback, "not_logged_in");
            return;
        }

        ApiClient.getService().getSubProfile(username, profileDatabaseName).a(new dt<Result<WeightSubProfile>>() {
            private static boolean saveRemoteProfile(WeightSubProfile p) {
                return storeProfile(p);
            }

            @Override
            public void b(xs<Result<WeightSubProfile>> call, do3<Result<WeightSubProfile>> response) {
                // Any non-200 code and a 200 with null data both give sub_profile_not_found.
                if (response.a() == null || response.a().getCode() != 200) {
                    reportErrorOnMain(callback, "sub_profile_not_found");
                    return;
                }
                WeightSubProfile remote = response.a().getData();
                if (remote == null) {
                    reportErrorOnMain(callback, "sub_profile_not_found");
                    return;
                }

                // 在后台线程保存，避免阻塞主线程
                new Thread(() -> {
                    // 获取同步锁后再保存
                    boolean acquired = RecordSync.tryAcquireSemaphore(120);
                    // Same lock pattern as downloadSubProfiles, held for this one profile.
                    if (!acquired) {
                        reportErrorOnMain(callback, "routing_lock_timeout");
                        return;
                    }
                    boolean netErr;
                    try {
                        netErr = !saveRemoteProfile(remote);
                    } finally {
                        RecordSync.releaseLock();
                    }
                    if (netErr) reportErrorOnMain(callback, "download_sub_profile_error");
                    else reportSuccessOnMain(callback);
                }, "sub-profile-download-one").start();
            }

            @Override
            public void a(xs<Result<WeightSubProfile>> call, Throwable t) {
                reportErrorOnMain(callback, "network_error");
            }
        });
    }

    /**
     * 保存档案元数据
     * 返回 true=成功（含无变化分支），false=异常失败。
     */
    public static boolean saveProfileToDb(WeightSubProfile profile) {
        // A null profile or id returns false before any database access.
        if (profile == null || profile.getProfileId() == null) {
            return false;
        }

        try {
            SubProfileDao dao = WeightSubProfileDatabase.getInstance().getSubProfileDao();

            WeightSubProfileEntity entity = new WeightSubProfileEntity();
            entity.profileId = profile.getProfileId();
            entity.nickname = profile.getNickname();
            entity.avatar = profile.getAvatar();
            entity.height = profile.getHeight();
            entity.heightPrecise = profile.getHeightPrecise();
            entity.sex = profile.getSex();
            entity.age = profile.getAge();
            entity.birthday = profile.getBirthday();
            entity.target = profile.getTarget();
            entity.recordGoal = profile.getRecordGoal();
            entity.weightGoal = profile.getWeightGoal();
            entity.periodConfig = profile.getPeriodConfig();
            entity.startTime = profile.getStartTime() != null ? profile.getStartTime() : 0L;
            entity.createTime = profile.getCreateTime() != null ? profile.getCreateTime() : System.currentTimeMillis();
            entity.updateTime = profile.getUpdateTime() != null ? profile.getUpdateTime() : System.currentTimeMillis();
            // uploadStatus 2 and deleteFlag 0 are fixed for every row built from a server copy.
            entity.uploadStatus = 2;
            entity.deleteFlag = 0;

            // The local row is read once and used both for the height merge and the update-time
            // comparison.
            WeightSubProfileEntity localEntity = dao.getByProfileId(profile.getProfileId());

            // 服务端 heightPrecise 无效但 height 有效，且本地 heightPrecise 四舍五入后与之一致时，保留本地精确身高
            if ((entity.heightPrecise == null || entity.heightPrecise <= 0)
                    && entity.height != null && localEntity != null
                    && localEntity.heightPrecise != null && localEntity.heightPrecise > 0
                    && Math.round(localEntity.heightPrecise) == entity.height) {
                // Example: server height 170 and heightPrecise null; a local heightPrecise of
                // 170.4 rounds to 170 and is kept, while 171.2 rounds to 171 and the stored value
                // stays null.
                entity.heightPrecise = localEntity.heightPrecise;
            }

            long localUpdateTime = localEntity == null ? 0L : localEntity.updateTime; // 无本地则为 0，远端任何时间都应落库
            long remoteUpdateTime = profile.getUpdateTime() != null ? profile.getUpdateTime() : 0L;
            // Ties go to the server, so equal times still overwrite. A missing server time counts
            // as 0 and wins only when no local row exists or the local time is 0 or less.
            boolean shouldUpdate = localEntity == null || remoteUpdateTime >= localUpdateTime;

            if (shouldUpdate) {
                dao.insert(entity);
            }

            // 检查本地是否有该档案的数据，没有则从云端下载
            if (!WeightDatabase.hasData(profile.getProfileId())) {
                // Reached whether or not the row was written: any profile for which
                // WeightDatabase.hasData is false gets RecordSync.syncProfile, with the override
                // set only for that call and cleared in finally even if it throws.
                ProfileStore.setOverrideProfile(profile.getProfileId());
                try {
                    RecordSync.syncProfile(profile);
                } finally {
                    ProfileStore.setOverrideProfile(null);
                }
            }

            // Reload only follows a written row.
            if (shouldUpdate) {
                ProfileSwitcher.reloadProfile(profile.getProfileId());
            }

            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
