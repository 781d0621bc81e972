/*
 * Hosts a splash ad inside a RelativeLayout whose inflated layout holds a countdown and skip area,
 * a logo, and shake and region-click overlays. setAdSlot shows the shake overlay when an active
 * shake action exists and sizes the skip area. bind then sizes the view from the slot's container,
 * picks a child ad view by style id or style type, wires it to the shared click and render
 * listeners, and starts the countdown. The countdown reports time-over or skip to the interaction
 * listener. The show event fires once, and only after the view is both attached to a window and
 * rendered. Only the one-argument constructor inflates the layout, and setAdSlot must run after
 * inflation and before bind.
 */
package com.meltavik.adx.sdk.lz.component;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltavik.adx.sdk.api.MeltavikAdSlot;
import com.meltavik.adx.sdk.api.MeltavikNative;
import com.meltavik.adx.sdk.lz.R;
import com.meltavik.adx.sdk.lz.utils.DpUtil;
import com.meltavik.adx.sdk.model.AdStyleInfo;

import java.util.Collections;
import java.util.List;

import unnamed.AdClickListener;
import unnamed.AdContext;
import unnamed.AdDownloadListener;
import unnamed.AdEventReporter;
import unnamed.AdInfo;
import unnamed.AdInteraction;
import unnamed.AdRenderListener;
import unnamed.AdStyleType;
import unnamed.AdTracker;
import unnamed.DensityUtil;
import unnamed.DispatchPolicy;
import unnamed.ImageLoadRequest;
import unnamed.ImageLoader;
import unnamed.ResourceUtil;
import unnamed.SdkCore;
import unnamed.SlotConfig;

/**
 * Fields are public and shared between the setup methods, the anonymous listeners and the window
 * callbacks, so the order setAdSlot, then bind, then attach decides what each callback sees.
 */
public class SplashView extends RelativeLayout {
    /**
     * Kept for inflating the layout, building the child ad views and the click handling in
     * DpUtil.handleClick.
     */
    public final Context context;

    public FrameLayout shakeLayout;
    public ImageView shakeImage;
    public FrameLayout regionClickLayout;
    public TextView regionClickText;
    public RelativeLayout videoContainer;
    public LinearLayout adLayout;
    /**
     * adInfo and adContext are stored by bind even when it returns early, and the click and show
     * paths read them.
     */
    public AdInfo adInfo;
    public AdContext adContext;
    public FrameLayout skipLayout;

    /**
     * Stays true until updateSkipLayout reads the first slot config; it decides whether the skip
     * area is shown and whether the countdown label is updated.
     */
    public boolean skipEnabled = true;

    public TextView adLogoText;
    public TextView countDownText;
    public CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds; startCountdown replaces it with the scene duration only
     * when that duration is above 1000, and the new value stays for later calls.
     */
    public long timeoutMillis = 5000L;
    public ImageView logoImage;

