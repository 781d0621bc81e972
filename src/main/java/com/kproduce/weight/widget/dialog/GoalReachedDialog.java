/*
 * Celebrates a finished weight phase with a full-screen dialog: a percentage ring, the signed
 * change, start and end weights, days used, and buttons to set a new target, view the result, or
 * close for later. maybeShowAfterWeightSave loads every saved Weight on an IO thread, asks
 * WeightGoalHelper whether an active phase was just reached, and passes it to showFor on the main
 * thread. showFor builds the dialog with a listener that opens the target or phase-detail screen.
 * If the dialog closes with neither action taken, it falls back to the give-score prompt. onCreate
 * sets up the window, the card, the confetti and every text view, using the three weights and day
 * count fixed at construction.
 */
package com.kproduce.weight.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kproduce.weight.R;
import com.kproduce.weight.cache.db.WeightDatabase;
import com.kproduce.weight.model.Weight;
import com.kproduce.weight.ui.activity.GoalPhaseDetailActivity;
import com.kproduce.weight.ui.activity.TargetManageActivity;
import com.kproduce.weight.util.WeightGoalHelper;
import com.kproduce.weight.widget.GoalReachedRingView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppUtil;
import unnamed.DensityUtils;
import unnamed.Disposable;
import unnamed.Emitter;
import unnamed.EmitterConfig;
import unnamed.GiveScoreDialogHelper;
import unnamed.PartyFactory;
import unnamed.Position;
import unnamed.Shape;
import unnamed.SingleObserver;

/**
 * 减脂/增肌阶段完成庆祝弹窗。
 * 显示阶段达成结果：百分比环、关键数据和操作按钮。
 */
public class GoalReachedDialog extends Dialog {

    /**
     * Start and latest weight of the phase in the stored unit. onCreate compares them to decide
     * between loss and gain, then converts each one for display.
     */
    private final double mStartWeightJin;
    private final double mCurrentWeightJin;
    private final int mDaysUsed;
    private final GoalReachedListener mListener;

    /**
     * Callbacks for the two action buttons. The dialog only dismisses itself after onSetNewTarget;
     * onViewResult leaves it open.
     */
    public interface GoalReachedListener {
        /** 设置新目标 */
        void onSetNewTarget();

        /** 查看本次成果 */
        void onViewResult();
    }

    public GoalReachedDialog(@NonNull Context context,
                              double startWeightJin,
                              double currentWeightJin,
                              int daysUsed,
                              GoalReachedListener listener) {
        super(context, R.style.TipsDialog);
        mStartWeightJin = startWeightJin;
        mCurrentWeightJin = currentWeightJin;
        mDaysUsed = daysUsed;
        mListener = listener;
    }

