/*
 * Shows a rewarded video ad full screen and decides when the user may close it. Ad fields come
 * from intent extras, and every report goes through AdSessionManager under mSessionId. A
 * CountDownTimer driven by rewardRemaining and the running and paused flags makes the close button
 * appear. onPause and onResume stop and restart both that countdown and playback. If the video
 * cannot play (unusable URL, no start within 5 seconds, player error, failed resume),
 * playAbandoned is set and a cover image with a fallback countdown replaces it. Every click path
 * checks canClick, reports the click, tries a deep link and otherwise opens a landing page or an
 * APK download. When the ad carries a task deep link, a task dialog appears, and time spent in the
 * opened app counts down to a reward.
 */
package com.meltavik.adx.sdk.lz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavik.adx.sdk.component.videoplayer.NiceVideoPlayer;
import com.meltavik.adx.sdk.component.videoplayer.MeltavikVideoPlayerController;
import com.meltavik.adx.sdk.component.videoplayer.VideoRenderingListener;
import com.meltavik.adx.sdk.core.receiver.PackageInstallReceiver;
import com.meltavik.adx.sdk.lz.R;
import com.meltavik.adx.sdk.lz.utils.DpUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Objects;

import unnamed.ActivityTracker;
import unnamed.AdClickListener;
import unnamed.AdDownloadListener;
import unnamed.AdEventReporter;
import unnamed.AdInfo;
import unnamed.AdSessionManager;
import unnamed.ApkInstaller;
import unnamed.DownloadCallback;
import unnamed.DownloadManager;
import unnamed.DownloadTask;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.ResourceUtil;
import unnamed.ResumeState;
import unnamed.SdkCore;
import unnamed.TextBuilder;
import unnamed.VideoSource;

/**
 * Views such as videoPlayer, coverImage, countdownText, closeButton, muteButton and actionButton
 * come from BaseVideoActivity. They are used here only after initViews has run in onCreate.
 */
public class MeltavikRewardVideoActivity extends BaseVideoActivity {
    /** Last created instance, for external access */
    public static MeltavikRewardVideoActivity instance;
    /** Marker value for "no saved playback position" */
    public static long unsetPosition;
    /**
     * Reward length in milliseconds (10,000) when the intent gives no skip time. getRewardDuration
     * also falls back to it when the video length is not yet known.
     */
    public final int DEFAULT_REWARD_DURATION = 10 * 1000;
    /**
     * Guard that makes reportPlayStart send onAdShow and setShown once per activity, although
     * several reward paths call it.
     */
    public boolean mStarted = false;
    /**
     * Key for every AdSessionManager and AdEventReporter lookup. onCreate finishes at once if the
     * extra is absent or the session will not bind.
     */
    public String mSessionId;
    /** Receiver for package install events */
    public PackageInstallReceiver mInstallReceiver;
    /**
     * when the video is paused, save the current playback position
     */
    public long mSavedPosition;
    // reward countdown to determine when reward is ready
    public CountDownTimer rewardCountDownTimer;
    /**
     * True while a CountDownTimer is ticking. pauseRewardTimer clears it and sets
     * rewardCountdownPaused, so at most one of the two is true outside the transitions.
     */
    public boolean rewardCountdownRunning = false;
    /**
     * Marks a countdown stopped by onPause that resumeRewardTimer should restart from
     * rewardRemaining.
     */
    public boolean rewardCountdownPaused = false;
    /**
     * Total length of the current countdown in milliseconds. stopRewardCountdown zeroes it, which
     * also stops showCloseButtonWhenReady from acting, because that needs a value above 0.
     */
    public long rewardDuration = 0L;
    /**
     * Milliseconds left on the countdown, refreshed on every tick. A restarted timer is built from
     * this value, so a pause and resume continues where it stopped instead of starting over.
     */
    public long rewardRemaining = 0L;
    /**
     * Wall-clock milliseconds of the last countdown pause, recorded by pauseRewardTimer.
     */
    public long pauseTimestamp = 0L;
    /**
     * Starts true. startReward and startRewardCountdown store their argument here, and the failure
     * paths with a skip time set it to false.
     */
    public boolean rewardReady = true;
    public boolean playedProgress25;//view played progress
    public boolean playedProgress50;//view played progress
    public boolean playedProgress75;//view played progress
    /** true once the ad may be closed */
    public boolean exitReward = false;
    /**
     * Set once the video is given up: unplayable URL, no start within 5 seconds, player error, or
     * a failed resume. After that, onPrepared returns early, the cover stays visible, and onPause
     * and onResume leave the player alone.
     */
    public boolean playAbandoned = false;
    /**
     * Video length in milliseconds, taken from the MediaPlayer in onPrepared. It stays 0 until
     * then, so any skip-pause test needing videoDuration > 0 fails before preparation.
     */
    public int videoDuration;
    /**
     * All of these come from intent extras in readIntentExtras. type "APP" selects the APK
     * download flow and the fixed button label; any other value goes to the landing page with
     * jumpUrl. mUniqueId names the downloaded APK file.
     */
    public String type, jumpUrl, downloadUrl, iconUrl, mainTitle, subTitle, btnText, videoUrl, bigPicUrl, packageName, mUniqueId;
    /**
     * Initial mute choice from the intent, applied through setMuted in bindButtons.
     */
    public boolean mIsMute;
    /**
     * Skip time in milliseconds from the intent. Above 0, the countdown lasts this long and
     * playback pauses when it is reached. At 0, the countdown uses the video length or the
     * 10-second default.
     */
    public long mSkipTime;
    /**
     * The task dialog, kept so onResume, onStop and the exit dialog can check whether it is
     * showing and update or dismiss it.
     */
    public AlertDialog mDialog;
    /**
     * Task countdown started in onStop while the user is in the app opened by the deep link.
     * onResume cancels it, so only time spent away counts.
     */
    public CountDownTimer mStopTimer;
    /**
     * Headline text view of the task dialog. showTaskDialog, onResume and the task countdown
     * rewrite its styled message.
     */
    public TextView txView;
    /**
     * Buttons of the task dialog. The label on btnEnter also serves as state: the click handler
     * compares it with the label set when the reward is granted.
     */
    public TextView btnEnter, btnCancel;
    /**
     * Milliseconds of task time still needed. checkDeepLink sets it from the ad info, and each
     * mStopTimer tick lowers it.
     */
    public long mRemaining;
    /**
     * Set once the task reward has been granted, so the task countdown's onFinish does not grant
     * it again and onResume stops changing the dialog.
     */
    public boolean mFinishDown = false;
    /**
     * Milliseconds already counted toward the reward. getRemainingDuration subtracts it from the
     * total, so a fallback countdown only runs for what is left.
     */
    public long watchedDuration = 0L;
    /**
     * Wall-clock time of the latest playback start or resume. 0 means playback has not started or
     * is paused, which the 5-second start check reads as "never prepared".
     */
    public long startPlayTime = 0L;
    /**
     * Wall-clock time at which a playable URL began loading. updateWatchedOffset uses it when
     * playback never started.
     */
    public long loadStartTime = 0L;
    /**
     * Main-thread handler that holds the 5-second start check and the skip-time pause task.
     * stopPlayCallback removes everything posted to it.
     */
    public Handler mHandler = new Handler();
    /** pending pause at the skip time, held while playback is paused */
    public Runnable mSkipPauseTask;

    /**
     * Each static helper below reads or writes one field or forwards one call. The setters return
     * the value they store, so a call can sit inside an expression.
     */
    public static long setRemainingMs(MeltavikRewardVideoActivity activity, long value) {
        activity.mRemaining = value;
        return value;
    }

    /* cancel pending handler callbacks */
    public static void cancelPendingCallbacks(MeltavikRewardVideoActivity activity) {
        // Drops the start check and any pending skip-time pause together, because both live on
        // mHandler.
        activity.stopPlayCallback();
    }

    public static boolean setRewardReady(MeltavikRewardVideoActivity activity, boolean value) {
        activity.rewardReady = value;
        return value;
    }

    public static boolean setCountingDown(MeltavikRewardVideoActivity activity, boolean value) {
        activity.rewardCountdownRunning = value;
        return value;
    }

    public static boolean setRewardDone(MeltavikRewardVideoActivity activity, boolean value) {
        activity.mFinishDown = value;
        return value;
    }

    /** Returns the last created instance */
    public static MeltavikRewardVideoActivity getInstance() {
        // Returns the activity most recently created, assigned at the start of onCreate.
        return instance;
    }

    public static boolean isRewardReady(MeltavikRewardVideoActivity activity) {
        return activity.rewardReady;
    }

