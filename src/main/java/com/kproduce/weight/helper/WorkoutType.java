/*
 * Holds a fixed catalog of workout kinds as shared instances. Each pairs a numeric id with a
 * string resource, a category, an optional integer metric, an optional string key, a primary flag
 * and a group number. The static constants are built during class initialization and then gathered
 * into an unmodifiable master list and a shorter featured list. The lookup methods walk the master
 * list: one filters by category, and the other matches a display name resolved through an Android
 * Context, then falls back to a few fixed literals. An instance's identity is its id alone, so
 * equality and hashing ignore every other field.
 */
package com.kproduce.weight.helper;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.kproduce.weight.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The class is final but has a public constructor, so callers can still create instances beyond
 * the catalog. Such extra instances are not in allWorkoutTypes, so the lookups here never return
 * them.
 */
public final class WorkoutType {

    /**
     * A coarse grouping for catalog entries. Each enum constant carries only the string resource
     * for its label, and getTypesByCategory compares entries against these constants by reference.
     */
    public enum Category {
        /**
         * Declaration order here sets ordinal() and the order of values(). No method in this class
         * depends on that order, but reordering the constants changes both.
         */
        WALKING(R.string.workout_category_walking),
        RUNNING(R.string.workout_category_running),
        CYCLING(R.string.workout_category_cycling),
        BALL(R.string.workout_category_ball),
        WATER(R.string.workout_category_water),
        SNOW(R.string.workout_category_snow),
        OUTDOOR(R.string.workout_category_outdoor),
        STRENGTH(R.string.workout_category_strength),
        CARDIO(R.string.workout_category_cardio),
        DANCE(R.string.workout_category_dance),
        MARTIAL(R.string.workout_category_martial),
        MIND_BODY(R.string.workout_category_mind_body),
        WHEELCHAIR(R.string.workout_category_wheelchair),
        OTHER(R.string.workout_category_other);

        /**
         * Resource id of the category label. The annotation lets lint flag a resource id that is
         * not a string.
         */
        @StringRes
        public final int nameRes;

        /**
         * Enum constructors are implicitly private, so each constant's resource id is fixed once,
         * when the enum is initialized.
         */
        Category(@StringRes int nameRes) {
            this.nameRes = nameRes;
        }

        /**
         * Resolves the label on every call instead of caching it, so the text follows the locale
         * of whichever Context is passed. A Context with a different configuration gives a
         * different string for the same constant.
         */
        public String getName(Context context) {
            return context.getString(nameRes);
        }
    }

    /**
     * Numeric identity of the entry. equals and hashCode use only this field, so two instances
     * with the same typeId are interchangeable in sets and maps even if their other fields differ.
     * Each catalog constant has its own id, increasing in declaration order.
     */
    public final int typeId;
    /**
     * Resource id of the display name. getLocalizedName resolves it against a Context, and
     * findByName compares against that resolved text.
     */
    @StringRes
    public final int nameRes;
    /**
     * Every catalog constant sets this field, so getTypesByCategory(null) finds nothing.
     */
    public final Category category;
    /**
     * Optional integer carried with the entry. It is boxed and nullable, so readers must
     * null-check it before unboxing. Among the constants, entries that share a healthKey also
     * share this value, and every entry with a null value here also has a null healthKey.
     */
    @Nullable
    public final Integer metValue;
    /**
     * Optional string key that several entries can share; for example, walking, strolling,
     * dogWalking and briskWalking all carry "walking". Among the catalog constants, each distinct
     * non-null key is held by exactly one entry whose primary flag is true.
     */
    @Nullable
    public final String healthKey;
    /**
     * True on exactly one representative for each shared healthKey, and false on every entry whose
     * healthKey is null. No method in this class reads it.
     */
    public final boolean primary;
    /**
     * Either 0 or 1 across the catalog constants. The value 1 appears on most STRENGTH entries, on
     * hiit, and on martialArts through wrestling. pilates, flexibility, stretching,
     * preparationAndRecovery and cooldown stay at 0 despite their STRENGTH category. No method in
     * this class reads it.
     */
    public final int group;

    /**
     * Stores the arguments as given, without validation, so a null category or a repeated typeId
     * is accepted. Equality then treats any instances that share a typeId as the same entry.
     */
    public WorkoutType(int typeId, @StringRes int nameRes, Category category, @Nullable Integer metValue, @Nullable String healthKey, boolean primary, int group) {
        this.typeId = typeId;
        this.nameRes = nameRes;
        this.category = category;
        this.metValue = metValue;
        this.healthKey = healthKey;
        this.primary = primary;
        this.group = group;
    }

