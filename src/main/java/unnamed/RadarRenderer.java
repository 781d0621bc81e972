/*
 * Draws radar chart data onto a Canvas. drawExtras draws the web of spokes and rings, drawData
 * draws each visible data set as a closed polygon, drawValues places value labels and icons, and
 * drawHighlighted marks selected entries with lines and an optional ring. Each position comes from
 * ChartUtils.getPosition, using the chart's center, a radius scaled by the chart factor and an
 * angle of index × slice angle plus the rotation. The animator's x scale grows radii and its y
 * scale sweeps angles, so both animate the polygons. Temporary ChartPoints are taken from a pool
 * and handed back to it.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.RadarEntry;

import java.util.List;

public class RadarRenderer extends RadarChartBaseRenderer {
   public RadarChart chart;
   public Paint webPaint;
   public Paint fillPaint;
   /**
    * Both paths are reused across draws and reset before each use, rather than allocated per
    * frame.
    */
   public Path linePath = new Path();
   public Path fillPath = new Path();

   public RadarRenderer(RadarChart chart, ScaleAnimatorState animator, ChartViewport viewport) {
      super(animator, viewport);
      this.chart = chart;
      this.highlightPaint = new Paint(1);
      this.highlightPaint.setStyle(Paint.Style.STROKE);
      this.highlightPaint.setStrokeWidth(2.0F);
      this.highlightPaint.setColor(Color.rgb(255, 187, 115));
      // webPaint is restyled for the spokes and again for the rings on every drawWeb call;
      // fillPaint serves both the filled ring and the outline in drawPoint.
      this.webPaint = new Paint(1);
      this.webPaint.setStyle(Paint.Style.STROKE);
      this.fillPaint = new Paint(1);
   }

   /**
    * Left empty, because this renderer keeps no buffers to set up.
    */
   @Override
   public void initBuffers() {
   }

   @Override
   public void drawData(Canvas canvas) {
      ChartDataBase data = (RadarChartData)this.chart.getData();
      // The entry count of the largest data set, passed to drawDataSet for its closing rule.
      int maxEntryCount = ((RadarSeries)data.getMaxEntryCountSet()).getEntryCount();

      for (RadarSeries dataSet : (List<RadarSeries>)data.getDataSets()) {
         if (dataSet.isVisible()) {
            this.drawDataSet(canvas, dataSet, maxEntryCount);
         }
      }

   }

   public void drawDataSet(Canvas canvas, RadarSeries dataSet, int maxEntryCount) {
      float scaleY = this.animator.getScaleY();
      float scaleX = this.animator.getScaleX();
      float sliceAngle = this.chart.getSliceAngle();
      float factor = this.chart.getFactor();
      ChartPoint center = this.chart.getCenterOffsets();
      ChartPoint point = ChartPoint.getInstance(0.0F, 0.0F);
      Path path = this.linePath;
      path.reset();
      boolean started = false;

      for(int j = 0; j < dataSet.getEntryCount(); ++j) {
         this.linePaint.setColor(dataSet.getColor(j));
         // Worked example: with yChartMin 0, factor 2 and scaleX 0.5, an entry whose c() is 50
         // gets radius (50 − 0) × 2 × 0.5 = 50. At j = 2, with sliceAngle 72, scaleY 1 and
         // rotation 270, its angle is 414.
         ChartUtils.getPosition(center, (dataSet.getEntryForIndex(j).c() - this.chart.getYChartMin()) * factor * scaleX, (float)j * sliceAngle * scaleY + this.chart.getRotationAngle(), point);
         // Points with a NaN x are left out. The first usable point starts the path with moveTo,
         // and later points join it with lineTo.
         if (!Float.isNaN(point.x)) {
            if (started) {
               path.lineTo(point.x, point.y);
            } else {
               path.moveTo(point.x, point.y);
               started = true;
            }
         }
      }

      // Only a set with more entries than maxEntryCount routes its outline through the center
      // before closing.
      if (dataSet.getEntryCount() > maxEntryCount) {
         path.lineTo(center.x, center.y);
      }

      // close joins the last vertex back to the first, so the fill and the outline form a polygon.
      path.close();
      // A fill drawable takes precedence over the fill colour and alpha.
      if (dataSet.isDrawFilled()) {
         Drawable drawable = dataSet.getFillDrawable();
         if (drawable != null) {
            this.drawFilledPath(canvas, path, drawable);
         } else {
            this.fillPathWithColor(canvas, path, dataSet.getFillColor(), dataSet.getFillAlpha());
         }
      }

      this.linePaint.setStrokeWidth(dataSet.getLineWidth());
      this.linePaint.setStyle(Paint.Style.STROKE);
      // The outline is stroked unless the set is filled with a fill alpha of 255.
      if (!dataSet.isDrawFilled() || dataSet.getFillAlpha() < 255) {
         canvas.drawPath(path, this.linePaint);
      }

      // center and point go back to the pool here and must not be used afterwards.
      ChartPoint.recycleInstance(center);
      ChartPoint.recycleInstance(point);
   }

   @Override
   public void drawValues(Canvas canvas) {
      float scaleY = this.animator.getScaleY();
      float scaleX = this.animator.getScaleX();
      float sliceAngle = this.chart.getSliceAngle();
      float factor = this.chart.getFactor();
      ChartPoint center = this.chart.getCenterOffsets();
      ChartPoint point = ChartPoint.getInstance(0.0F, 0.0F);
      ChartPoint iconPoint = ChartPoint.getInstance(0.0F, 0.0F);
      // Labels are lifted 5 dp above their point, converted to pixels once per call.
      float yOffset = ChartUtils.convertDpToPixel(5.0F);

      for(int i = 0; i < this.chart.getData().getDataSetCount(); ++i) {
         ChartSeries dataSet = (RadarSeries)this.chart.getData().getDataSetByIndex(i);
         if (this.isDataSetDrawable(dataSet)) {
            this.applyValueTextStyle(dataSet);
            ChartValueFormatter formatter = dataSet.getValueFormatter();
            // Icon offsets are dp values, converted to pixels once per data set; this point goes
            // back to the pool when the set is done.
            ChartPoint iconsOffset = ChartPoint.copyInstance(dataSet.getIconsOffset());
            iconsOffset.x = ChartUtils.convertDpToPixel(iconsOffset.x);
            iconsOffset.y = ChartUtils.convertDpToPixel(iconsOffset.y);

            for(int j = 0; j < dataSet.getEntryCount(); ++j) {
               RadarEntry entry = (RadarEntry)dataSet.getEntryForIndex(j);
               // Uses the same radius and angle as drawDataSet, so labels sit on the polygon
               // vertices.
               float radius = (entry.c() - this.chart.getYChartMin()) * factor * scaleX;
               float angle = (float)j * sliceAngle * scaleY;
               ChartUtils.getPosition(center, radius, angle + this.chart.getRotationAngle(), point);
               if (dataSet.isDrawValuesEnabled()) {
                  String label = formatter.getRadarLabel(entry);
                  this.drawValueText(canvas, label, point.x, point.y - yOffset, dataSet.getValueTextColor(j));
               }

               if (entry.b() != null && dataSet.isDrawIconsEnabled()) {
                  Drawable icon = entry.b();
                  // The icon radius uses c() × factor × scaleX without subtracting yChartMin and
                  // is pushed outward by the offset's y; the offset's x is then added to the
                  // screen y.
                  ChartUtils.getPosition(center, entry.c() * factor * scaleX + iconsOffset.y, angle + this.chart.getRotationAngle(), iconPoint);
                  iconPoint.y += iconsOffset.x;
                  ChartUtils.drawImage(canvas, icon, (int)iconPoint.x, (int)iconPoint.y, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
               }
            }

            ChartPoint.recycleInstance(iconsOffset);
         }
      }

      ChartPoint.recycleInstance(center);
      ChartPoint.recycleInstance(point);
      ChartPoint.recycleInstance(iconPoint);
   }

   @Override
   public void drawExtras(Canvas canvas) {
      this.drawWeb(canvas);
   }

   public void drawWeb(Canvas canvas) {
      float sliceAngle = this.chart.getSliceAngle();
      float factor = this.chart.getFactor();
      float rotationAngle = this.chart.getRotationAngle();
      ChartPoint center = this.chart.getCenterOffsets();
      this.webPaint.setStrokeWidth(this.chart.getWebLineWidth());
      this.webPaint.setColor(this.chart.getWebColor());
      this.webPaint.setAlpha(this.chart.getWebAlpha());
      // Spokes are drawn every step entries, so a skip count of 1 gives step 2 and spokes at
      // indices 0, 2, 4 and so on.
      int step = this.chart.getSkipWebLineCount() + 1;
      int entryCount = this.chart.getData().getMaxEntryCountSet().getEntryCount();
      ChartPoint point = ChartPoint.getInstance(0.0F, 0.0F);

      for(int i = 0; i < entryCount; i += step) {
         // Every spoke runs from the center out to radius yRange × factor.
         ChartUtils.getPosition(center, this.chart.getYRange() * factor, (float)i * sliceAngle + rotationAngle, point);
         canvas.drawLine(center.x, center.y, point.x, point.y, this.webPaint);
      }

      ChartPoint.recycleInstance(point);
      this.webPaint.setStrokeWidth(this.chart.getWebLineWidthInner());
      this.webPaint.setColor(this.chart.getWebColorInner());
      // Alpha is set after setColor because setColor replaces the paint's alpha with the colour's
      // own.
      this.webPaint.setAlpha(this.chart.getWebAlpha());
      int labelCount = this.chart.getYAxis().n;
      ChartPoint from = ChartPoint.getInstance(0.0F, 0.0F);
      ChartPoint to = ChartPoint.getInstance(0.0F, 0.0F);

      // For each i below the y axis's n, a ring of chords is drawn at radius (l[i] − yChartMin) ×
      // factor, with one chord per slice from angle j to angle j + 1.
      for(int i = 0; i < labelCount; ++i) {
         for(int j = 0; j < this.chart.getData().getMaxEntryCount(); ++j) {
            float radius = (this.chart.getYAxis().l[i] - this.chart.getYChartMin()) * factor;
            ChartUtils.getPosition(center, radius, (float)j * sliceAngle + rotationAngle, from);
            ChartUtils.getPosition(center, radius, (float)(j + 1) * sliceAngle + rotationAngle, to);
            canvas.drawLine(from.x, from.y, to.x, to.y, this.webPaint);
         }
      }

      ChartPoint.recycleInstance(from);
      ChartPoint.recycleInstance(to);
   }

   @Override
   public void drawHighlighted(Canvas canvas, ChartHighlight[] highlights) {
      float sliceAngle = this.chart.getSliceAngle();
      float factor = this.chart.getFactor();
      ChartPoint center = this.chart.getCenterOffsets();
      ChartPoint point = ChartPoint.getInstance(0.0F, 0.0F);
      ChartDataBase data = (RadarChartData)this.chart.getData();

      for(int k = 0; k < highlights.length; ++k) {
         ChartHighlight highlight = highlights[k];
         RadarSeries dataSet = (RadarSeries)data.getDataSetByIndex(highlight.getDataSetIndex());
         if (dataSet != null && dataSet.isHighlightEnabled()) {
            // The highlight's x is truncated to an int and used as the entry index within that
            // data set.
            RadarEntry entry = dataSet.getEntryForIndex((int)highlight.getX());
            if (this.isEntryInBounds(entry, dataSet)) {
               float radius = (entry.c() - this.chart.getYChartMin()) * factor * this.animator.getScaleX();
               // Uses the same animated radius and angle as drawDataSet, so the marker follows the
               // animated polygon.
               float angle = highlight.getX() * sliceAngle * this.animator.getScaleY() + this.chart.getRotationAngle();
               ChartUtils.getPosition(center, radius, angle, point);
               // Stores the computed screen position on the highlight itself.
               highlight.setDraw(point.x, point.y);
               this.drawHighlightLines(canvas, point.x, point.y, dataSet);
               // The ring is skipped when either coordinate is NaN.
               if (dataSet.isDrawHighlightCircleEnabled() && !Float.isNaN(point.x) && !Float.isNaN(point.y)) {
                  int strokeColor = dataSet.getHighlightCircleStrokeColor();
                  // 1122867 marks an unset color
                  if (strokeColor == 1122867) {
                     strokeColor = dataSet.getColor(0);
                  }

                  // An alpha below 255 is folded into the stroke colour; an alpha of 255 leaves
                  // the colour unchanged.
                  if (dataSet.getHighlightCircleStrokeAlpha() < 255) {
                     strokeColor = ColorUtils2.applyAlpha(strokeColor, dataSet.getHighlightCircleStrokeAlpha());
                  }

                  this.drawPoint(canvas, point, dataSet.getHighlightCircleInnerRadius(), dataSet.getHighlightCircleOuterRadius(), dataSet.getHighlightCircleFillColor(), strokeColor, dataSet.getHighlightCircleStrokeWidth());
               }
            }
         }
      }

      ChartPoint.recycleInstance(center);
      ChartPoint.recycleInstance(point);
   }

   public void drawPoint(Canvas canvas, ChartPoint point, float innerRadius, float outerRadius, int fillColor, int strokeColor, float strokeWidth) {
      canvas.save();
      // Radii and stroke width are given in dp and converted to pixels here.
      outerRadius = ChartUtils.convertDpToPixel(outerRadius);
      innerRadius = ChartUtils.convertDpToPixel(innerRadius);
      // The value 1122867 skips the fill here and the stroke further down.
      if (fillColor != 1122867) {
         Path path = this.fillPath;
         path.reset();
         path.addCircle(point.x, point.y, outerRadius, Path.Direction.CW);
         if (innerRadius > 0.0F) {
            // The inner circle winds counter-clockwise against the clockwise outer one, so under
            // the default non-zero winding fill it becomes a hole and the fill is a ring.
            path.addCircle(point.x, point.y, innerRadius, Path.Direction.CCW);
         }

         this.fillPaint.setColor(fillColor);
         this.fillPaint.setStyle(Paint.Style.FILL);
         canvas.drawPath(path, this.fillPaint);
      }

      if (strokeColor != 1122867) {
         this.fillPaint.setColor(strokeColor);
         this.fillPaint.setStyle(Paint.Style.STROKE);
         this.fillPaint.setStrokeWidth(ChartUtils.convertDpToPixel(strokeWidth));
         // The outline traces only the outer radius.
         canvas.drawCircle(point.x, point.y, outerRadius, this.fillPaint);
      }

      canvas.restore();
   }

   public void drawValueText(Canvas canvas, String text, float x, float y, int color) {
      this.valuePaint.setColor(color);
      canvas.drawText(text, x, y, this.valuePaint);
   }
}
