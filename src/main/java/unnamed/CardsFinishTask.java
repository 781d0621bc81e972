/*
 * Bundles everything a dashboard card build needs so the build can be posted as a Runnable. Each
 * run hands all the fields unchanged to DashboardCardLoader.runFillCards, which holds the logic.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.model.CustomMeasure;
import com.kproduce.weight.model.MeasureTag;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Run once by each dashboard measurement load; the last run builds and delivers the cards.
 */
public class CardsFinishTask implements Runnable {
    public final AtomicInteger remaining;
    public final List<MeasureTag> tags;
    public final Context context;
    /**
     * The arrays are held by reference, so runFillCards sees values written into them after this
     * task was built.
     */
    public final double[] bust, waist, hip, upperArm, thigh, calf;
    public final List<CustomMeasure> customMeasures;
    public final DashboardCardLoader.CardsCallback callback;

    public CardsFinishTask(AtomicInteger remaining, List<MeasureTag> tags, Context context,
                           double[] bust, double[] waist, double[] hip, double[] upperArm,
                           double[] thigh, double[] calf, List<CustomMeasure> customMeasures,
                           DashboardCardLoader.CardsCallback callback) {
        this.remaining = remaining;
        this.tags = tags;
        this.context = context;
        this.bust = bust;
        this.waist = waist;
        this.hip = hip;
        this.upperArm = upperArm;
        this.thigh = thigh;
        this.calf = calf;
        this.customMeasures = customMeasures;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Arguments are passed in constructor order; the task keeps no state beyond these fields.
        DashboardCardLoader.runFillCards(remaining, tags, context, bust, waist, hip, upperArm, thigh, calf,
                customMeasures, callback);
    }
}
