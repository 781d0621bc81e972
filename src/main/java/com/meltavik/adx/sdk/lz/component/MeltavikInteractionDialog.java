/*
 * Shows an ad in a dialog: a header with title and logo, then either a static image or a looping
 * video with a cover image, plus a close button and an optional animated shake hint. prepare
 * builds the dialog, and initDialog sizes the panel from the slot's accepted size, wires the
 * click, show and dismiss listeners, then calls bindHeader, which leads through bindContent to
 * loadImage or loadCover. The dialog shows itself only once media is ready: loadImage shows it
 * after the bitmap loads, and loadCover shows it after the cover load ends either way, then starts
 * the video. A 100 ms polling loop confirms real playback before the cover fades out. Show, click,
 * video start, pause, completion and quarter-progress events go to AdTracker, AdEventReporter and
 * the InteractionListener.
 */
package com.meltavik.adx.sdk.lz.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meltavik.adx.sdk.api.MeltavikAdSlot;
import com.meltavik.adx.sdk.component.videoplayer.NiceVideoPlayer;
import com.meltavik.adx.sdk.component.videoplayer.OnVideoRenderingListener;
import com.meltavik.adx.sdk.component.videoplayer.MeltavikVideoPlayerController;
import com.meltavik.adx.sdk.lz.component.reward.MeltavikRoundRectImageView;
import com.meltavik.adx.sdk.lz.utils.DpUtil;
import com.meltavik.adx.sdk.lz.widget.RoundFrameLayout;
import com.meltavik.adx.sdk.model.AdStyleInfo;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AdClickListener;
import unnamed.AdContext;
import unnamed.AdDownloadListener;
import unnamed.AdEventReporter;
import unnamed.AdInfo;
import unnamed.AdTracker;
import unnamed.DensityUtil;
import unnamed.DispatchPolicy;
import unnamed.ImageLoadRequest;
import unnamed.ResourceUtil;
import unnamed.SdkCore;
import unnamed.SlotConfig;
import unnamed.VideoPlayer;
import unnamed.VideoPlayerManager;

public class MeltavikInteractionDialog extends Dialog {
    public static final String TAG = "MeltavikInteractionDialog";
    /**
     * Upper bound on poll ticks in startPolling; at 100 ms per tick, the cover is faded after
     * about 2 seconds even if playback is never confirmed.
     */
    public static final int MAX_WAIT_COUNT = 20;
    public ViewGroup rootView;
    public RoundFrameLayout panelView;

    public MeltavikRoundRectImageView logoImage;
    public TextView titleText;

    public FrameLayout mediaContainer;
    public ImageView adImage;
    public NiceVideoPlayer videoPlayer;
    public ImageView videoCover;
    public ImageView closeButton;

    public FrameLayout shakeContainer;
    public ImageView shakeImage;
    public ImageView brandLogo;
    public MediaPlayer mediaPlayer;
    /**
     * Progress milestone flags for the 25, 50 and 75 percent reports; they are reset on each
     * rendering start, so each playback start can report them again.
     */
    public boolean quarterReported;
    public boolean halfReported;
    public boolean threeQuarterReported;
    public InteractionListener adListener;

    public MeltavikAdSlot adSlot;

    public Context hostContext;
    public AdDownloadListener downloadListener;
    /**
     * Set to true each time media is ready and show() is called, on both the image path and the
     * video path.
     */
    public AtomicBoolean readyState = new AtomicBoolean();

    /**
     * Decided by isVideoAd in bindContent; releasePlayer does nothing unless it is true.
     */
    public boolean videoAd = false;
    /**
     * Slot configs looked up in loadVideo; only the first entry's muted flag is read.
     */
    public List<SlotConfig> dispatchItems;

    /**
     * Polling state: finished lets finish() act once per playback attempt, waitCount counts poll
     * ticks, and pollRunnable is the pending tick, kept so it can be removed. loadVideo resets the
     * first two.
     */
    public boolean finished = false;
    public int waitCount = 0;
    public Runnable pollRunnable;