    // 步行类
    public static final WorkoutType walking = new WorkoutType(1, R.string.exercise_walking, Category.WALKING, 52, "walking", true, 0);
    /**
     * The walking variants reuse the parent's metric 52 and key "walking" with primary false. Each
     * keeps its own id and label but carries the same key as walking.
     */
    public static final WorkoutType strolling = new WorkoutType(2, R.string.workout_strolling, Category.WALKING, 52, "walking", false, 0);
    public static final WorkoutType dogWalking = new WorkoutType(3, R.string.workout_dog_walking, Category.WALKING, 52, "walking", false, 0);
    public static final WorkoutType briskWalking = new WorkoutType(4, R.string.workout_brisk_walking, Category.WALKING, 52, "walking", false, 0);
    /**
     * Like the other entries with no key, this one has a null metric and primary false, so code
     * reading metValue or healthKey must handle null here.
     */
    public static final WorkoutType uphillWalking = new WorkoutType(5, R.string.exercise_uphill, Category.WALKING, null, null, false, 0);
    public static final WorkoutType hiking = new WorkoutType(7, R.string.exercise_hiking, Category.WALKING, 24, "hiking", true, 0);

    // 跑类
    public static final WorkoutType running = new WorkoutType(8, R.string.exercise_running, Category.RUNNING, 37, "running", true, 0);
    public static final WorkoutType joggingInPlace = new WorkoutType(9, R.string.workout_jogging_in_place, Category.RUNNING, 37, "running", false, 0);
    public static final WorkoutType marathon = new WorkoutType(10, R.string.workout_marathon, Category.RUNNING, 37, "running", false, 0);
    public static final WorkoutType trailRunning = new WorkoutType(11, R.string.workout_trail_running, Category.RUNNING, 37, "running", false, 0);
    public static final WorkoutType treadmill = new WorkoutType(12, R.string.exercise_treadmill, Category.RUNNING, 37, "running", false, 0);
    public static final WorkoutType treadmillIncline = new WorkoutType(13, R.string.workout_treadmill_incline, Category.RUNNING, 37, "running", false, 0);

    // 骑类
    public static final WorkoutType cycling = new WorkoutType(14, R.string.exercise_cycling, Category.CYCLING, 13, "cycling", true, 0);
    /**
     * spinning and powerBike reuse cycling's key and metric 13 as non-primary variants.
     */
    public static final WorkoutType spinning = new WorkoutType(15, R.string.workout_spinning, Category.CYCLING, 13, "cycling", false, 0);
    public static final WorkoutType powerBike = new WorkoutType(16, R.string.workout_power_bike, Category.CYCLING, 13, "cycling", false, 0);

