/*
 * Draws rounded or circular corners and an optional stroke for a host view. init reads corner
 * radii, stroke and layer options from XML attributes, and the setters convert dp values to pixels
 * and then recompute the geometry. updateSize takes the view size and derives the fill bounds, the
 * stroke bounds, the full clip rect and the two radius arrays. Drawing works in pairs: saveLayer
 * opens an offscreen layer and the host draws its content. draw then erases everything outside the
 * rounded rect with DST_OUT, restores the layer and strokes the outline on top.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 圆角委托,实现圆角功能
 */
public class RoundCornerDelegate implements RoundCornerHandler {

    public Context context;
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;
    public float strokeWidth;//描边宽度
    public boolean circle;
    public View view;
    public int width;
    public int height;
    public Paint paint;
    public RectF bounds;
    public RectF strokeBounds;
    public RectF clipRect;
    public float[] outerRadii;
    public float[] innerRadii;
    public int strokeColor;//描边颜色
    public ColorStateList strokeColors;
    public Path clipPath;
    public Path diffPath;
    public Xfermode xfermode;
    public boolean newLayer;

    @Override
    public void init(Context context, AttributeSet attrs, View view) {
        if (view instanceof ViewGroup) {// ViewGroup 无背景时设置透明背景
            if (view.getBackground() == null) {
                view.setBackgroundColor(Color.parseColor("#00000000"));
            }
        }
        this.context = context;
        this.view = view;
        // Every working object is allocated before attributes are read, so an early return on a
        // missing TypedArray still leaves the drawing code with objects to use.
        outerRadii = new float[8];
        innerRadii = new float[8];
        paint = new Paint();
        bounds = new RectF();
        strokeBounds = new RectF();
        clipRect = new RectF();
        clipPath = new Path();
        diffPath = new Path();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        strokeColor = Color.WHITE;
        TypedArray ta = context.obtainStyledAttributes(attrs, net.torrilor.roundview.R.styleable.RoundCorner);
        if (ta == null) {
            return;
        }
        // Side radii default to the overall radius; each corner then defaults to its top or bottom
        // radius when that is positive, otherwise to its left or right radius.
        float radius = ta.getDimension(net.torrilor.roundview.R.styleable.RoundCorner_rRadius, 0);
        float leftRadius = ta.getDimension(net.torrilor.roundview.R.styleable.RoundCorner_rLeftRadius, radius);
        float rightRadius = ta.getDimension(net.torrilor.roundview.R.styleable.RoundCorner_rRightRadius, radius);
        float topRadius = ta.getDimension(net.torrilor.roundview.R.styleable.RoundCorner_rTopRadius, radius);
        float bottomRadius = ta.getDimension(net.torrilor.roundview.R.styleable.RoundCorner_rBottomRadius, radius);

        // Example: rRadius 8 and rTopRadius 12 give top corners of 12 and bottom corners of 8,
        // unless a corner attribute sets its own value.
        topLeftRadius = ta.getDimension(net.torrilor.roundview.R.styleable.RoundCorner_rTopLeftRadius, topRadius > 0 ? topRadius : leftRadius);
        topRightRadius = ta.getDimension(net.torrilor.roundview.R.styleable.RoundCorner_rTopRightRadius, topRadius > 0 ? topRadius : rightRadius);
        bottomLeftRadius = ta.getDimension(net.torrilor.roundview.R.styleable.RoundCorner_rBottomLeftRadius, bottomRadius > 0 ? bottomRadius : leftRadius);
        bottomRightRadius = ta.getDimension(net.torrilor.roundview.R.styleable.RoundCorner_rBottomRightRadius, bottomRadius > 0 ? bottomRadius : rightRadius);
        strokeWidth = ta.getDimension(net.torrilor.roundview.R.styleable.RoundCorner_rStrokeWidth, 0);
        strokeColor = ta.getColor(net.torrilor.roundview.R.styleable.RoundCorner_rStrokeColor, strokeColor);
        // The state list is read separately so draw can pick a stroke color for each drawable
        // state; strokeColor remains the fallback.
        strokeColors = ta.getColorStateList(net.torrilor.roundview.R.styleable.RoundCorner_rStrokeColor);
        newLayer = ta.getBoolean(net.torrilor.roundview.R.styleable.RoundCorner_rNewLayer, false);
        if (newLayer) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && view instanceof ViewGroup) {
                view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        }
        ta.recycle();
    }

    @Override
    public void setTopLeftRadius(float radius) {
        // Before init there is no context for the dp conversion, so the call is ignored; the other
        // radius and stroke-width setters follow the same pattern.
        if (null == context) {
            return;
        }
        // Takes dp and stores pixels; updateSize with the cached size rebuilds the radius arrays
        // so the next draw uses the new corner.
        this.topLeftRadius = DensityUtils.dpToPx(context, radius);
        if (null != view) {
            updateSize(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setTopRightRadius(float radius) {
        if (null == context) {
            return;
        }
        this.topRightRadius = DensityUtils.dpToPx(context, radius);
        if (null != view) {
            updateSize(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setBottomLeftRadius(float radius) {
        if (null == context) {
            return;
        }
        this.bottomLeftRadius = DensityUtils.dpToPx(context, radius);
        if (null != view) {
            updateSize(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setBottomRightRadius(float radius) {
        if (null == context) {
            return;
        }
        this.bottomRightRadius = DensityUtils.dpToPx(context, radius);
        if (null != view) {
            updateSize(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setTopRadius(float radius) {
        if (null == context) {
            return;
        }
        this.topRightRadius = this.topLeftRadius = DensityUtils.dpToPx(context, radius);
        if (null != view) {
            updateSize(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setBottomRadius(float radius) {
        if (null == context) {
            return;
        }
        this.bottomRightRadius = this.bottomLeftRadius = DensityUtils.dpToPx(context, radius);
        if (null != view) {
            updateSize(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setLeftRadius(float radius) {
        if (null == context) {
            return;
        }
        this.bottomLeftRadius = this.topLeftRadius = DensityUtils.dpToPx(context, radius);
        if (null != view) {
            updateSize(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setRightRadius(float radius) {
        if (null == context) {
            return;
        }
        this.bottomRightRadius = this.topRightRadius = DensityUtils.dpToPx(context, radius);
        if (null != view) {
            updateSize(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setRadius(float radius) {
        if (null == context) {
            return;
        }
        this.topLeftRadius = this.topRightRadius = this.bottomLeftRadius = this.bottomRightRadius = DensityUtils.dpToPx(context, radius);
        if (null != view) {
            updateSize(width, height);
            view.invalidate();
        }
    }

    @Override
    public void setCircle(boolean circle) {
        // Only stored here: the equal radii take effect at the next updateSize, and from then on
        // they override any radius setter until circle is cleared.
        this.circle = circle;
    }

    @Override
    public void setStrokeWidth(float width) {
        if (null == context) {
            return;
        }
        // Stroke width also moves the fill bounds inward, so the geometry is recomputed, not just
        // the paint.
        this.strokeWidth = DensityUtils.dpToPx(context, width);
        if (null != view) {
            updateSize(this.width, this.height);
            view.invalidate();
        }
    }

    @Override
    public void setStrokeColor(int color) {
        // Unlike the other setters this has no context check, and a stateful rStrokeColor list
        // still overrides this color on every draw.
        this.strokeColor = color;
        if (null != view) {
            updateSize(this.width, this.height);
            view.invalidate();
        }
    }

    @Override
    public void updateSize(int w, int h) {
        width = w;
        height = h;
        if (circle) {
            // Example: a 200 by 120 view in circle mode gets radius 60 on all four corners.
            float radius = Math.min(h, w) * 1.0f / 2;
            topLeftRadius = radius;
            topRightRadius = radius;
            bottomRightRadius = radius;
            bottomLeftRadius = radius;
        }
        updateRadiiArrays();
        if (bounds != null) {
            // Fill bounds are inset by the full stroke width and the stroke path by half, because
            // a stroke is centered on its path; example: width 4 on 100x100 gives fill 4..96 and
            // stroke 2..98.
            bounds.set(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
        }
        if (strokeBounds != null) {
            strokeBounds.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
        }
        if (clipRect != null) {
            clipRect.set(0, 0, w, h);
        }

    }

    public final void updateRadiiArrays() {
        // Each corner takes two entries, x and y radius, in the top-left, top-right, bottom-right,
        // bottom-left order that Path.addRoundRect expects.
        outerRadii[0] = outerRadii[1] = topLeftRadius - strokeWidth;
        outerRadii[2] = outerRadii[3] = topRightRadius - strokeWidth;
        outerRadii[4] = outerRadii[5] = bottomRightRadius - strokeWidth;
        outerRadii[6] = outerRadii[7] = bottomLeftRadius - strokeWidth;

        // Stroke radii shrink by only half the width, so the stroke's inner edge follows the
        // fill's corner curve; example: radius 10 with width 4 gives 6 for the fill and 8 for the
        // stroke.
        innerRadii[0] = innerRadii[1] = topLeftRadius - strokeWidth / 2;
        innerRadii[2] = innerRadii[3] = topRightRadius - strokeWidth / 2;
        innerRadii[4] = innerRadii[5] = bottomRightRadius - strokeWidth / 2;
        innerRadii[6] = innerRadii[7] = bottomLeftRadius - strokeWidth / 2;
    }

    @Override
    public void saveLayer(Canvas canvas) {
        // Opens the layer that draw later restores, so each saveLayer pairs with one draw; with a
        // new layer on API 29 and up it covers the whole view, otherwise only the fill bounds.
        if (newLayer && Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            canvas.saveLayer(clipRect, null, Canvas.ALL_SAVE_FLAG);
        } else {
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        }
    }

    @Override
    public void draw(Canvas canvas, int[] drawableState) {
        // Reset first because the same Paint is reused for the stroke pass with a different style
        // and color.
        paint.reset();
        clipPath.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // DST_OUT with an opaque paint clears the layer wherever the path is drawn, so content
        // outside the rounded rect turns transparent.
        paint.setXfermode(xfermode);
        clipPath.addRoundRect(bounds, outerRadii, Path.Direction.CCW);
        diffPath.reset();
        diffPath.addRect(clipRect, Path.Direction.CCW);
        // The difference path is the full view rect minus the rounded rect, covering the corner
        // areas and the stroke margin.
        diffPath.op(clipPath, Path.Op.DIFFERENCE);
        canvas.drawPath(diffPath, paint);
        paint.setXfermode(null);
        // Restoring composites the layer opened in saveLayer onto the canvas; the stroke is drawn
        // afterwards so the erase pass cannot remove it.
        canvas.restore();
        if (strokeWidth > 0) {
            if (strokeColors != null && strokeColors.isStateful()) {
                // The stroke color is worked out again for the current state on every draw and
                // written back to strokeColor.
                strokeColor = strokeColors.getColorForState(drawableState, strokeColors.getDefaultColor());
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setColor(strokeColor);
            clipPath.reset();
            clipPath.addRoundRect(strokeBounds, innerRadii, Path.Direction.CCW);
            canvas.drawPath(clipPath, paint);
        }

    }

}
