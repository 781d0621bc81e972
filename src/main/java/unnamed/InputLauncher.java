package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.kproduce.weight.R;
import com.kproduce.weight.model.Diet;
import com.kproduce.weight.model.Exercise;
import com.kproduce.weight.ui.activity.DietInputActivity;
import com.kproduce.weight.ui.activity.ExerciseInputActivity;
import com.kproduce.weight.widget.dialog.WeightInputDialog;

/** Opens the record inputs from the home screen's add buttons. */
public final class InputLauncher {
    public static void openWeightInput(Fragment fragment) {
        if (fragment.getActivity() != null) {
            new WeightInputDialog(fragment.getActivity()).show();
        }
    }

    /** Energy is recorded as intake (diet) or burn (exercise); the user picks which, for now. */
    public static void openEnergyInput(Activity activity, long time) {
        String[] items = {activity.getString(R.string.diet), activity.getString(R.string.exercise)};
        new AlertDialog.Builder(activity)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        Diet diet = new Diet();
                        diet.createTime = time;
                        diet.updateTime = time;
                        diet.date = CalendarUtils.formatSlashDate(time);
                        activity.startActivity(new Intent(activity, DietInputActivity.class).putExtra("diet_data", diet));
                    } else {
                        Exercise exercise = new Exercise();
                        exercise.createTime = time;
                        exercise.updateTime = time;
                        exercise.date = CalendarUtils.formatSlashDate(time);
                        activity.startActivity(new Intent(activity, ExerciseInputActivity.class).putExtra("exercise_data", exercise));
                    }
                })
                .show();
    }
}
