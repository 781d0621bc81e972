/*
 * Describes one image by placement, kind, format, source file, pixel provider, size values and
 * storage mode, and emits its records and header. storageMode picks the path. UNSET uses the
 * stored records and header; any other mode makes getHeader and send build fresh ones from the
 * fields. readData takes bytes from the pixel provider for UNSET or LOADED and from file or data
 * for FILE. Several getters call load() first while loaded is false.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MetafileImage implements TrackSource
{
    // Logging
    public static AbstractLogger LOG = AbstractLogger.getLogger(MetafileImage.class);

    /**
     * Each constructor call appends the new instance to VALUES, so VALUES lists Kinds in creation
     * order; the three constants below add values 1, 2 and 3 in that order.
     */
    public static class Kind
    {
        public static Kind[] VALUES = new Kind[0];

        public int value;

        public Kind(int v)
        {
            value = v;

            // Builds a new array one entry longer instead of changing the old one, so a reference
            // held to the old array does not see the new entry.
            Kind[] newValues = new Kind[VALUES.length + 1];
            System.arraycopy(VALUES, 0, newValues, 0, VALUES.length);
            newValues[VALUES.length] = this;
            VALUES = newValues;
        }

        public int getValue()
        {
            return value;
        }
    }

    public static Kind TYPE_ONE   = new Kind(1);
    public static Kind TYPE_TWO   = new Kind(2);
    public static Kind TYPE_THREE = new Kind(3);

    public double left;
    public double top;
    public double boundsWidth;
    public double boundsHeight;
    public Kind kind;
    public Format imageType;
    public File file;
    public Listener pixelSource;
    public int width;
    public int resolution;
    public Cursor2 storageMode;
    public byte[] data;
    public int compression;
    public int colorDepth;
    public Body bounds;

    /**
     * getHeader returns this list as it is when storageMode is UNSET; header is the record that
     * send writes in that mode.
     */
    public RecordList records;
    public MetafileHeader header;

    public boolean loaded;

    private RecordList getLoadedRecords() {
        if (!loaded) {
            load();
        }
        return records;
    }

    private void load() {
        throw new NullPointerException();
    }

    /**
     * For UNSET, returns the stored records. For any other mode, builds a list of device info, a
     * property record only for Format.FILE, the window bounds and then an end record.
     */
    @Override
    public RecordList getHeader() {
        if (!loaded) {
            load();
        }

        if (storageMode == Cursor2.UNSET) {
            return getLoadedRecords();
        }

        RecordList newRecordList = new MetafileRecordList();

        DeviceInfoRecord dir = new DeviceInfoRecord(imageType, resolution, 2560);
        newRecordList.add(dir);

        PropertyRecord pr = new PropertyRecord();
        pr.setIntProperty(260, true, false, colorDepth);

        if (imageType == Format.FILE) {
            // A null file gives an empty name; the size passed is twice the character count.
            String filename = "";
            if (file != null) {
                filename = file.getPath();
            }
            pr.setStringProperty(261, true, true, filename.length()*2, filename);
            pr.setIntProperty(447, false, false, 65536);
            pr.setIntProperty(959, false, false, 524288);

            newRecordList.add(pr);
        }

        // The right and bottom edges are origin plus extent, so left 10 and boundsWidth 5 give 15.
        WindowBoundsRecord wr = new WindowBoundsRecord(left, top,
                left + boundsWidth, top + boundsHeight,
                kind.getValue());
        newRecordList.add(wr);

        newRecordList.add(new EndRecord());

        return newRecordList;
    }

    @Override
    public Body getBody() {
        return bounds;
    }

    @Override
    public void setListener(Listener plotter) {
        pixelSource = plotter;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    /**
     * Returns the file path when a file is set, else colorDepth as text when it is non-zero (24
     * gives "24"), else the fixed placeholder name.
     */
    @Override
    public String getName2() {
        if (file == null) {
            return colorDepth != 0 ? Integer.toString(colorDepth) : "__new__image__";
        } else {
            return file.getPath();
        }
    }

    /**
     * Stores h into colorDepth, and moves an UNSET mode to LOADED, so getHeader and send then
     * build from these fields.
     */
    @Override
    public final void setSize(int w, int h, int r) {
        width = w;
        colorDepth = h;
        this.resolution = r;

        if (storageMode == Cursor2.UNSET) {
            storageMode = Cursor2.LOADED;
        }
    }

    @Override
    public void write(BiffOutputBuffer out) throws IOException {
    }

    @Override
    public Format getType() {
        return imageType;
    }

    @Override
    public Cursor2 getCursor() {
        return storageMode;
    }

    /**
     * UNSET writes the stored header; any other mode writes a new header built from width and the
     * default version.
     */
    @Override
    public void send(BiffOutputBuffer out) throws IOException {
        if (storageMode == Cursor2.UNSET) {
            out.writeRecord(header);
        } else {
            int metatype = MetafileHeader.DEFAULT_VERSION;
            out.writeRecord(new MetafileHeader(width, metatype));
        }
    }

    @Override
    public boolean isFirst() {
        return bounds.isFirstBody();
    }

    public final int getColorDepth() {
        if (!loaded) {
            load();
        }
        return colorDepth;
    }

    /**
     * UNSET and LOADED take the encoded pixels. Otherwise the mode is passed to Checks.check as
     * FILE; then the bytes come from data when no file is set, else from reading file.length()
     * bytes of the file into a new array.
     */
    public byte[] readData() throws IOException {
        if (storageMode == Cursor2.UNSET || storageMode == Cursor2.LOADED) {
            return getEncodedData();
        } else {
            Checks.check(storageMode == Cursor2.FILE);

            byte[] baData;

            if (file == null) {
                Checks.check(data != null);

                return data;
            }

            int length = (int)file.length();
            baData = new byte[length];

            FileInputStream is = new FileInputStream(file);
            is.read(baData, 0, length);
            is.close();

            return baData;
        }
    }

    /**
     * Pixels come from the provider given to setListener, requested at colorDepth.
     */
    public byte[] getEncodedData() {
        Checks.check(storageMode == Cursor2.UNSET || storageMode == Cursor2.LOADED);

        if (!loaded) {
            load();
        }

        return pixelSource.getPixelData(colorDepth);
    }

    public final int getWidth() {
        if (!loaded) {
            load();
        }
        return width;
    }

    public int getCompression() {
        return compression;
    }

    public int getResolution() {
        if (!loaded) {
            load();
        }
        return resolution;
    }

    public void setCompression(int compression) {
        this.compression = compression;
    }
}
