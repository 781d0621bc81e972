/*
 * Switches the app's live user data between a main profile, kept as a snapshot, and sub-profiles
 * stored as WeightSubProfileEntity rows. A switch first copies the live UserProfile,
 * AppPreferences and RecordSync values out to the profile being left. It then sets the new current
 * id in ProfileStore and copies the target's stored values back in. The static switching flag, set
 * and cleared under the class monitor, lets only one switch or reload run at a time.
 * switchProfileWithCallback saves and loads off the main thread and clears the flag in doFinally,
 * while reloadProfile works on the caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.kproduce.weight.WeightApp;
import com.kproduce.weight.cache.db.WeightSubProfileDatabase;
import com.kproduce.weight.model.WeightSubProfileEntity;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.model.event.ProfileChangeEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ProfileSwitcher {
    /**
     * Id of the main profile; it is also the target whenever no id is given.
     */
    private static final String MAIN_PROFILE = "main";

    /**
     * Read and written only by tryAcquireSwitchLock and unlockSwitch, which share the
     * ProfileSwitcher.class monitor.
     */
    public static volatile boolean switching = false;

    public interface SwitchCallback {
        void onSuccess(String currentProfileId);
        void onError(String errorMsg);
    }

    public static void saveCurrentProfile() {
        // Returns without saving when main is current; otherwise writes the live values to the
        // current sub-profile's row.
        String currentId = ProfileStore.getCurrentProfileId();
        if (MAIN_PROFILE.equals(currentId)) {
            return;
        }
        saveProfile(currentId);
    }

    public static void resetToMain() {
        // Restores main's snapshot only when leaving a sub-profile. Unlike a switch, it saves
        // nothing for the sub-profile being left and takes no switch lock.
        ProfileStore.setOverrideProfile(null);
        if (!MAIN_PROFILE.equals(ProfileStore.getCurrentProfileId())) {
            ProfileSnapshot.restoreSnapshot();
        }
        ProfileStore.setCurrentProfileId(MAIN_PROFILE);
    }

    public static void switchProfile(String targetProfileId) {
        switchProfileWithCallback(targetProfileId, null);
    }

    /**
     * Saves the current profile and loads the target one in the background; the result is reported via the callback.
     */
    public static void switchProfileWithCallback(String targetProfileId, SwitchCallback callback) {
        // A null or empty id means the main profile.
        if (targetProfileId == null || targetProfileId.isEmpty()) {
            targetProfileId = MAIN_PROFILE;
        }

        if (!tryAcquireSwitchLock()) {
            // A switch or reload already holds the flag, so report the error and change nothing.
            if (callback != null) callback.onError("switching_in_progress");
            return;
        }

        String oldProfileId = ProfileStore.getCurrentProfileId();
        // The target is already current: release the flag and report success at once, on the
        // caller's thread.
        if (oldProfileId.equals(targetProfileId)) {
            unlockSwitch();
            ProfileStore.setOverrideProfile(null);
            if (callback != null) callback.onSuccess(targetProfileId);
            return;
        }

        ProfileStore.setOverrideProfile(null);
        final String target = targetProfileId;

        // The save and load are scheduled on Schedulers.io(), results are observed on the Android
        // main thread, and doFinally clears the flag after either outcome.
        AsyncCall.fromCallable(() -> saveAndSwitchProfile(oldProfileId, target))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally(() -> unlockSwitch())
            .subscribeWithError(
                id -> onSwitchSuccess(callback, id),
                e -> onSwitchError(callback, e)
            );
    }

    /**
     * Reloads the given sub-profile from the database if it is the current profile.
     * Returns true if it is still the current profile afterwards.
     */
    public static boolean reloadProfile(String profileId) {
        if (profileId == null || profileId.isEmpty() || MAIN_PROFILE.equals(profileId)) {
            return false;
        }
        // Cheap check before locking; it is repeated once the flag is held, because a switch may
        // change the current id in between.
        if (!profileId.equals(ProfileStore.getCurrentProfileId())) {
            return false;
        }
        // Gives up instead of waiting when a switch is running.
        if (!tryAcquireSwitchLock()) return false;
        boolean success = false;
        try {
            if (!profileId.equals(ProfileStore.getCurrentProfileId())) {
                return false;
            }
            // Runs synchronously on the caller's thread, including the database read.
            loadProfile(profileId);
            success = profileId.equals(ProfileStore.getCurrentProfileId());
        } finally {
            unlockSwitch();
        }
        if (success) {
            // Posted to the main looper so listeners get the event on the main thread, only after
            // the flag is released.
            new Handler(Looper.getMainLooper()).post(ProfileSwitcher::postInputSettingSuccess);
        }
        return success;
    }

    public static String saveAndSwitchProfile(String oldProfileId, String targetProfileId) throws Exception {
        // Order matters: the old profile is saved while the live values are still its own, and the
        // id is set before loadProfile overwrites them. For example, going from main to "abc"
        // snapshots main, makes "abc" current, then reads its row.
        saveProfile(oldProfileId);
        ProfileStore.setCurrentProfileId(targetProfileId);
        loadProfile(targetProfileId);
        return targetProfileId;
    }

    public static void onSwitchSuccess(SwitchCallback callback, String currentProfileId) throws Exception {
        AppEventBus.getDefault().post(new ProfileChangeEvent(currentProfileId));
        AppEventBus.getDefault().post(new InputSettingSuccess());
        // After a switch to main, sub-profiles are synced only when the user is logged in and
        // auto-upload is on.
        if (MAIN_PROFILE.equals(currentProfileId)
            && LoginStore.isLoggedIn() && AppPreferences.isAutoUpload()) {
            WeightApp app = WeightApp.instance;
            if (app != null) {
                SubProfileSync.syncSubProfiles(app, null);
            }
        }
        if (callback != null) callback.onSuccess(currentProfileId);
    }

    public static void onSwitchError(SwitchCallback callback, Throwable e) throws Exception {
        // The message can be null for exceptions that carry none.
        if (callback != null) callback.onError(e.getMessage());
    }

    public static void postInputSettingSuccess() {
        AppEventBus.getDefault().post(new InputSettingSuccess());
    }

    public static boolean tryAcquireSwitchLock() {
        synchronized (ProfileSwitcher.class) {
            if (!switching) {
                switching = true;
                return true;
            }
            return false;
        }
    }

    public static synchronized void unlockSwitch() {
        switching = false;
    }

    public static void loadProfile(String profileId) {
        if (MAIN_PROFILE.equals(profileId)) {
            ProfileSnapshot.restoreSnapshot();
            return;
        }

        WeightSubProfileEntity entity = WeightSubProfileDatabase.getInstance()
                .getSubProfileDao().findByProfileId(profileId);
        // No row: the live values stay as they were, even though saveAndSwitchProfile has already
        // changed the current id.
        if (entity == null) return;

        // A positive precise height wins; otherwise the integer height is used, or 0 when absent.
        if (entity.heightPrecise != null && entity.heightPrecise > 0) {
            UserProfile.setHeightPrecise((float) (double) entity.heightPrecise);
        } else {
            UserProfile.setHeight(entity.height != null ? entity.height : 0);
        }

        UserProfile.setSex(entity.sex != null ? entity.sex : -1);
        UserProfile.setAge(entity.age != null ? entity.age : 0);
        UserProfile.setBirthday(entity.birthday != null ? entity.birthday : "");
        UserProfile.setTarget(entity.target != null ? entity.target : 0);
        UserProfile.setStartTime(entity.startTime);
        UserProfile.setWeightGoalJson(entity.weightGoal != null ? entity.weightGoal : "");

        // A stored record goal is applied after the exercise target is reset. Without one, the
        // drink, diet, exercise and energy settings go back to fixed defaults.
        if (entity.recordGoal != null && !entity.recordGoal.isEmpty()) {
            AppPreferences.setExerciseTarget(-1);
            AppPreferences.setExerciseTargetType(0);
            RecordSync.applyRecordGoal(entity.recordGoal, false);
        } else {
            // No sub-profile settings - reset to defaults
            AppPreferences.setDrinkTarget(2000);
            AppPreferences.setDietTarget(-1);
            AppPreferences.setExerciseTarget(-1);
            AppPreferences.setExerciseTargetType(0);
            AppPreferences.setEnergyIncludeBurn(true);
            AppPreferences.setEnergyIncludeSteps(true);
        }
        if (entity.periodConfig != null && !entity.periodConfig.isEmpty()) {
            RecordSync.restoreSettings(entity.periodConfig);
        } else {
            AppPreferences.setPeriodMpDay(5);
            AppPreferences.setPeriodCycleDay(28);
        }
    }

    public static void saveProfile(String profileId) {
        if (MAIN_PROFILE.equals(profileId)) {
            ProfileSnapshot.saveSnapshot();
            return;
        }

        SubProfileDao dao = WeightSubProfileDatabase.getInstance().getSubProfileDao();
        WeightSubProfileEntity entity = dao.findByProfileId(profileId);
        if (entity == null) return;

        entity.height = UserProfile.getHeight();
        float hp = UserProfile.getHeightPrecise();
        // Rounded to one decimal: 170.46 gives Math.round(1704.6) = 1705, then 170.5. Zero or less
        // is stored as null, so loadProfile falls back to the integer height.
        entity.heightPrecise = (hp > 0) ? Math.round(hp * 10) / 10.0 : null;
        entity.sex = UserProfile.getSex();
        entity.age = UserProfile.getAge();
        entity.birthday = UserProfile.getBirthday();
        entity.target = Math.round(UserProfile.getTarget());
        entity.startTime = UserProfile.getStartTime();
        entity.weightGoal = UserProfile.getWeightGoalJson();
        entity.recordGoal = RecordSync.buildSettingsJson(false);
        entity.periodConfig = RecordSync.buildDeviceKey();
        entity.updateTime = System.currentTimeMillis();
        // Stamped with upload status 1 and the current time, then written back through the DAO.
        entity.uploadStatus = 1;
        dao.update(entity);
    }
}
