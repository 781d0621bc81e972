/*
 * Saves the reminder list as Gson JSON in the MMKV instance "remind" under the key "remind_data",
 * wrapped in ReminderData. When nothing is stored, loadReminders returns two default reminders at
 * 08:00 and 20:00 without saving them. Saving an empty list stores non-empty JSON, so later loads
 * return an empty list, not the defaults.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.kproduce.weight.model.Remind;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class ReminderStore {
  public static MMKV reminderStore = MMKV.mmkvWithID("remind");

  public static List<Remind> loadReminders() {
    String remindStr = reminderStore.decodeString("remind_data","");
    List<Remind> reminders;
    if (!TextUtils.isEmpty(remindStr)) {
      reminders = new Gson().fromJson(remindStr, ReminderData.class).reminders;
    } else {
      reminders = new ArrayList<>();
      reminders.add(new Remind("08:00", ""));
      reminders.add(new Remind("20:00", ""));
    }
    return reminders;
  }

  public static void saveReminders(List<Remind> reminders) {
    // A null list is saved as an empty list, so loading afterwards finds stored JSON and returns
    // an empty list.
    if (reminders == null) reminders = new ArrayList<>();
    ReminderData data = new ReminderData(reminders);
    reminderStore.encode("remind_data",new Gson().toJson(data));
  }

  public static class ReminderData {
    // stored JSON uses the key "a"
    @SerializedName("a")
    public List<Remind> reminders;

    public ReminderData(List<Remind> reminders) {
      this.reminders = reminders;
    }
  }
}
