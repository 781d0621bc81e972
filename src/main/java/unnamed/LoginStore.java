/*
 * Keeps the signed-in account's fields in an MMKV store named "login" and carries out sign-out.
 * Sign-out blanks those fields right away. In multi-profile mode it first snapshots the current
 * sub-profile's settings and resets the session to the main profile. It then runs syncAllData
 * asynchronously: the snapshot is written back, the local record stores are emptied, and, when
 * multi-profile is on, every sub-profile and its records are deleted and cached database instances
 * dropped. Only when that work completes does it send an InputSettingSuccess through vn0.c().
 */
package unnamed;

import android.text.TextUtils;

import com.kproduce.weight.cache.db.AiChatDatabase;
import com.kproduce.weight.cache.db.BodyFatDatabase;
import com.kproduce.weight.cache.db.BustDatabase;
import com.kproduce.weight.cache.db.CalfDatabase;
import com.kproduce.weight.cache.db.CustomMeasureDatabase;
import com.kproduce.weight.cache.db.DefecateDatabase;
import com.kproduce.weight.cache.db.DietDatabase;
import com.kproduce.weight.cache.db.DrinkDatabase;
import com.kproduce.weight.cache.db.ExerciseDatabase;
import com.kproduce.weight.cache.db.ExerciseTagDatabase;
import com.kproduce.weight.cache.db.HipDatabase;
import com.kproduce.weight.cache.db.IndulgeDatabase;
import com.kproduce.weight.cache.db.MeasureTagDatabase;
import com.kproduce.weight.cache.db.NoteDatabase;
import com.kproduce.weight.cache.db.PeriodDailyDatabase;
import com.kproduce.weight.cache.db.PeriodDatabase;
import com.kproduce.weight.cache.db.StepRecordDatabase;
import com.kproduce.weight.cache.db.ThighDatabase;
import com.kproduce.weight.cache.db.UpperArmDatabase;
import com.kproduce.weight.cache.db.WaistDatabase;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.cache.db.WeightSubProfileDatabase;
import com.kproduce.weight.model.WeightSubProfileEntity;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.tencent.mmkv.MMKV;

