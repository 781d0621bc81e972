/*
 * Keeps a copy of the main profile's body data and goal settings in a separate MMKV instance so
 * they can be written back later. saveSnapshot reads each value from UserSettings and
 * AppPreferences and writes the has_snapshot flag only after all of them. restoreSnapshot does
 * nothing until that flag is true, then pushes each stored value back through its setter.
 * clearSnapshot removes the values and sets the flag to false. Restoring leaves the snapshot and
 * flag in place, so it can be repeated until cleared.
 */
package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * 主 Profile 资料与目标设置的快照存储，带"是否已保存快照"标志。
 */
public class ProfileSnapshot {

    /**
     * Created when the class loads. Its ID keeps these keys apart from other MMKV instances, so
     * the plain key names below cannot clash with the live settings.
     */
    public static MMKV store = MMKV.mmkvWithID("main_profile_snapshot");

    private static final String KEY_HEIGHT = "height";
    private static final String KEY_HEIGHT_PRECISE = "height_precise";
    private static final String KEY_SEX = "sex";
    private static final String KEY_AGE = "age";
    private static final String KEY_BIRTHDAY = "birthday";
    private static final String KEY_TARGET = "target";
    private static final String KEY_START_TIME = "start_time";
    private static final String KEY_WEIGHT_GOAL = "weight_goal";
    private static final String KEY_DRINK_TARGET = "drink_target";
    private static final String KEY_DIET_TARGET = "diet_target";
    private static final String KEY_EXERCISE_TARGET = "exercise_target";
    private static final String KEY_EXERCISE_TARGET_TYPE = "exercise_target_type";
    private static final String KEY_ENERGY_INCLUDE_BURN = "energy_include_burn";
    private static final String KEY_ENERGY_INCLUDE_STEPS = "energy_include_steps";
    private static final String KEY_STEPS_TARGET = "steps_target";
    private static final String KEY_PERIOD_MP = "period_mp";
    private static final String KEY_PERIOD_CYCLE = "period_cycle";
    /**
     * Written last by saveSnapshot and checked first by restoreSnapshot; it is the only key that
     * decides whether a snapshot counts as present.
     */
    private static final String KEY_HAS_SNAPSHOT = "has_snapshot";

    public static boolean hasSnapshot() {
        // Returns false when the key was never written.
        return store.decodeBool(KEY_HAS_SNAPSHOT, false);
    }

    public static void saveSnapshot() {
        store.encode(KEY_HEIGHT, UserSettings.getHeight());
        store.encode(KEY_HEIGHT_PRECISE, UserSettings.getHeightPrecise());
        store.encode(KEY_SEX, UserSettings.getSex());
        store.encode(KEY_AGE, UserSettings.getAge());
        String birthday = UserSettings.getBirthday();
        // Null is stored as an empty string, so a later restore sets the birthday to "" rather
        // than null.
        store.encode(KEY_BIRTHDAY, birthday != null ? birthday : "");
        store.encode(KEY_TARGET, UserSettings.getTarget());
        store.encode(KEY_START_TIME, UserSettings.getStartTime());
        String goalJson = UserSettings.getWeightGoalJson();
        store.encode(KEY_WEIGHT_GOAL, goalJson != null ? goalJson : "");

        store.encode(KEY_DRINK_TARGET, AppPreferences.getDrinkTarget());
        store.encode(KEY_DIET_TARGET, AppPreferences.getDietTarget());
        store.encode(KEY_EXERCISE_TARGET, AppPreferences.getExerciseTarget());
        store.encode(KEY_EXERCISE_TARGET_TYPE, AppPreferences.getExerciseTargetType());
        store.encode(KEY_ENERGY_INCLUDE_BURN, AppPreferences.isEnergyIncludeBurn());
        store.encode(KEY_ENERGY_INCLUDE_STEPS, AppPreferences.isEnergyIncludeSteps());
        store.encode(KEY_STEPS_TARGET, AppPreferences.getStepsTarget());
        store.encode(KEY_PERIOD_MP, AppPreferences.getPeriodMpDay());
        store.encode(KEY_PERIOD_CYCLE, AppPreferences.getPeriodCycleDay());

        // Written after every other value, so the flag is set only once the earlier encode calls
        // have all run.
        store.encode(KEY_HAS_SNAPSHOT, true);
    }

