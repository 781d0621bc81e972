/*
 * Receives the fetched cloud Data record and strips the categories chosen by the boolean flags,
 * either completely or only the entries that fall between startDate and endDate. Each category is
 * parsed from its string field with RecordSync helpers, filtered, and written back into the same
 * Data object, so all edits build up on one instance. Drinks are soft-deleted rather than removed,
 * and they take a separate finishing path: the edited data goes through RecordSync.downloadData
 * and a background processDate step. Every other combination is sent with RecordSync.update and
 * finished by UpdateCallback, with results reported through callback.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.kproduce.weight.R;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.QueryListener;
import com.kproduce.weight.model.BodyFat;
import com.kproduce.weight.model.Bust;
import com.kproduce.weight.model.Calf;
import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.DataSync;
import com.kproduce.weight.model.Defecate;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Drink;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.model.FastingSession;
import com.kproduce.weight.model.Hip;
import com.kproduce.weight.model.Note;
import com.kproduce.weight.model.Period;
import com.kproduce.weight.model.PeriodDaily;
import com.kproduce.weight.model.Sleep;
import com.kproduce.weight.model.Thigh;
import com.kproduce.weight.model.UpperArm;
import com.kproduce.weight.model.Waist;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.model.event.InputSettingSuccess;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ClearDataListener extends QueryListener<Data> {
    /**
     * UpdateCallback also reads this and context through the public fields, to report the upload
     * result and to resolve error strings.
     */
    public final RecordSync.SyncCallback callback;
    public final Context context;
    public final boolean clearWeights;
    public final boolean clearNotes;
    public final boolean clearMeasures;
    public final boolean clearBodyFats;
    public final boolean clearDiet;
    public final boolean clearExercise;
    public final boolean clearDrinks;
    public final boolean clearPeriod;
    public final boolean clearDefecate;
    public final boolean clearSleep;
    public final boolean clearFasting;
    /**
     * When true, each selected category keeps its entries outside the range. When false, the
     * category's field is replaced by an empty string. Drinks are the exception: they are flagged
     * deleted in both modes.
     */
    public final boolean rangeOnly;
    /**
     * Both bounds are passed unchanged to RecordSync.matchesAll and checkTimed, so their format is
     * whatever those helpers accept.
     */
    public final String startDate;
    public final String endDate;

    /**
     * Argument order differs from field order: rangeOnly and the two bounds come right after
     * clearWeights and before clearNotes, so positional booleans must be passed with care.
     */
    public ClearDataListener(RecordSync.SyncCallback callback, Context context, boolean clearWeights, boolean rangeOnly, String startDate, String endDate, boolean clearNotes, boolean clearMeasures, boolean clearBodyFats, boolean clearDiet, boolean clearExercise, boolean clearDrinks, boolean clearPeriod, boolean clearDefecate, boolean clearSleep, boolean clearFasting) {
        this.callback = callback;
        this.context = context;
        this.clearWeights = clearWeights;
        this.rangeOnly = rangeOnly;
        this.startDate = startDate;
        this.endDate = endDate;
        this.clearNotes = clearNotes;
        this.clearMeasures = clearMeasures;
        this.clearBodyFats = clearBodyFats;
        this.clearDiet = clearDiet;
        this.clearExercise = clearExercise;
        this.clearDrinks = clearDrinks;
        this.clearPeriod = clearPeriod;
        this.clearDefecate = clearDefecate;
        this.clearSleep = clearSleep;
        this.clearFasting = clearFasting;
    }

    @Override
    public void done(Data data, String e) {
        // A query error aborts before any field is touched and reports the clear as failed.
        if (e != null) {
            callback.onError(context.getResources().getString(R.string.data_sync_clear_fail));
            return;
        }

        // No stored record means there is nothing to clear, so success is reported without an
        // upload.
        if (data == null) {
            callback.onSuccess();
            return;
        }

        // Carries the drink key from the drinks step to the final download call. It stays null
        // when clearDrinks is false, and in that case it is never read.
        final String[] pendingDrinkKey = new String[1];

        if (clearWeights) {
            if (rangeOnly) {
                java.util.List<Weight> list = new java.util.ArrayList<>();
                // Entries whose date matchesAll places inside the range are dropped and the rest
                // are re-serialized. For example, of three weights with one in the range, two are
                // written back.
                for (Weight weight : RecordSync.parseWeights(data.getWeights())) {
                    if (!RecordSync.matchesAll(weight.date, startDate, endDate)) {
                        list.add(weight);
                    }
                }
                data.setWeights(RecordSync.serializeWeights(list));
            } else {
                data.setWeights("");
            }
        }

        if (clearNotes) {
            if (rangeOnly) {
                try {
                    // Notes are stored as a JSON-wrapped DataSync object and are filtered by
                    // createTime through checkTimed, not by a date string.
                    DataSync sync = new Gson().fromJson(data.getNotes(), DataSync.class);
                    // If parsing yields null or a null noteList, or throws (the throw is caught
                    // below), the notes field is left as it was and the clear continues.
                    if (sync != null && sync.noteList != null) {
                        java.util.List<Note> list = new java.util.ArrayList<>();
                        for (Note n : sync.noteList) {
                            if (!RecordSync.checkTimed(n.createTime, startDate, endDate)) {
                                list.add(n);
                            }
                        }
                        // A fresh DataSync holding only noteList is written, so no other field of
                        // the parsed object is carried over.
                        DataSync out = new DataSync();
                        out.noteList = list;
                        data.setNotes(new Gson().toJson(out));
                    }
                } catch (Throwable ignored) {
                }
            } else {
                data.setNotes("");
            }
        }

        if (clearMeasures) {
            if (rangeOnly) {
                // The six body-measure lists and the custom measures are each filtered the same
                // way, one after another, by their date field.
                java.util.List<Bust> bustList = new java.util.ArrayList<>();
                for (Bust item : RecordSync.parseBusts(data.getBusts())) {
                    if (!RecordSync.matchesAll(item.date, startDate, endDate)) {
                        bustList.add(item);
                    }
                }
                data.setBusts(RecordSync.serializeBusts(bustList));

                java.util.List<Waist> waistList = new java.util.ArrayList<>();
                for (Waist item : RecordSync.parseWaists(data.getWaists())) {
                    if (!RecordSync.matchesAll(item.date, startDate, endDate)) {
                        waistList.add(item);
                    }
                }
                data.setWaists(RecordSync.serializeWaists(waistList));

                java.util.List<Hip> hipList = new java.util.ArrayList<>();
                for (Hip item : RecordSync.parseHips(data.getHips())) {
                    if (!RecordSync.matchesAll(item.date, startDate, endDate)) {
                        hipList.add(item);
                    }
                }
                data.setHips(RecordSync.serializeHips(hipList));

                java.util.List<UpperArm> upperArmList = new java.util.ArrayList<>();
                for (UpperArm item : RecordSync.parseUpperArms(data.getUpperArms())) {
                    if (!RecordSync.matchesAll(item.date, startDate, endDate)) {
                        upperArmList.add(item);
                    }
                }
                data.setUpperArms(RecordSync.serializeUpperArms(upperArmList));

                java.util.List<Thigh> thighList = new java.util.ArrayList<>();
                for (Thigh item : RecordSync.parseThighs(data.getThighs())) {
                    if (!RecordSync.matchesAll(item.date, startDate, endDate)) {
                        thighList.add(item);
                    }
                }
                data.setThighs(RecordSync.serializeThighs(thighList));

                java.util.List<Calf> calfList = new java.util.ArrayList<>();
                for (Calf item : RecordSync.parseCalves(data.getCalfs())) {
                    if (!RecordSync.matchesAll(item.date, startDate, endDate)) {
                        calfList.add(item);
                    }
                }
                data.setCalfs(RecordSync.serializeCalves(calfList));

                java.util.List<CustomMeasure> customMeasureList = new java.util.ArrayList<>();
                for (CustomMeasure item : RecordSync.parseCustomMeasures(data.getCustomMeasures())) {
                    if (!RecordSync.matchesAll(item.date, startDate, endDate)) {
                        customMeasureList.add(item);
                    }
                }
                data.setCustomMeasures(RecordSync.measuresToString(customMeasureList));
            } else {
                data.setBusts("");
                data.setWaists("");
                data.setHips("");
                data.setUpperArms("");
                data.setThighs("");
                data.setCalfs("");
                // Measure tags are cleared only in the full clear; the ranged branch leaves them
                // untouched.
                data.setMeasureTags("");
                data.setCustomMeasures("");
            }
        }

        if (clearBodyFats) {
            if (rangeOnly) {
                java.util.List<BodyFat> list = new java.util.ArrayList<>();
                for (BodyFat fat : RecordSync.parseBodyFats(data.getBodyFats())) {
                    if (!RecordSync.matchesAll(fat.date, startDate, endDate)) {
                        list.add(fat);
                    }
                }
                data.setBodyFats(RecordSync.serializeBodyFats(list));
            } else {
                data.setBodyFats("");
            }
        }

        if (clearDiet) {
            if (rangeOnly) {
                java.util.List<Diet> list = new java.util.ArrayList<>();
                for (Diet diet : RecordSync.parseDiets(data.getDiet())) {
                    if (!RecordSync.matchesAll(diet.date, startDate, endDate)) {
                        list.add(diet);
                    }
                }
                data.setDiet(RecordSync.dietsToString(list));
            } else {
                data.setDiet("");
            }
        }

        if (clearExercise) {
            if (rangeOnly) {
                java.util.List<Exercise> list = new java.util.ArrayList<>();
                for (Exercise item : RecordSync.parseExercises(data.getExercise())) {
                    if (!RecordSync.matchesAll(item.date, startDate, endDate)) {
                        list.add(item);
                    }
                }
                data.setExercise(RecordSync.exercisesToString(list));
            } else {
                data.setExercise("");
            }
        }

        if (clearDrinks) {
            try {
                // Drinks from the version-two field and the legacy field are combined with
                // joinKeys and parsed into one list. That list is then written back only to the
                // legacy field.
                java.util.List<Drink> list = RecordSync.parseDrinks(RecordSync.joinKeys(RecordSync.parseDrinkV2(data.getDrinkV2()).value, data.getDrink()));
                long now = System.currentTimeMillis();
                for (Drink drink : list) {
                    // In ranged mode, drinks outside the range are skipped. In full mode, every
                    // drink is marked.
                    if (rangeOnly && !RecordSync.matchesAll(drink.date, startDate, endDate)) {
                        continue;
                    }
                    // Drinks are soft-deleted instead of removed. updateTime is bumped only for
                    // entries not already flagged, so repeating a clear leaves those entries
                    // alone.
                    if (drink.deleteFlag != 1) {
                        drink.deleteFlag = 1;
                        drink.updateTime = now;
                    }
                }
                data.setDrink(RecordSync.drinksToString(list));
                // The key is derived from the drink string just written, and the final download
                // step uses it.
                pendingDrinkKey[0] = RecordSync.toDrinkKey(data.getDrink());
            } catch (Throwable ignored) {
                // Unlike the notes and daily-period steps, a drink failure aborts the whole clear;
                // edits already made to data in memory are not uploaded.
                callback.onError(context.getResources().getString(R.string.data_sync_clear_fail));
                return;
            }
        }

        if (clearPeriod) {
            if (rangeOnly) {
                java.util.List<Period> list = new java.util.ArrayList<>();
                for (Period item : RecordSync.parsePeriods(data.getPeriod())) {
                    // A period is removed when either its start or its end lies in the range. A
                    // period that starts before the range and ends after it has both ends outside,
                    // so it is kept.
                    boolean startIn = RecordSync.matchesAll(item.startDate, startDate, endDate);
                    boolean endIn = RecordSync.matchesAll(item.endDate, startDate, endDate);
                    if (!startIn && !endIn) {
                        list.add(item);
                    }
                }
                data.setPeriod(RecordSync.serializePeriods(list));
                try {
                    // Daily period entries use the same JSON-wrapped DataSync form as notes and
                    // are filtered by date; a parse failure leaves them unchanged.
                    DataSync sync = new Gson().fromJson(data.getPeriodDaily(), DataSync.class);
                    if (sync != null && sync.periodDailyList != null) {
                        java.util.List<PeriodDaily> list2 = new java.util.ArrayList<>();
                        for (PeriodDaily item : sync.periodDailyList) {
                            if (!RecordSync.matchesAll(item.date, startDate, endDate)) {
                                list2.add(item);
                            }
                        }
                        DataSync out = new DataSync();
                        out.periodDailyList = list2;
                        data.setPeriodDaily(new Gson().toJson(out));
                    }
                } catch (Throwable ignored) {
                }
            } else {
                data.setPeriod("");
                data.setPeriodDaily("");
            }
        }

        if (clearDefecate) {
            if (rangeOnly) {
                java.util.List<Defecate> list = new java.util.ArrayList<>();
                for (Defecate item : RecordSync.parseDefecateRecords(data.getDefecate())) {
                    if (!RecordSync.matchesAll(item.date, startDate, endDate)) {
                        list.add(item);
                    }
                }
                data.setDefecate(RecordSync.defecatesToString(list));
            } else {
                data.setDefecate("");
            }
        }

        if (clearSleep) {
            if (rangeOnly) {
                java.util.List<Sleep> list = new java.util.ArrayList<>();
                for (Sleep item : RecordSync.parseSleeps(data.getSleep())) {
                    if (!RecordSync.matchesAll(item.date, startDate, endDate)) {
                        list.add(item);
                    }
                }
                data.setSleep(RecordSync.encodeSleepRecords(list));
            } else {
                data.setSleep("");
            }
        }

        if (clearFasting) {
            if (rangeOnly) {
                java.util.List<FastingSession> list = new java.util.ArrayList<>();
                for (FastingSession item : RecordSync.parseFastingSessions(data.getFasting())) {
                    // Only endedAt is checked through checkTimed, so when a session started does
                    // not affect whether it is removed.
                    if (!RecordSync.checkTimed(item.endedAt, startDate, endDate)) {
                        list.add(item);
                    }
                }
                data.setFasting(RecordSync.serializeFastingSessions(list));
            } else {
                data.setFasting("");
            }
        }

        if (clearDrinks) {
            // With drinks cleared, data and the drink key go to downloadData instead of update. A
            // reported error or a null key fails the clear.
            RecordSync.downloadData(data, pendingDrinkKey[0], (drinkKey, err) -> {
                if (err != null || drinkKey == null) {
                    callback.onError(context.getResources().getString(R.string.data_sync_clear_fail));
                    return;
                }
                // processDate runs on an io thread and the result is delivered on the main thread.
                // There the same success steps as in UpdateCallback run: clear the data-change
                // flag, post the event, then signal success.
                Observable.fromCallable(() -> {
                    RecordSync.processDate(RecordSync.extractValue(drinkKey));
                    return true;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWithError(
                                result -> {
                                    AppPreferences.setDataChange(false);
                                    EventBus.getDefault().post(new InputSettingSuccess());
                                    callback.onSuccess();
                                },
                                th -> callback.onError(context.getResources().getString(R.string.data_sync_clear_fail))
                        );
            });
        } else {
            // Without drinks, the edited data is uploaded and UpdateCallback reports the result
            // through this listener's callback.
            RecordSync.update(data, new UpdateCallback(this));
        }
    }
}
