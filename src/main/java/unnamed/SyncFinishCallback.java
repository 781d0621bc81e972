package unnamed;

import android.content.Context;

/**
 * syncSubProfiles 包装 uploadAllProfiles 的回调。
 * onError 时交给 UploadFailCallback 处理，onSuccess 透传。
 */
public class SyncFinishCallback implements SubProfileSync.SyncCallback {
    /**
     * 外部回调，由 RecordSync.runWithCallback 或 UploadFailCallback 通知。
     */
    public final RecordSync.SyncCallback callback;

    /**
     * 应用 Context，UploadFailCallback.onSuccess 用它取 data_sync_upload_fail 资源文字。
     */
    public final Context context;

    @Override
    public void onError(String error) {
        // 子档案上传失败时仍执行 runWithCallback，由 UploadFailCallback 报告失败
        RecordSync.runWithCallback(context, new UploadFailCallback(this));
    }

    @Override
    public void onSuccess() {
        // The caller's callback gets the result of runWithCallback unchanged.
        RecordSync.runWithCallback(context, callback);
    }

    /**
     * @param context SyncFinishCallback.context
     * @param callback SyncFinishCallback.callback
     */
    public SyncFinishCallback(Context context, RecordSync.SyncCallback callback) {
        this.context = context;
        this.callback = callback;
    }
}
