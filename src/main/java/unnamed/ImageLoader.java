/*
 * Declares the image-loading operations: filling an ImageView from a URI with an optional Glide
 * RequestListener, with a placeholder and default width, optionally animated, feeding a
 * SubsamplingScaleImageView from a path, and delivering a bitmap to a BitmapCallback.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.RequestListener;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public interface ImageLoader {
    void loadInto(Context context, ImageView imageView, String uri, @Nullable RequestListener<Drawable> requestListener);

    void loadResource(Context context, int placeholderResId, int widthDefault, ImageView imageView, String uri);

    void loadResourceAnimated(Context context, int placeholderResId, int widthDefault, ImageView imageView, String uri, boolean isAnimationGif);

    void loadTiled(SubsamplingScaleImageView imageView, String imagePath);

    void loadBitmap(Context context, String uri, BitmapCallback callback);

    /** A size x size thumbnail through the configured loader. */
    static void load(Context context, int size, ImageView imageView, String uri) {
        // Requires DavinciConfig.imageLoader to be assigned first; a null field throws
        // NullPointerException here. Passes 0 as the placeholder resource id.
        DavinciConfig.imageLoader.loadResource(context, 0, size, imageView, uri);
    }
}
