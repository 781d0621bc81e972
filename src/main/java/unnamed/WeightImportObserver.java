/*
 * Chooses what follows the local weight load during an import. With no local weights, drinks are
 * prepared first and ImportCompletionCallback restores the data-change flag and may open the
 * prompt. Otherwise the data prompt opens directly.
 */
package unnamed;

import android.app.Activity;

import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.model.Weight;

public class WeightImportObserver implements SingleObserver<java.util.List<Weight>> {
    public final Data data;
    public final boolean dataChange;
    public final Activity activity;

    public WeightImportObserver(Data data, boolean dataChange, Activity activity) { this.data = data; this.dataChange = dataChange; this.activity = activity; }

    @Override public void onSubscribe(Disposable d) {}
    @Override
    public void onSuccess(java.util.List<Weight> list) {
        if (list == null || list.isEmpty()) {
            RecordSync.prepareDrinks(data, new ImportCompletionCallback(this));
            return;
        }

        RecordSync.launchDataPrompt(activity, data);
    }
    /**
     * A load error ends the flow with no prompt and no change to the flag.
     */
    @Override public void onError(Throwable e) {}
}
