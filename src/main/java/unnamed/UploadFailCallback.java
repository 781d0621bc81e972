/*
 * Reports the whole sync as failed when RecordSync.runWithCallback succeeds after a failed
 * sub-profile upload; an error from that run passes through unchanged instead.
 */
package unnamed;

import com.kproduce.weight.R;
import com.kproduce.weight.model.event.InputSettingSuccess;

/**
 * SyncFinishCallback 的失败分支：
 * runWithCallback 成功后设置 AppPreferences.setDataChange(true) 并发送 InputSettingSuccess，
 * 再以 data_sync_upload_fail 资源文字报告失败。
 */
public class UploadFailCallback implements RecordSync.SyncCallback {

    @Override
    public void onError(String error) {
        // 透传具体错误
        if (outer.callback != null) {
            outer.callback.onError(error);
        }
    }

    @Override
    public void onSuccess() {
        // Set to true, the opposite of the single-profile success path in
        // SubProfileSync.syncSubProfiles.
        AppPreferences.setDataChange(true);
        vn0.c().l(new InputSettingSuccess());
        if (outer.callback != null) {
            outer.callback.onError(outer.context.getResources().getString(R.string.data_sync_upload_fail));
        }
    }

    public final SyncFinishCallback outer;

    public UploadFailCallback(SyncFinishCallback outer) {
        this.outer = outer;
    }
}