    public BaseCustomView customView;
    public MeltavikNative.SplashAdListener adListener;
    /**
     * attached and rendered must both be true before tryNotifyShow reports; shownReported latches
     * after the first report so later calls do nothing.
     */
    public volatile boolean attached;
    public volatile boolean rendered;
    public volatile boolean shownReported;
    public MeltavikAdSlot adSlot;
    public List<SlotConfig> slotConfigs;
    public ImageView voiceImage;
    /**
     * Kept so detaching can cancel the rotation and reattaching can restart it.
     */
    private ObjectAnimator shakeAnimator;
    public AdDownloadListener downloadListener;
    public AdInteraction.InteractionListener interactionListener;
    /**
     * Passed to the child view in bind; a successful render sets the rendered flag and may
     * complete the show report, and a failure forwards the code and the exception message to the
     * splash ad listener.
     */
    public AdRenderListener renderListener = new AdRenderListener() {
        @Override
        public void onRenderSuccess(View view) {
            rendered = true;
            tryNotifyShow();
        }

        @Override
        public void onRenderFail(View view, int code, Exception e) {
            if (adListener != null) {
                adListener.onError(code, e.getMessage());
            }
        }
    };
    /**
     * Shared by the child ad view; the order is click handling, then click tracking, then event
     * reporting, then the listener with position 0.
     */
    public AdClickListener clickListener = new AdClickListener() {
        @Override
        public void onClick(View view) {
            // Click handling runs once per tap when at least one dispatch group is enabled.
            List<DispatchPolicy.DispatchGroup> groups = adSlot.getDispatchPolicyItem()
                    .getDispatchGroups();
            // The break stops after the first enabled group, so a tap is never reported once per
            // group; with no enabled group the tap is ignored.
            for (DispatchPolicy.DispatchGroup group : groups) {
                if (group.isEnabled()) {
                    DpUtil.handleClick(context, adContext, adInfo, adSlot, downloadListener);
                    AdTracker.trackClick(adContext, adInfo);
                    AdEventReporter.reportClick(adContext, adInfo);

                    if (interactionListener != null) {
                        interactionListener.onAdClicked(view, 0);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Only this constructor calls initView; views built from XML attributes keep every child view
     * field null until initView is called.
     */
    public SplashView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Does not inflate, so setAdSlot and bind would reach null overlay fields unless initView is
     * called first.
     */
    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SplashView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Resolves the layout and each child id by name through ResourceUtil, so a renamed resource
     * leaves the matching field null.
     */
    public final void initView() {
        LayoutParams root = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(root);
        // Passing this as the root attaches the inflated views to this layout, and the lookups
        // below search them.
        View inflate = inflate(context, ResourceUtil.getLayoutRes(context, "meltavik_splash_view"), this);
        videoContainer = inflate.findViewById(
                ResourceUtil.getResId(context, "lanzhi_splash_express_container"));
        adLogoText = inflate.findViewById(
                ResourceUtil.getResId(context, "lanzhi_ad_logo"));
        adLayout = inflate.findViewById(
                ResourceUtil.getResId(context, "adll"));
        countDownText = inflate.findViewById(
                ResourceUtil.getResId(context, "sec"));
        skipLayout = inflate.findViewById(
                ResourceUtil.getResId(context, "skip_fl"));

        // INVISIBLE keeps the skip area's space in the layout; startCountdown makes it visible
        // only when skipping is allowed.
        adLayout.setVisibility(View.INVISIBLE);

        shakeLayout = inflate.findViewById(
                ResourceUtil.getResId(context, "iv_shake_framelayout")
        );

        shakeImage = inflate.findViewById(
                ResourceUtil.getResId(context, "iv_shake")
        );

        // A tap on the shake image runs the same click sequence as clickListener but skips the
        // dispatch group check.
        shakeImage.setOnClickListener(new AdClickListener() {
            @Override
            public void onClick(View view) {
                DpUtil.handleClick(context, adContext, adInfo, adSlot, downloadListener);
                AdTracker.trackClick(adContext, adInfo);
                AdEventReporter.reportClick(adContext, adInfo);

                if (interactionListener != null) {
                    interactionListener.onAdClicked(view, 0);
                }
            }
        });

        regionClickLayout = inflate.findViewById(
                ResourceUtil.getResId(context, "iv_regionclick_framelayout")
        );

        regionClickText = inflate.findViewById(
                ResourceUtil.getResId(context, "iv_regionclick_textview")
        );

        // Region-click taps also run the full click sequence without checking dispatch groups.
        regionClickText.setOnClickListener(new AdClickListener() {
            @Override
            public void onClick(View view) {
                DpUtil.handleClick(context, adContext, adInfo, adSlot, downloadListener);
                AdTracker.trackClick(adContext, adInfo);
                AdEventReporter.reportClick(adContext, adInfo);

                if (interactionListener != null) {
                    interactionListener.onAdClicked(view, 0);
                }
            }
        });

        logoImage = inflate.findViewById(
                ResourceUtil.getResId(context, "meltavik_logo_imag"));
    }

    /**
     * Needs adInfo, adSlot, this view's layout params, the slot's container and its layout params;
     * if any is null it returns before adding a child view.
     */
    public void bind(AdContext adContext,
                     AdInfo adInfo) {
        this.adInfo = adInfo;
        this.adContext = adContext;

        if (adInfo == null) {
            return;
        }

        if (adSlot == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if (layoutParams == null) {
            return;
        }

        View adContainer = adSlot.getAdContainer();
        if (adContainer == null) {
            return;
        }
        ViewGroup.LayoutParams adLayoutParams = adContainer.getLayoutParams();

        if (adLayoutParams == null) {
            return;
        }


        // A container sized 1080x1920 px gives this view 1080x1920; a width or height of 0,
        // MATCH_PARENT (-1) or WRAP_CONTENT (-2) makes it fill its parent.
        if (adLayoutParams.width > 0 && adLayoutParams.height > 0) {
            layoutParams.width = adLayoutParams.width;
            layoutParams.height = adLayoutParams.height;
        } else {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        this.setLayoutParams(layoutParams);

        boolean handle = false;

        // The logo loads asynchronously; on failure the callback does nothing and the layout's own
        // logo image stays.
        if (!TextUtils.isEmpty(SdkCore.getLogoUrl())) {
            ImageLoadRequest imageLoadRequest = new ImageLoadRequest(
                    ImageLoader.with(getContext()),
                    new ImageLoadRequest.ImageLoadCallback() {
                        @Override
                        public void onLoaded(Bitmap bitmap) {
                            logoImage.setImageBitmap(bitmap);
                        }

                        @Override
                        public void onFailed(Exception e) {
                        }
                    }
            );
            imageLoadRequest.load(SdkCore.getLogoUrl());
        }

        if (!TextUtils.isEmpty(adInfo.getStyleId())) {
            AdStyleInfo adStyleInfo = AdStyleInfo.getByStyleId(adInfo.getStyleId());
            // An unknown style id ends binding with error 50007 sent to the splash ad listener,
            // and no child view is added.
            if (adStyleInfo == null) {
                if (adListener != null) {
                    adListener.onError(50007, "SplashView Style 非法，请联系相关人员处理");
                }
                return;
            }
            // The default branch resets handle so an unmatched style falls through to the
            // style-type choice below.
            handle = true;
            switch (adStyleInfo) {
                case SPLASH_SLIDING:
                    customView = new SplashSlidingView(context);
                    break;
                case SPLASH_VIDEO:
                case EXACT_PORTRAIT_VIDEO:
                case EXACT_PORTRAIT_VIDEO_DOWNLOAD:
                    customView = new SplashVideoView(context);
                    // The slot configs are read again for this slot id, and the list is empty when
                    // there is no provider; the video is muted only when the first config exists
                    // and reports muted, so an empty list plays with sound.
                    if (adSlot != null) {
                        SdkCore sdk = SdkCore.instance;
                        if (sdk.getSlotConfigProvider() != null) {
                            slotConfigs = sdk.getSlotConfigProvider()
                                    .getSlotConfigs(adSlot.getSlotID());
                        } else {
                            slotConfigs = Collections.emptyList();
                        }
                    }
                    ((SplashVideoView) customView).setMuted(
                            !(slotConfigs == null ||
                                    slotConfigs.isEmpty() ||
                                    slotConfigs.get(0) == null ||
                                    !slotConfigs.get(0).isMuted()));
                    ((SplashVideoView) customView).setPreparedListen(
                            new SplashVideoView.PreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mediaPlayer) {
                                    // Video styles start the countdown only once the player is
                                    // prepared, so loading time does not count against the splash
                                    // duration.
                                    startCountdown();
                                }
                            }
                    );
                    break;
                case EXACT_PORTRAIT_LARGE_IMG:
                case EXACT_PORTRAIT_LARGE_IMG_DOWNLOAD:
                case PORTRAIT_LARGE_IMG:
                case SPLASH_IMG:
                    customView = new SplashImageView(context);
                    // The countdown starts here, and the delayed call posted further down starts
                    // it again after 1000 ms; each call cancels the previous timer, so the full
                    // duration runs from that second start.
                    startCountdown();
                    break;
                case SPLASH_SWIPE:
                    customView = new SplashSwipeView(context);
                    break;
                case SPLASH_GALLERY:
                    customView = new SplashGalleryView(context);
                    break;
                case SPLASH_CUBE:
                    // The cube gets the container's raw layout values, which are -1 or -2 when the
                    // container has no fixed pixel size.
                    SplashCubeView splashCubeView = new SplashCubeView(context);
                    splashCubeView.setCubeSize(adLayoutParams.width, adLayoutParams.height);
                    customView = splashCubeView;
                    break;
                default:
                    handle = false;
                    break;
            }
        }

        // No usable style id: choose the view from the style type instead
        if (!handle) {
            // VIDEO and VIDEO_DOWNLOAD style types get the same mute and prepared-listener setup
            // as the video style ids.
            if (adInfo.getStyleType().equals(AdStyleType.VIDEO_DOWNLOAD)
                    || adInfo.getStyleType().equals(AdStyleType.VIDEO)) {
                customView = new SplashVideoView(context);
                if (adSlot != null) {
                    SdkCore sdk = SdkCore.instance;
                    if (sdk.getSlotConfigProvider() != null) {
                        slotConfigs = sdk.getSlotConfigProvider()
                                .getSlotConfigs(adSlot.getSlotID());
                    } else {
                        slotConfigs = Collections.emptyList();
                    }
                }
                ((SplashVideoView) customView).setMuted(
                        !(slotConfigs == null ||
                                slotConfigs.isEmpty() ||
                                slotConfigs.get(0) == null ||
                                !slotConfigs.get(0).isMuted()));
                ((SplashVideoView) customView).setPreparedListen(
                        new SplashVideoView.PreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                startCountdown();
                            }
                        }
                );
            } else {
                // Any other style type falls back to the image view; addView later applies its own
                // MATCH_PARENT params.
                customView = new SplashImageView(context);
                customView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                // This path also reaches the delayed start further down, so two start calls are
                // posted 1000 ms out; the second cancels the timer the first created.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startCountdown();
                    }
                }, 1000);
            }
        }

        // Video views start the countdown once prepared; all others after a delay
        boolean startCountdown;
        if (handle) {
            // The style id is resolved again to tell video styles, which start on prepare, from
            // the others.
            AdStyleInfo adStyleInfo = AdStyleInfo.getByStyleId(adInfo.getStyleId());
            startCountdown = adStyleInfo == AdStyleInfo.EXACT_PORTRAIT_VIDEO_DOWNLOAD ||
                    adStyleInfo == AdStyleInfo.EXACT_PORTRAIT_VIDEO ||
                    adStyleInfo == AdStyleInfo.SPLASH_VIDEO;
        } else {
            startCountdown = adInfo.getStyleType().equals(AdStyleType.VIDEO_DOWNLOAD) ||
                    adInfo.getStyleType().equals(AdStyleType.VIDEO);
        }
        // Every non-video choice gets a countdown start 1000 ms after binding.
        if (!startCountdown) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCountdown();
                }
            }, 1000);
        }

        // Listeners are attached before bindData so a render result raised while binding is not
        // missed.
        customView.setAdClickListener(clickListener);
        customView.setAdRenderListener(renderListener);
        customView.bindData(adContext, adInfo);
        customView.setId(R.id.meltavik_splash_custom_view);
        ViewGroup.LayoutParams realLayoutParams = new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // Index 0 puts the ad view first in drawing order, beneath the inflated skip, logo and
        // overlay views.
        addView(customView, 0, realLayoutParams);
    }

    /**
     * 更新跳过布局
     */
    public void updateSkipLayout() {
        // Any exception here is swallowed, leaving the skip area as it was.
        try {
            if (adSlot != null) {
                if (SdkCore.getInstance().getSlotConfigProvider() != null) {
                    slotConfigs = SdkCore.instance.getSlotConfigProvider()
                            .getSlotConfigs(adSlot.getSlotID());
                } else {
                    slotConfigs = Collections.emptyList();
                }
            }

            // With no configs skipping stays allowed; a null first config keeps the previous
            // skipEnabled value.
            if (slotConfigs == null || slotConfigs.isEmpty()) {
                skipEnabled = true;
            } else {
                SlotConfig slotConfig = slotConfigs.get(0);
                if (slotConfig != null) {
                    skipEnabled = slotConfig.isSkipEnabled();
                }
            }

            if (skipLayout != null) {
                if (skipEnabled) {
                    skipLayout.setVisibility(View.VISIBLE);
                } else {
                    skipLayout.setVisibility(View.GONE);
                }

                // A configured top margin of, say, 48 dp becomes dp2px(48) pixels; a margin of 0
                // or a missing config uses 30 dp.
                if (adSlot != null && slotConfigs != null && !slotConfigs.isEmpty()) {
                    if (skipLayout.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                        RelativeLayout.LayoutParams mLayoutParams
                                = (RelativeLayout.LayoutParams) skipLayout.getLayoutParams();
                        SlotConfig slotConfig = slotConfigs.get(0);
                        if (slotConfig != null && slotConfig.getSkipMarginTop() > 0) {
                            mLayoutParams.topMargin = DensityUtil.dp2px(
                                    SdkCore.getAppContext(),
                                    slotConfigs.get(0).getSkipMarginTop());
                        } else {
                            mLayoutParams.topMargin = DensityUtil.dp2px(
                                    SdkCore.getAppContext(), 30.0F);
                        }
                        skipLayout.setLayoutParams(mLayoutParams);
                        return;
                    }
                }

                // Reached when no config applies; layout params that are not RelativeLayout params
                // raise ClassCastException, which the catch absorbs.
                RelativeLayout.LayoutParams mLayoutParams =
                        (RelativeLayout.LayoutParams) skipLayout.getLayoutParams();
                mLayoutParams.topMargin = DensityUtil.dp2px(SdkCore.getAppContext(), 30.0F);
                skipLayout.setLayoutParams(mLayoutParams);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cancelling first keeps only one timer running however often this is called.
     */
    public void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (adSlot != null && adSlot.getSceneConfig() != null) {
            long durationMillis = adSlot.getSceneConfig().getDurationMillis();
            // A scene duration of 3000 ms gives a 3 s countdown; 800 ms is ignored and the current
            // timeoutMillis is kept.
            if (durationMillis > 1000) {
                timeoutMillis = durationMillis;
            }
        }

        if (skipEnabled) {
            adLayout.setVisibility(View.VISIBLE);
        }

        countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
            @Override
            public void onTick(long l) {
                if (skipEnabled) {
                    // For a 5000 ms timer the first tick reports about 5000 ms left, so round(5.0)
                    // - 1 shows 4, then 3, 2, 1, down to 0 on the last tick.
                    countDownText.setText(Math.round(l / 1000.0) - 1 + "");
                }
            }

            @Override
            public void onFinish() {
                // Expiry reports time-over; nothing here removes the view.
                if (interactionListener != null) {
                    interactionListener.onAdTimeOver();
                }
            }
        }.start();

        // Each start replaces the skip area's tap handler, and a tap reports a skip.
        adLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onAdSkip();
                }
            }
        });
    }

    public RelativeLayout getVideoContainer() {
        return videoContainer;
    }

    public void setSplashAnimationView(SplashGalleryView splashGalleryView) {

    }

    /**
     * Called from both the render success and the window attach; whichever happens second passes
     * the checks, and the latch keeps the report to one.
     */
    public final void tryNotifyShow() {
        if (!attached || !rendered || shownReported) {
            return;
        }
        shownReported = true;

        if (customView != null) {
            customView.onShown();
        }

        // The child view is notified first, then the show is tracked and reported, then the
        // listener receives the child view with position 0.
        AdTracker.trackShow(adContext, adInfo, this, adSlot);
        AdEventReporter.reportShow(adContext, adInfo);

        if (interactionListener != null) {
            interactionListener.onAdShow(customView, 0);
        }
    }

    /**
     * Restarts a shake rotation that a detach cancelled, then tries the show report in case
     * rendering finished first.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (shakeAnimator != null && !shakeAnimator.isStarted()) {
            shakeAnimator.start();
        }
        tryNotifyShow();
    }

    /**
     * Reattaching does not restart the countdown; only startCountdown creates a new timer.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
        }
    }

    /**
     * Once the parent has a nonzero size, any fixed size from bind is replaced by MATCH_PARENT; a
     * 1080x1920 size set in bind becomes fill-parent on the first changed layout.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (!changed) {
            return;
        }

        if (getParent() instanceof ViewGroup) {
            ViewGroup root = (ViewGroup) getParent();
            int width = root.getWidth();
            int height = root.getHeight();

            if (width <= 0 || height <= 0) {
                return;
            }

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams == null) {
                return;
            }

            if (layoutParams.width != LayoutParams.MATCH_PARENT || layoutParams.height != LayoutParams.MATCH_PARENT) {
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.height = LayoutParams.MATCH_PARENT;
                setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Outside click and touch listeners on this view are dropped; the Internal variants below
     * reach the base class.
     */
    @Override
    public final void setOnClickListener(OnClickListener l) {}

    @Override
    public final void setOnTouchListener(OnTouchListener l) {}

    @SuppressLint("ClickableViewAccessibility")
    public final void setOnTouchListenerInternal(OnTouchListener l) {
        super.setOnTouchListener(l);
    }

    public final void setOnClickListenerInternal(OnClickListener l) {
        super.setOnClickListener(l);
    }

    /**
     * Does nothing while voiceImage is null.
     */
    public final void setVoiceViewListener(OnClickListener l) {
        if (voiceImage != null) {
            voiceImage.setOnClickListener(l);
        }
    }

    public final void setVoiceViewImageResource(int resid) {
        if (voiceImage != null) {
            voiceImage.setImageResource(resid);
        }
    }

    public void setAdInteractionListener(AdInteraction.InteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setAdListener(MeltavikNative.SplashAdListener listener) {
        this.adListener = listener;
    }

    /**
     * The slot must be non-null and initView must have run, because the shake overlay fields are
     * used directly.
     */
    public void setAdSlot(MeltavikAdSlot adSlot) {
        this.adSlot = adSlot;

        for (DispatchPolicy.DispatchGroup group : adSlot
                .getDispatchPolicyItem().getDispatchGroups()) {
            for (DispatchPolicy.DispatchAction action : group.getActions()) {
                if (!(action instanceof DispatchPolicy.ShakeAction)) {
                    continue;
                }
                if (action.isActive()) {
                    // An active shake action shows the shake overlay in place of the region-click
                    // overlay.
                    shakeLayout.setVisibility(View.VISIBLE);
                    regionClickLayout.setVisibility(View.GONE);
                    // Rotates between -30° and -70° and back every 1500 ms, repeating without end.
                    // The animator is kept so that detaching cancels it and reattaching restarts it.
                    if (shakeAnimator != null) {
                        // Cancelling the old animator means several active shake actions leave
                        // only the last rotation running.
                        shakeAnimator.cancel();
                    }
                    shakeAnimator = ObjectAnimator.ofFloat(
                            shakeImage, "rotation", -30, -70, -30);
                    shakeAnimator.setDuration(1500);
                    shakeAnimator.setInterpolator(new LinearInterpolator());
                    shakeAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                    shakeAnimator.setRepeatMode(ObjectAnimator.RESTART);
                    shakeAnimator.start();
                }
            }

        }

        // Runs after adSlot is stored because updateSkipLayout reads the slot id to look up its
        // configs.
        updateSkipLayout();
    }

    /**
     * Passed to DpUtil.handleClick on every click path.
     */
    public void setDownloadListener(AdDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }
}
