/*
 * Exposes a rectangle of an 8-bit greyscale buffer as a ZXing luminance source. Rows and the
 * matrix are read straight from the shared array by offsetting into it. Cropping creates another
 * view over the same array with the offsets added, and toBitmap renders the rectangle as an opaque
 * grey image.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

public final class CroppedLuminanceSource extends LuminanceSource {
    public final byte[] data;
    public final int dataHeight;
    public final int dataWidth;
    public final int left;
    public final int top;

    public CroppedLuminanceSource(byte[] data, int dataWidth, int dataHeight, int left, int top, int width, int height) {
        super(width, height);
        // Only the right and bottom edges are compared with the buffer; for example, dataWidth 640
        // with left 600 and width 50 fails because 650 exceeds 640.
        if (left + width > dataWidth || top + height > dataHeight) {
            throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
        }
        this.data = data;
        this.dataWidth = dataWidth;
        this.dataHeight = dataHeight;
        this.left = left;
        this.top = top;
    }

    public Bitmap toBitmap() {
        int width = getWidth();
        int height = getHeight();
        int[] pixels = new int[width * height];
        byte[] bytes = this.data;
        // Index of the rectangle's top-left pixel in the row-major buffer; each row then advances
        // by the full buffer width, not by the crop width.
        int i = (this.top * this.dataWidth) + this.left;
        for (int y = 0; y < height; y++) {
            int rowStart = y * width;
            for (int x = 0; x < width; x++) {
                // grey value replicated into R, G and B with full alpha
                pixels[rowStart + x] = ((bytes[i + x] & 255) * 65793) | (-16777216);
            }
            i += this.dataWidth;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    @Override // com.google.zxing.LuminanceSource
    public byte[] getMatrix() {
        int width = getWidth();
        int height = getHeight();
        int i = this.dataWidth;
        // An uncropped view returns the backing array itself, so callers share it.
        if (width == i && height == this.dataHeight) {
            return this.data;
        }
        int area = width * height;
        byte[] matrix = new byte[area];
        int offset = (this.top * i) + this.left;
        // A crop spanning full rows is contiguous, so one copy suffices; for example, width 640 of
        // 640 with top 10 copies from offset 6400.
        if (width == i) {
            System.arraycopy(this.data, offset, matrix, 0, area);
            return matrix;
        }
        byte[] bytes = this.data;
        for (int y = 0; y < height; y++) {
            System.arraycopy(bytes, offset, matrix, y * width, width);
            // Steps to the same column in the next buffer row while the output advances by the
            // crop width.
            offset += this.dataWidth;
        }
        return matrix;
    }

    @Override // com.google.zxing.LuminanceSource
    public byte[] getRow(int y, byte[] row) {
        if (y < 0 || y >= getHeight()) {
            throw new IllegalArgumentException("Requested row is outside the image: " + y);
        }
        int width = getWidth();
        // A row buffer shorter than the width is replaced, so callers must use the returned array;
        // a longer one keeps its trailing bytes.
        if (row == null || row.length < width) {
            row = new byte[width];
        }
        // Row y of the crop starts at (y + top) * dataWidth + left; for example, top 10, left 5
        // and dataWidth 640 give 6405 for y 0.
        System.arraycopy(this.data, ((y + this.top) * this.dataWidth) + this.left, row, 0, width);
        return row;
    }

    @Override // com.google.zxing.LuminanceSource
    public boolean isCropSupported() {
        return true;
    }

    @Override // com.google.zxing.LuminanceSource
    public LuminanceSource crop(int left, int top, int width, int height) {
        // The offsets are relative to this crop, so they add to the current left and top; the
        // constructor then checks the combined rectangle against the full buffer.
        return new CroppedLuminanceSource(this.data, this.dataWidth, this.dataHeight, this.left + left, this.top + top, width, height);
    }
}