import java.util.Iterator;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginStore {
   /**
    * One MMKV instance shared by every getter and setter here; each getter returns its given
    * default when the key was never written.
    */
   public static MMKV store = MMKV.mmkvWithID("login");

   /**
    * Copies the active sub-profile's body settings out of UserSettings so saveToSubProfile can
    * write them to its row later. Returns null on the main profile or when the current profile id
    * is empty. The target is rounded to an int, e.g. 62.5 becomes 63.
    */
   public static ProfileSnapshot buildProfileSnapshot() {
      if (ProfileStore.isMainProfile()) {
         return null;
      } else {
         String profileId = ProfileStore.getCurrentProfileId();
         return TextUtils.isEmpty(profileId) ? null : new ProfileSnapshot(profileId, UserSettings.getHeight(), UserSettings.getHeightPrecise(), UserSettings.getSex(), UserSettings.getAge(), UserSettings.getBirthday(), Math.round(UserSettings.getTarget()), UserSettings.getStartTime(), UserSettings.getWeightGoalJson());
      }
   }

   /**
    * Restores saved state only for a non-main profile, then clears the override, sets the current
    * id to "main" and clears the saved snapshot. Any Throwable is swallowed, so a failure part way
    * leaves the later steps undone. unnamed.ProfileSnapshot is the top-level class of that name,
    * not the nested LoginStore.ProfileSnapshot.
    */
   public static void clearSession() {
      try {
         if (!ProfileStore.isMainProfile()) {
            unnamed.ProfileSnapshot.restoreSnapshot();
         }

         ProfileStore.setOverrideProfile(null);
         ProfileStore.setCurrentProfileId("main");
         unnamed.ProfileSnapshot.clearSnapshot();
      } catch (Throwable e) {
      }

   }

   public static String getAvatar() {
      return store.decodeString("avatar", "");
   }

   public static boolean isBindWechat() {
      return store.decodeBool("is_bind_wechat", false);
   }

   public static String getLastLoginEmail() {
      return store.decodeString("last_login_email", "");
   }

   public static String getLastLoginMethod() {
      // Unlike the other string getters, this one defaults to "username" rather than empty when
      // nothing was recorded.
      return store.decodeString("last_login_method", "username");
   }

   public static String getLastLoginPassword() {
      return store.decodeString("last_login_password", "");
   }

   public static String getLastLoginUserName() {
      return store.decodeString("last_login_user_name", "");
   }

   public static String getNickName() {
      return store.decodeString("nick_name", "");
   }

   public static String getUserEmail() {
      return store.decodeString("user_email", "");
   }

   public static String getUserName() {
      return store.decodeString("user_name", "");
   }

   /**
    * XOR with true negates, so the user counts as logged in exactly when the stored user name is
    * non-empty; signOut sets it to "" to log out.
    */
   public static boolean isLoggedIn() {
      return TextUtils.isEmpty(getUserName()) ^ true;
   }

   /**
    * Body of the asynchronous sign-out work. The snapshot is saved before any deletion. If a
    * delete throws, the exception propagates and emitter.onComplete is never reached.
    */
   public static void syncAllData(ProfileSnapshot snapshot, boolean clearSubProfiles, q62 emitter) throws Exception {
      if (snapshot != null) {
         // Only updates an existing sub-profile row; nothing is written when no row matches.
         snapshot.saveToSubProfile();
      }

      // Empties each record store for whichever instance getInstance or getUserInstance resolves
      // at this point, step records included.
      WeightDatabase.getUserInstance().getWeightDao().deleteAll();
      NoteDatabase.getInstance().getNoteDao().deleteAll();
      BustDatabase.getInstance().getBustDao().deleteAll();
      WaistDatabase.getInstance().getWaistDao().deleteAll();
      HipDatabase.getInstance().getHipDao().deleteAll();
      UpperArmDatabase.getInstance().getUpperArmDao().deleteAll();
      ThighDatabase.getInstance().getThighDao().deleteAll();
      CalfDatabase.getInstance().calfDao().deleteAll();
      BodyFatDatabase.getInstance().bodyFatDao().deleteAll();
      DietDatabase.getInstance().getDietDao().deleteAll();
      DrinkDatabase.getInstance().getDrinkDao().deleteAll();
      ExerciseDatabase.getInstance().getExerciseDao().deleteAll();
      PeriodDatabase.getInstance().getPeriodDao().deleteAll();
      PeriodDailyDatabase.getInstance().getPeriodDailyDao().deleteAll();
      DefecateDatabase.getInstance().getDefecateDao().deleteAll();
      ExerciseTagDatabase.getInstance().getExerciseTagDao().deleteAll();
      StepRecordDatabase.getInstance().getStepRecordDao().deleteAll();
      // Wipes every sub-profile's data; signOut passes its multi-profile flag here.
      if (clearSubProfiles) {
         clearAllSubProfiles();
      }

      // Completion is the only path that lets signOut's subscriber reach onComplete.
      emitter.onComplete();
   }

   /**
    * Account fields are cleared synchronously, before any database work begins, so isLoggedIn is
    * already false when this returns.
    */
   public static void signOut() {
      boolean multiProfile = AppPreferences.isMultiProfileEnabled();
      // Taken before clearSession below switches the current profile id to "main", because
      // buildProfileSnapshot reads the current profile id.
      final ProfileSnapshot snapshot = multiProfile ? buildProfileSnapshot() : null;
      setUserName("");
      setUserEmail("");
      setNickName("");
      setAvatar("");
      setIsBindWechat(false);
      setIsBindPhone(false);
      AppPreferences.setDataChange(false);
      AppPreferences.setOpenPassword("");
      UserSettings.setRole(0);
      if (multiProfile) {
         clearSession();
      }

      // syncAllData runs inside a lambda given to m62.b, with the RxJava IO scheduler and the
      // Android main-thread scheduler passed along the chain. Errors go to the empty onError and
      // are dropped, so InputSettingSuccess is sent only when the cleanup finishes without
      // throwing.
      m62.b(o -> syncAllData(snapshot, multiProfile, o)).y(Schedulers.io()).q(AndroidSchedulers.mainThread()).subscribe(new Observer2<String>() {
         @Override
         public void onComplete() {
            vn0.c().l(new InputSettingSuccess());
         }

         @Override
         public void onError(Throwable e) {
         }

         @Override
         public void onNext(String value) {
         }

         @Override
         public void onSubscribe(yg0 disposable) {
         }
      });
   }

   /**
    * Deletes every sub-profile row and each profile's per-category records, then drops the cached
    * database instances.
    */
   public static void clearAllSubProfiles() {
      try {
         // Read before the rows are deleted so the profile ids stay known for the per-profile
         // cleanup below.
         List<WeightSubProfileEntity> all = WeightSubProfileDatabase.getInstance().getSubProfileDao().getAll();
         WeightSubProfileDatabase.getInstance().getSubProfileDao().deleteAll();
         if (all != null) {
            Iterator<WeightSubProfileEntity> iterator = all.iterator();

            while(iterator.hasNext()) {
               WeightSubProfileEntity entity = iterator.next();
               // Null entries and entries with an empty profile id are skipped.
               if (entity != null && !TextUtils.isEmpty(entity.profileId)) {
                  try {
                     // The deletions below run while the override profile is this entity's id. A
                     // failure for one profile is swallowed and the loop moves on to the next.
                     ProfileStore.setOverrideProfile(entity.profileId);
                     WeightDatabase.getUserInstance().getWeightDao().deleteAll();
                     NoteDatabase.getInstance().getNoteDao().deleteAll();
                     BustDatabase.getInstance().getBustDao().deleteAll();
                     WaistDatabase.getInstance().getWaistDao().deleteAll();
                     HipDatabase.getInstance().getHipDao().deleteAll();
                     UpperArmDatabase.getInstance().getUpperArmDao().deleteAll();
                     ThighDatabase.getInstance().getThighDao().deleteAll();
                     CalfDatabase.getInstance().calfDao().deleteAll();
                     BodyFatDatabase.getInstance().bodyFatDao().deleteAll();
                     DietDatabase.getInstance().getDietDao().deleteAll();
                     DrinkDatabase.getInstance().getDrinkDao().deleteAll();
                     ExerciseDatabase.getInstance().getExerciseDao().deleteAll();
                     PeriodDatabase.getInstance().getPeriodDao().deleteAll();
                     PeriodDailyDatabase.getInstance().getPeriodDailyDao().deleteAll();
                     DefecateDatabase.getInstance().getDefecateDao().deleteAll();
                     ExerciseTagDatabase.getInstance().getExerciseTagDao().deleteAll();
                  } catch (Exception e) {
                  } finally {
                     // Runs even after a failure, so the override never stays pointed at a
                     // sub-profile id.
                     ProfileStore.setOverrideProfile(null);
                  }
               }
            }
         }
      } catch (Throwable e) {
      }

      // Reached even when the cleanup above threw, because the Throwable is caught. Every cached
      // store is cleared or closed here, including ones not emptied above such as MeasureTag,
      // CustomMeasure, Indulge and AiChat.
      WeightDatabase.clearInstances();
      NoteDatabase.clearInstance();
      BustDatabase.resetInstance();
      WaistDatabase.clearInstances();
      HipDatabase.clearInstance();
      UpperArmDatabase.clearInstances();
      ThighDatabase.clearInstances();
      CalfDatabase.clearInstance();
      BodyFatDatabase.resetInstance();
      DietDatabase.clearInstance();
      DrinkDatabase.clearInstance();
      ExerciseDatabase.releaseInstance();
      PeriodDatabase.clearInstances();
      PeriodDailyDatabase.clearInstances();
      DefecateDatabase.closeAll();
      ExerciseTagDatabase.releaseInstance();
      MeasureTagDatabase.clearInstance();
      CustomMeasureDatabase.closeAll();
      IndulgeDatabase.clearInstance();
      AiChatDatabase.resetInstance();
      StepRecordDatabase.clearAllInstances();
   }

   public static void setAvatar(String value) {
      store.encode("avatar", value);
   }

   public static void setIsBindPhone(boolean value) {
      store.encode("is_bind_phone", value);
   }

   public static void setIsBindWechat(boolean value) {
      store.encode("is_bind_wechat", value);
   }

   public static void setLastLoginEmail(String value) {
      store.encode("last_login_email", value);
   }

   public static void setLastLoginMethod(String value) {
      store.encode("last_login_method", value);
   }

   public static void setLastLoginPassword(String value) {
      store.encode("last_login_password", value);
   }

   public static void setLastLoginUserName(String value) {
      store.encode("last_login_user_name", value);
   }

   public static void setNickName(String value) {
      store.encode("nick_name", value);
   }

   public static void setUserEmail(String value) {
      store.encode("user_email", value);
   }

   public static void setUserName(String value) {
      store.encode("user_name", value);
   }

   /**
    * Immutable copy of one sub-profile's settings, taken by buildProfileSnapshot and written back
    * by saveToSubProfile.
    */
   public static final class ProfileSnapshot {
      public final String birthday;
      public final String profileId;
      public final String weightGoal;
      public final int age;
      public final int height;
      public final Double heightPrecise;
      public final int sex;
      public final long startTime;
      public final int target;

      public ProfileSnapshot(String profileId, int height, float heightPrecise, int sex, int age, String birthday, int target, long startTime, String weightGoal) {
         this.profileId = profileId;
         this.height = height;
         // Rounded to one decimal place; absent when no precise height is set
         Double rounded = null;
         // For example, 170.26f becomes 1702.6, which rounds to 1703 and gives 170.3; a zero or
         // negative value leaves null.
         if (heightPrecise > 0.0F) {
            rounded = Math.round(heightPrecise * 10.0F) / 10.0;
         }

         this.heightPrecise = rounded;
         this.sex = sex;
         this.age = age;
         this.birthday = birthday;
         this.target = target;
         this.startTime = startTime;
         this.weightGoal = weightGoal;
      }

      public void saveToSubProfile() {
         SubProfileDao dao = WeightSubProfileDatabase.getInstance().getSubProfileDao();
         WeightSubProfileEntity entity = dao.findByProfileId(this.profileId);
         if (entity != null) {
            entity.height = this.height;
            entity.heightPrecise = this.heightPrecise;
            entity.sex = this.sex;
            entity.age = this.age;
            entity.birthday = this.birthday;
            entity.target = this.target;
            entity.startTime = this.startTime;
            entity.weightGoal = this.weightGoal;
            // Stamps the current time and sets uploadStatus to 1 before the row is updated.
            entity.updateTime = System.currentTimeMillis();
            entity.uploadStatus = 1;
            dao.update(entity);
         }
      }
   }
}