    public static void restoreSnapshot() {
        // Without this guard, an empty store would overwrite the live settings with the fallback
        // values below.
        if (!hasSnapshot()) return;

        // 恢复身高（优先 precise 版本）
        float heightPrecise = store.decodeFloat(KEY_HEIGHT_PRECISE, 0f);
        // Both heights are saved, but only one is restored: a precise value above 0 wins, else the
        // integer height is used. For example, a stored 172.5 restores 172.5 and ignores height.
        if (heightPrecise > 0f) {
            UserSettings.setHeightPrecise(heightPrecise);
        } else {
            UserSettings.setHeight(store.decodeInt(KEY_HEIGHT, 0));
        }

        // The fallbacks here and below apply only when a key is absent while the flag is set; for
        // example, a missing sex restores -1 and a missing age restores 0.
        UserSettings.setSex(store.decodeInt(KEY_SEX, -1));
        UserSettings.setAge(store.decodeInt(KEY_AGE, 0));
        UserSettings.setBirthday(store.decodeString(KEY_BIRTHDAY, ""));
        UserSettings.setTarget(store.decodeFloat(KEY_TARGET, 0f));
        UserSettings.setStartTime(store.decodeLong(KEY_START_TIME, 0L));
        UserSettings.setWeightGoalJson(store.decodeString(KEY_WEIGHT_GOAL, ""));

        // Fallbacks when a key is absent: drink 2000, diet and exercise -1, exercise type 0, both
        // energy flags true, steps 5000, period 5 and cycle 28.
        AppPreferences.setDrinkTarget(store.decodeInt(KEY_DRINK_TARGET, 2000));
        AppPreferences.setDietTarget(store.decodeInt(KEY_DIET_TARGET, -1));
        AppPreferences.setExerciseTarget(store.decodeInt(KEY_EXERCISE_TARGET, -1));
        AppPreferences.setExerciseTargetType(store.decodeInt(KEY_EXERCISE_TARGET_TYPE, 0));
        AppPreferences.setEnergyIncludeBurn(store.decodeBool(KEY_ENERGY_INCLUDE_BURN, true));
        AppPreferences.setEnergyIncludeSteps(store.decodeBool(KEY_ENERGY_INCLUDE_STEPS, true));
        AppPreferences.setStepsTarget(store.decodeInt(KEY_STEPS_TARGET, 5000));
        AppPreferences.setPeriodMpDay(store.decodeInt(KEY_PERIOD_MP, 5));
        AppPreferences.setPeriodCycleDay(store.decodeInt(KEY_PERIOD_CYCLE, 28));
    }

    public static void clearSnapshot() {
        store.removeValueForKey(KEY_HEIGHT);
        store.removeValueForKey(KEY_HEIGHT_PRECISE);
        store.removeValueForKey(KEY_SEX);
        store.removeValueForKey(KEY_AGE);
        store.removeValueForKey(KEY_BIRTHDAY);
        store.removeValueForKey(KEY_TARGET);
        store.removeValueForKey(KEY_START_TIME);
        store.removeValueForKey(KEY_WEIGHT_GOAL);
        store.removeValueForKey(KEY_DRINK_TARGET);
        store.removeValueForKey(KEY_DIET_TARGET);
        store.removeValueForKey(KEY_EXERCISE_TARGET);
        store.removeValueForKey(KEY_EXERCISE_TARGET_TYPE);
        store.removeValueForKey(KEY_ENERGY_INCLUDE_BURN);
        store.removeValueForKey(KEY_ENERGY_INCLUDE_STEPS);
        store.removeValueForKey(KEY_STEPS_TARGET);
        store.removeValueForKey(KEY_PERIOD_MP);
        store.removeValueForKey(KEY_PERIOD_CYCLE);
        // The flag is written as false rather than removed; hasSnapshot gives false either way, so
        // restoreSnapshot becomes a no-op.
        store.encode(KEY_HAS_SNAPSHOT, false);
    }
}