    public static boolean setProgress25Reported(MeltavikRewardVideoActivity activity, boolean value) {
        activity.playedProgress25 = value;
        return value;
    }

    public static void showPausedStateUi(MeltavikRewardVideoActivity activity) {
        activity.showPausedState();
    }

    public static long fetchRewardDuration(MeltavikRewardVideoActivity activity) {
        return activity.getRewardDuration();
    }

    public static void showCloseButtonUi(MeltavikRewardVideoActivity activity) {
        activity.showCloseButton();
    }

    public static TextView getEnsureButton(MeltavikRewardVideoActivity activity) {
        return activity.btnEnter;
    }

    public static AlertDialog getTaskDialog(MeltavikRewardVideoActivity activity) {
        return activity.mDialog;
    }

    public static TextView setTaskTitleView(MeltavikRewardVideoActivity activity, TextView view) {
        activity.txView = view;
        return view;
    }

    public static boolean isProgress25Reported(MeltavikRewardVideoActivity activity) {
        return activity.playedProgress25;
    }

    public static void triggerSkipDialog(MeltavikRewardVideoActivity activity, Activity dialogActivity) {
        activity.showSkipDialog(dialogActivity);
    }

    public static boolean setProgress50Reported(MeltavikRewardVideoActivity activity, boolean value) {
        activity.playedProgress50 = value;
        return value;
    }

    public static void triggerExitDialog(MeltavikRewardVideoActivity activity, Activity dialogActivity) {
        activity.showExitDialog(dialogActivity);
    }

    public static boolean isProgress50Reported(MeltavikRewardVideoActivity activity) {
        return activity.playedProgress50;
    }

    public static boolean setProgress75Reported(MeltavikRewardVideoActivity activity, boolean value) {
        activity.playedProgress75 = value;
        return value;
    }

    public static long setRewardDurationValue(MeltavikRewardVideoActivity activity, long value) {
        activity.rewardDuration = value;
        return value;
    }

    public static boolean isProgress75Reported(MeltavikRewardVideoActivity activity) {
        return activity.playedProgress75;
    }

    public static long setRemainingValue(MeltavikRewardVideoActivity activity, long value) {
        activity.rewardRemaining = value;
        return value;
    }

    /**
     * Picks the countdown length in this order: skip time, then video length, then the default.
     * Example: mSkipTime 0 and videoDuration 30000 give 30000; with both at 0 the result is 10000.
     * startReward reads it through fetchRewardDuration.
     */
    public final long getRewardDuration() {
        return mSkipTime > 0 ? mSkipTime : (videoDuration > 0 ? videoDuration : DEFAULT_REWARD_DURATION);
    }

    /**
     * Unlike getRewardDuration, this ignores the video length and subtracts the time already
     * watched, with a floor of 1000. Example: no skip time and 3500 watched gives 10000 - 3500 =
     * 6500. 9800 watched gives 200, which is raised to 1000, so a fallback countdown still runs at
     * least one second.
     */
    public final long getRemainingDuration() {
        long total = mSkipTime > 0 ? mSkipTime : DEFAULT_REWARD_DURATION;
        long rem = total - watchedDuration;
        return rem < 1000 ? 1000 : rem;
    }

    /** Cancel all delayed Runnables and Messages */
    public final void stopPlayCallback() {
        // A null token removes every Runnable and Message on mHandler. Callbacks posted to
        // separate new Handler() instances elsewhere in the class are not affected.
        mHandler.removeCallbacksAndMessages(null);
    }

