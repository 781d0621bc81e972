/*
 * Screen for syncing records with remote storage: manual upload, download and an auto-upload
 * switch. Tapping manualSyncPanel leads to upload and tapping autoSyncPanel leads to download;
 * both do nothing but show a toast when offline, and otherwise ask for confirmation first. While a
 * transfer runs, a progress dialog that cannot be cancelled is shown and both panels are disabled
 * until a callback hides it again. Download picks its path by profile: a non-main sub-profile
 * fetches only itself, otherwise remote data is fetched, prepared and followed by all
 * sub-profiles.
 */
package com.kproduce.weight.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.bomb.Data;
import com.kproduce.weight.cache.bomb.QueryListener;
import com.kproduce.weight.databinding.ActivityDataSyncBinding;
import com.kproduce.weight.model.event.InputSettingSuccess;
import com.kproduce.weight.ui.BaseActivity;
import com.kproduce.weight.widget.dialog.CustomDialog;

import unnamed.AppPreferences;
import unnamed.AppUtil;
import unnamed.NetworkUtil;
import unnamed.ProfileStore;
import unnamed.RecordSync;
import unnamed.StatusBarUtil;
import unnamed.SubProfileSync;
import unnamed.ToastUtil;
import unnamed.vn0;

public class DataSyncActivity extends BaseActivity<ActivityDataSyncBinding> {