    // 球类
    public static final WorkoutType tableTennis = new WorkoutType(17, R.string.exercise_table_tennis, Category.BALL, 47, "tableTennis", true, 0);
    public static final WorkoutType badminton = new WorkoutType(18, R.string.exercise_badminton, Category.BALL, 4, "badminton", true, 0);
    public static final WorkoutType tennis = new WorkoutType(19, R.string.exercise_tennis, Category.BALL, 48, "tennis", true, 0);
    public static final WorkoutType basketball = new WorkoutType(20, R.string.exercise_basketball, Category.BALL, 6, "basketball", true, 0);
    public static final WorkoutType soccer = new WorkoutType(21, R.string.exercise_football, Category.BALL, 41, "soccer", true, 0);
    public static final WorkoutType volleyball = new WorkoutType(22, R.string.exercise_volleyball, Category.BALL, 51, "volleyball", true, 0);
    public static final WorkoutType beachVolleyball = new WorkoutType(23, R.string.workout_beach_volleyball, Category.BALL, 51, "volleyball", false, 0);
    public static final WorkoutType americanFootball = new WorkoutType(24, R.string.workout_american_football, Category.BALL, 1, "americanFootball", true, 0);
    public static final WorkoutType australianFootball = new WorkoutType(25, R.string.workout_australian_football, Category.BALL, 3, "australianFootball", true, 0);
    public static final WorkoutType rugby = new WorkoutType(26, R.string.workout_rugby, Category.BALL, 36, "rugby", true, 0);
    public static final WorkoutType bowling = new WorkoutType(27, R.string.workout_bowling, Category.BALL, 7, "bowling", true, 0);
    public static final WorkoutType handball = new WorkoutType(28, R.string.workout_handball, Category.BALL, 23, "handball", true, 0);
    public static final WorkoutType hockey = new WorkoutType(29, R.string.workout_hockey, Category.BALL, 25, "hockey", true, 0);
    public static final WorkoutType iceHockey = new WorkoutType(30, R.string.workout_ice_hockey, Category.BALL, 25, "hockey", false, 0);
    public static final WorkoutType lacrosse = new WorkoutType(31, R.string.workout_lacrosse, Category.BALL, 27, "lacrosse", true, 0);
    public static final WorkoutType baseball = new WorkoutType(32, R.string.workout_baseball, Category.BALL, 5, "baseball", true, 0);
    public static final WorkoutType softball = new WorkoutType(33, R.string.workout_softball, Category.BALL, 42, "softball", true, 0);
    public static final WorkoutType cricket = new WorkoutType(34, R.string.workout_cricket, Category.BALL, 10, "cricket", true, 0);
    public static final WorkoutType squash = new WorkoutType(35, R.string.workout_squash, Category.BALL, 43, "squash", true, 0);
    public static final WorkoutType racquetball = new WorkoutType(36, R.string.workout_racquetball, Category.BALL, 34, "racquetball", true, 0);
    public static final WorkoutType pickleball = new WorkoutType(37, R.string.workout_pickleball, Category.BALL, 79, "pickleball", true, 0);
    public static final WorkoutType discSports = new WorkoutType(38, R.string.workout_disc_sports, Category.BALL, 75, "discSports", true, 0);
    /**
     * polo sits in BALL but reuses the "equestrianSports" key and metric 17 of the OUTDOOR
     * equestrian entry, so category and key do not line up one-to-one. polo is non-primary because
     * equestrian holds that key as primary.
     */
    public static final WorkoutType polo = new WorkoutType(39, R.string.workout_polo, Category.BALL, 17, "equestrianSports", false, 0);
    /**
     * croquet, shuffleboard and billiards form a trailing run of BALL entries with a null metric,
     * a null key and primary false.
     */
    public static final WorkoutType croquet = new WorkoutType(40, R.string.workout_croquet, Category.BALL, null, null, false, 0);
    public static final WorkoutType shuffleboard = new WorkoutType(41, R.string.workout_shuffleboard, Category.BALL, null, null, false, 0);
    public static final WorkoutType billiards = new WorkoutType(42, R.string.workout_billiards, Category.BALL, null, null, false, 0);

    // 游类
    public static final WorkoutType swimming = new WorkoutType(43, R.string.exercise_swimming, Category.WATER, 46, "swimming", true, 0);
    /**
     * The stroke variants through synchronizedSwimming share swimming's key and metric 46, each
     * with primary false.
     */
    public static final WorkoutType backstroke = new WorkoutType(44, R.string.workout_backstroke, Category.WATER, 46, "swimming", false, 0);
    public static final WorkoutType breaststroke = new WorkoutType(45, R.string.workout_breaststroke, Category.WATER, 46, "swimming", false, 0);
    public static final WorkoutType butterfly = new WorkoutType(46, R.string.workout_butterfly, Category.WATER, 46, "swimming", false, 0);
    public static final WorkoutType freestyle = new WorkoutType(47, R.string.workout_freestyle, Category.WATER, 46, "swimming", false, 0);
    public static final WorkoutType dogPaddle = new WorkoutType(48, R.string.workout_dog_paddle, Category.WATER, 46, "swimming", false, 0);
    public static final WorkoutType synchronizedSwimming = new WorkoutType(49, R.string.workout_synchronized_swimming, Category.WATER, 46, "swimming", false, 0);
    public static final WorkoutType underwaterDiving = new WorkoutType(50, R.string.workout_underwater_diving, Category.WATER, 84, "underwaterDiving", true, 0);
    public static final WorkoutType waterFitness = new WorkoutType(51, R.string.workout_water_fitness, Category.WATER, 53, "waterFitness", true, 0);
    public static final WorkoutType waterPolo = new WorkoutType(52, R.string.workout_water_polo, Category.WATER, 54, "waterPolo", true, 0);
    public static final WorkoutType waterSports = new WorkoutType(53, R.string.workout_water_sports, Category.WATER, 55, "waterSports", true, 0);
    public static final WorkoutType surfing = new WorkoutType(54, R.string.workout_surfing, Category.WATER, 45, "surfingSports", true, 0);
    public static final WorkoutType paddleSports = new WorkoutType(55, R.string.workout_paddle_sports, Category.WATER, 31, "paddleSports", true, 0);
    public static final WorkoutType rowing = new WorkoutType(56, R.string.workout_rowing, Category.WATER, 35, "rowing", true, 0);
    public static final WorkoutType sailing = new WorkoutType(57, R.string.workout_sailing, Category.WATER, 38, "sailing", true, 0);
    public static final WorkoutType waterVolleyball = new WorkoutType(58, R.string.workout_water_volleyball, Category.WATER, null, null, false, 0);