    /** Show close button when conditions are met */
    public final void showCloseButtonWhenReady() {
        // Reads the countdown state once, so the test below works on one consistent set of values.
        boolean rewardOn = rewardCountdownRunning;
        boolean rewardPaused = rewardCountdownPaused;
        long remaining = rewardRemaining;
        boolean closeAllowed = exitReward;
        long duration = rewardDuration;

        // Shows the close button only when the countdown has finished without being stopped: not
        // running, not paused, no time left, and a duration still set. stopRewardCountdown zeroes
        // rewardDuration, so after it this does nothing.
        if (!closeAllowed && !rewardOn && !rewardPaused && remaining <= 0 && duration > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCloseButtonUi(MeltavikRewardVideoActivity.this);
                }
            });
        }
    }

    public final void initRewardCountdown(){
        // Builds the timer from the current rewardRemaining with one-second ticks. A resumed
        // countdown therefore continues from the last tick value. Callers must set rewardRemaining
        // first, then set the running flag and call start.
        rewardCountDownTimer = new CountDownTimer(rewardRemaining, 1000) {

            public void onFinish() {
                // On finish, clears the remaining time and the running flag before showing the
                // close button. That leaves onResume's showCloseButtonWhenReady and
                // resumeRewardTimer with a finished state.
                setRemainingValue(MeltavikRewardVideoActivity.this, 0);
                setCountingDown(MeltavikRewardVideoActivity.this, false);
                MeltavikRewardVideoActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        isRewardReady(MeltavikRewardVideoActivity.this);
                        showCloseButton();
                    }
                });

            }

            public void onTick(long millisUntilFinished) {
                // Stores each tick so pauseRewardTimer and resumeRewardTimer can rebuild the timer
                // from this point.
                setRemainingValue(MeltavikRewardVideoActivity.this, millisUntilFinished);
                // Whole seconds rounded down. Example: 9400 ms shows as 9.
                final int sec = (int) (millisUntilFinished / 1000);
                MeltavikRewardVideoActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        if (countdownText != null) {
                            countdownText.setText(String.valueOf(sec));
                            isRewardReady(MeltavikRewardVideoActivity.this);
                        }
                    }
                });
            }
        };
    }

    public final void prepareLayout() {
    }

    /**
     * Sets exitReward before stopping the countdown, so onBackPressed passes and onPause no longer
     * pauses anything. Cancelling the timer keeps a late onFinish from touching the views after
     * finish.
     */
    public final void exitActivity() {
        exitReward = true;
        stopRewardCountdown();
        finish();
    }

    /**
     * Extras that are absent come back as null strings, false for mute and 0 for skip time. A skip
     * time of 0 selects the mode without a skip countdown.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        type = intent.getStringExtra("adtype");
        btnText = intent.getStringExtra("btnText");
        downloadUrl = intent.getStringExtra("mDownloadUrl");
        iconUrl = intent.getStringExtra("mIconUrl");
        mainTitle = intent.getStringExtra("mMainTitle");
        packageName = intent.getStringExtra("mPkgName");
        subTitle = intent.getStringExtra("mSubTitle");
        videoUrl = intent.getStringExtra("mVideoUrl");
        jumpUrl = intent.getStringExtra("mJumpUrl");
        mUniqueId = intent.getStringExtra("mUniqueKey");
        bigPicUrl = intent.getStringExtra("mBigPicUrl");
        mIsMute = intent.getBooleanExtra("mDefaultMute", false);
        mSkipTime = intent.getLongExtra("mDefaultSkipTime", 0);
        mSessionId = intent.getStringExtra("mSessionId");
    }

    /**
     * Marks the ad closable, shows the close button, fades out the countdown and wires close to
     * report onCloseClick and leave. The null checks let it run when the layout has no close
     * button.
     */
    public final void showCloseButton() {
        exitReward = true;
        if (closeButton != null) closeButton.setVisibility(View.VISIBLE);
        hideCountdownView();
        if (closeButton != null) closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdSessionManager.getInstance().onCloseClick(mSessionId);
                exitActivity();
            }
        });
    }

    /**
     * For any type other than "APP", opens the landing page with jumpUrl. For "APP", downloads the
     * APK and turns the action button into a progress display and then an install button.
     */
    public final void openLandingOrDownload() {
        if(!type.equals("APP")){
            /**
             * H5 jump
             */
            Intent h5 = new Intent(this, MeltavikLandingPageActivity.class);
            h5.putExtra("url", jumpUrl);
            startActivity(h5);
        }else{
            /**
             * APP download
             */
            String downloadDir = appContext.getExternalFilesDir(null) + "/download/";
            // The file name comes from the ad's unique key, so the same ad always downloads to the
            // same path.
            String filePath = downloadDir + mUniqueId + ".apk";
            // Refuses the download when the key would place the file outside the download folder.
            // Example: a key of "../x" resolves to a path beside the folder, so this returns
            // early.
            if (!isInsideFolder(downloadDir, filePath)) {
                return;
            }
            DownloadManager.getInstance().create(downloadUrl)
                    .setPath(filePath)
                    .setListener(new DownloadCallback() {
                        @Override
                        public void onStarted(DownloadTask task) {

                        }

                        @Override
                        public void onPending(DownloadTask task, int done, int total) {

                        }

                        @Override
                        public void onConnected(DownloadTask task, String path, boolean fromCache, int done, int total) {
                            // Only connect and complete are reported to the session; the other
                            // download events are ignored.
                            AdSessionManager.getInstance().onDownloadStart();
                        }

                        @Override
                        public void onError(DownloadTask task, Throwable throwable) {
                        }

                        @Override
                        public void onRetry(DownloadTask task, Throwable throwable, int done, int total) {

                        }

                        @Override
                        public void onCompleted(DownloadTask task) {
                            // Once the file is complete, the action button becomes an install
                            // button for that file, and any failure of the installer is swallowed.
                            AdSessionManager.getInstance().onDownloadComplete(task.getTargetFilePath());
                            actionButton.setText("安装");
                            actionButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    try{
                                        new ApkInstaller(MeltavikRewardVideoActivity.this, task.getTargetFilePath(), null).install();
                                    }catch (Exception ignored){

                                    }
                                }
                            });
                        }

                        @Override
                        public void onPaused(DownloadTask task, int done, int total) {

                        }

                        @Override
                        public void onProgress(DownloadTask task, int done, int total) {
                            // Percentage with one decimal. Example: 512 of 2048 bytes gives
                            // "25.0".
                            String progress = String.format("%.1f", 100.0 * done / total);
                            actionButton.setText(progress + "%");
                        }

                        @Override
                        public void onWarn(DownloadTask task) {

                        }
                    }).start();
        }
    }

    /**
     * Compares canonical paths, which resolve ".." and links, and adds a separator so a sibling
     * such as "download2" does not pass as inside "download". Any IOException counts as outside.
     */
    private static boolean isInsideFolder(String base, String path) {
        try {
            String b = new File(base).getCanonicalPath();
            String p = new File(path).getCanonicalPath();
            return p.startsWith(b + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * If the countdown is still running with time left, it only shows the cover, and the
     * countdown's onFinish shows the close button later. Otherwise it makes the ad closable at
     * once and hides the countdown, mute and skip views. Both branches report onReward, and
     * reportPlayStart sends the show event at most once.
     */
    public final void showRewardGranted() {
        if (rewardCountdownRunning && rewardRemaining > 0) {
            mSavedPosition = unsetPosition;
            // keep showing remaining until countdown finishes
            coverImage.setVisibility(View.VISIBLE);
            muteButton.setVisibility(View.GONE);
        } else {
            exitReward = true;
            mSavedPosition = unsetPosition;
            coverImage.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.GONE);
            muteButton.setVisibility(View.GONE);
            skipButton.setVisibility(View.GONE);
            countdownPanel.setVisibility(View.GONE);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AdSessionManager.getInstance().onCloseClick(mSessionId);
                    exitActivity();
                }
            });
        }
        AdSessionManager.getInstance().onReward(mSessionId);
        reportPlayStart();
    }

    /**
     * Runs when playback reaches the skip time: pauses the player, shows the cover and reports the
     * reward. Closing is still left to the countdown finishing.
     */
    public final void showPausedState() {
        mSavedPosition = unsetPosition;
        if (videoPlayer != null) {
            try { videoPlayer.pause(); } catch (Exception ignored) {}
        }
        coverImage.setVisibility(View.VISIBLE);
        muteButton.setVisibility(View.GONE);
        AdSessionManager.getInstance().onReward(mSessionId);
        reportPlayStart();
    }

    /**
     * Fallback for an unplayable URL without a skip time. startReward(false) takes its length from
     * getRewardDuration, which is 10000 here because both skip time and video length are 0. A
     * video start is still reported, so the session sees the same events as for a playing video.
     */
    public final void showNoVideoFallback() {
        playAbandoned = true;
        mSavedPosition = unsetPosition;
        loadingBar.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
        muteButton.setVisibility(View.GONE);
        startReward(false);
        AdSessionManager.getInstance().onVideoStart(mSessionId);
        AdSessionManager kw = AdSessionManager.getInstance();
        if (kw.getAdSlot(mSessionId) != null && kw.getAdInfo(mSessionId) != null) {
            AdEventReporter.reportVideoStart(kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId));
        }
    }

    /**
     * Same as showNoVideoFallback, but the countdown covers only the time not yet watched.
     * Example: 5000 ms already counted leaves 5000 of the default 10000.
     */
    public final void showNoVideoTimedFallback() {
        playAbandoned = true;
        mSavedPosition = unsetPosition;
        loadingBar.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
        muteButton.setVisibility(View.GONE);
        startTimedReward(getRemainingDuration());
        AdSessionManager.getInstance().onVideoStart(mSessionId);
        AdSessionManager kw = AdSessionManager.getInstance();
        if (kw.getAdSlot(mSessionId) != null && kw.getAdInfo(mSessionId) != null) {
            AdEventReporter.reportVideoStart(kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId));
        }
    }

    /**
     * Fallback for an unplayable URL with a skip time. setupVideoPlayer has already set
     * rewardRemaining to mSkipTime, and startRewardCountdown(false) reuses it without posting a
     * skip pause.
     */
    public final void showNoVideoCountdownFallback() {
        playAbandoned = true;
        mSavedPosition = unsetPosition;
        loadingBar.setVisibility(View.GONE);
        coverImage.setVisibility(View.VISIBLE);
        muteButton.setVisibility(View.GONE);
        startRewardCountdown(false);
        AdSessionManager.getInstance().onVideoStart(mSessionId);
        AdSessionManager kw = AdSessionManager.getInstance();
        if (kw.getAdSlot(mSessionId) != null && kw.getAdInfo(mSessionId) != null) {
            AdEventReporter.reportVideoStart(kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId));
        }
    }

    /**
     * True while muted: setMuted stores its argument here, and onDestroy restores the saved volume
     * when it is true.
     */
    public boolean mIsPlayVoice;

    /**
     * Swaps the icon by drawable name and mutes through the device music stream volume rather than
     * the player. The toggle in bindButtons passes the opposite of the current value.
     */
    public void setMuted(boolean muted) {
        mIsPlayVoice = muted;
        int iconResId = ResourceUtil.getDrawableId(this,
                mIsPlayVoice ? "meltavik_mute" : "meltavik_unmute");
        muteButton.setImageResource(iconResId);
        // Mute/unmute through the music stream volume
        if (mIsPlayVoice) {
            applyStreamVolume(0f, this);
        } else {
            applyStreamVolume(1f, this);
        }
    }

    /**
     * Clears earlier callbacks so only one check is pending, then gives the player 5 seconds. If
     * onPrepared has not set startPlayTime and nothing gave up first, the video is abandoned. With
     * a skip time, the countdown already running keeps going behind the cover. Without one, the
     * time since loading (about 5000) counts as watched and the timed fallback runs for the rest.
     * Both cases report onVideoError.
     */
    public final void scheduleVideoStartCheck() {
        stopPlayCallback();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!playAbandoned && startPlayTime == 0) {
                    playAbandoned = true;
                    boolean hasSkipTime = mSkipTime > 0;
                    if (hasSkipTime) {
                        // show the cover and keep the running countdown
                        loadingBar.setVisibility(View.GONE);
                        coverImage.setVisibility(View.VISIBLE);
                        muteButton.setVisibility(View.GONE);
                        setRewardReady(MeltavikRewardVideoActivity.this, false);
                        AdSessionManager.getInstance().onVideoStart(mSessionId);
                        AdSessionManager kw = AdSessionManager.getInstance();
                        if (kw.getAdSlot(mSessionId) != null && kw.getAdInfo(mSessionId) != null) {
                            AdEventReporter.reportVideoStart(kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId));
                        }
                    } else {
                        long now = System.currentTimeMillis();
                        watchedDuration = now - loadStartTime;
                        showNoVideoTimedFallback();
                    }
                    AdSessionManager.getInstance().onVideoError(mSessionId);
                }
            }
        }, 5000);
    }

    public final void showCountdownView() {
        // Layouts without a countdown view skip all of this, including the mute shift.
        if (countdownText == null) return;

        countdownPanel.setVisibility(View.VISIBLE);
        countdownText.setVisibility(View.VISIBLE);
        skipButton.setVisibility(View.VISIBLE);

        // Fade in reward countdown text
        countdownText.setAlpha(0f);
        countdownText.animate().alpha(1f).setDuration(300).start();

        // Shift the mute button to make room for the countdown
        if (muteButton != null && muteButton.getVisibility() == View.VISIBLE) {
            float density = getResources().getDisplayMetrics().density;
            // Moves the mute button 66 dp to the right. Example: at density 2.0 it moves 132 px. A
            // hidden mute button is left in place.
            float newX = density * 66;
            muteButton.animate().translationX(newX).setDuration(300).start();
        }
    }

    /**
     * Fades the countdown and skip views over 300 ms and marks them GONE only when the fade ends.
     * The mute button slides back to offset 0; countdownPanel itself stays as it is.
     */
    public final void hideCountdownView() {
        if (countdownText == null) return;

        // Fade out countdown text
        countdownText.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                countdownText.setVisibility(View.GONE);
            }
        }).start();


        // Fade out skip button
        skipButton.animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                skipButton.setVisibility(View.GONE);
            }
        }).start();

        // Restore the position of the mute button
        if (muteButton != null) {
            muteButton.animate().translationX(0).setDuration(300).start();
        }
    }

    /**
     * Full reset: cancels the timer and zeroes remaining time and duration. After this,
     * resumeRewardTimer and showCloseButtonWhenReady find nothing to act on. stopRewardTimer is
     * the lighter version that keeps the times.
     */
    public final void stopRewardCountdown() {
        if (rewardCountDownTimer != null) {
            rewardCountDownTimer.cancel();
            rewardCountDownTimer = null;
        }
        rewardCountdownRunning = false;
        rewardCountdownPaused = false;
        rewardRemaining = 0L;
        rewardDuration = 0L;
    }

    /**
     * Reports package added and installed events to the session and ignores replace and remove. It
     * is registered before the session checks in onCreate and unregistered in onDestroy, which
     * also runs after an early finish.
     */
    public final void registerInstallReceiver() {
        mInstallReceiver = new PackageInstallReceiver(new PackageInstallReceiver.Listener() {
            @Override
            public void onPackageAdded(String str) {
                AdSessionManager.getInstance().onPackageAdded();
            }

            @Override
            public void onPackageReplaced(String str, boolean z) {
            }

            @Override
            public void onPackageRemoved(String str) {
            }

            @Override
            public void onPackageInstalled(String str) {
                AdSessionManager.getInstance().onPackageInstalled();
            }
        });
        mInstallReceiver.register(this);
    }

    public final void reportPlayStart() {
        // Later calls return here, so onAdShow and setShown are sent once.
        if (mStarted) return;
        mStarted = true;
        AdSessionManager.getInstance().onAdShow(mSessionId);
        AdSessionManager.getInstance().setShown(mSessionId, true);
    }

    public final void refreshState() {
    }

    @Override
    public void onBackPressed() {
        // Back does nothing until the ad is closable, which the close paths signal by setting
        // exitReward.
        if (exitReward) super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before the early exits, so getInstance returns this activity even when it
        // finishes at once.
        instance = this;
        registerInstallReceiver();
        // Extras must be read before the session check and before inflateLayoutForType, which
        // reads type.
        readIntentExtras();
        if (mSessionId == null) {
            finish();
            return;
        }
        // An activity the session manager refuses to bind finishes without inflating any layout.
        if (!AdSessionManager.getInstance().bindActivity(this, mSessionId)) {
            finish();
            return;
        }
        inflateLayoutForType();
        initViews();
        prepareLayout();
        // The close button stays hidden until a reward path shows it.
        if (closeButton != null) closeButton.setVisibility(View.GONE);
        bindButtons();
        setupVideoPlayer();
    }

    /**
     * The APP and H5 types use the same layout name, resolved at run time through ResourceUtil.
     */
    public void inflateLayoutForType() {
        if(type.equals("APP")){
            setContentView(ResourceUtil.getLayoutId(this, "meltavik_activity_reward_video_full"));
        }else if(type.equals("H5")){
            setContentView(ResourceUtil.getLayoutId(this, "meltavik_activity_reward_video_full"));
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Cancels the timer but leaves rewardRemaining at its last tick, so resumeRewardTimer can
     * rebuild it. The else branch covers a running flag with no timer object. Once the ad is
     * closable, pausing does nothing.
     */
    public final void pauseRewardTimer() {
        if (rewardCountDownTimer != null && rewardCountdownRunning && !exitReward) {
            rewardCountDownTimer.cancel();
            rewardCountdownRunning = false;
            rewardCountdownPaused = true;
            pauseTimestamp = System.currentTimeMillis();
        } else if (rewardCountdownRunning && !exitReward) {
            rewardCountdownRunning = false;
            rewardCountdownPaused = true;
            pauseTimestamp = System.currentTimeMillis();
        }
    }
  /**
   * Music stream level saved by the last mute; -1 means none was saved yet.
   */
  public int savedVolume = -1;
    /**
     * Only a volume of exactly 1f restores; any other value saves the current level and sets 0.
     * Example: at level 7, muting saves 7 and sets 0, and unmuting sets 7 again. Unmuting before
     * any mute writes back the current level. Flag 0 changes the volume without showing system UI,
     * and any failure is swallowed.
     */
    public final void applyStreamVolume(float volume, Context context) {
        try {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            int newVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            if (volume == 1f) {
                if (savedVolume != -1) {
                    newVol = savedVolume;
                }
            } else {
                savedVolume = newVol;
                newVol = 0;
            }
            am.setStreamVolume(AudioManager.STREAM_MUSIC, newVol, 0);
        } catch (Exception ignored) {
        }
    }

    /** Start a timed reward based on the specified duration without skip logic */
    public final void startTimedReward(final long durationMs) {
        // Must run on the UI thread. There runOnUiThread executes the runnable at once, so
        // rewardRemaining is set before initRewardCountdown reads it. Without a countdown view,
        // rewardRemaining stays at the 0 left by stopRewardCountdown.
        stopRewardCountdown();
        rewardReady = false;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
    if (countdownText == null) return;
    setRewardDurationValue(MeltavikRewardVideoActivity.this, durationMs);
    rewardRemaining = durationMs;
    countdownText.setText(String.valueOf(rewardRemaining / 1000));
    showCountdownView();
}
        });

        // Start countdown
        initRewardCountdown();