    public int syncState = 0;
    public ProgressDialog progressDialog;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_data_sync;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.base_color), true);

        progressDialog = new ProgressDialog(this);
        // Since it cannot be cancelled, only hideProgressDialog closes it, from a sync callback.
        progressDialog.setCancelable(false);

        // The selector starts from the saved auto-upload preference.
        binding.syncSelector.setSelected(AppPreferences.isAutoUpload());
        // Checked again after a successful upload, so this section can appear without reopening
        // the screen.
        binding.contentLayout.setVisibility(AppUtil.canShowNewFeature() ? View.VISIBLE : View.GONE);
        bindClickListeners();
    }

    /**
     * Re-enables the panels only if the dialog is showing, so extra calls after it closes do
     * nothing.
     */
    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            binding.manualSyncPanel.setEnabled(true);
            binding.autoSyncPanel.setEnabled(true);
        }
    }

    private void bindClickListeners() {
        binding.statusIcon.setOnClickListener(v -> onBackClick());
        binding.manualSyncPanel.setOnClickListener(v -> onUploadClick());
        binding.autoSyncPanel.setOnClickListener(v -> onDownloadClick());
        binding.syncSelector.setOnClickListener(v -> onAutoUploadClick());
    }

    /**
     * Disabling both panels keeps a second transfer from starting while one is still running.
     */
    private void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
            binding.manualSyncPanel.setEnabled(false);
            binding.autoSyncPanel.setEnabled(false);
        }
    }

    public final void startDownload() {
        syncState = 0;
        if (progressDialog != null) {
            // The message is set before showing, because showProgressDialog reuses the same dialog
            // for upload and download.
            progressDialog.setMessage(getResources().getString(R.string.data_sync_download_loading));
        }
        showProgressDialog();
        // When sub-profiles are on and the current one is not the main profile, only that
        // profile's data is downloaded.
        if (AppPreferences.isSubProfileEnabled() && !ProfileStore.isMainProfile()) {
            SubProfileSync.downloadSubProfile(this, ProfileStore.getCurrentProfileId(), new SubProfileSync.SyncCallback() {
                @Override
                public void onSuccess() {
                    ToastUtil.show(getResources().getString(R.string.data_sync_download_success));
                    hideProgressDialog();
                }

                @Override
                public void onError(String msg) {
                    ToastUtil.show(getResources().getString(R.string.data_sync_download_fail));
                    hideProgressDialog();
                }
            });
        } else {
            RecordSync.fetchRemoteData(new QueryListener<Data>() {
                @Override
                public void done(Data data, String error) {
                    // An exception while handling the result is reported as a failed download and
                    // still closes the dialog.
                    try {
                        if (error != null) {
                            hideProgressDialog();
                            ToastUtil.show(getResources().getString(R.string.data_sync_download_fail));
                            return;
                        }
                        // A missing result with no error gets its own "no data" toast instead of
                        // the failure message.
                        if (data == null) {
                            hideProgressDialog();
                            ToastUtil.show(getResources().getString(R.string.data_sync_nodata));
                            return;
                        }
                        // Sub-profiles are downloaded only after prepareDrinks finishes; success
                        // is announced only when both steps succeed, and a failure in either shows
                        // the fail toast.
                        RecordSync.prepareDrinks(data, new RecordSync.CompletionCallback() {
                            @Override
                            public void onComplete() {
                                SubProfileSync.downloadSubProfiles(DataSyncActivity.this, new SubProfileSync.SyncCallback() {
                                    @Override
                                    public void onSuccess() {
                                        ToastUtil.show(getResources().getString(R.string.data_sync_download_success));
                                        hideProgressDialog();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        ToastUtil.show(getResources().getString(R.string.data_sync_download_fail));
                                        hideProgressDialog();
                                    }
                                });
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtil.show(getResources().getString(R.string.data_sync_download_fail));
                                hideProgressDialog();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.show(getResources().getString(R.string.data_sync_download_fail));
                        hideProgressDialog();
                    }
                }
            });
        }
    }

    /**
     * Upload goes through syncSubProfiles. On error the callback's message is shown as-is instead
     * of a fixed string.
     */
    public final void startUpload() {
        if (progressDialog != null) {
            progressDialog.setMessage(getResources().getString(R.string.data_sync_upload_loading));
        }
        showProgressDialog();
        SubProfileSync.syncSubProfiles(this, new RecordSync.SyncCallback() {
            @Override
            public void onSuccess() {
                hideProgressDialog();
                ToastUtil.show(getResources().getString(R.string.data_sync_upload_success));
                binding.contentLayout.setVisibility(AppUtil.canShowNewFeature() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(String msg) {
                hideProgressDialog();
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * Flips the selector and the stored preference together, then sends a new InputSettingSuccess
     * whichever way it went.
     */
    public void onAutoUploadClick() {
        if (binding.syncSelector.isSelected()) {
            binding.syncSelector.deselect();
            AppPreferences.setAutoUpload(false);
        } else {
            binding.syncSelector.select();
            AppPreferences.setAutoUpload(true);
        }
        vn0.c().l(new InputSettingSuccess());
    }

    public void onBackClick() {
        finish();
    }

    /**
     * The dialog is dismissed before startDownload so the progress dialog is not shown on top of
     * it; cancelling leaves everything unchanged.
     */
    public void onDownloadClick() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
        } else {
            CustomDialog dialog = new CustomDialog(this, true);
            dialog.setTitle(getResources().getString(R.string.data_sync_download));
            dialog.setDesc(getResources().getString(R.string.data_sync_download_confirm));
            dialog.setCancelText(getResources().getString(R.string.cancel));
            dialog.setConfirmText(getResources().getString(R.string.confirm));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    startDownload();
                }
            });
            dialog.show();
        }
    }

    /**
     * Same flow as onDownloadClick, but confirming starts the upload.
     */
    public void onUploadClick() {
        if (!NetworkUtil.isConnected()) {
            ToastUtil.show(getResources().getString(R.string.no_net));
        } else {
            CustomDialog dialog = new CustomDialog(this, true);
            dialog.setTitle(getResources().getString(R.string.data_sync_upload));
            dialog.setDesc(getResources().getString(R.string.data_sync_upload_confirm));
            dialog.setCancelText(getResources().getString(R.string.cancel));
            dialog.setConfirmText(getResources().getString(R.string.confirm));
            dialog.setOnDialogClickListener(new CustomDialog.OnDialogClickListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }

                @Override
                public void onConfirmClick() {
                    dialog.dismiss();
                    startUpload();
                }
            });
            dialog.show();
        }
    }
}
