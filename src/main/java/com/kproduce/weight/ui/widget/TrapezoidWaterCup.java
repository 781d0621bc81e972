/*
 * Draws a rounded trapezoid cup, fills it with water up to a fraction of its height, moves a sine
 * wave across the water surface, and lays a translucent rotated rounded bar along the left side.
 * onSizeChanged works out the trapezoid geometry and calls buildCupPath, which also rebuilds the
 * water, wave and bubble shapes; onDraw only reads these cached paths and fields. setProgress
 * turns value/target into a fraction and passes it to animateLevelTo, whose 800 ms animator
 * updates waterLevel and rebuilds the water path on each frame. A separate endless 2-second
 * animator advances wavePhase; init starts it, attaching or becoming visible restarts it, and
 * detaching cancels both animators.
 */
package com.kproduce.weight.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.kproduce.weight.R;

public class TrapezoidWaterCup extends View {

    public static final int EMPTY_COLOR = Color.parseColor("#E0E0E0");
    public static final int HIGHLIGHT_COLOR = Color.parseColor("#B3FFFFFF");
    /**
     * Initial water fill; init replaces it with R.color.drink_color when that lookup succeeds, and
     * setWaterColor replaces it later.
     */
    public static final int WATER_COLOR = Color.parseColor("#80BDFF");

    public Paint waterPaint;
    public Paint backPaint;


    public int currentValue = 0;
    public int targetValue = 2000;
    /**
     * Corner radii in pixels, used both for the arcs in buildCupPath and for the ends of the left
     * side in buildBubble.
     */
    public float topCornerRadius = 10;
    public float bottomCornerRadius = 20;

    public Path cupPath;
    public Path waterPath;
    public Path bubblePath;
    public ValueAnimator levelAnimator;

    /**
     * Fraction of viewHeight currently drawn as water; only the level animator changes it, and
     * zero or less means no water is drawn.
     */
    public float waterLevel = 0f;
    /**
     * topWidth, bottomWidth, viewHeight, offsetX and topOffset stay zero until onSizeChanged sets
     * them, so every path built before then has zero size.
     */
    public float topWidth;
    public float bottomWidth;
    public float viewHeight;
    public float offsetX;
    public float topOffset;
    /**
     * Last fraction setProgress passed to animateLevelTo; onAttachedToWindow resumes toward it if
     * the level animation was cut short.
     */
    public float lastLevelFraction = 0f;




    public Paint highlightPaint;
    public Paint strokePaint;


    public TrapezoidWaterCup(Context context) {
        super(context);
        init(context, null);
    }

    public TrapezoidWaterCup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TrapezoidWaterCup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Cancelling first keeps two animators from writing waterLevel at once, and starting from the
     * current waterLevel lets a new target continue smoothly from a partial level. Each frame
     * rebuilds the water path, which also rebuilds the wave path, before invalidating.
     */
    public final void animateLevelTo(float targetFraction) {
        if (levelAnimator != null && levelAnimator.isRunning()) {
            levelAnimator.cancel();
        }

        levelAnimator = ValueAnimator.ofFloat(waterLevel, targetFraction);
        levelAnimator.setDuration(800);
        levelAnimator.setInterpolator(new DecelerateInterpolator());
        levelAnimator.addUpdateListener(animation -> {
            waterLevel = (float) animation.getAnimatedValue();
            buildWaterPath();
            invalidate();
        });
        levelAnimator.start();
    }

    public Paint glossPaint; // 高光用画笔