// The running flag is set before start so an onPause right after sees a live countdown to pause.
rewardCountdownRunning = true;
rewardCountdownPaused = false;
    rewardCountDownTimer.start();
    }

    /** Stop the countdown and reset state */
    public final void stopRewardTimer() {
        // Cancels the timer and clears the flags but keeps rewardRemaining and rewardDuration.
        // startRewardCountdown depends on this to continue the countdown setupVideoPlayer began.
        if (rewardCountDownTimer != null) {
            rewardCountDownTimer.cancel();
            rewardCountDownTimer = null;
        }
        rewardCountdownRunning = false;
        rewardCountdownPaused = false;
    }

    public final void showTaskDialog(Activity context) {
        // Posted 3 seconds after render start. It builds the task dialog, fills it from the ad
        // fields and runs the pause logic, so countdown and video stop while it shows. It is not
        // cancelable and is kept in mDialog.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(context, ResourceUtil.getStyleId(MeltavikRewardVideoActivity.this, "meltavik_rewardVideo_task_dialog"));

                LayoutInflater inflater = context.getLayoutInflater();
                View dialogView = inflater.inflate(ResourceUtil.getLayoutId(MeltavikRewardVideoActivity.this, "meltavik_dialog_task_rewardvideo"), null, false);

                setTaskTitleView(MeltavikRewardVideoActivity.this, (TextView) dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_task_title_continue")));
                TextView txView1 = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_task_title_continue_des"));
                ImageView ivImage = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_task_title_continue_image"));
                TextView txView2 = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_task_title_continue_title"));

                // Seconds come from integer division. Example: mRemaining 15000 gives 15.
                String message1 = TextBuilder.start("去看").append(mRemaining / 1000).append("秒可直接拿奖励").toString();
                SpannableString spannableString1= new SpannableString(message1);
                // Finds the number followed by the next character and styles that range red and
                // 1.5 times larger. Example: with 15 the range spans three characters.
                int startIndex1 = message1.indexOf(mRemaining / 1000 + "秒");
                int endIndex1 = startIndex1 + (mRemaining / 1000 + "秒").length();
                int color = Color.RED;
                spannableString1.setSpan(new ForegroundColorSpan(color), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString1.setSpan(new RelativeSizeSpan(1.5f), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txView.setText(spannableString1);
                Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                txView.setTypeface(typeface);

                new ImageLoadRequest(getApplicationContext(), ivImage).execute(iconUrl);
                txView2.setText(mainTitle);
                txView1.setText(subTitle);

                // btnEnter is kept in a field because onResume and the task countdown change its
                // label later.
                btnEnter = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_task_ensure"));
                //Set animated
                Animation breathing_animation = AnimationUtils.loadAnimation(MeltavikRewardVideoActivity.this, R.anim.breathing_animation);
                btnEnter.startAnimation(breathing_animation);
                btnEnter.setText("点击提前领取奖励");
                btnEnter.setTextColor(Color.parseColor("#FFFFFF"));
                btnCancel = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_task_cancel"));
                btnCancel.setTextColor(Color.parseColor("#000000"));
                builder.setCancelable(false);
                builder.setView(dialogView);
                // Stored in a field so onResume can tell the dialog is up and skip resuming
                // playback.
                mDialog = builder.create();
                if (mDialog.getWindow() != null) {
                    mDialog.getWindow().setLayout(100, 200);
                    mDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                }
                mDialog.show();
                // Runs the activity's pause steps directly, so the countdown stops and the
                // playback position is saved while the dialog covers the video.
                onPause();

                btnEnter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label set by the task countdown once the reward is granted. A click
                        // then closes the dialog and the activity instead of opening the ad again.
                        if (getEnsureButton(MeltavikRewardVideoActivity.this).getText().equals("奖励已领取")) {
                            mDialog.dismiss();
                            exitActivity();
                        } else {
                            // The same click flow as the action button: rate check, click report,
                            // deep link through DpUtil, then the landing page or download when no
                            // deep link opens.
                            if(!AdSessionManager.getInstance().canClick(mSessionId)){
                                return;
                            }
                            AdSessionManager.getInstance().onAdClick(mSessionId);
                            AdSessionManager kw = AdSessionManager.getInstance();
                            if (kw.getAdSlot(mSessionId) != null && kw.getAdInfo(mSessionId)!= null) {
                                AdEventReporter.reportClick(kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId));
                            }
                            if (kw.getAdSlot(mSessionId) != null
                                        && kw.getAdInfo(mSessionId)!= null && kw.getAdCallback(mSessionId)!= null) {
                                // Passes the first registered download listener to DpUtil, or null
                                // when none is registered.
                                List<AdDownloadListener> listeners = kw.getDownloadListeners();
                                AdDownloadListener adDownloadListener = null;
                                if (listeners.size() > 0) {
                                    adDownloadListener = listeners.get(0);
                                }
                                if (!DpUtil.openDeepLink(MeltavikRewardVideoActivity.this, kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId) , kw.getAdCallback(mSessionId), adDownloadListener)) {
                                    openLandingOrDownload();
                                }
                            }else {
                                openLandingOrDownload();
                            }

                        }
                    }
                });
                //SHOW DIALOG
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel asks for confirmation in the exit dialog instead of leaving
                        // directly.
                        triggerExitDialog(MeltavikRewardVideoActivity.this, MeltavikRewardVideoActivity.this);
                    }
                });
            }
        }, 3000);
    }

    /**
     * Three cases. If paused with time left, a new timer starts from rewardRemaining, for example
     * 4200 ms. If paused with nothing left, only the close button is shown. If neither running nor
     * paused but with time left, the countdown is marked paused and this method runs once more,
     * which takes the first case. That last case starts the 10000 ms default on the first onResume
     * when there is no skip time.
     */
    public final void resumeRewardTimer() {
        boolean paused = rewardCountdownPaused;
        if (paused && !exitReward && rewardRemaining > 0) {
            rewardCountdownPaused = false;
            initRewardCountdown();
            rewardCountdownRunning = true;
            rewardCountDownTimer.start();
        } else if (paused && !exitReward && rewardRemaining <= 0) {
            rewardCountdownPaused = false;
            rewardCountdownRunning = false;
            MeltavikRewardVideoActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    showCloseButtonUi(MeltavikRewardVideoActivity.this);
                }
            });
        } else if (!rewardCountdownRunning && !paused && !exitReward && rewardRemaining > 0) {
            // countdown is neither running nor paused: mark it paused and resume it
            rewardCountdownPaused = true;
            resumeRewardTimer();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public final void setupVideoPlayer() {
        // Starts the loading bar at 10.
        loadingBar.setProgress(10);
        // With a skip time, the countdown shows the full skip seconds from the start and its state
        // is primed. Example: 15000 shows 15, and both rewardDuration and rewardRemaining become
        // 15000.
        if (mSkipTime > 0) {
            if (countdownText != null) {
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setAlpha(1f);
                countdownText.setText(String.valueOf(mSkipTime / 1000));
            }
            if (muteButton != null) {
                float density = getResources().getDisplayMetrics().density;
                // The mute button sits 44 dp to the right to make room for the visible countdown.
                // Example: density 3.0 gives 132 px.
                float newX = density * 44;
                muteButton.setTranslationX(newX);
            }
            rewardDuration = mSkipTime;
            rewardRemaining = mSkipTime;
        } else {
            if (countdownText != null) {
                countdownText.setVisibility(View.GONE);
                countdownText.setAlpha(0f);
            }
            if (muteButton != null) {
                muteButton.setTranslationX(0);
            }
            // Without a skip time, the countdown view stays hidden and the state is primed with
            // the 10000 ms default; onPrepared replaces it with the video length.
            rewardRemaining = DEFAULT_REWARD_DURATION;
            rewardDuration = DEFAULT_REWARD_DURATION;
        }
        // No timer runs yet. startRewardCountdown, onPrepared or the first resumeRewardTimer
        // starts one.
        rewardCountdownRunning = false;
        rewardCountdownPaused = false;
        if (closeButton != null) closeButton.setVisibility(View.GONE);
        MeltavikVideoPlayerController mController = new MeltavikVideoPlayerController(this);
        videoPlayer.setController(mController);
        // The player controller is hidden; it serves only as the source of URL and progress
        // callbacks.
        mController.setVisibility(View.GONE);
        // Center-crop the video
        videoPlayer.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mController.setUrl(videoUrl);

        mController.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The else-if chain reports one milestone per callback. Example: a jump from 10 to
                // 80 reports 25 now, and 50 and 75 on the next two calls.
                if (progress >= 25 && !isProgress25Reported(MeltavikRewardVideoActivity.this)) {
                    //25percentage
                    AdEventReporter.reportProgress(AdSessionManager.getInstance().getAdSlot(mSessionId), AdSessionManager.getInstance().getAdInfo(mSessionId), 25);
                    //set flag
                    setProgress25Reported(MeltavikRewardVideoActivity.this, true);
                } else if (progress >= 50 && !isProgress50Reported(MeltavikRewardVideoActivity.this)) {
                    //50percentage
                    AdEventReporter.reportProgress(AdSessionManager.getInstance().getAdSlot(mSessionId), AdSessionManager.getInstance().getAdInfo(mSessionId), 50);
                    //set flag
                    setProgress50Reported(MeltavikRewardVideoActivity.this, true);
                } else if (progress >= 75 && !isProgress75Reported(MeltavikRewardVideoActivity.this)) {
                    //75percentage
                    AdEventReporter.reportProgress(AdSessionManager.getInstance().getAdSlot(mSessionId), AdSessionManager.getInstance().getAdInfo(mSessionId), 75);
                    //set flag
                    setProgress75Reported(MeltavikRewardVideoActivity.this, true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        videoPlayer.setOnVideoRenderingListener(new VideoRenderingListener() {
            @Override
            public void onRenderStart(VideoSource source, int what, int extra) {
                // Once the video is abandoned, a late render start changes nothing.
                if (!playAbandoned) {
                    // The cover is hidden 500 ms after the first frame renders.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    coverImage.setVisibility(View.GONE);
                                }
                            });
                        }
                    }, 500);
                    AdEventReporter.reportRenderStart(AdSessionManager.getInstance().getAdSlot(mSessionId), AdSessionManager.getInstance().getAdInfo(mSessionId));
                    // Progress flags are reset on every render start, so milestones can be
                    // reported again after that.
                    setProgress25Reported(MeltavikRewardVideoActivity.this, false);
                    setProgress50Reported(MeltavikRewardVideoActivity.this, false);
                    setProgress75Reported(MeltavikRewardVideoActivity.this, false);
                    // Offers the task dialog only after real playback has begun.
                    checkDeepLink();
                }
            }

            @Override
            public void onProgressUpdate(VideoSource source, int playedTime) {
                // A second path that hides a cover still shown once played time passes 5.
                if (playedTime > 5 && coverImage.getVisibility() == View.VISIBLE && !playAbandoned) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            coverImage.setVisibility(View.GONE);
                        }
                    });
                }

            }

            @Override
            public void onReleased(VideoSource source) {

            }

            @Override
            public void onStateChanged(VideoSource source, VideoRenderingListener.PlayState playState) {
                Objects.toString(playState);
                // Only pause and completion states are reported; other states pass without a
                // report.
                if (playState.equals(VideoRenderingListener.PlayState.PAUSED)) {
                    AdEventReporter.reportPause(AdSessionManager.getInstance().getAdSlot(mSessionId), AdSessionManager.getInstance().getAdInfo(mSessionId));
                }
                if (playState.equals(VideoRenderingListener.PlayState.COMPLETED)) {
                    AdEventReporter.reportComplete(AdSessionManager.getInstance().getAdSlot(mSessionId), AdSessionManager.getInstance().getAdInfo(mSessionId));
                }
            }
        });

        //完成准备时启动倒计时
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // playback ready; cancel any pending checks
                cancelPendingCallbacks(MeltavikRewardVideoActivity.this);
                // the timed fallback already ran: keep its cover, countdown and report
                if (playAbandoned) {
                    return;
                }
                loadingBar.setVisibility(View.GONE);
                AdSessionManager.getInstance().onVideoStart(mSessionId);
                AdSessionManager kw = AdSessionManager.getInstance();
                if (kw.getAdSlot(mSessionId) != null && kw.getAdInfo(mSessionId)!= null) {
                    AdEventReporter.reportVideoStart(kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId));
                }
                // startPlayTime is set here so the start check and updateWatchedOffset know
                // playback began. videoDuration must be read before the countdown below, which
                // needs it.
                mp.start();
                mp.setLooping(false);
                videoDuration = mp.getDuration();
                startPlayTime = System.currentTimeMillis();
                // With a skip time, the countdown begun during loading is replaced but keeps its
                // remaining time, and the pause at the skip time can now be posted because
                // videoDuration is known. Without a skip time, startReward uses the video length,
                // for example 30000 ms.
                if (mSkipTime > 0) {
                    startRewardCountdown(true);
                } else {
                    // Start reward right away
                    startReward(true);
                }
            }
        });

        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // If the video is shorter than the skip time, the countdown is still running when
                // the video ends, so only the cover is shown. Example: skip 20000 and video 12000.
                // Otherwise the reward is granted at once.
                if (mSkipTime > 0 && mSkipTime > videoDuration) {
                    // The video ended before the skip time: keep the cover shown while the countdown runs
                    muteButton.setVisibility(View.GONE);
                    coverImage.setVisibility(View.VISIBLE);
                    mSavedPosition = unsetPosition;
                } else {
                    showRewardGranted();
                }
            }
        });

        videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Removes the start check so it cannot run the fallback a second time.
                cancelPendingCallbacks(MeltavikRewardVideoActivity.this);
                playAbandoned = true;
                // With a skip time, the countdown already running decides when closing is allowed.
                // Without one, time played or loaded is counted first, so the timed fallback only
                // covers the rest.
                if (mSkipTime > 0) {
                    // show the cover; the running countdown decides when closing is allowed
                    loadingBar.setVisibility(View.GONE);
                    coverImage.setVisibility(View.VISIBLE);
                    muteButton.setVisibility(View.GONE);
                    setRewardReady(MeltavikRewardVideoActivity.this, false);
                    AdSessionManager.getInstance().onVideoStart(mSessionId);
                    AdSessionManager kw = AdSessionManager.getInstance();
                    if (kw.getAdSlot(mSessionId) != null && kw.getAdInfo(mSessionId)!= null) {
                        AdEventReporter.reportVideoStart(kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId));
                    }
                } else {
                    updateWatchedOffset();
                    showNoVideoTimedFallback();
                }
                AdSessionManager.getInstance().onVideoError(mSessionId);
                // Returns true to mark the error as handled by this listener.
                return true;
            }
        });

        // The cover comes from bigPicUrl when given, otherwise from a frame of the video. In both
        // cases it is handed to the player, and the separate cover view is hidden unless the video
        // was abandoned.
        if(bigPicUrl!= null){
            new ImageLoadRequest(getApplicationContext(), coverImage) {
                @Override
                public void onPostExecute(final Bitmap result) {
                    super.onPostExecute(result);
                    if (result != null) {
                        videoPlayer.setCoverImage(result);
                            if (!playAbandoned) coverImage.setVisibility(View.GONE);
                    }
                }
            }.load(bigPicUrl);
        }else{
            ImageLoader.loadVideoFrame(videoUrl, new ImageLoader.Callback() {
                @Override
                public void onFrameLoaded(Bitmap imageBitmap) {
                    coverImage.setImageBitmap(imageBitmap);
                    if (imageBitmap != null) {
                        videoPlayer.setCoverImage(imageBitmap);
                            if (!playAbandoned) coverImage.setVisibility(View.GONE);
                    }
                }
            });
        }

        // A URL that cannot play goes to a fallback right away instead of waiting out the 5-second
        // start check.
        if (!isPlayableUrl(videoUrl)) {
            // Immediately fall back rather than waiting for timeout
            playAbandoned = true;
            if (mSkipTime > 0) {
                showNoVideoCountdownFallback();
            } else {
                showNoVideoFallback();
            }
        } else {
            // remember when loading started, for the watched-time offset
            loadStartTime = System.currentTimeMillis();
            if (mSkipTime > 0) {
                // The skip countdown starts during loading, so loading time counts toward the skip
                // time.
                startRewardCountdown(true);
            }
            // The start check is posted before start, so a player that never prepares still
            // reaches the fallback.
            scheduleVideoStartCheck();
            videoPlayer.start();
        }

        bottomPanel.setVisibility(View.VISIBLE);
        // A last cover hide 2 seconds in, unless the video was abandoned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (coverImage.getVisibility() == View.VISIBLE && !playAbandoned) {
                    coverImage.setVisibility(View.GONE);
                }
            }
        }, 2000);

        new ImageLoadRequest(getApplicationContext(), iconImage)
                .execute(iconUrl);
        if (!TextUtils.isEmpty(SdkCore.getLogoUrl())) {
            // The logo loads only when SdkCore provides a non-empty URL.
            new ImageLoadRequest(getApplicationContext(), logoImage).execute(SdkCore.getLogoUrl());
        }
        titleText.setText(mainTitle);
        subTitleText.setText(subTitle);
        // Download ads use a fixed label; other ads show the button text from the intent.
        if(type.equals("APP")){
            actionButton.setText("下载");
        }else{
            actionButton.setText(btnText);
        }
    }

    public final void startRewardCountdown(final boolean rewardReadyAfterSkip) {
        // Stops any timer but keeps rewardRemaining, so the new timer continues the countdown. In
        // setupVideoPlayer that is the full skip time; from onPrepared it is what the first timer
        // left.
        stopRewardTimer();
        rewardReady = rewardReadyAfterSkip;
        // Pause playback once the skip time is reached
        if (rewardReadyAfterSkip && mSkipTime > 0 && videoDuration > 0 && mSkipTime < videoDuration) {
            // Posted only when the skip time falls inside the video. Example: skip 15000 with a
            // 30000 video posts it, skip 30000 with a 20000 video does not. It is stored in
            // mSkipPauseTask so onPause can remove it and onResume can post it again.
            mHandler.postDelayed(mSkipPauseTask = new Runnable() {
                @Override
                public void run() {
                    // Clears the field first, so onResume stops reposting a pause that has already
                    // happened.
                    mSkipPauseTask = null;
                    if (videoPlayer != null && rewardReadyAfterSkip) {
                        videoPlayer.pause();
                        showPausedStateUi(MeltavikRewardVideoActivity.this);
                    }
                }
            }, mSkipTime);
        }
        initRewardCountdown();
        rewardCountdownRunning = true;
        rewardCountdownPaused = false;
        rewardCountDownTimer.start();
    }

    public final boolean isPlayableUrl(String url) {
        if (url == null || url.trim().isEmpty()) return false;
        if (url.startsWith("/") || url.startsWith("file://")) {
            String p = url.startsWith("file://") ? url.substring(7) : url;
            File f = new File(p);
            boolean ok = f.exists() && f.isFile() && f.length() > 0;
            return ok;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return true;
        }
        return false;
    }

    /**
     * Sets mRemaining from the ad's task seconds, for example 8 becomes 8000. The dialog is
     * offered only when the task is enabled, that time is above 0, the deep link is not empty and
     * it resolves to an activity on the device. Any exception is swallowed.
     */
    public final void checkDeepLink(){
        try{
            if(mSessionId != null && AdSessionManager.getInstance().getAdInfo(mSessionId)!= null){
                AdInfo adInfo = AdSessionManager.getInstance().getAdInfo(mSessionId);
                mRemaining = adInfo.getTaskDuration() * 1000L;
                if (adInfo.isTaskEnabled() && mRemaining > 0 && !TextUtils.isEmpty(adInfo.getDeepLink())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getDeepLink()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ResolveInfo ri = appContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (ri != null) {
                        // show dialog
                        showTaskDialog(this);
                    }
                }
            }
        }catch (Exception ignored){

        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // cancel stop timer if exists
        if(mStopTimer!= null){
            // Cancels the task countdown once the user is back; onStop starts a new one if they
            // leave again.
            mStopTimer.cancel();
        }
        // If there is a task dialog showing, handle resume state
        if (mDialog != null && mDialog.isShowing()) {
            try {
                // After a return from the task before it is done, the flag is cleared and the
                // dialog shows the time still needed.
                if (ResumeState.jumpedToTask && !mFinishDown) {
                    if (mStopTimer != null) {
                        ResumeState.jumpedToTask = false;
                        if (txView != null) {
                            // Rounds up, so part of a second shows as a whole one. Example: 4300
                            // ms shows 5.
                            long sec = (long) Math.ceil(mRemaining / 1000.0);
                            String msg = "继续看" + sec + "秒可直接拿奖励";
                            SpannableString span = new SpannableString(msg);
                            int i = msg.indexOf(sec + "秒");
                            int j = i + (sec + "秒").length();
                            int color = Color.RED;
                            span.setSpan(new ForegroundColorSpan(color), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            span.setSpan(new RelativeSizeSpan(1.5f), i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            txView.setText(span);
                            Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                            txView.setTypeface(tf);
                        }
                        if (btnEnter != null) {
                            btnEnter.setText("返回继续体验");
                        }
                    }
                }
            } catch (Exception e) {
                // On any failure the dialog is dismissed and onResume runs again, this time
                // through the normal resume branch.
                if (mDialog != null) {
                    mDialog.dismiss();
                    onResume();
                }
            }
        } else {
            refreshState();
            // Shows the close button if the countdown finished while paused, then restarts a
            // paused countdown.
            showCloseButtonWhenReady();
            resumeRewardTimer();
            // Resume playback only if not already abandoned due to load error
            if (videoPlayer != null && !exitReward && !playAbandoned) {
                // The pause at the skip time is posted again for the time that remains. Example:
                // skip 15000 with 6000 watched posts it 9000 ms ahead.
                if (mSkipPauseTask != null) {
                    // the skip time counts played time: post its pause again for what is left
                    mHandler.removeCallbacks(mSkipPauseTask);
                    mHandler.postDelayed(mSkipPauseTask, getRemainingDuration());
                }
                try {
                    // A position saved in onPause means restart and seek; otherwise playback
                    // continues with start. In both cases startPlayTime resets so the next onPause
                    // measures only this stretch.
                    if (mSavedPosition != unsetPosition) {
                        videoPlayer.restart();
                        videoPlayer.seekTo(mSavedPosition);
                            startPlayTime = System.currentTimeMillis();
                    } else {
                        videoPlayer.start();
                            startPlayTime = System.currentTimeMillis();
                    }
                } catch (Exception e) {
                    // Fallback if media playback fails
                    updateWatchedOffset();
                    playAbandoned = true;
                    showNoVideoTimedFallback();
                }
            }
        }

        
    }

    /**
     * While playing, adds the time since the last start. Example: 3000 already counted and a start
     * 1000 ms ago gives 4000. If playback never started, the time since loading replaces the
     * total.
     */
    public final void updateWatchedOffset() {
        if (startPlayTime > 0) {
            long now = System.currentTimeMillis();
            watchedDuration += (now - startPlayTime);
        } else if (loadStartTime > 0) {
            long now = System.currentTimeMillis();
            watchedDuration = now - loadStartTime;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Bundle state = (outState == null) ? new Bundle() : outState;
        super.onSaveInstanceState(state);
    }

    @Override
    public void onStop() {
        super.onStop();
        try{
            // count down the task time while the user is in the opened app
            if(mSessionId != null && AdSessionManager.getInstance().getAdInfo(mSessionId)!= null){
                // The task countdown runs only when the task is enabled, time remains, the user
                // left through the task link and no reward was granted yet.
                if (AdSessionManager.getInstance().getAdInfo(mSessionId).isTaskEnabled() && mRemaining > 0 && ResumeState.jumpedToTask && !mFinishDown) {
                        mStopTimer = new CountDownTimer(mRemaining, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stores one second less than the timer reports. Example:
                                        // the first tick at about 8000 stores 7000. mRemaining
                                        // therefore reaches 0 on the tick at or below 1000, about
                                        // a second before onFinish.
                                        setRemainingMs(MeltavikRewardVideoActivity.this, millisUntilFinished - 1000);
                                        if (mRemaining <= 0) {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The flag is set before granting, so the onFinish
                                                    // that follows returns early.
                                                    setRewardDone(MeltavikRewardVideoActivity.this, true);

                                                    showRewardGranted();

                                                    if (mDialog != null && mDialog.isShowing()) {
                                                        if (txView != null) {
                                                            SpannableString span = new SpannableString("恭喜你成功获得奖励");
                                                            // Styles characters 3 to 8 of the fixed message red
                                                            // and 1.5 times larger.
                                                            span.setSpan(new ForegroundColorSpan(Color.RED), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            span.setSpan(new RelativeSizeSpan(1.5f), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                            txView.setText(span);
                                                            Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                                                            txView.setTypeface(tf);
                                                        }
                                                        if (btnEnter != null) {
                                                            // This label is what btnEnter's click handler checks
                                                            // to close instead of opening the ad.
                                                            btnEnter.setText("奖励已领取");
                                                        }
                                                        if (btnCancel != null) {
                                                            btnCancel.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onFinish() {
                                // Automatically reward once the countdown is complete, unless its last tick already did
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The last tick may already have granted the reward; this
                                        // check keeps it from being granted twice.
                                        if (mFinishDown) return;
                                        setRewardDone(MeltavikRewardVideoActivity.this, true);

                                        showRewardGranted();

                                        if (mDialog != null && mDialog.isShowing()) {
                                            if (txView != null) {
                                                SpannableString span = new SpannableString("恭喜你成功获得奖励");
                                                span.setSpan(new ForegroundColorSpan(Color.RED), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                span.setSpan(new RelativeSizeSpan(1.5f), 3, 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                txView.setText(span);
                                                Typeface tf = Typeface.create(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                                                txView.setTypeface(tf);
                                            }
                                            if (btnEnter != null) {
                                                btnEnter.setText("奖励已领取");
                                            }
                                            if (btnCancel != null) {
                                                btnCancel.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                });
                            }
                        };

                    if (mStopTimer != null) {
                        mStopTimer.start();
                    }

                }
            }

        }catch(Exception e){
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the countdown first, even when the video is abandoned, so a fallback countdown
        // also stops while the activity is in the background.
        pauseRewardTimer();
        // accumulate the watched duration before pausing
        if (startPlayTime > 0 && !exitReward && !playAbandoned) {
             updateWatchedOffset();

            // Counts the time played so far, then clears startPlayTime so the next update does not
            // count the same time again.
            startPlayTime = 0L;
        }
        if (videoPlayer != null && !exitReward && !playAbandoned) {
            // The pending skip pause is removed here; onResume posts it again for the time that
            // remains.
            mHandler.removeCallbacks(mSkipPauseTask);
            try {
                videoPlayer.pause();
                // The position is saved only when pausing succeeds; otherwise the marker makes
                // onResume call start instead of seeking.
                mSavedPosition = videoPlayer.getCurrentPosition();
            } catch (Exception e) {
                mSavedPosition = unsetPosition;
            }
        } else {
            mSavedPosition = unsetPosition;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    // clean session when activity exits
        if (mSessionId != null) {
            // Releases the session binding made in onCreate, then stops both timers and removes
            // the handler callbacks so none run after destroy.
            AdSessionManager.getInstance().unbindActivity(this,mSessionId);
        }
        stopRewardCountdown();
        stopPlayCallback();
        // give back the media volume the mute saved
        if (mIsPlayVoice) applyStreamVolume(1f, this);
        if (mInstallReceiver != null) {
            mInstallReceiver.unregister(this);
        }
        ActivityTracker.getInstance().release();
    }

    public final void startReward(final boolean rewardReadyAfterSkip) {
        // Like startRewardCountdown, except the length is computed again from getRewardDuration
        // inside the UI runnable. It must run on the UI thread so rewardRemaining is set before
        // initRewardCountdown reads it.
        stopRewardTimer();
        rewardReady = rewardReadyAfterSkip;
        // Show the reward countdown view
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the reward countdown view is not available, do nothing
                if (countdownText == null) return;
    
                rewardDuration = fetchRewardDuration(MeltavikRewardVideoActivity.this);
                rewardRemaining = rewardDuration;
                countdownText.setText(String.valueOf(rewardRemaining / 1000));
                showCountdownView();
            }
        });
        // Pause playback once the skip time is reached
        if (rewardReadyAfterSkip && mSkipTime > 0 && videoDuration > 0 && mSkipTime < videoDuration) {
            // This pause is posted on a new Handler, so onPause and stopPlayCallback do not remove
            // it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (videoPlayer != null && rewardReadyAfterSkip) {
                        videoPlayer.pause();
                        showPausedStateUi(MeltavikRewardVideoActivity.this);
                    }
                }
            }, mSkipTime);
        }
        initRewardCountdown();
        rewardCountdownRunning = true;
        rewardCountdownPaused = false;
        rewardCountDownTimer.start();
    }

    public final void bindButtons() {
        // mute button
        setMuted(mIsMute);
        muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMuted(!mIsPlayVoice);
            }
        });
        // The large click area responds only when the ad info turns it on. All three click paths
        // share the same steps: rate check, click report, deep link, then landing page or
        // download.
        if (mSessionId != null && AdSessionManager.getInstance().getAdInfo(mSessionId)!= null && AdSessionManager.getInstance().getAdInfo(mSessionId).isClickAreaEnabled()) {
            clickArea.setOnClickListener(new AdClickListener() {
                @Override
                public void onClick(View v) {
                    if(!AdSessionManager.getInstance().canClick(mSessionId)){
                        return;
                    }

                    AdSessionManager.getInstance().onAdClick(mSessionId);
                    AdSessionManager kw = AdSessionManager.getInstance();
                    if (kw.getAdSlot(mSessionId) != null && kw.getAdInfo(mSessionId)!= null) {
                        AdEventReporter.reportClick(kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId));
                    }
                    if (kw.getAdSlot(mSessionId) != null
                            && kw.getAdInfo(mSessionId)!= null && kw.getAdCallback(mSessionId)!= null) {
                        List<AdDownloadListener> listeners = kw.getDownloadListeners();
                        AdDownloadListener adDownloadListener = null;
                        if (listeners.size() > 0) {
                            adDownloadListener = listeners.get(0);
                        }
                        if (!DpUtil.openDeepLink(MeltavikRewardVideoActivity.this, kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId) , kw.getAdCallback(mSessionId), adDownloadListener)) {
                            openLandingOrDownload();
                        }
                    } else {
                        openLandingOrDownload();
                    }
                }
            });

        }
        // action button
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AdSessionManager.getInstance().canClick(mSessionId)){
                    return;
                }

                AdSessionManager.getInstance().onAdClick(mSessionId);
                AdSessionManager kw = AdSessionManager.getInstance();
                if (kw.getAdSlot(mSessionId) != null && kw.getAdInfo(mSessionId)!= null) {
                    AdEventReporter.reportClick(kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId));
                }
                if (kw.getAdSlot(mSessionId) != null
                        && kw.getAdInfo(mSessionId) != null && kw.getAdCallback(mSessionId)!= null) {
                    List<AdDownloadListener> listeners = kw.getDownloadListeners();
                    AdDownloadListener adDownloadListener = null;
                    if (listeners.size() > 0) {
                        adDownloadListener = listeners.get(0);
                    }
                    if (!DpUtil.openDeepLink(MeltavikRewardVideoActivity.this, kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId) , kw.getAdCallback(mSessionId), adDownloadListener)) {
                        openLandingOrDownload();
                    }
                } else {
                    openLandingOrDownload();
                }
            }
        });
        // skip button
        skipButton.setOnClickListener(new AdClickListener() {
            @Override
            public void onClick(View v) {
                // Skip does not leave at once; it opens a confirmation dialog.
                triggerSkipDialog(MeltavikRewardVideoActivity.this, MeltavikRewardVideoActivity.this);
            }
        });
    }

    /** Show skip confirmation Dialog */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void showSkipDialog(Activity context) {
        // Not cancelable. It runs the pause steps while shown; "continue" dismisses it and runs
        // the resume steps, and close reports onSkip and leaves.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, ResourceUtil.getStyleId(MeltavikRewardVideoActivity.this, "meltavik_rewardVideo_skip_dialog"));

        LayoutInflater inflater = context.getLayoutInflater();
        View dialogView = inflater.inflate(ResourceUtil.getLayoutId(MeltavikRewardVideoActivity.this, "meltavik_dialog_tipsskip_rewardvideo"), null, false);

        TextView txTag = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_tip_title_continue"));
        TextView txView = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_tip_title_continue_des"));
        txTag.setText("观看完整视频可获取奖励");
        txView.setText("确定要退出么");
        TextView txClose = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_ensure"));
        txClose.setText("继续观看");
        txClose.setTextColor(Color.parseColor("#FFFFFF"));
        Drawable notice_txt = context.getDrawable(ResourceUtil.getDrawableId(MeltavikRewardVideoActivity.this, "meltavik_corner_blue_dialog"));
        txClose.setBackground(notice_txt);
        TextView txCloseAd = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_cancel"));
        txCloseAd.setText("关闭广告");
        txCloseAd.setTextColor(Color.parseColor("#000000"));
        builder.setCancelable(false);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(100, 200);
        }
        alertDialog.show();
        onPause();
        txClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                onResume();
            }
        });

        txCloseAd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdSessionManager.getInstance().onSkip(mSessionId);
                exitActivity();
            }
        });
    }
    public final void showExitDialog(Activity context) {

        // Confirmation opened from the task dialog, which has already paused everything, so this
        // dialog does not pause again.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, ResourceUtil.getStyleId(MeltavikRewardVideoActivity.this, "meltavik_rewardVideo_task_dialog"));

        LayoutInflater inflater = context.getLayoutInflater();
        View dialogView = inflater.inflate(ResourceUtil.getLayoutId(MeltavikRewardVideoActivity.this, "meltavik_dialog_task_exit_rewardvideo"), null, false);

        TextView txTag = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_task_exit_title_tips"));
        TextView txView = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_task_exit_title_continue"));
        TextView txContinue = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_task_exit_title_continue1"));
        txTag.setText("温馨提示");
        txView.setText("体验几秒就能领奖~");
        txContinue.setText("确定要退出吗？");
        TextView txEnter = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_task_exit_ensure"));
        Animation animation = AnimationUtils.loadAnimation(MeltavikRewardVideoActivity.this, R.anim.breathing_animation);
        txEnter.startAnimation(animation);
        txEnter .setText("去领取奖励");
        txEnter .setTextColor(Color.parseColor("#FFFFFF"));

        TextView txExit = dialogView.findViewById(ResourceUtil.getViewId(MeltavikRewardVideoActivity.this, "tv_task_exit_cancel"));
        txExit.setTextColor(Color.parseColor("#000000"));
        txExit.setText("坚持退出");
        builder.setCancelable(false);
        builder.setView(dialogView);
        AlertDialog alertDialog = builder.create();
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setLayout(100, 200);
        }
        alertDialog.show();
        txEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the rate check, so a refused click still closes it.
                alertDialog.dismiss();

                if (!AdSessionManager.getInstance().canClick(mSessionId)) {
                    return;
                }

                AdSessionManager.getInstance().onAdClick(mSessionId);
                AdSessionManager kw = AdSessionManager.getInstance();
                if (kw.getAdSlot(mSessionId) != null && kw.getAdInfo(mSessionId) != null) {
                    AdEventReporter.reportClick(kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId));
                }

                if (kw.getAdSlot(mSessionId) != null
                        && kw.getAdInfo(mSessionId) != null && kw.getAdCallback(mSessionId) != null) {
                    List<AdDownloadListener> listeners = kw.getDownloadListeners();
                    AdDownloadListener adDownloadListener = null;
                    if (listeners.size() > 0) {
                        adDownloadListener = listeners.get(0);
                    }
                    if (!DpUtil.openDeepLink(MeltavikRewardVideoActivity.this, kw.getAdSlot(mSessionId), kw.getAdInfo(mSessionId), kw.getAdCallback(mSessionId), adDownloadListener)) {
                        openLandingOrDownload();
                    }
                } else {
                    openLandingOrDownload();
                }
            }
        });
        txExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                // Leaving through this button also closes the task dialog. Then onResume finds no
                // dialog showing, so the countdown and playback continue.
                if (getTaskDialog(MeltavikRewardVideoActivity.this) != null && mDialog.isShowing()){
                    mDialog.dismiss();
                }
                onResume();
            }
        });
    }
}