    // 冰雪类
    public static final WorkoutType downhillSkiing = new WorkoutType(59, R.string.workout_downhill_skiing, Category.SNOW, 61, "downhillSkiing", true, 0);
    public static final WorkoutType crossCountrySkiing = new WorkoutType(60, R.string.workout_cross_country_skiing, Category.SNOW, 60, "crossCountrySkiing", true, 0);
    public static final WorkoutType snowboarding = new WorkoutType(61, R.string.workout_snowboarding, Category.SNOW, 67, "snowboarding", true, 0);
    public static final WorkoutType snowSports = new WorkoutType(62, R.string.workout_snow_sports, Category.SNOW, 40, "snowSports", true, 0);
    public static final WorkoutType skating = new WorkoutType(63, R.string.workout_skating, Category.SNOW, 39, "skatingSports", true, 0);
    /**
     * speedSkating reuses skating's "skatingSports" key and metric 39 as a non-primary variant.
     */
    public static final WorkoutType speedSkating = new WorkoutType(64, R.string.workout_speed_skating, Category.SNOW, 39, "skatingSports", false, 0);
    public static final WorkoutType curling = new WorkoutType(65, R.string.workout_curling, Category.SNOW, 12, "curling", true, 0);
    /**
     * skateboarding is filed under SNOW and, like the other key-less entries, has a null metric
     * and a null key.
     */
    public static final WorkoutType skateboarding = new WorkoutType(66, R.string.workout_skateboarding, Category.SNOW, null, null, false, 0);

    // 户外类
    public static final WorkoutType climbing = new WorkoutType(67, R.string.workout_climbing, Category.OUTDOOR, 9, "climbing", true, 0);
    public static final WorkoutType equestrian = new WorkoutType(68, R.string.workout_equestrian, Category.OUTDOOR, 17, "equestrianSports", true, 0);
    public static final WorkoutType fishing = new WorkoutType(69, R.string.workout_fishing, Category.OUTDOOR, 19, "fishing", true, 0);
    public static final WorkoutType hunting = new WorkoutType(70, R.string.workout_hunting, Category.OUTDOOR, 26, "hunting", true, 0);
    public static final WorkoutType play = new WorkoutType(71, R.string.workout_play, Category.OUTDOOR, 32, "play", true, 0);
    public static final WorkoutType trackAndField = new WorkoutType(72, R.string.workout_track_and_field, Category.OUTDOOR, 49, "trackAndField", true, 0);
    public static final WorkoutType golf = new WorkoutType(73, R.string.workout_golf, Category.OUTDOOR, 21, "golf", true, 0);
    /**
     * triathlon maps to the key "swimBikeRun", which does not match its field name, so lookups by
     * key must use that string.
     */
    public static final WorkoutType triathlon = new WorkoutType(74, R.string.workout_triathlon, Category.OUTDOOR, 82, "swimBikeRun", true, 0);
    public static final WorkoutType transition = new WorkoutType(75, R.string.workout_transition, Category.OUTDOOR, 83, "transition", true, 0);
    public static final WorkoutType skydiving = new WorkoutType(76, R.string.workout_skydiving, Category.OUTDOOR, null, null, false, 0);
    public static final WorkoutType shooting = new WorkoutType(77, R.string.workout_shooting, Category.OUTDOOR, null, null, false, 0);