    /**
     * 在体重保存后检查目标完成状态，如果刚刚完成则弹窗。
     */
    public static void maybeShowAfterWeightSave(Activity activity) {
        // The query below is asynchronous, so a null activity is rejected before any work starts.
        if (activity == null) return;
        // getAll runs on the IO scheduler and the result is delivered on the main thread, because
        // showFor creates and shows a Dialog. The subscription is not kept.
        WeightDatabase.getUserInstance().getWeightDao().getAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<List<Weight>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onSuccess(@NonNull List<Weight> allWeights) {
                        // With no records there is no phase to check, so the dialog is not shown.
                        if (allWeights == null || allWeights.isEmpty()) return;

                        // Null means no active phase has just been reached, and no dialog appears.
                        WeightGoalHelper.PhaseProgress justReached =
                                WeightGoalHelper.findActivePhaseJustReached(allWeights);
                        if (justReached == null) return;

                        showFor(activity, justReached, allWeights);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed load only prints the stack trace; the user sees nothing.
                        e.printStackTrace();
                    }
                });
    }

    /**
     * 显示指定阶段的达成弹窗。
     */
    public static void showFor(Activity activity,
                                WeightGoalHelper.PhaseProgress progress,
                                List<Weight> allWeights) {
        // The result can arrive after the activity has started finishing or was destroyed, and
        // showing a Dialog on such a window would fail. In that case the call returns quietly.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        if (progress == null) return;

        // Days are counted from the full weight list for this phase, not passed in by the caller.
        int daysUsed = WeightGoalHelper.getPhaseTotalDays(progress.phase, allWeights);
        // A one-element array lets both listener callbacks flip a flag that the dismiss listener
        // reads later. A plain local would have to be effectively final.
        final boolean[] actionTaken = {false};

        GoalReachedDialog dialog = new GoalReachedDialog(activity,
                progress.startWeight,
                progress.latestWeight,
                daysUsed,
                new GoalReachedListener() {
                    @Override
                    public void onSetNewTarget() {
                        actionTaken[0] = true;
                        Intent intent = new Intent(activity, TargetManageActivity.class);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void onViewResult() {
                        actionTaken[0] = true;
                        GoalPhaseDetailActivity.launch(activity, progress.phase.id);
                    }
                });
        // Runs on every dismissal. It asks for a rating only when the user left without choosing
        // an action, for example with the Later button.
        dialog.setOnDismissListener(di -> {
            if (!actionTaken[0]) {
                GiveScoreDialogHelper.showGiveScoreDialog(activity, "goalReached");
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goal_reached);

        Window window = getWindow();
        getContext().getResources().getDisplayMetrics();
        if (window != null) {
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            windowParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // Turning off the window animation leaves the decor-view fade and scale below as the
            // only entrance effect.
            window.setWindowAnimations(0);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);

            // The whole window starts transparent at 97% size and eases to full opacity and size
            // over 220 ms.
            View windowDecorView = window.getDecorView();
            windowDecorView.setAlpha(0F);
            windowDecorView.setScaleX(0.97F);
            windowDecorView.setScaleY(0.97F);
            windowDecorView.animate()
                    .alpha(1F)
                    .scaleX(1F)
                    .scaleY(1F)
                    .setDuration(220)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        }

        // 固定卡片宽度 320dp
        View llCard = findViewById(R.id.ll_card);
        // The window fills the screen, so the card's width is forced to 320 dp here rather than
        // following the window.
        if (llCard != null) {
            ViewGroup.LayoutParams cardLp = llCard.getLayoutParams();
            cardLp.width = DensityUtils.dpToPx(getContext(), 320f);
            llCard.setLayoutParams(cardLp);
        }

        // Konfetti 五彩纸片庆祝效果
        FrameLayout flRoot = findViewById(R.id.fl_root);
        if (flRoot != null) {
            // The confetti view is added to the root frame after the layout has been inflated, so
            // it draws above the card and covers the whole screen.
            KonfettiView konfettiView = new KonfettiView(getContext());
            FrameLayout.LayoutParams konfettiLp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            flRoot.addView(konfettiView, konfettiLp);

            List<Integer> colors = Arrays.asList(
                    0xFFFFD93D, 0xFF6BCB77, 0xFF4D96FF, 0xFFFF6B6B,
                    0xFFB983FF, 0xFFFF9F40, 0xFFFF4E88, 0xFF00C8B4);

            // The emitter runs for 100 ms and releases at most 800 pieces.
            EmitterConfig jewelParty =
                    new EmitterConfig(100L, TimeUnit.MILLISECONDS)
                            .max(800);

            // In Konfetti, angle 270 fires upward with 100 degrees of spread. The burst starts at
            // the horizontal centre, 60% of the way down the screen, and each piece fades out
            // after about 1 second.
            konfettiView.start(
                    new PartyFactory(jewelParty)
                            .angle(270)
                            .spread(100)
                            .setSpeedBetween(10f, 25f)
                            .setDamping(0.95f)
                            .timeToLive(1000L)
                            .fadeOutEnabled(true)
                            .position(new Position.Relative(0.5, 0.6))
                            .colors(colors)
                            .shapes(Arrays.asList(
                                    Shape.Square.INSTANCE,
                                    Shape.Circle.INSTANCE))
                            .build());
        }

        int themeColor = AppUtil.getThemeColor(getContext());

        // 判断进度方向：减脂用 mStartWeight > mCurrentWeight，增肌反之
        boolean isLoseWeight = mStartWeightJin > mCurrentWeightJin;
        // The difference is taken as an absolute value; its direction is shown only by the sign
        // below. If start equals current, isLoseWeight is false, so the dialog shows "+" with zero
        // and the gain label.
        double diffJin = Math.abs(mCurrentWeightJin - mStartWeightJin);

        // 数据转换为当前单位
        double diffConverted = AppUtil.convertWeightDefaultScale((float) diffJin).doubleValue();
        // All three values go through the same unit conversion, so the difference matches end
        // minus start as displayed.
        double startConverted = AppUtil.convertWeightDefaultScale((float) mStartWeightJin).doubleValue();
        double endConverted = AppUtil.convertWeightDefaultScale((float) mCurrentWeightJin).doubleValue();

        int scale = AppUtil.getWeightScale();
        String unit = AppUtil.getWeightUnitName();
        // Builds the number pattern from the unit scale: with a scale of 1 the pattern is "%.1f",
        // so a difference of 5 shows as "5.0".
        String format = "%." + scale + "f";

        // --- 百分比环 ---
        GoalReachedRingView vRing = findViewById(R.id.v_ring);
        // Only the theme colour is applied to the ring here; its percentage is not set in this
        // method.
        vRing.setThemeColor(themeColor);

        // --- 达成徽章 ---
        TextView tvBadge = findViewById(R.id.tv_badge);
        tvBadge.setTextColor(themeColor);

        // --- 差值数字 ---
        TextView tvDiff = findViewById(R.id.tv_diff);
        // Example: start 70.0 and current 65.0 gives isLoseWeight true, a difference of 5.0, and
        // the text "-5.0".
        String diffSign = isLoseWeight ? "-" : "+";
        tvDiff.setText(diffSign + String.format(format, diffConverted));
        tvDiff.setTextColor(themeColor);

        // --- 差值单位 ---
        TextView tvDiffUnit = findViewById(R.id.tv_diff_unit);
        tvDiffUnit.setText(unit);
        tvDiffUnit.setTextColor(themeColor);

        // --- 累计标签 ---
        TextView tvCumulative = findViewById(R.id.tv_cumulative);
        // The label switches between the lose and gain strings, using the same direction test as
        // the sign.
        tvCumulative.setText(getContext().getString(
                isLoseWeight ? R.string.goal_reached_cumulative_lose
                             : R.string.goal_reached_cumulative_gain));

        // --- 统计卡：起始 ---
        TextView tvStartValue = findViewById(R.id.tv_start_value);
        // The start value is shown alone, and its unit is appended to the label underneath
        // instead.
        tvStartValue.setText(String.format(format, startConverted));
        TextView tvStartLabel = findViewById(R.id.tv_start_label);
        tvStartLabel.setText(getContext().getString(R.string.goal_reached_start) + " " + unit);

        // --- 统计卡：结束 ---
        TextView tvEndValue = findViewById(R.id.tv_end_value);
        tvEndValue.setText(String.format(format, endConverted));
        TextView tvEndLabel = findViewById(R.id.tv_end_label);
        tvEndLabel.setText(getContext().getString(R.string.goal_reached_end) + " " + unit);

        // --- 统计卡：天数 ---
        TextView tvDaysValue = findViewById(R.id.tv_days_value);
        // Shows the day count exactly as stored, with no unit conversion.
        tvDaysValue.setText(String.valueOf(mDaysUsed));
        TextView tvDaysLabel = findViewById(R.id.tv_days_label);
        tvDaysLabel.setText(getContext().getString(R.string.goal_reached_days) + " " +
                getContext().getString(R.string.goal_reached_days_unit));

        // 中间统计卡背景
        View llStatCard = findViewById(R.id.ll_stat_card);
        GradientDrawable statCardBg = new GradientDrawable();
        statCardBg.setColor(0xFFF4F5F7);
        statCardBg.setCornerRadius(DensityUtils.dpToPx(getContext(), 14f));
        llStatCard.setBackground(statCardBg);

        // --- 主按钮：设定新目标 ---
        TextView btnSetNew = findViewById(R.id.btn_set_new);
        GradientDrawable setNewBg = new GradientDrawable();
        setNewBg.setColor(themeColor);
        setNewBg.setCornerRadius(DensityUtils.dpToPx(getContext(), 14f));
        btnSetNew.setBackground(setNewBg);
        // Reports the choice first, so actionTaken is set before dismiss triggers the rating
        // check.
        btnSetNew.setOnClickListener(v -> {
            if (mListener != null) mListener.onSetNewTarget();
            dismiss();
        });

        // --- 次按钮：稍后 ---
        TextView btnLater = findViewById(R.id.btn_later);
        btnLater.setTextColor(themeColor);
        // Dismisses without calling the listener, so the dismiss listener will show the rating
        // prompt.
        btnLater.setOnClickListener(v -> dismiss());

        // --- 查看本次成果 ---
        TextView btnView = findViewById(R.id.btn_view_result);
        btnView.setTextColor(themeColor);
        GradientDrawable btnViewBg = new GradientDrawable();
        btnViewBg.setColor(0xFFF7F8F9);
        btnViewBg.setCornerRadius(DensityUtils.dpToPx(getContext(), 14f));
        btnView.setBackground(btnViewBg);
        // Only notifies the listener; the dialog stays open behind the launched detail screen.
        btnView.setOnClickListener(v -> {
            if (mListener != null) mListener.onViewResult();
        });
    }
}
