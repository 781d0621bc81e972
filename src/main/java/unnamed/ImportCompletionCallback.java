/*
 * Once drink preparation finishes, restores the data-change flag held by WeightImportObserver; on
 * success it also opens the data prompt for the same activity and data.
 */
package unnamed;

public class ImportCompletionCallback implements RecordSync.CompletionCallback {
    private final WeightImportObserver owner;

    public ImportCompletionCallback(WeightImportObserver owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        AppPreferences.setDataChange(owner.dataChange);
        RecordSync.launchDataPrompt(owner.activity, owner.data);
    }

    @Override
    public void onError(String e) {
        AppPreferences.setDataChange(owner.dataChange);
    }
}
