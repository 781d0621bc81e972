/*
 * Loads images into ImageView widgets with Glide through one shared instance, created on the first
 * getInstance call. Request options are built once and applied to each request. Each loader
 * returns early on a null Context and prints, rather than throws, any exception from building the
 * request.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.kproduce.weight.WeightApp;

public class ImageLoader2 {

	public final RequestOptions options;

	public ImageLoader2() {
		// White from the application instance's resources serves as error, placeholder and
		// fallback image, so that instance must exist before the first getInstance call.
		ColorDrawable drawable = new ColorDrawable(WeightApp.instance.getResources().getColor(android.R.color.white));
		options = new RequestOptions()
				.dontAnimate() // 直接加载
				.error(drawable)
				.placeholder(drawable) // 占位图（默认背景颜色）
				.fallback(drawable)
				.skipMemoryCache(false) // 是否跳过内存缓存
				.diskCacheStrategy(DiskCacheStrategy.ALL);
	}

	public static ImageLoader2 getInstance() {
		return Holder.getInstance();
	}

	public static class Holder {
		public static final ImageLoader2 INSTANCE = new ImageLoader2();

		public static ImageLoader2 getInstance() {
			return INSTANCE;
		}
	}

	public void load2(final Context context, String s, ImageView imageView) {
		loadWithThumbnail(context, s, imageView, 0);
	}

	public void loadWithThumbnail(final Context context, String s, ImageView imageView, float thumbnail) {
		if (context == null) return;
		try {
			// A thumbnail multiplier of 0 or less skips the thumbnail request, which is how load2
			// loads only the full image.
			final RequestBuilder<Drawable> requestBuilder =
					Glide.with(context).load(s).apply(options);
			(thumbnail > 0 ? requestBuilder.thumbnail(thumbnail) : requestBuilder).into(imageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 以 150x150 尺寸加载图片
	 */
	public void loadOverride(final Context context, String s, ImageView imageView) {
		if (context == null) return;
		try {
			final RequestBuilder<Drawable> requestBuilder
					= Glide.with(context).load(s).apply(options).override(150, 150);
			requestBuilder.into(imageView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
