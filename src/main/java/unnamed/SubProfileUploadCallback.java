/*
 * Ends one sub-profile upload by turning the save reply into at most one call on callback. On 200
 * it first starts saving subEntity.updateTime for the profile id; that is the entity's own time,
 * not the current time that buildAndUploadProfile put in the request.
 */
package unnamed;

import com.kproduce.weight.model.WeightSubProfileEntity;
import com.kproduce.weight.model.net.Result;

/**
 * saveSubProfile 回调：
 * 200 成功后保存 updateTime；
 * 4001 子档案超限；
 * 其它 message 透传。
 */
public class SubProfileUploadCallback implements dt<Result<String>> {
    /**
     * 上传完成或失败回调。
     */
    public final SubProfileSync.SyncCallback callback;

    /**
     * 子档案 id，updateTime 写回定位目标。
     */
    public final String profileDatabaseName;

    /**
     * 本地 Room entity 快照。
     */
    public final WeightSubProfileEntity subEntity;

    @Override
    public void b(xs<Result<String>> call, do3<Result<String>> response) {
        if (response.a() == null) {
            // Result 为空不进入后续分支，需通知调用方避免回调悬空
            if (callback != null) {
                callback.onError("empty_response");
            }
            return;
        }
        int code = response.a().getCode();
        if (code == 200) {
            // Started before onSuccess and not awaited, so the caller may hear of success before
            // the time is written.
            SubProfileSync.saveUpdateTimeNow(profileDatabaseName, subEntity.updateTime);
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (code == 4001) {
            if (callback != null) {
                // 4001 maps to the fixed key sub_profile_limit_exceeded instead of the server
                // message.
                callback.onError("sub_profile_limit_exceeded");
            }
        } else {
            if (callback != null) {
                callback.onError(response.a().getMessage());
            }
        }
    }

    @Override
    public void a(xs<Result<String>> call, Throwable t) {
        // Any failed call gives network_error, whatever the throwable.
        if (callback != null) {
            callback.onError("network_error");
        }
    }

    public SubProfileUploadCallback(SubProfileSync.SyncCallback callback, String profileDatabaseName, WeightSubProfileEntity subEntity) {
        this.callback = callback;
        this.profileDatabaseName = profileDatabaseName;
        this.subEntity = subEntity;
    }
}
