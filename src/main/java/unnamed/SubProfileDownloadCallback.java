/*
 * Bridges the fetch of one server sub-profile to its upload, holding the five values the upload
 * needs from construction until the reply arrives. Each outcome either starts
 * SubProfileSync.uploadSubProfileNow with all of them, or ends in one onError call when callback
 * is set.
 */
package unnamed;

import android.content.Context;

import com.kproduce.weight.cache.bomb.WeightSubProfile;
import com.kproduce.weight.model.WeightSubProfileEntity;
import com.kproduce.weight.model.net.Result;

/**
 * getSubProfile 回调：
 * code==200 取 remote；4004 视为 null；其它 message 透传。
 * 完成后调 uploadSubProfileNow 发起上传。
 */
public class SubProfileDownloadCallback implements dt<Result<WeightSubProfile>> {
    /**
     * 上传完成或失败回调。
     */
    public final SubProfileSync.SyncCallback callback;

    /**
     * Passed on unchanged; prepareAndUpload gives it to RecordSync.importProfile.
     */
    public final Context context;

    /**
     * 子档案 id。
     */
    public final String profileDatabaseName;

    /**
     * 本地 Room entity 快照。
     */
    public final WeightSubProfileEntity subEntity;

    /**
     * 登录 username。
     */
    public final String username;

    @Override
    public void b(xs<Result<WeightSubProfile>> call, do3<Result<WeightSubProfile>> response) {
        // A null response.a() has no code to read, so it is reported as empty_response and no
        // upload starts.
        if (response.a() == null) {
            if (callback != null) {
                callback.onError("empty_response");
            }
            return;
        }
        int code = response.a().getCode();
        // Stays null for 4004, so buildAndUploadProfile has no stored height to fall back on.
        WeightSubProfile remote = null;
        if (code == 200) {
            remote = response.a().getData();
        } else if (code != 4004) {
            if (callback != null) {
                callback.onError(response.a().getMessage());
            }
            return;
        }
        SubProfileSync.uploadSubProfileNow(context, profileDatabaseName, subEntity, remote, username, callback);
    }

    @Override
    public void a(xs<Result<WeightSubProfile>> call, Throwable t) {
        // Whatever the throwable, the key is network_error and no upload starts.
        if (callback != null) {
            callback.onError("network_error");
        }
    }

    public SubProfileDownloadCallback(SubProfileSync.SyncCallback callback, Context context, String profileDatabaseName, WeightSubProfileEntity subEntity, String username) {
        this.callback = callback;
        this.context = context;
        this.profileDatabaseName = profileDatabaseName;
        this.subEntity = subEntity;
        this.username = username;
    }
}
