/*
 * Implements the picker's ImageLoader with Glide. It offers listener-backed loads into an
 * ImageView, square center-cropped thumbnails as bitmap or GIF, a bitmap handed to a callback, and
 * tiled display in SubsamplingScaleImageView. Requests are made through Glide.with on the given
 * context or view, so they are bound to it. loadResource is loadResourceAnimated with the GIF flag
 * off.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

/** The picker's image loading through Glide; large images go to the tiling view. */
public class DefaultImageLoader implements ImageLoader {

    @Override
    public void loadInto(Context context, ImageView imageView, String uri, @Nullable RequestListener<Drawable> requestListener) {
        Glide.with(context).load(uri).listener(requestListener).into(imageView);
    }

    /** A square thumbnail of widthDefault pixels; placeholderResId 0 means no placeholder. */
    @Override
    public void loadResource(Context context, int placeholderResId, int widthDefault, ImageView imageView, String uri) {
        loadResourceAnimated(context, placeholderResId, widthDefault, imageView, uri, false);
    }

    @Override
    public void loadResourceAnimated(Context context, int placeholderResId, int widthDefault, ImageView imageView, String uri, boolean isAnimationGif) {
        // The decode type is fixed before load: asBitmap shows an animated source as a still
        // frame, while asGif keeps it animating.
        RequestBuilder<?> builder = isAnimationGif ? Glide.with(context).asGif().load(uri) : Glide.with(context).asBitmap().load(uri);
        if (placeholderResId != 0) {
            builder = builder.placeholder(placeholderResId);
        }
        // override decodes to a widthDefault by widthDefault square, and centerCrop fills it by
        // cropping the longer side.
        builder.override(widthDefault, widthDefault).centerCrop().into(imageView);
    }

    /** Local images are tiled straight from their uri; web images are downloaded first. */
    @Override
    public void loadTiled(SubsamplingScaleImageView imageView, String imagePath) {
        // Any path not starting with "http" goes to the view as a uri; "https" also starts with
        // "http", so secure web images take the download branch.
        if (!imagePath.startsWith("http")) {
            imageView.setImage(ImageSource.uri(imagePath));
            return;
        }
        // downloadOnly yields the original file from Glide's cache, because the tiling view reads
        // a file uri instead of a decoded bitmap.
        Glide.with(imageView).downloadOnly().load(imagePath).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
            }

            // Nothing to release here; the view keeps only the file uri it was given.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void loadBitmap(Context context, String uri, BitmapCallback callback) {
        // No override, so the bitmap is loaded at Glide's default size for a custom target.
        Glide.with(context).asBitmap().load(uri).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                callback.onLoaded(resource);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // A failure reaches the callback as null, so callers must handle a null bitmap.
                callback.onLoaded(null);
            }

            // A cleared request does not call back.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
