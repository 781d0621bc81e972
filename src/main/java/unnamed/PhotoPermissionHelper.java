/*
 * Gates an action behind storage read permission. requestPermission runs the action at once if
 * read access is held. Otherwise it parks the action and shows one of two dialogs: a rationale
 * dialog that starts the system request, or, after a permanent refusal, a dialog leading to the
 * app's settings page. The hosting Activity must forward its result to onRequestPermissionsResult,
 * which takes the parked action out and runs it only if access ended up granted.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.kproduce.weight.R;
import com.kproduce.weight.widget.dialog.CustomDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one pending action per Activity in a static map. The action runs once the result for
 * request code 19998 arrives with read access granted.
 */
public final class PhotoPermissionHelper {

    /**
     * Read and write are requested together, but only read access decides whether the parked
     * action may run.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    // 每个 Activity 独立存储回调
    public static final Map<Activity, Runnable> pendingActions = new HashMap<>();

    public static boolean hasReadPermission(Activity activity) {
        // A null activity counts as not granted.
        if (activity == null) return false;
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Returns true only after the app has asked at least once and no missing permission still
     * allows a rationale. Example: on the very first call the saved flag is unset, so it returns
     * false; after a "don't ask again" refusal no missing permission shows a rationale, so it
     * returns true. It also returns true when nothing is missing.
     */
    public static boolean isPermanentlyDenied(Activity activity) {
        // Before any request Android reports no rationale, so without this flag a first-time user
        // would be sent straight to settings.
        if (!AppPreferences.isPhotoPermissionRequested()) {
            return false;
        }
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return false;
                }
            }
        }
        return true;
    }

    public static void requestPermission(Activity activity, Runnable action) {
        if (activity == null || action == null) return;

        if (hasReadPermission(activity)) {
            action.run();
            return;
        }

        // Parking replaces any earlier action for the same Activity. The permanent-denial branch
        // removes it again, since the settings dialog never resumes it.
        pendingActions.put(activity, action);

        if (isPermanentlyDenied(activity)) {
            pendingActions.remove(activity);
            showSettingsDialog(activity);
            return;
        }

        // 先弹自定义文案弹框
        showRationaleDialog(activity);
    }

    public static void showRationaleDialog(Activity activity) {
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle(activity.getString(R.string.request_permission));
        dialog.setDesc(activity.getString(R.string.share_dialog_permission_external_desc));
        dialog.setCancelText(activity.getString(R.string.cancel));
        dialog.setConfirmText(activity.getString(R.string.agree));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                // Stored before the system request so that later isPermanentlyDenied calls can
                // tell a first-time state from a permanent refusal.
                AppPreferences.setPhotoPermissionRequested(true);
                // 19998 must match the code checked in onRequestPermissionsResult, or the parked
                // action never runs.
                ActivityCompat.requestPermissions(activity, PhotoPermissionHelper.getStoragePermissions(),
                        19998);
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
                PhotoPermissionHelper.getPendingActions().remove(activity);
            }
        });
        dialog.show();
    }

    public static void showSettingsDialog(Activity activity) {
        CustomDialog dialog = new CustomDialog(activity);
        dialog.setTitle(activity.getString(R.string.permission_denied_title));
        dialog.setDesc(activity.getString(R.string.permission_denied_photo_desc));
        dialog.setCancelText(activity.getString(R.string.cancel));
        dialog.setConfirmText(activity.getString(R.string.go_to_settings));
        dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
            @Override
            public void onConfirmClick() {
                dialog.dismiss();
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Failures to open the settings screen are swallowed; the dialog is already
                    // dismissed.
                    activity.startActivity(intent);
                } catch (Throwable ignore) {
                    // 忽略
                }
            }

            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Returns true whenever it handled code 19998 for a non-null Activity, whatever the outcome.
     * The parked action is removed first in each such case, so it runs at most once.
     */
    public static boolean onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != 19998 || activity == null) return false;

        Runnable action = pendingActions.remove(activity);
        // Null or empty result arrays count as denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (granted) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    // If any requested permission was refused, the live read check decides. So
                    // results {GRANTED, DENIED} for read and write still run the action.
                    granted = hasReadPermission(activity);
                    break;
                }
            }
        }
        if (granted) {
            if (action != null) {
                action.run();
            }
        } else {
            // A plain refusal only drops the action; only a permanent refusal opens the settings
            // dialog.
            boolean permanently = isPermanentlyDenied(activity);
            if (permanently) {
                showSettingsDialog(activity);
            }
        }
        return true;
    }

    // 供 showRationaleDialog/showSettingsDialog 内匿名类访问
    public static Map<Activity, Runnable> getPendingActions() {
        return pendingActions;
    }

    public static String[] getStoragePermissions() {
        return STORAGE_PERMISSIONS;
    }

    // 清理该 Activity 的待执行回调
    public static void cancelPending(Activity activity) {
        if (activity != null) {
            pendingActions.remove(activity);
        }
    }

}
