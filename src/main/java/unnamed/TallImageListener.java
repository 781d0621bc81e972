package unnamed;

import android.graphics.PointF;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Listener that rescales images whose height is far larger than their width.
 */
public class TallImageListener implements SubsamplingScaleImageView.OnImageEventListener {

    public SubsamplingScaleImageView imageView;

    public TallImageListener(SubsamplingScaleImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onReady() {

    }

    /**
     * Integer division truncates the ratio. A 300x1000 image gives 3 and is rescaled, while
     * 400x1000 gives 2 and is left unchanged.
     */
    @Override
    public void onImageLoaded() {

        // Make sure sWidth and sHeight values are available
        if (imageView.getSWidth() != 0 && imageView.getSHeight() != 0) {

            // Get height/width ratio
            int ratio = imageView.getSHeight() / imageView.getSWidth();

            if (ratio > 2) {
                imageView.setMinimumScaleType(4);
                // Keeps the current scale and moves the requested center to the source's top-left
                // corner.
                imageView.setScaleAndCenter(imageView.getScale(), new PointF(0, 0));
            }

        }

    }

    @Override
    public void onPreviewLoadError(Exception e) {

    }

    @Override
    public void onImageLoadError(Exception e) {

    }

    @Override
    public void onTileLoadError(Exception e) {

    }

    @Override
    public void onPreviewReleased() {

    }
}