    /**
     * Zero or negative radius attributes are ignored, so the 10 and 20 pixel defaults stay. The
     * paths must exist before onSizeChanged calls buildCupPath, and wavePath is assigned here
     * because its declaration has no initializer.
     */
    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrapezoidWaterCup);
            try {
                float topRadius = typedArray.getDimension(R.styleable.TrapezoidWaterCup_topCornerRadius, topCornerRadius);
                if (topRadius > 0) topCornerRadius = topRadius;
                float bottomRadius = typedArray.getDimension(R.styleable.TrapezoidWaterCup_bottomCornerRadius, bottomCornerRadius);
                if (bottomRadius > 0) bottomCornerRadius = bottomRadius;
            } finally {
                typedArray.recycle();
            }
        }


        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Cup background, drawn first under the water.
        backPaint.setColor(Color.argb(38, 0, 119, 221)); // 淡蓝色背景
        backPaint.setStyle(Paint.Style.FILL);
        waterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        waterPaint.setColor(WATER_COLOR);
        waterPaint.setStyle(Paint.Style.FILL);


        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(HIGHLIGHT_COLOR);
        highlightPaint.setStyle(Paint.Style.FILL);


        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(Color.parseColor("#CCFFFFFF")); // 半透明白色
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(2);

        glossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        glossPaint.setColor(Color.WHITE); // 高光半透明
        glossPaint.setStyle(Paint.Style.FILL);
        glossPaint.setAlpha(100); // 0-255 透明度


        cupPath = new Path();
        waterPath = new Path();
        wavePath = new Path();
        bubblePath = new Path();

        // Any exception from this lookup is swallowed, leaving WATER_COLOR in place.
        try {
            int colorValue = getResources().getColor(R.color.drink_color);
            waterPaint.setColor(colorValue);

        } catch (Exception ignore) {
        }

        // The wave starts before the size is known; its listener only rebuilds when waterLevel is
        // above zero.
        startWaveAnimation();
    }

    public int getCurrentValue() {
        return currentValue;
    }

    public float getCurrentWaterLevel() {
        return waterLevel;
    }

    public int getTargetValue() {
        return targetValue;
    }

    /**
     * Unlike init, no check is made on the radii here. buildCupPath also rebuilds the bubble,
     * which depends on both radii.
     */
    public void setCornerRadius(float topRadius, float bottomRadius) {
        this.topCornerRadius = topRadius;
        this.bottomCornerRadius = bottomRadius;
        buildCupPath();
        invalidate();
    }

    /**
     * Example: 1500 of 2000 gives 0.75, 2500 of 2000 is capped at 1, and a target of 0 gives 0.
     * Because lastLevelFraction only moves when an animation starts, small steps add up until they
     * pass the 0.01 threshold.
     */
    public void setProgress(int value, int target) {
        this.currentValue = value;
        this.targetValue = target;

        float fraction = target > 0 ? (float) value / target : 0;
        if (fraction > 1) fraction = 1;

        // 只有当水位变化明显时才触发动画，减少不必要的重绘
        if (Math.abs(fraction - lastLevelFraction) > 0.01f) {
            animateLevelTo(fraction);
            lastLevelFraction = fraction;
        }
    }

    /**
     * The early return keeps repeated calls from onAttachedToWindow and onVisibilityChanged from
     * stacking animators. The phase runs linearly from 0 to 2π every 2 seconds, so the wave shifts
     * one 200 px period per cycle.
     */
    public final void startWaveAnimation() {

        if (waveAnimator != null && waveAnimator.isRunning()) {
            return;
        }


        waveAnimator = ValueAnimator.ofFloat(0f, (float) (Math.PI * 2));
        waveAnimator.setDuration(2000);
        waveAnimator.setInterpolator(new LinearInterpolator());
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        waveAnimator.setRepeatMode(ValueAnimator.RESTART);
        waveAnimator.addUpdateListener(animation -> {
            wavePhase = (float) animation.getAnimatedValue();


            if (waterLevel > 0) {
                buildWavePath();
                invalidate();
            }
        });
        waveAnimator.start();
    }


    public float bubbleX, bubbleY, bubbleAngle;
    public float rippleWidth, rippleHeight, rippleRadius;

    /**
     * Places a rounded bar parallel to the left side, from the end of the top-left arc to the
     * start of the bottom-left arc. bubblePath is built unrotated around the origin; onDraw only
     * checks that it is non-empty and redraws the bar from bubbleX, bubbleY, bubbleAngle and the
     * ripple fields.
     */
    public final void buildBubble() {
        bubblePath.reset();

        // 常量
        float bubbleMaxLength = viewHeight * 0.6f;
        float bubbleHeight = topWidth * 0.18f;
        float bubbleRatio = 0.1f;
        float bubbleRadius = bubbleHeight / 2f;

        // 计算侧边
        float topLeftX = offsetX;
        float bottomLeftX = offsetX + (topWidth - bottomWidth) / 2;
        float sideTopY = topOffset + topCornerRadius;
        float sideBottomY = topOffset + viewHeight - bottomCornerRadius;

        float dx = bottomLeftX - topLeftX;
        float dy = sideBottomY - sideTopY;
        float sideLength = (float) Math.sqrt(dx * dx + dy * dy);
        // For a zero-length side, bubblePath stays empty, so onDraw skips the bar.
        if (sideLength <= 0) return;

        float unitX = dx / sideLength;
        float unitY = dy / sideLength;
        // (unitY, -unitX) is the side direction turned a quarter turn so it points into the cup,
        // to the right and slightly up.
        float normalX = unitY;
        float normalY = -unitX;

        // 1/2高度作为bubble的中点
        float middleY = topOffset + viewHeight / 2f;
        // t is how far down the side the middle height lies, so the anchor is the point on the
        // side line at middleY. Example w=200, h=400 with radii 10 and 20: side from (10,10) to
        // (30,380), t=190/370≈0.514, anchorLX≈20.3.
        float t = (middleY - sideTopY) / dy;  // 使用 dy 而不是 sideLength
        float anchorLX = topLeftX + t * dx;
        float anchorLY = middleY;

        // 调整气泡长度，确保不超过边长
        float adjustedBubbleLength = Math.min(bubbleMaxLength, sideLength);
        float halfLen = adjustedBubbleLength / 2f;

        // Continuing the example: topWidth 180 gives bar height 32.4, radius 16.2 and inward
        // offset 18+16.2=34.2; the length is min(240, ≈370.5)=240.
        float inwardOffset = topWidth * bubbleRatio + bubbleRadius;

        float bubbleDx = unitX * halfLen;
        float bubbleDy = unitY * halfLen;

        //垂直向内偏移
        float offsetInX = normalX * inwardOffset;
        float offsetInY = normalY * inwardOffset;

        // 构建未旋转气泡：沿 X 轴方向，原点为中心
        RectF bubble = new RectF(
                -adjustedBubbleLength / 2f, -bubbleHeight / 2f,
                adjustedBubbleLength / 2f, bubbleHeight / 2f
        );
        bubblePath.addRoundRect(bubble, bubbleRadius, bubbleRadius, Path.Direction.CW);

        // 计算中心点
        float p1x = anchorLX - bubbleDx + offsetInX;
        float p1y = anchorLY - bubbleDy + offsetInY;
        float p2x = anchorLX + bubbleDx + offsetInX;
        float p2y = anchorLY + bubbleDy + offsetInY;

        rippleWidth = adjustedBubbleLength;
        rippleHeight = bubbleHeight;

        rippleRadius = bubbleRadius;


        // p1 and p2 lie symmetrically about the anchor, so the center is the anchor plus the
        // inward offset, about (54.4, 198.2) in the example.
        bubbleX = (p1x + p2x) / 2f;
        bubbleY = (p1y + p2y) / 2f;

        // 角度（相对于 X 轴）
        bubbleAngle = (float) Math.atan2(sideBottomY - sideTopY, bottomLeftX - topLeftX);
    }


    /**
     * Traces the outline clockwise from the top edge. Each arcTo sweeps 90 degrees inside a box
     * twice the radius wide at one corner, and forceMoveTo false joins it to the previous line.
     * The water and bubble shapes depend on the same geometry, so they are rebuilt here too.
     */
    public final void buildCupPath() {
        cupPath.reset();

        // Calculate bottom corners based on trapezoid shape
        float bottomX = offsetX + (topWidth - bottomWidth) / 2;

        // Trapezoid path with rounded corners
        cupPath.moveTo(offsetX + topCornerRadius, topOffset); // Top-left
        cupPath.lineTo(offsetX + topWidth - topCornerRadius, topOffset); // Top-right

        // Top-right corner
        RectF topRightArc = new RectF(
                offsetX + topWidth - 2 * topCornerRadius, topOffset,
                offsetX + topWidth, topOffset + 2 * topCornerRadius
        );
        // Starting at -90 degrees is the top of the oval; the 90 degree clockwise sweep ends at
        // the right edge, one radius down.
        cupPath.arcTo(topRightArc, -90, 90, false);
        cupPath.lineTo(bottomX + bottomWidth, topOffset + viewHeight - bottomCornerRadius); // Bottom-right

        // Bottom-right corner
        RectF bottomRightArc = new RectF(
                bottomX + bottomWidth - 2 * bottomCornerRadius, topOffset + viewHeight - 2 * bottomCornerRadius,
                bottomX + bottomWidth, topOffset + viewHeight
        );
        cupPath.arcTo(bottomRightArc, 0, 90, false);
        cupPath.lineTo(bottomX + bottomCornerRadius, topOffset + viewHeight); // Bottom-left

        // Bottom-left corner
        RectF bottomLeftArc = new RectF(
                bottomX, topOffset + viewHeight - 2 * bottomCornerRadius,
                bottomX + 2 * bottomCornerRadius, topOffset + viewHeight
        );
        cupPath.arcTo(bottomLeftArc, 90, 90, false);
        cupPath.lineTo(offsetX, topOffset + topCornerRadius); // Top-left

        // Top-left corner
        RectF topLeftArc = new RectF(
                offsetX, topOffset,
                offsetX + 2 * topCornerRadius, topOffset + 2 * topCornerRadius
        );
        cupPath.arcTo(topLeftArc, 180, 90, false);
        cupPath.close();

        buildWaterPath();

        buildBubble();
    }

    /**
     * The water is a full-top-width rectangle from the waterline down, wider than the cup bottom;
     * onDraw clips it to cupPath. Example h=400, level 0.75: height 300, waterline at y=100.
     */
    public final void buildWaterPath() {
        waterPath.reset();
        if (waterLevel <= 0) return;

        float waterHeight = viewHeight * waterLevel;
        float waterY = topOffset + viewHeight - waterHeight;

        // 创建水面路径
        float waterLeft = offsetX;
        float waterRight = offsetX + topWidth;
        float waterBottom = topOffset + viewHeight;

        waterPath.moveTo(waterLeft, waterBottom);
        waterPath.lineTo(waterRight, waterBottom);
        waterPath.lineTo(waterRight, waterY);
        waterPath.lineTo(waterLeft, waterY);
        waterPath.close();

        // 基础水面渐变
        int baseColor = waterPaint.getColor();
        int[] baseWaterColors = new int[]{
            Color.argb(255, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)),
            Color.argb(200, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor))
        };

        LinearGradient baseWaterGradient = new LinearGradient(
                waterLeft, waterY,
                waterRight, waterBottom,
                baseWaterColors,
                null,
                Shader.TileMode.CLAMP
        );
        // This gradient shader is built from the color set on waterPaint on every rebuild.
        waterPaint.setShader(baseWaterGradient);

        // 建立新的波浪路径
        buildWavePath();
    }

    public float wavePhase = 0f; // 波浪相位
    public ValueAnimator waveAnimator; // 波浪动画
    public Path wavePath; // 波浪路径

    /**
     * Outline: bottom-left to bottom-right, up to the waterline, then back along a sine of 8 px
     * amplitude and 200 px wavelength shifted by wavePhase, then closed at bottom-left.
     */
    public final void buildWavePath() {
        wavePath.reset();
        if (waterLevel <= 0) return;

        // 计算底部位置和水面高度
        float waterHeight = viewHeight * waterLevel;
        float waveBaseY = topOffset + viewHeight - waterHeight;

        // 标记水面的左右边界
        float waterLeft = offsetX;
        float waterRight = offsetX + topWidth;
        float waterBottom = topOffset + viewHeight;

        wavePath.moveTo(waterLeft, waterBottom);
        wavePath.lineTo(waterRight, waterBottom);
        wavePath.lineTo(waterRight, waveBaseY);

        // 使用适当的采样点数进行优化
        int samples = Math.max(100, (int)((waterRight - waterLeft) / 2));

        // Sampling right to left continues the outline from the right edge, so the path does not
        // cross itself.
        for (int i = samples; i >= 0; i--) {
            float x = i * (waterRight - waterLeft) / samples + waterLeft;

            // Crests rise up to 8 px above the waterline; at level 1 that is above the cup top,
            // where the clip in onDraw cuts them off.
            float waveY = waveBaseY + (float)Math.sin((x - waterLeft) / 200f * Math.PI * 2 + wavePhase) * 8;
            wavePath.lineTo(x, waveY);
        }
        wavePath.lineTo(waterLeft, waterBottom);

        wavePath.close();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 重新开始波浪动画
        if (waveAnimator == null || !waveAnimator.isRunning()) {
            startWaveAnimation();
        }
        // Detaching may also cancel the level animation part way, so it is resumed here.
        if ((levelAnimator == null || !levelAnimator.isRunning()) && waterLevel != lastLevelFraction) {
            // The level resumes from the partial waterLevel left by the cancel in
            // onDetachedFromWindow.
            animateLevelTo(lastLevelFraction);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 停止动画以节省资源
        if (levelAnimator != null && levelAnimator.isRunning()) {
            levelAnimator.cancel();
        }
        if (waveAnimator != null && waveAnimator.isRunning()) {
            waveAnimator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn before onSizeChanged has given the view a height.
        if (viewHeight <= 0) return;

        canvas.drawPath(cupPath, backPaint);

        // 绘制水面效果
        if (waterLevel > 0) {
            // Save and restore limit the clip to the water, so the bubble sets its own clip.
            int saveCount = canvas.save();

            // 创建裁剪区域，只绘制在杯子内部的水
            canvas.clipPath(cupPath, Region.Op.INTERSECT);

            // 确保水位显示更平滑
            waterPaint.setAntiAlias(true);
            waterPaint.setFilterBitmap(true);
            
            // 绘制主水面
            if (!wavePath.isEmpty()) {
                canvas.drawPath(wavePath, waterPaint);

                // 添加细微的波纹高光效果

                Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                shimmerPaint.setColor(Color.argb(100, 255, 255, 255));
                shimmerPaint.setStyle(Paint.Style.STROKE);
                shimmerPaint.setStrokeWidth(1.5f);
                // 绘制闪烁的波浪线
                float offsetY = topOffset + viewHeight - viewHeight * waterLevel;
                float startX = offsetX;
                float endX = offsetX + topWidth;
                
                shimmerPaint.setAntiAlias(true);
                shimmerPaint.setFilterBitmap(true);
                
                Path shimmerPath = new Path();
                int samples = Math.max(100, (int)((endX - startX) / 2));
                
                for (int i = 0; i <= samples; i++) {
                    float x = i * (endX - startX) / samples + startX;
                    float waveY = offsetY + (float)Math.sin((x - startX) / 200f * Math.PI * 2 + wavePhase) * 8;
                    
                    if (i == 0) {
                        shimmerPath.moveTo(x, waveY);
                    } else {
                        shimmerPath.lineTo(x, waveY);
                    }
                }
                canvas.drawPath(shimmerPath, shimmerPaint);
            } else {

                canvas.drawPath(waterPath, waterPaint);
            }

            canvas.restoreToCount(saveCount);
        }

        if (!bubblePath.isEmpty()) {
            Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bubblePaint.setColor(Color.argb(38, 255, 255, 255));
            bubblePaint.setStyle(Paint.Style.FILL);

            int saveCount = canvas.save();
            // 只绘制在杯子内部
            canvas.clipPath(cupPath, Region.Op.INTERSECT);

            // Translating before rotating turns the bar about its own center; the rectangle below
            // matches the one stored in bubblePath.
            canvas.translate(bubbleX, bubbleY);
            canvas.rotate((float) Math.toDegrees(bubbleAngle));


            RectF rect = new RectF(-rippleWidth / 2, -(rippleHeight) / 2, rippleWidth / 2, (rippleHeight) / 2);

            canvas.drawRoundRect(rect, rippleRadius, rippleRadius, bubblePaint);

            canvas.restoreToCount(saveCount);
        }

    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example w=200: topWidth 180, bottomWidth 140, offsetX 10, so the bottom edge spans x 30
        // to 170.
        topWidth = w * 0.9f;
        bottomWidth = w * 0.7f;
        viewHeight = h;
        offsetX = (w - topWidth) / 2;
        topOffset = 0;
        buildCupPath();
    }


    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // 当视图变为可见时，确保动画正在运行
        if (visibility == VISIBLE) {
            if (waveAnimator == null || !waveAnimator.isRunning()) {
                startWaveAnimation();
            }
        }
    }


    /**
     * Rebuilding the water path rebuilds the gradient from the new color, with its alpha replaced
     * as in buildWaterPath.
     */
    public void setWaterColor(int color) {
        waterPaint.setColor(color);
        buildWaterPath();
        invalidate();
    }
}
