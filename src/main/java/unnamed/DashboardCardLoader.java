/*
 * Fills the dashboard's measurement cards and works out today's period phase from stored period
 * records. loadDashboardCards first sends placeholder cards built from the saved layout config. It
 * then starts six single-value queries and one tag query, and each of them runs a shared finish
 * task when it is done; that task is built around a counter of seven. fillCards decrements the
 * same counter and builds the final card list only when it reaches zero. computePeriodPhase parses
 * period dates, projects cycles forward with addDaysAtMidnight and classifies today; getWeekDates
 * builds the current week from the week-start preference.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kproduce.weight.R;
import com.kproduce.weight.adapter.DashboardCardAdapter;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.MeasureTag;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the latest body measurements for the dashboard cards and computes the current period phase.
 */
public class DashboardCardLoader {

    /**
     * Built-in card keys in default order; Arrays.asList gives a fixed-size list, so every caller
     * wraps it in a new ArrayList before adding custom keys.
     */
    public static final List<String> defaultCardKeys = Arrays.asList("bust", "waist", "hip", "upper_arm", "thigh", "calf");

    /**
     * Loads the dashboard measurement cards. Unless {@code isAlreadyLoaded} is set, cards without
     * values are delivered first; the callback is called again once all measurements are loaded.
     */
    public static void loadDashboardCards(Context context, boolean isAlreadyLoaded, CardsCallback callback) {
        // A missing context or callback ends the call silently, with no callback at all.
        if (context == null || callback == null) {
            return;
        }
        // The async callbacks below keep the application context rather than the caller's, and
        // card labels are resolved from it.
        final Context context2 = context.getApplicationContext();
        if (!isAlreadyLoaded) {
            // First delivery: built-in visible cards with null values, so the UI has titles before
            // any query returns; custom-tag cards appear only in the later full delivery.
            callback.onCardsLoaded(buildVisibleCards(context2));
        }

        // One-element arrays let the lambdas write results while the references stay effectively
        // final; NaN marks "no record" and later becomes a null card value.
        final double[] bust = {Double.NaN};
        final double[] waist = {Double.NaN};
        final double[] hip = {Double.NaN};
        final double[] upperArm = {Double.NaN};
        final double[] thigh = {Double.NaN};
        final double[] calf = {Double.NaN};
        final List<MeasureTag> tags = new ArrayList<>();
        final List<CustomMeasure> customMeasures = new ArrayList<>();
        // Seven matches the six measurement loads plus the tag chain, and each of these runs
        // finish_task exactly once, whether it succeeds, fails or finds nothing.
        final AtomicInteger remaining = new AtomicInteger(7);

        // All seven completion paths share one task instance, so they all work on the same arrays,
        // lists and counter.
        Runnable finish_task = new CardsFinishTask(remaining, tags, context2, bust, waist, hip, upperArm, thigh, calf, customMeasures, callback);

        loadFirstThen(
                BustDatabase.getInstance().getBustDao().getAll(),
                latest -> storeBustValue(bust, latest),
                finish_task
        );
        loadFirstThen(
                WaistDatabase.getInstance().getWaistDao().getAll(),
                latest -> storeWaistValue(waist, latest),
                finish_task
        );
        loadFirstThen(
                HipDatabase.getInstance().getHipDao().getAll(),
                latest -> storeHipValue(hip, latest),
                finish_task
        );
        loadFirstThen(
                UpperArmDatabase.getInstance().getUpperArmDao().getAll(),
                latest -> storeUpperArmValue(upperArm, latest),
                finish_task
        );
        loadFirstThen(
                ThighDatabase.getInstance().getThighDao().getAll(),
                latest -> storeThighValue(thigh, latest),
                finish_task
        );
        loadFirstThen(
                CalfDatabase.getInstance().getCalfDao().getAll(),
                latest -> storeCalfValue(calf, latest),
                finish_task
        );
        // The tag chain runs finish_task only after every per-tag custom measure lookup has
        // settled, so custom values are already collected when the cards are built.
        MeasureTagDatabase.getInstance().getTagDao().getAll()
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<MeasureTag>>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onSuccess(List<MeasureTag> allTags) {
                        // With no tags there are no lookups to wait for, so the countdown step is
                        // taken here at once.
                        if (allTags == null || allTags.isEmpty()) {
                            finish_task.run();
                            return;
                        }
                        // Tags are stored before the lookups start, so fillCards can match each
                        // custom key against them by id.
                        tags.addAll(allTags);
                        final int tagTotal = allTags.size();
                        // A second countdown, one per tag; only the lookup that drops it to zero
                        // runs finish_task, so the outer counter moves by one for the whole tag
                        // chain.
                        final AtomicInteger tagDone = new AtomicInteger(tagTotal);
                        for (final MeasureTag mt : allTags) {
                            CustomMeasureDatabase.getInstance().getCustomMeasureDao().getLatestByTagId(mt.id)
                                    .o(Schedulers.io())
                                    .j(AndroidSchedulers.mainThread())
                                    .a(new p64<CustomMeasure>() {
                                        @Override
                                        public void onSubscribe(yg0 d) {
                                        }

                                        @Override
                                        public void onSuccess(CustomMeasure latest) {
                                            // A tag with no recorded value adds nothing here, and
                                            // its card later shows a null value.
                                            if (latest != null) {
                                                customMeasures.add(latest);
                                            }
                                            if (tagDone.decrementAndGet() == 0) {
                                                finish_task.run();
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed lookup still counts down, otherwise one
                                            // error would leave the cards unbuilt.
                                            if (tagDone.decrementAndGet() == 0) {
                                                finish_task.run();
                                            }
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed tag query counts as the tag chain's single completion, and the
                        // cards are built without custom entries.
                        finish_task.run();
                    }
                });
    }

    /**
     * Stores only element 0 of the emitted list through the setter; a null or empty list leaves
     * the slot at NaN. onDone runs on success and on error alike, so the caller's countdown always
     * advances.
     */
    public static <T> void loadFirstThen(i64<List<T>> observable, ValueSetter<T> setter, Runnable onDone) {
        observable
                .o(Schedulers.io())
                .j(AndroidSchedulers.mainThread())
                .a(new p64<List<T>>() {
                    @Override
                    public void onSubscribe(yg0 d) {
                    }

                    @Override
                    public void onSuccess(List<T> list) {
                        if (list != null && !list.isEmpty()) {
                            setter.set(list.get(0));
                        }
                        onDone.run();
                    }

                    @Override
                    public void onError(Throwable e) {
                        onDone.run();
                    }
                });
    }

    /**
     * Passes its arguments through to fillCards unchanged.
     */
    public static void runFillCards(AtomicInteger remaining,
                                    List<MeasureTag> tags,
                                    Context context,
                                    double[] bust, double[] waist, double[] hip,
                                    double[] upperArm, double[] thigh, double[] calf,
                                    List<CustomMeasure> customMeasures,
                                    CardsCallback callback) {
        fillCards(remaining, tags, context, bust, waist, hip, upperArm, thigh, calf, customMeasures, callback);
    }

    /**
     * Builds the cards once the last pending load has finished.
     */
    public static void fillCards(AtomicInteger remaining,
                                 List<MeasureTag> tags,
                                 Context context,
                                 double[] bust, double[] waist, double[] hip,
                                 double[] upperArm, double[] thigh, double[] calf,
                                 List<CustomMeasure> customMeasures,
                                 CardsCallback callback) {
        // Every call except the one that brings the counter to zero returns here; with a start of
        // seven, the first six calls build nothing.
        if (remaining.decrementAndGet() > 0) {
            return;
        }
        // The key order comes from the layout config plus every loaded tag, so it can differ from
        // the placeholder order sent earlier.
        List<String> keys = getCardKeys(tags);
        List<DashboardCardAdapter.MeasureItem> displayItems = new ArrayList<>();
        for (String key : keys) {
            switch (key) {
                case "bust":
                    // Built-in cards read slot 0 of their array, and createCard turns a NaN left
                    // by a missing or failed load into a null value.
                    displayItems.add(createCard(context, R.string.set_bust, bust[0]));
                    break;
                case "waist":
                    displayItems.add(createCard(context, R.string.set_waist, waist[0]));
                    break;
                case "hip":
                    displayItems.add(createCard(context, R.string.set_hip, hip[0]));
                    break;
                case "upper_arm":
                    displayItems.add(createCard(context, R.string.set_upper_arm, upperArm[0]));
                    break;
                case "thigh":
                    displayItems.add(createCard(context, R.string.set_thigh, thigh[0]));
                    break;
                case "calf":
                    displayItems.add(createCard(context, R.string.set_calf, calf[0]));
                    break;
                default:
                    // Keys that are neither built-in nor "custom_<int>" produce no card.
                    Integer tagId = parseCustomTagId(key);
                    if (tagId == null) {
                        break;
                    }
                    // Example: key "custom_3" finds the tag with id 3, takes the first collected
                    // CustomMeasure with tagId 3 (null if none) and adds a card with that tag's
                    // name. If no loaded tag has id 3, no card is added.
                    for (int i = 0; i < tags.size(); i++) {
                        if (tags.get(i).id == tagId.intValue()) {
                            Double value = null;
                            for (CustomMeasure cm : customMeasures) {
                                if (cm.tagId == tagId.intValue()) {
                                    value = (double) cm.value;
                                    break;
                                }
                            }
                            displayItems.add(new DashboardCardAdapter.MeasureItem(tags.get(i).name, value));
                            break;
                        }
                    }
                    break;
            }
        }
        callback.onCardsLoaded(displayItems);
    }

    /**
     * These setters assume a non-null record, which loadFirstThen ensures by calling them only for
     * element 0 of a non-empty list.
     */
    public static void storeBustValue(double[] bust, Bust latest) {
        bust[0] = latest.value;
    }

    public static void storeWaistValue(double[] waist, Waist latest) {
        waist[0] = latest.value;
    }

    public static void storeHipValue(double[] hip, Hip latest) {
        hip[0] = latest.value;
    }

    public static void storeUpperArmValue(double[] upperArm, UpperArm latest) {
        upperArm[0] = latest.value;
    }

    public static void storeThighValue(double[] thigh, Thigh latest) {
        thigh[0] = latest.value;
    }

    public static void storeCalfValue(double[] calf, Calf latest) {
        calf[0] = latest.value;
    }

    /**
     * NaN is the "no value" marker from loadDashboardCards and becomes a null card value; any
     * other double is boxed as is.
     */
    public static DashboardCardAdapter.MeasureItem createCard(Context context, int labelResId, double val) {
        return new DashboardCardAdapter.MeasureItem(
                context.getString(labelResId),
                Double.isNaN(val) ? null : val);
    }

    /**
     * Returns null for custom and unknown keys, and both callers below use that null to keep only
     * built-in keys.
     */
    public static Integer getCardTitleRes(String key) {
        if (key == null) {
            return null;
        }
        switch (key) {
            case "bust":
                return R.string.set_bust;
            case "waist":
                return R.string.set_waist;
            case "hip":
                return R.string.set_hip;
            case "upper_arm":
                return R.string.set_upper_arm;
            case "thigh":
                return R.string.set_thigh;
            case "calf":
                return R.string.set_calf;
            default:
                return null;
        }
    }

    /**
     * Builds placeholder cards with null values; keys with no title resource are skipped.
     */
    public static List<DashboardCardAdapter.MeasureItem> buildVisibleCards(Context context) {
        List<String> visibleKeys = getVisibleCardKeys();
        List<DashboardCardAdapter.MeasureItem> cards = new ArrayList<>();
        for (String key : visibleKeys) {
            Integer titleRes = getCardTitleRes(key);
            if (titleRes == null) {
                continue;
            }
            cards.add(new DashboardCardAdapter.MeasureItem(context.getString(titleRes), null));
        }
        return cards;
    }

    /**
     * Reads layout config and returns only visible, displayable card keys.
     */
    public static List<String> getVisibleCardKeys() {
        // Unlike getCardKeys, this keeps only built-in keys and falls back to the defaults when
        // "visible" is absent. Example: visible ["waist","custom_2","hip"] with hidden ["hip"]
        // gives ["waist"].
        String layoutConfig = AppPreferences.getMeasureLayoutConfig();
        if (layoutConfig == null || layoutConfig.isEmpty()) {
            return new ArrayList<>(defaultCardKeys);
        }
        try {
            Type type = new TypeToken<Map<String, List<String>>>() {
            }.getType();
            Map<String, List<String>> config = new Gson().fromJson(layoutConfig, type);
            List<String> visible = config.get("visible");
            List<String> hidden = config.get("hidden");
            if (visible == null) {
                return new ArrayList<>(defaultCardKeys);
            }
            List<String> result = new ArrayList<>();
            for (String key : visible) {
                Integer titleRes = getCardTitleRes(key);
                if (titleRes == null) {
                    continue;
                }
                if (hidden != null && hidden.contains(key)) {
                    continue;
                }
                result.add(key);
            }
            return result;
        } catch (Exception e) {
            return new ArrayList<>(defaultCardKeys);
        }
    }

    /**
     * Keeps custom keys and appends one "custom_<id>" per loaded tag not already listed or hidden.
     * Example: visible ["waist","custom_2"], hidden ["hip","custom_5"], tags 2, 5, 7 gives
     * ["waist","custom_2","custom_7"].
     */
    public static List<String> getCardKeys(List<MeasureTag> tags) {
        String layoutConfig = AppPreferences.getMeasureLayoutConfig();
        if (layoutConfig == null || layoutConfig.isEmpty()) {
            List<String> defaultKeys = new ArrayList<>(defaultCardKeys);
            for (MeasureTag tag : tags) {
                defaultKeys.add("custom_" + tag.id);
            }
            return defaultKeys;
        }
        try {
            Type type = new TypeToken<Map<String, List<String>>>() {
            }.getType();
            Map<String, List<String>> config = new Gson().fromJson(layoutConfig, type);
            List<String> visible = config.get("visible");
            List<String> hidden = config.get("hidden");
            // A missing "visible" list means no built-in cards, unlike getVisibleCardKeys; only
            // the tag keys are added below.
            if (visible == null) {
                visible = new ArrayList<>();
            }
            List<String> result = new ArrayList<>();
            for (String key : visible) {
                if (hidden == null || !hidden.contains(key)) {
                    result.add(key);
                }
            }
            for (MeasureTag tag : tags) {
                String customKey = "custom_" + tag.id;
                if (!result.contains(customKey) && (hidden == null || !hidden.contains(customKey))) {
                    result.add(customKey);
                }
            }
            return result;
        } catch (Exception e) {
            // A config that fails to parse gives the same list as an empty config: all defaults
            // followed by every tag.
            List<String> fallback = new ArrayList<>(defaultCardKeys);
            for (MeasureTag tag : tags) {
                fallback.add("custom_" + tag.id);
            }
            return fallback;
        }
    }

    /**
     * Returns the record layout keys; "steps" is dropped unless this is the main profile.
     */
    public static List<String> getSupportedKeys() {
        String config = AppPreferences.getRecordLayoutConfig();
        int sex = UserSettings.getSex();
        // The copy lets "steps" be removed without changing the list returned by KeyListProvider.
        List<String> keys = new ArrayList<>(KeyListProvider.getKeysFor(config, sex).keys);
        if (!ProfileStore.isMainProfile()) {
            keys.remove("steps");
        }
        return keys;
    }

    /**
     * Examples: "custom_12" gives 12, and "custom_", "custom_x" or "waist" give null.
     */
    public static Integer parseCustomTagId(String key) {
        if (key == null || !key.startsWith("custom_")) {
            return null;
        }
        try {
            return Integer.parseInt(key.substring("custom_".length()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public interface ValueSetter<T> {
        void set(T item);
    }

    public interface CardsCallback {
        void onCardsLoaded(List<DashboardCardAdapter.MeasureItem> cards);
    }

    // ===== Period calculation =====

    public static class PeriodResult {

        /**
         * NONE when nothing usable is recorded, MP during a recorded period, OP or SAFE otherwise.
         */
        public final DashboardCardAdapter.PeriodPhase phase;
        /**
         * One-based day in the current cycle or period; 0 for NONE.
         */
        public final int cycleDay;
        /**
         * Days until the next predicted start; 0 for NONE and MP results.
         */
        public final int daysToNext;

        public PeriodResult(DashboardCardAdapter.PeriodPhase phase, int cycleDay, int daysToNext) {
            this.phase = phase;
            this.cycleDay = cycleDay;
            this.daysToNext = daysToNext;
        }
    }

    /**
     * Works out today's period phase.
     *
     * <p>When a recorded period contains today, the result is {@code PeriodPhase.MP} with the day
     * count from the period start. Otherwise the cycle is predicted from the period with the latest
     * start date, using the configured cycle and period lengths, and today is marked as
     * {@code OP} or {@code SAFE}.
     *
     * @param allPeriods the recorded periods
     * @return the phase, the day in the cycle and the days until the next predicted period
     */
    public static PeriodResult computePeriodPhase(List<Period> allPeriods) {
        if (allPeriods == null || allPeriods.isEmpty())
            return new PeriodResult(DashboardCardAdapter.PeriodPhase.NONE, 0, 0);

        // Today is cut to local midnight, so it compares equal to a parsed date of the same day,
        // which also has no time part.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long todayMs = today.getTimeInMillis();

        // Shared by all parse calls in this method; parseDateMillis falls back to a hyphen format
        // when this one fails.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

        // The null checks matter because parseDateMillis would throw on a null string.
        List<Period> validPeriods = new ArrayList<>();
        for (Period p : allPeriods) {
            if (p.deleteFlag == 0 && p.startDate != null && p.endDate != null) {
                validPeriods.add(p);
            }
        }
        if (validPeriods.isEmpty()) {
            return new PeriodResult(DashboardCardAdapter.PeriodPhase.NONE, 0, 0);
        }

        for (Period p : validPeriods) {
            Long startMs = parseDateMillis(sdf, p.startDate);
            Long endMs = parseDateMillis(sdf, p.endDate);
            if (startMs == null || endMs == null) {
                continue;
            }
            // Both ends are inclusive; with daysBetween counting whole days, a period starting two
            // days before today gives day number 3.
            if (todayMs >= startMs && todayMs <= endMs) {
                int mpDayNumber = (int) CalendarUtils.daysBetween(startMs, todayMs) + 1;
                return new PeriodResult(DashboardCardAdapter.PeriodPhase.MP, mpDayNumber, 0);
            }
        }

        // Find the period with the latest start date
        Period lastPeriod = null;
        // Starting at 0 means a start at or before the epoch never wins, and if every start fails
        // to parse, the result is NONE.
        long lastStart = 0;
        for (Period p : validPeriods) {
            Long startMs = parseDateMillis(sdf, p.startDate);
            if (startMs == null) {
                continue;
            }
            if (startMs > lastStart) {
                lastStart = startMs;
                lastPeriod = p;
            }
        }

        if (lastStart == 0 || lastPeriod == null) {
            return new PeriodResult(DashboardCardAdapter.PeriodPhase.NONE, 0, 0);
        }

        // Both lengths come from preferences and drive the projection below; the OP window depends
        // only on the cycle length.
        int cycleDur = AppPreferences.getPeriodCycleDay();
        int mpDuration = AppPreferences.getPeriodMpDay();

        // Without a parsable end date, assume the configured period length
        Long lastEndMs = parseDateMillis(sdf, lastPeriod.endDate);
        // Only a failed parse can reach this fallback, because null end dates were filtered out
        // earlier.
        if (lastEndMs == null) {
            lastEndMs = addDaysAtMidnight(lastStart, mpDuration - 1);
        }

        // First predicted start after the last period
        long nextStart = addDaysAtMidnight(lastEndMs, cycleDur - mpDuration + 1);
        long cycleStart = lastStart;

        // Advance one cycle at a time until the predicted start lies after today
        while (nextStart <= todayMs) {
            cycleStart = nextStart; // track the most recent one preceding or on today
            nextStart = addDaysAtMidnight(cycleStart, cycleDur); // Move to next cycle
        }

        // Continuing the example: daysToNext is 16 and daysSinceStart is 12, so cycleDay is 13. On
        // day 8, before the first projected start, cycleStart stays at day 0 and cycleDay is 9.
        int daysToNext = daysBetween(todayMs, nextStart);
        int daysSinceStart = daysBetween(cycleStart, todayMs);
        int cycleDay = daysSinceStart + 1;

        // Phase evaluation using cycle thresholds.
        int opStart  = cycleDur - 18;
        int opEnd    = cycleDur - 9;
        // The window is counted from the cycle start: with cycle 28 it covers days 10 to 19 after
        // it. Day 12 is OP, and day 8 is SAFE.
        DashboardCardAdapter.PeriodPhase phase = (daysSinceStart >= opStart && daysSinceStart <= opEnd)
                ? DashboardCardAdapter.PeriodPhase.OP
                : DashboardCardAdapter.PeriodPhase.SAFE;

        // Clamped so a negative day count never reaches the UI.
        return new PeriodResult(phase, cycleDay, Math.max(0, daysToNext));
    }

    /**
     * Adds calendar days in local time and then resets the time fields, so the result lines up
     * with the midnight todayMs even if the input carries a time part.
     */
    public static long addDaysAtMidnight(long timestampMs, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestampMs);
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static int daysBetween(long fromMs, long toMs) {
        return (int) CalendarUtils.daysBetween(fromMs, toMs);
    }

    /**
     * dateStr must be non-null, since a null makes parse throw instead of returning. A failed
     * parse in the first format falls through to "yyyy-MM-dd", and null means neither format
     * parsed.
     */
    public static Long parseDateMillis(SimpleDateFormat defaultSdf, String dateStr) {
        Date date;
        try {
            date = defaultSdf.parse(dateStr);
        } catch (ParseException e) {
            date = null;
        }
        if (date != null) {
            return date.getTime();
        }

        // Try hyphen format
        try {
            date = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr);
            if (date != null) {
                return date.getTime();
            }
        } catch (ParseException e) {
        }
        return null;
    }

    /**
     * Returns the 7 dates of the current week, starting on Sunday or Monday depending on the preference.
     *
     * @return array of Calendar dates from week start
     */
    public static Calendar[] getWeekDates() {
        Calendar[] dates = new Calendar[7];
        Calendar now = Calendar.getInstance();
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        // Determine offset to week start
        int todayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        int offset;

        if (AppPreferences.isCalendarWeekStartSunday()) {
            // Sunday is first day of week
            offset = todayOfWeek - Calendar.SUNDAY;
        } else {
            // Monday is first day of week
            if (todayOfWeek == Calendar.SUNDAY) {
                // With Monday as the week start, Sunday is the last day, six days after Monday;
                // for other days, Wednesday (4) minus MONDAY (2) gives 2.
                offset = 6;
            } else {
                offset = todayOfWeek - Calendar.MONDAY;
            }
        }

        Calendar weekStart = (Calendar) now.clone();
        weekStart.add(Calendar.DAY_OF_MONTH, -offset);

        for (int i = 0; i < 7; i++) {
            // Each entry is its own clone, so changing one returned Calendar leaves the others
            // unchanged.
            Calendar d = (Calendar) weekStart.clone();
            d.add(Calendar.DAY_OF_MONTH, i);
            dates[i] = d;
        }
        return dates;
    }
}