    // 力量器械类
    public static final WorkoutType strengthTraining = new WorkoutType(78, R.string.workout_strength_training, Category.STRENGTH, 50, "traditionalStrengthTraining", true, 1);
    /**
     * The body-part and equipment variants from chest through smithMachine share
     * strengthTraining's metric 50 and key, and use group 1 like their parent.
     */
    public static final WorkoutType chest = new WorkoutType(79, R.string.exercise_chest, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType back = new WorkoutType(80, R.string.exercise_back, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType shoulder = new WorkoutType(81, R.string.exercise_shoulder, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType arm = new WorkoutType(82, R.string.exercise_arm, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType leg = new WorkoutType(83, R.string.exercise_leg, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType glutes = new WorkoutType(84, R.string.exercise_glutes, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType fullBody = new WorkoutType(85, R.string.exercise_full_body, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType barbell = new WorkoutType(86, R.string.exercise_barbell, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType dumbbell = new WorkoutType(87, R.string.exercise_dumbbell, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType machine = new WorkoutType(88, R.string.exercise_machine, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType smithMachine = new WorkoutType(89, R.string.exercise_smith_machine, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType functionalTraining = new WorkoutType(90, R.string.workout_functional_training, Category.STRENGTH, 20, "functionalStrengthTraining", true, 1);
    public static final WorkoutType battleRope = new WorkoutType(91, R.string.exercise_battle_rope, Category.STRENGTH, 20, "functionalStrengthTraining", false, 1);
    public static final WorkoutType kettlebell = new WorkoutType(92, R.string.exercise_kettlebell, Category.STRENGTH, 20, "functionalStrengthTraining", false, 1);
    public static final WorkoutType crossfit = new WorkoutType(93, R.string.exercise_crossfit, Category.STRENGTH, 11, "crossTraining", true, 1);
    /**
     * abs is the primary holder of "coreTraining", so the constant named coreTraining is a
     * non-primary variant of it.
     */
    public static final WorkoutType abs = new WorkoutType(94, R.string.exercise_abs, Category.STRENGTH, 59, "coreTraining", true, 1);
    public static final WorkoutType coreTraining = new WorkoutType(95, R.string.workout_core_training, Category.STRENGTH, 59, "coreTraining", false, 1);
    /**
     * pilates keeps group 0 even though it sits among STRENGTH entries that mostly use group 1.
     */
    public static final WorkoutType pilates = new WorkoutType(96, R.string.exercise_pilates, Category.STRENGTH, 66, "pilates", true, 0);
    public static final WorkoutType barre = new WorkoutType(97, R.string.workout_barre, Category.STRENGTH, 58, "barre", true, 1);
    public static final WorkoutType flexibility = new WorkoutType(98, R.string.workout_flexibility, Category.STRENGTH, 62, "flexibility", true, 0);
    public static final WorkoutType stretching = new WorkoutType(99, R.string.workout_stretching, Category.STRENGTH, 62, "flexibility", false, 0);
    public static final WorkoutType preparationAndRecovery = new WorkoutType(100, R.string.workout_preparation_recovery, Category.STRENGTH, 33, "preparationAndRecovery", true, 0);
    public static final WorkoutType cooldown = new WorkoutType(101, R.string.workout_cooldown, Category.STRENGTH, 80, "cooldown", true, 0);

    // 心肺类器械类
    public static final WorkoutType elliptical = new WorkoutType(102, R.string.exercise_elliptical, Category.CARDIO, 16, "elliptical", true, 0);
    public static final WorkoutType stairClimber = new WorkoutType(103, R.string.workout_stair_climber, Category.CARDIO, 44, "stairClimbing", true, 0);
    /**
     * stairClimbing and stairClimber share a key, with stairClimber as the primary one. stairs
     * uses a separate key with its own metric.
     */
    public static final WorkoutType stairClimbing = new WorkoutType(104, R.string.workout_stair_climbing, Category.CARDIO, 44, "stairClimbing", false, 0);
    public static final WorkoutType stairs = new WorkoutType(105, R.string.workout_stairs, Category.CARDIO, 68, "stairs", true, 0);
    public static final WorkoutType ropeSkipping = new WorkoutType(106, R.string.exercise_rope_skipping, Category.CARDIO, 64, "jumpRope", true, 0);
    public static final WorkoutType stepTraining = new WorkoutType(107, R.string.workout_step_training, Category.CARDIO, 69, "stepTraining", true, 0);
    public static final WorkoutType stepAerobics = new WorkoutType(108, R.string.workout_step_aerobics, Category.CARDIO, 69, "stepTraining", false, 0);
    /**
     * hiit is the only CARDIO entry with group 1.
     */
    public static final WorkoutType hiit = new WorkoutType(109, R.string.exercise_hiit, Category.CARDIO, 63, "highIntensityIntervalTraining", true, 1);
    public static final WorkoutType aerobics = new WorkoutType(110, R.string.exercise_aerobics, Category.CARDIO, 73, "mixedCardio", true, 0);
    public static final WorkoutType calisthenics = new WorkoutType(111, R.string.workout_calisthenics, Category.CARDIO, 73, "mixedCardio", false, 0);
    public static final WorkoutType fitnessGaming = new WorkoutType(112, R.string.workout_fitness_gaming, Category.CARDIO, 76, "fitnessGaming", true, 0);
    public static final WorkoutType fitnessRing = new WorkoutType(113, R.string.workout_fitness_ring, Category.CARDIO, 76, "fitnessGaming", false, 0);
    public static final WorkoutType skiMachine = new WorkoutType(114, R.string.workout_ski_machine, Category.CARDIO, null, null, false, 0);
    public static final WorkoutType hulaHoop = new WorkoutType(115, R.string.workout_hula_hoop, Category.CARDIO, null, null, false, 0);
    public static final WorkoutType trampoline = new WorkoutType(116, R.string.workout_trampoline, Category.CARDIO, null, null, false, 0);

    // 舞类
    public static final WorkoutType cardioDance = new WorkoutType(117, R.string.workout_cardio_dance, Category.DANCE, 77, "cardioDance", true, 0);
    /**
     * dancing and the other cardio-style variants through justDance all reuse cardioDance's key
     * and metric 77.
     */
    public static final WorkoutType dancing = new WorkoutType(118, R.string.exercise_dancing, Category.DANCE, 77, "cardioDance", false, 0);
    public static final WorkoutType zumba = new WorkoutType(119, R.string.workout_zumba, Category.DANCE, 77, "cardioDance", false, 0);
    public static final WorkoutType modernDance = new WorkoutType(120, R.string.workout_modern_dance, Category.DANCE, 77, "cardioDance", false, 0);
    public static final WorkoutType jazzDance = new WorkoutType(121, R.string.workout_jazz_dance, Category.DANCE, 77, "cardioDance", false, 0);
    public static final WorkoutType girlGroupDance = new WorkoutType(122, R.string.workout_girl_group_dance, Category.DANCE, 77, "cardioDance", false, 0);
    public static final WorkoutType cheerleading = new WorkoutType(123, R.string.workout_cheerleading, Category.DANCE, 77, "cardioDance", false, 0);
    public static final WorkoutType fitnessDance = new WorkoutType(124, R.string.workout_fitness_dance, Category.DANCE, 77, "cardioDance", false, 0);
    public static final WorkoutType justDance = new WorkoutType(125, R.string.workout_just_dance, Category.DANCE, 77, "cardioDance", false, 0);
    /**
     * socialDance starts a second dance key, with squareDance through yangko as its non-primary
     * variants. radioGymnastics is in DANCE but has no key or metric.
     */
    public static final WorkoutType socialDance = new WorkoutType(126, R.string.workout_social_dance, Category.DANCE, 78, "socialDance", true, 0);
    public static final WorkoutType squareDance = new WorkoutType(127, R.string.workout_square_dance, Category.DANCE, 78, "socialDance", false, 0);
    public static final WorkoutType waltz = new WorkoutType(128, R.string.workout_waltz, Category.DANCE, 78, "socialDance", false, 0);
    public static final WorkoutType tapDance = new WorkoutType(129, R.string.workout_tap_dance, Category.DANCE, 78, "socialDance", false, 0);
    public static final WorkoutType hulaDance = new WorkoutType(130, R.string.workout_hula_dance, Category.DANCE, 78, "socialDance", false, 0);
    public static final WorkoutType yangko = new WorkoutType(131, R.string.workout_yangko, Category.DANCE, 78, "socialDance", false, 0);
    public static final WorkoutType radioGymnastics = new WorkoutType(132, R.string.workout_radio_gymnastics, Category.DANCE, null, null, false, 0);

    // 格斗类
    public static final WorkoutType boxing = new WorkoutType(133, R.string.workout_boxing, Category.MARTIAL, 8, "boxing", true, 0);
    public static final WorkoutType kickboxing = new WorkoutType(134, R.string.workout_kickboxing, Category.MARTIAL, 65, "kickboxing", true, 0);
    public static final WorkoutType muayThai = new WorkoutType(135, R.string.workout_muay_thai, Category.MARTIAL, 65, "kickboxing", false, 0);
    /**
     * martialArts is primary for its key. Unlike boxing and kickboxing, it uses group 1, along
     * with judo, taekwondo and karate.
     */
    public static final WorkoutType martialArts = new WorkoutType(136, R.string.workout_martial_arts, Category.MARTIAL, 28, "martialArts", true, 1);
    public static final WorkoutType judo = new WorkoutType(137, R.string.workout_judo, Category.MARTIAL, 28, "martialArts", false, 1);
    public static final WorkoutType taekwondo = new WorkoutType(138, R.string.workout_taekwondo, Category.MARTIAL, 28, "martialArts", false, 1);
    public static final WorkoutType karate = new WorkoutType(139, R.string.workout_karate, Category.MARTIAL, 28, "martialArts", false, 1);
    public static final WorkoutType wrestling = new WorkoutType(140, R.string.workout_wrestling, Category.MARTIAL, 56, "wrestling", true, 1);

    // 身心类
    public static final WorkoutType yoga = new WorkoutType(141, R.string.exercise_yoga, Category.MIND_BODY, 57, "yoga", true, 0);
    public static final WorkoutType ashtangaYoga = new WorkoutType(142, R.string.workout_ashtanga, Category.MIND_BODY, 57, "yoga", false, 0);
    public static final WorkoutType taiChi = new WorkoutType(143, R.string.workout_tai_chi, Category.MIND_BODY, 72, "taiChi", true, 0);
    public static final WorkoutType mindAndBody = new WorkoutType(144, R.string.workout_mind_and_body, Category.MIND_BODY, 29, "mindAndBody", true, 0);
    /**
     * The four entries from baduanjin to liuzijue carry no metric or key, so nothing can map them
     * through healthKey.
     */
    public static final WorkoutType baduanjin = new WorkoutType(145, R.string.workout_baduanjin, Category.MIND_BODY, null, null, false, 0);
    public static final WorkoutType wuqinxi = new WorkoutType(146, R.string.workout_wuqinxi, Category.MIND_BODY, null, null, false, 0);
    public static final WorkoutType yijinjing = new WorkoutType(147, R.string.workout_yijinjing, Category.MIND_BODY, null, null, false, 0);
    public static final WorkoutType liuzijue = new WorkoutType(148, R.string.workout_liuzijue, Category.MIND_BODY, null, null, false, 0);

    // 轮椅类
    public static final WorkoutType wheelchairWalk = new WorkoutType(149, R.string.workout_wheelchair_walk, Category.WHEELCHAIR, 70, "wheelchairWalkPace", true, 0);
    public static final WorkoutType wheelchairRun = new WorkoutType(150, R.string.workout_wheelchair_run, Category.WHEELCHAIR, 71, "wheelchairRunPace", true, 0);
    public static final WorkoutType handCycling = new WorkoutType(151, R.string.workout_hand_cycling, Category.WHEELCHAIR, 74, "handCycling", true, 0);

    // 其他
    public static final WorkoutType archery = new WorkoutType(152, R.string.workout_archery, Category.OTHER, 2, "archery", true, 0);
    public static final WorkoutType fencing = new WorkoutType(153, R.string.workout_fencing, Category.OTHER, 18, "fencing", true, 0);
    public static final WorkoutType gymnastics = new WorkoutType(154, R.string.workout_gymnastics, Category.OTHER, 22, "gymnastics", true, 0);
    /**
     * otherWorkout is the catch-all OTHER entry and holds the key "other" as primary.
     */
    public static final WorkoutType otherWorkout = new WorkoutType(155, R.string.workout_other, Category.OTHER, 3000, "other", true, 0);

    /**
     * squat, plank and situps are declared after the category blocks with higher ids but reuse
     * existing keys. squat is a non-primary variant of strengthTraining (metric 50), while plank
     * and situps are non-primary variants of abs (metric 59). All three use group 1.
     */
    public static final WorkoutType squat = new WorkoutType(156, R.string.workout_squat, Category.STRENGTH, 50, "traditionalStrengthTraining", false, 1);
    public static final WorkoutType plank = new WorkoutType(157, R.string.workout_plank, Category.STRENGTH, 59, "coreTraining", false, 1);
    public static final WorkoutType situps = new WorkoutType(158, R.string.workout_situps, Category.STRENGTH, 59, "coreTraining", false, 1);

    /**
     * Declared after every constant because static fields initialize in textual order; moving this
     * above any constant would put null into the list. Arrays.asList fixes the size, and the
     * unmodifiable wrapper rejects add and remove. The list's order is the iteration order for
     * getTypesByCategory and findByName, and it decides which entry wins on ties.
     */
    public static final List<WorkoutType> allWorkoutTypes = Collections.unmodifiableList(Arrays.asList(
            walking, strolling, dogWalking, briskWalking, uphillWalking, hiking,
            running, joggingInPlace, marathon, trailRunning, treadmill, treadmillIncline,
            cycling, spinning, powerBike,
            tableTennis, badminton, tennis, basketball, soccer, volleyball, beachVolleyball,
            americanFootball, australianFootball, rugby, bowling, handball, hockey,
            iceHockey, lacrosse, baseball, softball, cricket, squash, racquetball,
            pickleball, discSports, polo, croquet, shuffleboard, billiards,
            swimming, backstroke, breaststroke, butterfly, freestyle, dogPaddle,
            synchronizedSwimming, underwaterDiving, waterFitness, waterPolo, waterSports,
            surfing, paddleSports, rowing, sailing, waterVolleyball,
            downhillSkiing, crossCountrySkiing, snowboarding, snowSports,
            skating, speedSkating, curling, skateboarding,
            climbing, equestrian, fishing, hunting, play, trackAndField, golf,
            triathlon, transition, skydiving, shooting,
            strengthTraining, chest, back, shoulder, arm, leg, glutes, fullBody,
            barbell, dumbbell, machine, smithMachine, functionalTraining, battleRope,
            kettlebell, crossfit, abs, coreTraining, pilates, barre, flexibility, stretching,
            preparationAndRecovery, cooldown,
            elliptical, stairClimber, stairClimbing, stairs, ropeSkipping, stepTraining, stepAerobics,
            hiit, aerobics, calisthenics, fitnessGaming, fitnessRing, skiMachine,
            hulaHoop, trampoline,
            cardioDance, dancing, zumba, modernDance, jazzDance, girlGroupDance, cheerleading, fitnessDance, justDance,
            socialDance, squareDance, waltz, tapDance, hulaDance, yangko, radioGymnastics,
            boxing, kickboxing, muayThai, martialArts, judo, taekwondo, karate, wrestling,
            yoga, ashtangaYoga, taiChi, mindAndBody, baduanjin, wuqinxi, yijinjing, liuzijue,
            wheelchairWalk, wheelchairRun, handCycling,
            archery, fencing, gymnastics, otherWorkout,
            squat, plank, situps
    ));

    /**
     * Follows the same initialization-order rule as allWorkoutTypes. Its twenty entries all belong
     * to allWorkoutTypes but are listed in their own order, not catalog order; for example,
     * running comes before walking, and squat, plank and situps sit in the middle.
     */
    public static final List<WorkoutType> featuredWorkoutTypes = Collections.unmodifiableList(Arrays.asList(
            running, walking, strolling, yoga, pilates, ropeSkipping,
            hiit, cycling, swimming, elliptical, treadmillIncline, stairClimbing,
            squat, plank, situps, strengthTraining, cardioDance, badminton,
            joggingInPlace, hulaHoop
    ));

    /**
     * Scans allWorkoutTypes and keeps entries whose category matches by reference, which is
     * correct because enum constants are singletons. Returns a fresh mutable ArrayList in catalog
     * order, so callers can change it without touching the catalog. For example, WHEELCHAIR yields
     * wheelchairWalk, wheelchairRun and handCycling.
     */
    public static List<WorkoutType> getTypesByCategory(Category category) {
        List<WorkoutType> list = new ArrayList<>();
        for (WorkoutType type : allWorkoutTypes) {
            if (type.category == category) {
                list.add(type);
            }
        }
        // Returns an empty list rather than null when nothing matches.
        return list;
    }

    /**
     * Maps a display name back to its entry. Returns null for null input or when nothing matches.
     */
    @Nullable
    public static WorkoutType findByName(Context context, String name) {
        // This guard is needed because name.equals below would throw on a null name.
        if (name == null) {
            return null;
        }
        // Resolves every entry's label through the Context on each call, so the cost grows with
        // the catalog and matching follows the Context's locale. The first entry in
        // allWorkoutTypes whose label equals the name exactly wins; the comparison is
        // case-sensitive with no trimming, so if two resources give the same text, the earlier
        // entry is returned.
        for (WorkoutType type : allWorkoutTypes) {
            if (name.equals(type.getLocalizedName(context))) {
                return type;
            }
        }
        // These fixed literals are checked only after no localized label matched. They let the
        // four strings resolve to walking, joggingInPlace, cycling and hiking even when the
        // Context's locale renders those labels as other text.
        if ("步行".equals(name)) {
            return walking;
        }
        if ("原地慢跑".equals(name)) {
            return joggingInPlace;
        }
        if ("骑行".equals(name)) {
            return cycling;
        }
        if ("爬山".equals(name)) {
            return hiking;
        }
        // Reached only when neither a resolved label nor a fixed literal matched.
        return null;
    }

    /**
     * Resolves the name the same way Category.getName does: no caching, and the result depends on
     * the locale of the passed Context.
     */
    public String getLocalizedName(Context context) {
        return context.getString(nameRes);
    }

    /**
     * Equality depends on typeId only. A null argument or an object of another class returns false
     * because the instanceof check fails.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof WorkoutType) {
            return ((WorkoutType) o).typeId == typeId;
        }
        return false;
    }

    /**
     * Returns typeId directly, which keeps it consistent with equals: equal entries always produce
     * the same hash code.
     */
    @Override
    public int hashCode() {
        return typeId;
    }
}
