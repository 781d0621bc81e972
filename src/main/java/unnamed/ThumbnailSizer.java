/*
 * Computes a size for a request's drawable by scaling its bounds down to the request's target
 * width while keeping the aspect ratio.
 */
package unnamed;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThumbnailSizer extends DiskCache {

    @NonNull
    @Override
    public Rect calculateSize(@NonNull ImageRequest request) {
        // prepare() runs before the drawable and targets are read, so those values reflect the
        // prepared request.
        request.prepare();

        ImageOptions2 imageOptions = null;
        @NonNull Rect targetRect = request.getDrawable().getBounds();
        int downsampledWidth = request.getTargetWidth();
        float downsampledHeight = request.getScaleFactor();

        return scaleToWidth(
            imageOptions,
            targetRect,
            downsampledWidth,
            downsampledHeight
        );
    }

    @NonNull
    public Rect scaleToWidth(@Nullable ImageOptions2 options, @NonNull Rect sourceRect, int targetWidth, float maxWidth) {
        int sourceWidth = sourceRect.width();

        // Only wider sources are scaled. Example: 800x600 with target 200 gives ratio 4 and height
        // (int)(150 + 0.5) = 150, so the result is (0, 0, 200, 150). Otherwise the same source
        // Rect instance is returned.
        if (sourceWidth > targetWidth) {
            float ratio = (float) sourceWidth / (float) targetWidth;

            int width = targetWidth;
            int height = (int) (((float) sourceRect.height() / ratio) + 0.5f); /*height for target width*/

            return new Rect(0, 0, width, height);
        }
        return sourceRect;
    }

}