    /**
     * Delegates with theme 0, which selects the SDK's own dialog style.
     */
    public MeltavikInteractionDialog(Context context) {
        this(context, 0);
        this.hostContext = context;
        bindViews(context);
    }

    public MeltavikInteractionDialog(Context context, int themeResId) {
        // A theme id of 0 selects the SDK's "meltavik_dialog" style; any other id is used as given.
        super(context, themeResId == 0 ? ResourceUtil.getStyleId(context, "meltavik_dialog") : themeResId);
        this.hostContext = context;
        bindViews(context);
    }

    /**
     * Inflates the dialog layout without a parent and looks up each child by resource name through
     * ResourceUtil; every view field used later is set here, so this must run before initDialog.
     */
    public final void bindViews(Context context) {
        rootView = (ViewGroup) LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "meltavik_dialog_interaction"), null);
        panelView = rootView.findViewById(ResourceUtil.getViewId(context, "lanzhi_round_panel_view"));
        logoImage = rootView.findViewById(ResourceUtil.getViewId(context, "lanzhi_ad_logo_iv"));
        titleText = rootView.findViewById(ResourceUtil.getViewId(context, "lanzhi_title_tv"));
        mediaContainer = rootView.findViewById(ResourceUtil.getViewId(context, "lanzhi_media_container"));
        adImage = rootView.findViewById(ResourceUtil.getViewId(context, "lanzhi_ad_img_iv"));
        videoPlayer = rootView.findViewById(ResourceUtil.getViewId(context, "lanzhi_ad_video_player"));
        videoCover = rootView.findViewById(ResourceUtil.getViewId(context, "lanzhi_video_cover"));
        closeButton = rootView.findViewById(ResourceUtil.getViewId(context, "lanzhi_close_iv"));

        shakeContainer = rootView.findViewById(ResourceUtil.getViewId(context, "iv_shake_interaction_frameLayout"));
        shakeImage = rootView.findViewById(ResourceUtil.getViewId(context, "iv_shake_interaction"));
        brandLogo = rootView.findViewById(ResourceUtil.getViewId(context, "meltavik_logo_imag"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root was inflated in bindViews, so the content view already carries the sizes and
        // listeners that initDialog set before the first show.
        setContentView(rootView);
    }

    /**
     * Builds and configures the dialog without showing it; show() is called from the image or
     * cover load callbacks once media is available.
     */
    public static MeltavikInteractionDialog prepare(Activity activity,
                                                 MeltavikAdSlot adSlot,
                                                 AdContext adContext,
                                                 AdInfo adInfo,
                                                 InteractionListener dialogInteractionListener) {
        final MeltavikInteractionDialog dialog = new MeltavikInteractionDialog(activity);
        dialog.initDialog(activity, adSlot, adContext, adInfo, dialogInteractionListener);
        return dialog;
    }

    public void setDownloadListener(AdDownloadListener listener) {
        downloadListener = listener;
    }

    @Override
    public void show() {
        // Any exception from Dialog.show is swallowed, so the load callbacks that call show()
        // carry on to their next step.
        try {
            super.show();
        } catch (Exception ignored) {
        }
    }

    /**
     * Runs on dismiss. For video ads it stops the poll loop and releases the player held by
     * VideoPlayerManager; errors are ignored, so dismissal still reaches onAdDismiss.
     */
    public final void releasePlayer() {
        if (!videoAd || videoPlayer == null) {
            return;
        }
        try {
            cancelPolling();
            VideoPlayerManager.getInstance().release();
        } catch (Exception ignored) {
        }
    }

    // Checks every 100 ms whether playback has really started; hides the cover once it has or the wait limit is reached.
    public final void startPolling() {
        // Removes any earlier loop first so only one poll chain is pending at a time.
        cancelPolling();
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                if (finished) {
                    return;
                }
                // Example: if playback is never confirmed, ticks 1 to 19 repost themselves, and
                // tick 20 reaches MAX_WAIT_COUNT and calls finish(), about 2 s after polling
                // began.
                waitCount++;
                boolean isPlaying = isVideoPlaying();
                if (isPlaying) {
                    finish();
                } else if (waitCount >= MAX_WAIT_COUNT ) {
                    finish();
                } else {
                    videoPlayer.postDelayed(this, 100);
                }
            }
        };
        videoPlayer.postDelayed(pollRunnable, 100);
    }

    /**
     * Does nothing when no tick is pending or the player view is absent.
     */
    public final void cancelPolling() {
        if (pollRunnable != null && videoPlayer != null) {
            videoPlayer.removeCallbacks(pollRunnable);
            pollRunnable = null;
        }
    }



    /**
     * The flag makes a second call, from a late tick or another path, return at once, so the cover
     * fade starts only once per playback attempt.
     */
    public final void finish() {
        if (finished) {
            return;
        }
        finished = true;
        cancelPolling();
        fadeOutCover();
    }

    /**
     * Resolves in three steps: with no style id, any video URL means video; a style known to
     * AdStyleInfo decides by its own type; otherwise the id must be in a fixed list. Example:
     * style id "16" with no AdStyleInfo entry returns true, while "3" returns false.
     */
    public final boolean isVideoAd(AdInfo adInfo) {
        if (adInfo == null) {
            return false;
        }
        String styleId = adInfo.getStyleId();
        if (TextUtils.isEmpty(styleId)) {
            List<String> videoUrls = adInfo.getVideoUrls();
            return videoUrls != null && !videoUrls.isEmpty();
        }
        AdStyleInfo styleInfo = AdStyleInfo.getByStyleId(styleId);
        if (styleInfo != null) {
            return styleInfo.isVideoType();
        }
        String[] videoStyles = {"15", "16", "17", "18", "19", "20", "21", "22", "75"};
        for (String videoStyle : videoStyles) {
            if (videoStyle.equals(styleId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fades only a visible cover that is not already almost transparent (alpha above 0.1), over
     * 300 ms; on end or cancel it becomes INVISIBLE, which keeps its layout space.
     */
    public final void fadeOutCover() {
        try {
            if (videoCover == null) {
                return;
            }
            if (videoCover.getVisibility() == View.VISIBLE && videoCover.getAlpha() > 0.1f) {
                // The earlier animation is cancelled first so fades do not stack on the same view.
                videoCover.animate().cancel();
                videoCover.animate()
                        .alpha(0f)
                        .setDuration(300)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                try {
                                    if (videoCover != null) {
                                        videoCover.setVisibility(View.INVISIBLE);
                                    }
                                } catch (Exception ignored) {
                                }
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                try {
                                    if (videoCover != null) {
                                        videoCover.setVisibility(View.INVISIBLE);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        })
                        .start();
            }
        } catch (Exception e) {
            // If the animation setup throws, the cover is hidden at once so it does not stay over
            // the video.
            try {
                if (videoCover != null) {
                    videoCover.setVisibility(View.INVISIBLE);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Loads the header logo (hidden when the URL is empty) and the SDK brand logo if one is set,
     * then picks the media path: a video ad with at least one URL goes to loadCover with the first
     * URL, and everything else goes to loadImage.
     */
    public final void bindContent(AdContext adContext, final AdInfo adInfo, final String imageUrl) {
        if (hostContext == null || adInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoadRequest logoLoader = new ImageLoadRequest(hostContext, logoImage);
            logoLoader.load(imageUrl);
        } else {
            logoImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(SdkCore.getLogoUrl())) {
            ImageLoadRequest brandLogoLoader = new ImageLoadRequest(hostContext, brandLogo);
            brandLogoLoader.load(SdkCore.getLogoUrl());
        }

        videoAd = isVideoAd(adInfo);

        List<String> videoUrls = adInfo.getVideoUrls();
        if (videoAd && videoUrls != null && !videoUrls.isEmpty()) {
            loadCover(adContext, adInfo, videoUrls.get(0));
        } else {
            loadImage(adInfo.getImageUrl());
        }
    }

    /**
     * Switches the media area to video mode, then loads the cover image. Success, failure and the
     * no-cover case all end the same way: mark ready, show the dialog, start loadVideo. A missing
     * or broken cover therefore never blocks the video.
     */
    public final void loadCover(final AdContext adContext, final AdInfo adInfo, final String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)) {
            loadImage(adInfo.getImageUrl());
            return;
        }

        adImage.setVisibility(View.GONE);
        videoPlayer.setVisibility(View.VISIBLE);
        videoCover.setVisibility(View.VISIBLE);

        final String coverUrl = adInfo.getImageUrl();
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoadRequest loader = new ImageLoadRequest(hostContext, new ImageLoadRequest.ImageLoadCallback() {
                @Override
                public void onLoaded(Bitmap bitmap) {
                    if (bitmap != null) {
                        videoCover.setImageBitmap(bitmap);
                        // The cover's size is known only after layout, so the player is resized
                        // from a one-shot global layout listener that removes itself on its first
                        // call.
                        videoCover.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                videoCover.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                syncVideoSize();
                            }
                        });
                    }
                    readyState.set(true);
                    show();
                    loadVideo(adContext, adInfo, videoUrl);
                }
                public void onFailed(Exception e) {
                    readyState.set(true);
                    show();
                    loadVideo(adContext, adInfo, videoUrl);

                }
            });
            loader.load(coverUrl);
        } else {
            readyState.set(true);
            show();
            loadVideo(adContext, adInfo, videoUrl);
        }
    }

    public final void loadVideo(final AdContext adContext, final AdInfo adInfo, final String videoUrl) {
        try {
            // Resets the polling state so a new playback attempt can fade the cover again.
            finished = false;
            waitCount = 0;
            // Configs are fetched again only when a slot is set; with no config store the list
            // becomes empty, which leaves the player unmuted.
            if (adSlot != null) {
                if (SdkCore.getInstance().getSlotConfigStore() != null) {
                    dispatchItems = SdkCore.instance.getSlotConfigStore().getSlotConfigs(adSlot.getSlotID());
                } else {
                    dispatchItems = Collections.emptyList();
                }
            }
            videoPlayer.setMuted(dispatchItems != null && !dispatchItems.isEmpty()
                    && dispatchItems.get(0) != null && dispatchItems.get(0).isMuted());
            // The controller is hidden, so no playback controls appear; it still takes the URL and
            // the seek bar listener that sends the progress reports below.
            MeltavikVideoPlayerController controller = new MeltavikVideoPlayerController(hostContext);
            videoPlayer.setController(controller);
            controller.setVisibility(View.GONE);
            videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    // Keeps the prepared player, starts it looping, and begins polling to confirm
                    // that frames are really playing before the cover fades.
                    mediaPlayer = player;
                    player.start();
                    player.setLooping(true);
                    startPolling();
                }
            });
            videoPlayer.setOnVideoRenderingListener(new OnVideoRenderingListener() {
                @Override
                public void onRenderingStart(VideoPlayer player, int what, int extra) {
                    AdEventReporter.reportVideoStart(adContext, adInfo);
                    quarterReported = false;
                    halfReported = false;
                    threeQuarterReported = false;
                }

                @Override
                public void onProgressUpdate(VideoPlayer player, int progress) {
                }

                @Override
                public void onRelease(VideoPlayer player) {
                }

                @Override
                public void onStateChanged(VideoPlayer player, OnVideoRenderingListener.PlayerState state) {
                    if (state.equals(OnVideoRenderingListener.PlayerState.PAUSED)) {
                        AdEventReporter.reportVideoPause(adContext, adInfo);
                    }
                    if (state.equals(OnVideoRenderingListener.PlayerState.COMPLETED)) {
                        AdEventReporter.reportVideoComplete(adContext, adInfo);
                    }
                }
            });
            videoPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer player, int what, int extra) {
                    // On a playback error the poll stops and the view falls back to the ad image,
                    // which either loads or reports through onError2.
                    cancelPolling();
                    loadImage(adInfo.getImageUrl());
                    return false;
                }
            });
            controller.setUrl(videoUrl);
            controller.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The else-if chain reports at most one milestone per callback. Example: a
                    // jump from 10 to 80 reports 25 on that callback, then 50 and 75 on the next
                    // two callbacks at or above those values.
                    if (progress >= 25 && !quarterReported) {
                        AdEventReporter.reportVideoProgress(adContext, adInfo, 25);
                        quarterReported = true;
                    } else if (progress >= 50 && !halfReported) {
                        AdEventReporter.reportVideoProgress(adContext, adInfo, 50);
                        halfReported = true;
                    } else if (progress >= 75 && !threeQuarterReported) {
                        AdEventReporter.reportVideoProgress(adContext, adInfo, 75);
                        threeQuarterReported = true;
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // The start is delayed 100 ms. A failure here, like any setup failure in the outer
            // catch, is passed to onError2 wrapped in a RuntimeException.
            videoPlayer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        videoPlayer.start();
                    } catch (Exception e) {
                        if (adListener != null) {
                            adListener.onError2(new RuntimeException("视频播放器启动失败", e));
                        }
                    }
                }
            }, 100);
        } catch (Exception e) {
            if (adListener != null) {
                adListener.onError2(new RuntimeException("视频播放器设置失败", e));
            }
        }
    }

    /**
     * Copies the cover's laid-out size onto the player's layout params; it returns early while
     * either dimension is still zero and ignores errors.
     */
    public final void syncVideoSize() {
        if (videoCover == null || videoPlayer == null) {
            return;
        }
        try {
            int coverWidth = videoCover.getWidth();
            int coverHeight = videoCover.getHeight();

            if (coverWidth <= 0 || coverHeight <= 0) {
                return;
            }

            ViewGroup.LayoutParams playerParams = videoPlayer.getLayoutParams();
            if (playerParams != null) {
                playerParams.width = coverWidth;
                playerParams.height = coverHeight;
                videoPlayer.setLayoutParams(playerParams);
            }

        } catch (Exception e) {
        }
    }


    /**
     * Switches the media area to image mode and loads the bitmap. Only a non-null bitmap leads to
     * show(); an empty URL, a null bitmap or a load failure go to onError2 instead.
     */
    public final void loadImage(final String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            if (adListener != null) {
                adListener.onError2(new RuntimeException("图片URL为空"));
            }
            return;
        }

        adImage.setVisibility(View.VISIBLE);
        videoPlayer.setVisibility(View.GONE);
        videoCover.setVisibility(View.GONE);

        ImageLoadRequest loader = new ImageLoadRequest(hostContext, new ImageLoadRequest.ImageLoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                if (bitmap != null) {
                    adImage.setImageBitmap(bitmap);
                    readyState.set(true);
                    show();
                } else {
                    if (adListener != null) {
                        adListener.onError2(
                                new RuntimeException("图片加载失败："+imageUrl)
                        );
                    }
                }
            }
            @Override
            public void onFailed(Exception error) {
                if (adListener != null) {
                    adListener.onError2(
                            new RuntimeException("图片下载异常："+imageUrl,
                                    error)
                    );
                }
            }
        });
        loader.load(imageUrl);
    }

    /**
     * Playback counts as started only when the player reports playing and either the position or
     * the buffer percentage is above zero; any exception counts as not playing.
     */
    public final boolean isVideoPlaying() {
        if (videoPlayer == null) {
            return false;
        }
        try {
            boolean isPlaying = videoPlayer.isPlaying();
            long position = videoPlayer.getCurrentPosition();
            int bufferProgress = videoPlayer.getBufferPercentage();
            String.format("视频状态: playing=%b, position=%d, buffer=%d%%",
                    isPlaying, position, bufferProgress);
            return isPlaying && (position > 0 || bufferProgress > 0);
        } catch (Exception e) {
            e.getMessage();
            return false;
        }
    }

    /**
     * Sets the title and 8 dp corner radii on the logo, then passes the logo URL to bindContent,
     * with null turned into an empty string so the logo is hidden.
     */
    public final void bindHeader(Context context, AdContext adContext, AdInfo adInfo) {
        if (context == null) {
            return;
        }
        titleText.setText(adInfo.getTitle());
        logoImage.setXRound(DensityUtil.dp2px(context.getApplicationContext(), 8f));
        logoImage.setYRound(DensityUtil.dp2px(context.getApplicationContext(), 8f));
        bindContent(adContext, adInfo, adInfo.getLogoUrl() != null ? adInfo.getLogoUrl() : "");
    }

    /**
     * Stores the listener and slot, sizes the panel and media area, binds content, and wires every
     * listener; prepare calls it right after construction.
     */
    public final void initDialog(Activity activity,
                                 MeltavikAdSlot adSlot,
                                 AdContext adContext,
                                 AdInfo adInfo,
                                 MeltavikInteractionDialog.InteractionListener listener) {
        adListener = listener;
        this.adSlot = adSlot;
        float acceptedHeight = adSlot.getExpressViewAcceptedHeight();
        DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();

        float acceptedWidth = adSlot.getExpressViewAcceptedWidth();
        int acceptedWidthPx = DensityUtil.dp2px(activity, acceptedWidth);
        // The accepted width in dp is converted to px and capped at the screen width. Example: 400
        // dp at density 3 is 1200 px, so on a 1080 px wide screen the width becomes 1080.
        int width = acceptedWidthPx < displayMetrics.widthPixels ? DensityUtil.dp2px(activity, acceptedWidth) : displayMetrics.widthPixels;
        // A height of zero or less means wrap content (-2); otherwise the dp height is converted.
        int height = acceptedHeight <= 0.0F ? -2 : DensityUtil.dp2px(activity, acceptedHeight);
        ViewGroup.LayoutParams panelParams = this.panelView.getLayoutParams();

        ViewGroup.LayoutParams newPanelParams;
        // A width of 0 (accepted width 0 dp) falls back to 350 dp. When the panel already has
        // params, its height is set to wrap content whatever the accepted height is; only newly
        // made params take the computed height.
        if (panelParams == null) {
            newPanelParams = new ViewGroup.LayoutParams(width == 0.0F ? DensityUtil.dp2px(activity, 350.0F) : width, height == 0.0F ? -2 : height);
        } else {
            panelParams.height = -2;
            panelParams.width = width == 0.0F ? DensityUtil.dp2px(activity, 350.0F) : width;
            newPanelParams = panelParams;
        }
        this.panelView.setLayoutParams(newPanelParams);

        ViewGroup.LayoutParams mediaParams = this.mediaContainer.getLayoutParams();
        if (mediaParams == null) {
            mediaParams = new ViewGroup.LayoutParams(width == 0.0F ? DensityUtil.dp2px(activity, 350.0F) : width, height == 0.0F ? -2 : height);
        } else {
            mediaParams.height = height == 0.0F ? -2 : height;
            mediaParams.width = width == 0.0F ? DensityUtil.dp2px(activity, 350.0F) : width;
        }

        // Height is either -2 or a converted size, so the media params are applied unless both
        // width and height come out as zero.
        if (height != 0.0F || width != 0.0F) {
            this.mediaContainer.setLayoutParams(mediaParams);
        }

        bindHeader(activity, adContext, adInfo);

        // Close reports a dislike, then dismisses only while the host is an Activity that is not
        // finishing; dismissing runs the dismiss listener below.
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (adListener != null) {
                    adListener.onDislike();
                }
                if (hostContext instanceof Activity && !((Activity) hostContext).isFinishing()) {
                    dismiss();
                }
            }
        });
        // A tap anywhere on the root view handles the click through DpUtil, notifies the listener,
        // and records the click with both AdTracker and AdEventReporter.
        this.rootView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DpUtil.handleAdClick(hostContext, adContext, adInfo, adSlot, downloadListener);
                if (adListener != null) {
                    adListener.onAdClick();
                }
                rootView.setBackgroundColor(-65536);
                rootView.setBackgroundColor(0);

                AdTracker.trackClick(adContext, adInfo);
                AdEventReporter.reportClick(adContext, adInfo);
            }
        });
        // Show tracking runs from the show listener, when the window appears, not when prepare
        // returns.
        this.setOnShowListener(new DialogInterface.OnShowListener() {
            public void onShow(DialogInterface dialogInterface) {
                AdTracker.trackShow(adContext, adInfo, rootView, adSlot);
                AdEventReporter.reportShow(adContext, adInfo);
                if (adListener != null) {
                    adListener.onAdShow();
                }
            }
        });
        // Dismissal releases the video player before telling the listener.
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialogInterface) {
                releasePlayer();
                if (adListener != null) {
                    adListener.onAdDismiss();
                }
            }
        });
        // Back press does not close the dialog; the close button dismisses it.
        this.setCancelable(false);

        // The slot's dispatch policy and its group list must be non-null, since both are used
        // without checks; every action of every group is scanned.
        List<DispatchPolicy.DispatchGroup> groups = adSlot.getDispatchPolicyItem().getDispatchGroups();
        Iterator groupIterator = groups.iterator();

        // Shows and animates the shake hint if any enabled shake action is configured.
        while(groupIterator.hasNext()) {
            DispatchPolicy.DispatchGroup group = (DispatchPolicy.DispatchGroup)groupIterator.next();
            Iterator actionIterator = group.getActions().iterator();

            while(actionIterator.hasNext()) {
                DispatchPolicy.DispatchAction action = (DispatchPolicy.DispatchAction)actionIterator.next();
                if (action instanceof DispatchPolicy.ShakeAction && action.isEnabled()) {
                    this.shakeContainer.setVisibility(View.VISIBLE);
                    // Rotation goes from -30 to -70 and back to -30 degrees in 1500 ms, repeating
                    // without end (-1); a separate animator is started for each enabled shake
                    // action found.
                    final ObjectAnimator animator = ObjectAnimator.ofFloat(this.shakeImage, "rotation", new float[]{-30.0F, -70.0F, -30.0F});
                    animator.setDuration(1500);
                    animator.setInterpolator(new LinearInterpolator());
                    animator.setRepeatCount(-1);
                    animator.setRepeatMode(ObjectAnimator.RESTART);
                    animator.start();
                    // The animator is started again if the image is attached while it is not
                    // running, and cancelled on detach so it stops once the view leaves the
                    // window.
                    this.shakeImage.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View view) {
                            if (!animator.isStarted()) {
                                animator.start();
                            }
                        }

                        @Override
                        public void onViewDetachedFromWindow(View view) {
                            animator.cancel();
                        }
                    });
                }
            }
        }

        // The shake image does the same click handling as the root view; this listener is set
        // whether or not a shake action made the hint visible.
        this.shakeImage.setOnClickListener(new AdClickListener() {
            public void onClick(View view) {
                DpUtil.handleAdClick(hostContext, adContext, adInfo, adSlot, downloadListener);
                if (adListener != null) {
                    adListener.onAdClick();
                }

                rootView.setBackgroundColor(-65536);
                rootView.setBackgroundColor(0);

                AdTracker.trackClick(adContext, adInfo);
                AdEventReporter.reportClick(adContext, adInfo);
            }
        });
    }

    /**
     * Callbacks to the ad's host: onError2 gets wrapped load and playback failures, onAdShow
     * follows the show tracking, onAdClick comes with each root or shake-image click, onDislike
     * comes from the close button before dismissal, and onAdDismiss comes after the player is
     * released.
     */
    public interface InteractionListener {
        void onError2(Exception e);
        void onAdClick();
        void onAdDismiss();
        void onAdShow();
        void onDislike();

    }

}
