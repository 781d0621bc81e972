package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.kproduce.weight.R;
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
                .setItems(items, (dialog, which) -> FoodInputHelper.onItem(activity, time, which))
                .show();
    }
}
