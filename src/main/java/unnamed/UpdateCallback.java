/*
 * Reports the upload result for ClearDataListener. An error sends the upload-failure string
 * through the owner's callback. Success clears the data-change flag, posts InputSettingSuccess on
 * the default EventBus and signals success.
 */
package unnamed;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.bomb.UpdateListener;
import com.kproduce.weight.model.event.InputSettingSuccess;

public class UpdateCallback extends UpdateListener {
    private final ClearDataListener owner;

    public UpdateCallback(ClearDataListener owner) {
        this.owner = owner;
    }

    @Override
    public void done(String e) {
        if (e != null) {
            owner.callback.onError(owner.context.getResources().getString(R.string.data_sync_upload_fail));
            return;
        }
        AppPreferences.setDataChange(false);
        EventBus.getDefault().post(new InputSettingSuccess());
        owner.callback.onSuccess();
    }
}
