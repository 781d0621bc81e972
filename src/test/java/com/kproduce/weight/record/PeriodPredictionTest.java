/*
 * Feeds PeriodPredictor hand-built period records and checks the two maps it returns. days, keyed
 * by slash-formatted date, marks real and predicted bleeding days; extraDays marks ovulation and
 * fertile status. The cases cover one record, several unordered records that include a deleted
 * one, and a null list.
 */
package com.kproduce.weight.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kproduce.weight.model.Period;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

import unnamed.PeriodPredictor;

@RunWith(RobolectricTestRunner.class)
public class PeriodPredictionTest {

    static Period period(String start, String end) {
        Period p = new Period();
        p.startDate = start;
        p.endDate = end;
        return p;
    }

    @Test
    public void nextPeriodFollowsTheCycleWithItsFertileWindow() {
        // With a cycle of 28 and a length of 5, the next start is the recorded start plus 28 days.
        // That day and the four after it are flagged as preview, while recorded days are not.
        PeriodPredictor.Result r = PeriodPredictor.predict(Collections.singletonList(period("2026/03/01", "2026/03/05")), 28, 5);
        assertFalse(r.days.get("2026/03/03").isPreview);
        // Next start 03/29, five days long.
        assertTrue(r.days.get("2026/03/29").isPreview);
        assertTrue(r.days.get("2026/04/02").isPreview);
        assertNull(r.days.get("2026/04/03"));
        // Ovulation 14 days before the next start; fertile from 5 days before to 4 after.
        assertTrue(r.extraDays.get("2026/03/15").isOvulationDay);
        // Status 2 covers the fertile days, status 1 the day just before them and status 3 the day
        // just after.
        assertEquals(2, r.extraDays.get("2026/03/10").status);
        assertEquals(2, r.extraDays.get("2026/03/19").status);
        assertEquals(1, r.extraDays.get("2026/03/09").status);
        assertEquals(3, r.extraDays.get("2026/03/20").status);
    }

    @Test
    public void latestRecordedStartDrivesThePredictionAndDeletedOnesAreIgnored() {
        Period deleted = period("2026/04/20", "2026/04/24");
        deleted.deleteFlag = 1;
        PeriodPredictor.Result r = PeriodPredictor.predict(Arrays.asList(
                period("2026/03/30", "2026/04/03"), deleted, period("2026/03/01", "2026/03/05")), 30, 4);
        assertNull(r.days.get("2026/04/20"));
        assertTrue(r.days.get("2026/04/29").isPreview);
        // Between two recorded periods the cycle end is the real next start (03/30).
        assertTrue(r.extraDays.get("2026/03/16").isOvulationDay);
    }

    @Test
    public void noRecordsPredictNothing() {
        PeriodPredictor.Result r = PeriodPredictor.predict(null, 28, 5);
        assertTrue(r.days.isEmpty());
        assertTrue(r.extraDays.isEmpty());
    }
}
