/*
 * Home-screen widget with quick-entry shortcuts over a drawn background. Every refresh path leads
 * into createRemoteViews: a system update, a resize, the refresh broadcast or a direct
 * updateAllWidgets call. createRemoteViews binds a navigation PendingIntent to each tappable view,
 * then renders a bitmap sized from the widget's reported minimum dp size. createBackgroundBitmap
 * decodes the header drawable and paints a card whose top half is the center-cropped image and
 * whose bottom half is white. Nothing is kept between calls; each update rebuilds the views from
 * scratch.
 */
package com.kproduce.weight.ui.widget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import com.kproduce.weight.R;

import unnamed.WidgetIntentHelper;

public class QuickRecordWidget extends AppWidgetProvider {
    /**
     * Upper bound on the background's pixel width. A wider widget is drawn at this width, with its
     * height scaled by the same factor.
     */
    private static final int WIDGET_BACKGROUND_MAX_WIDTH_PX = 900;

    /**
     * A null context or a widget with no placed instances returns without doing any work.
     */
    public static void updateAllWidgets(Context context) {
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(appContext);
        ComponentName componentName = new ComponentName(appContext, QuickRecordWidget.class);
        int[] ids = appWidgetManager.getAppWidgetIds(componentName);
        if (ids == null || ids.length == 0) {
            return;
        }
        for (int appWidgetId : ids) {
            RemoteViews views = createRemoteViews(appContext, appWidgetManager, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }

    /**
     * Click targets are bound before the background is rendered. If rendering throws, the widget
     * still works and keeps its static header.
     */
    public static RemoteViews createRemoteViews(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_quick_record);
        bindClick(context, views, R.id.tv_quick_record_input, "ai_chat");
        bindClick(context, views, R.id.fl_quick_record_camera, "ai_camera");
        bindClick(context, views, R.id.ll_quick_record_weight, "record_weight_input");
        bindClick(context, views, R.id.ll_quick_record_diet, "record_diet_input");
        bindClick(context, views, R.id.ll_quick_record_exercise, "record_exercise_input");
        bindClick(context, views, R.id.ll_quick_record_drink, "record_drink_dialog");
        // The launcher reports size in dp. Missing or non-positive values fall back to 300 by 100
        // dp.
        try {
            Bundle options = appWidgetManager.getAppWidgetOptions(appWidgetId);
            int minWidth = options != null ? options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 300) : 300;
            int minHeight = options != null ? options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, 100) : 100;
            minWidth = minWidth > 0 ? minWidth : 300;
            minHeight = minHeight > 0 ? minHeight : 100;
            Bitmap background = createBackgroundBitmap(context, minWidth, minHeight);
            // A null bitmap means the header drawable could not be decoded, so the static header
            // image stays visible.
            if (background != null) {
                views.setImageViewBitmap(R.id.iv_quick_record_background, background);
                views.setViewVisibility(R.id.iv_quick_record_header, View.GONE);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return views;
    }

    private static void bindClick(Context context, RemoteViews views, int viewId, String action) {
        views.setOnClickPendingIntent(viewId, WidgetIntentHelper.createNavPendingIntent(context, action));
    }

    // Draws a white rounded card whose upper half is filled with the header image (center-crop).
    public static Bitmap createBackgroundBitmap(Context context, int widthDp, int heightDp) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The source is decoded at half size in each dimension, a quarter of the pixels. It is
        // rescaled below anyway.
        options.inSampleSize = 2;
        Bitmap source = BitmapFactory.decodeResource(context.getResources(), R.drawable.widget_quick_record_header, options);
        if (source == null) {
            return null;
        }
        float dpWidth = Math.max(1f, widthDp);
        float dpHeight = Math.max(1f, heightDp);
        float density = context.getResources().getDisplayMetrics().density;
        // Example: 360 by 100 dp at density 3 gives 1080 by 300 px, which the cap turns into 900
        // by 250 px.
        int targetWidth = Math.max(1, Math.round(dpWidth * density));
        int targetHeight = Math.max(1, Math.round(dpHeight * density));
        if (targetWidth > WIDGET_BACKGROUND_MAX_WIDTH_PX) {
            float scale = WIDGET_BACKGROUND_MAX_WIDTH_PX / (float) targetWidth;
            targetWidth = WIDGET_BACKGROUND_MAX_WIDTH_PX;
            targetHeight = Math.max(1, Math.round(targetHeight * scale));
        }
        Bitmap bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        RectF rect = new RectF(0f, 0f, targetWidth, targetHeight);
        // The radius is 20 dp in output pixels. It uses the width ratio so it stays correct after
        // capping: 900 / 360 gives a 50 px radius.
        float radius = 20f * targetWidth / dpWidth;
        float fileHeight = targetHeight / 2f;
        Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shapePaint.setColor(Color.WHITE);
        // Lower half: the clip starts one pixel above the midline, so only the bottom of the white
        // rounded rect shows and its lower corners are round. The one-pixel overlap with the image
        // clip avoids a seam.
        int topClip = canvas.save();
        canvas.clipRect(0f, fileHeight - 1f, targetWidth, targetHeight);
        canvas.drawRoundRect(rect, radius, radius, shapePaint);
        canvas.restoreToCount(topClip);
        Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // Center-crop: the larger ratio makes the image cover the full width and the top half, and
        // dx and dy (zero or negative) center the overflow. Example: a 600 by 400 source into 900
        // by 125 px gives scale 1.5, image 900 by 600, dx 0 and dy -237.5.
        float scale = Math.max(targetWidth / (float) source.getWidth(), fileHeight / source.getHeight());
        float imageWidth = source.getWidth() * scale;
        float imageHeight = source.getHeight() * scale;
        float dx = (targetWidth - imageWidth) / 2f;
        float dy = (fileHeight - imageHeight) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        shader.setLocalMatrix(matrix);
        imagePaint.setShader(shader);
        // Upper half: the image-filled rounded rect is clipped one pixel past the midline, which
        // gives rounded top corners.
        int clipSave = canvas.save();
        canvas.clipRect(0f, 0f, targetWidth, fileHeight + 1f);
        canvas.drawRoundRect(rect, radius, radius, imagePaint);
        canvas.restoreToCount(clipSave);
        imagePaint.setShader(null);
        // The source is recycled only after the last draw that uses its shader.
        source.recycle();
        return bitmap;
    }

    /**
     * A resize changes the reported minimum size, so the background is drawn again to match.
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions);
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        appWidgetManager.updateAppWidget(appWidgetId, createRemoteViews(appContext, appWidgetManager, appWidgetId));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Besides the standard widget broadcasts handled by the superclass, this custom action
        // rebuilds every instance.
        if ("com.kproduce.weight.action.REFRESH_ALL_WIDGETS".equals(intent.getAction())) {
            updateAllWidgets(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        Context appContext = context != null ? context.getApplicationContext() : null;
        if (appContext == null) {
            return;
        }
        for (int appWidgetId : appWidgetIds) {
            RemoteViews views = createRemoteViews(appContext, appWidgetManager, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, views);
        }
    }
}
