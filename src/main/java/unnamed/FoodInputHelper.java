package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.ui.activity.AiChatActivity;
import com.kproduce.weight.ui.activity.CameraIdentifyActivity;
import com.kproduce.weight.ui.activity.DietInputActivity;
import com.kproduce.weight.ui.activity.ExerciseInputActivity;
import com.kproduce.weight.ui.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The energy screen's add button: offers a diet or an exercise record at the given time, and the
 * AI chat and food photo entries when AI is shown. Without a login the AI entries open LoginActivity
 * for result (10004 chat, 10005 photo); the caller opens the AI screen on result 20000.
 */
public final class FoodInputHelper {

    private FoodInputHelper() {
    }

    public static void openInput(Activity activity, long time) {
        List<String> items = new ArrayList<>();
        items.add(activity.getString(R.string.diet));
        items.add(activity.getString(R.string.exercise));
        boolean showAi = AppPreferences.isShowAiFeature();
        if (showAi) {
            items.add(activity.getString(R.string.ai_entry_chat_title));
            items.add(activity.getString(R.string.ai_q_photo));
        }
        new AlertDialog.Builder(activity)
                .setItems(items.toArray(new String[0]), (dialog, which) -> onItem(activity, time, which))
                .show();
    }

    static void onItem(Activity activity, long time, int which) {
        if (which == 0) {
            Diet diet = new Diet();
            diet.createTime = time;
            diet.updateTime = time;
            diet.date = CalendarUtils.formatSlashDate(time);
            activity.startActivity(new Intent(activity, DietInputActivity.class).putExtra("diet_data", diet));
        } else if (which == 1) {
            Exercise exercise = new Exercise();
            exercise.createTime = time;
            exercise.updateTime = time;
            exercise.date = CalendarUtils.formatSlashDate(time);
            activity.startActivity(new Intent(activity, ExerciseInputActivity.class).putExtra("exercise_data", exercise));
        } else if (!LoginStore.isLoggedIn()) {
            activity.startActivityForResult(new Intent(activity, LoginActivity.class), which == 2 ? 10004 : 10005);
        } else {
            activity.startActivity(new Intent(activity, which == 2 ? AiChatActivity.class : CameraIdentifyActivity.class));
        }
    }
}
