/*
 * Declares sub-profile storage keyed by profileId, with lookups by id or nickname and upload
 * bookkeeping. The default methods add no queries of their own. Each is built on the abstract
 * calls, so an implementation only has to supply those.
 */
package unnamed;

import com.kproduce.weight.model.WeightSubProfileEntity;

import java.util.List;

/**
 * Access to the weight_sub_profile table (main database); WeightSubProfileDaoImpl is the Room
 * implementation. All calls run on the calling thread.
 */
public interface SubProfileDao {
    long insert(WeightSubProfileEntity sub);

    void update(WeightSubProfileEntity sub);

    void deleteByProfileId(String profileId);

    void markUploaded(String profileId, long updateTime);

    void resetUploadStatus();

    WeightSubProfileEntity findByProfileId(String profileId);

    WeightSubProfileEntity findByNickname(String nickname);

    WeightSubProfileEntity findByNicknameExcludingProfile(String nickname, String excludeProfileId);

    List<WeightSubProfileEntity> getAll();

    int getCount();

    /**
     * Loads every row first, then makes one deleteByProfileId call per row, so an empty table
     * leads to no calls.
     */
    default void deleteAll() {
        for (WeightSubProfileEntity entity : getAll()) {
            deleteByProfileId(entity.profileId);
        }
    }

    default WeightSubProfileEntity getById(String profileId) {
        return findByProfileId(profileId);
    }

    default WeightSubProfileEntity getByProfileId(String profileId) {
        return findByProfileId(profileId);
    }

    default void updateTime(String profileId, long updateTime) {
        markUploaded(profileId, updateTime);
    }
}
