/*
 * Adapts an Android Bitmap into a ZXing LuminanceSource by turning each pixel into one byte in a
 * row-major array the size of width times height. getMatrix and getRow both read from that array.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public class BitmapLuminanceSource extends LuminanceSource {

    public byte[] pixels;

    public BitmapLuminanceSource(Bitmap bitmap) {
        super(bitmap.getWidth(), bitmap.getHeight());
        int[] pix = new int[bitmap.getWidth() * bitmap.getHeight()];
        pixels = new byte[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pix, 0, getWidth(), 0, 0, getWidth(), getHeight());
        for (int i = 0; i < pix.length; ++i) {
            // The cast keeps only the lowest 8 bits of each ARGB int, which is the blue channel.
            pixels[i] = (byte) pix[i];
        }
    }

    @Override
    public byte[] getMatrix() {
        return pixels;
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        // Copies getWidth() bytes starting at y * width, so row must be non-null and at least
        // width long.
        System.arraycopy(pixels, y * getWidth(), row, 0, getWidth());
        return row;
    }

}
