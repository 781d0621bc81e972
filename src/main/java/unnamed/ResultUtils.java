package unnamed;

import android.content.Intent;

import com.kproduce.weight.R;
import com.kproduce.weight.WeightApp;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Small helpers of the calendar screens: activity results, rounded weight changes and record
 * titles.
 */
public class ResultUtils {

    /**
     * The calendar screen starts no screen for a result, so no request code is handled here yet.
     */
    public static void handleResult(int requestCode, Intent data) {
    }

    /** Rounds to one decimal, half up: 0.2000007f gives 0.2. */
    public static BigDecimal round(float value) {
        return new BigDecimal(String.valueOf(value)).setScale(1, RoundingMode.HALF_UP);
    }

    /** Title of a record calendar type: 1 diet, 2 drink, 3 exercise, 4 period, 8 defecate. */
    public static String getRecordTitle(int type) {
        switch (type) {
            case 1:
                return WeightApp.instance.getString(R.string.diet);
            case 2:
                return WeightApp.instance.getString(R.string.drink_water);
            case 3:
                return WeightApp.instance.getString(R.string.exercise);
            case 4:
                return WeightApp.instance.getString(R.string.period_title);
            case 8:
                return WeightApp.instance.getString(R.string.defecate_title);
            default:
                return "";
        }
    }
}
