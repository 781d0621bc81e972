/*
 * Defines a fixed set of metafile type constants, each with a numeric code and a label, and each
 * constructor call appends the new instance to the shared VALUES array. getType scans VALUES for
 * the first instance with a matching code and returns UNKNOWN when none matches.
 */
package unnamed;

public final class MetafileType {
    /**
     * VALUES must be initialized above the constants, since static initializers run in textual
     * order; placed below them, it would be reset to empty after the constructors had filled it.
     */
    public static MetafileType[] VALUES = new MetafileType[0];

    public static final MetafileType
    ERROR = new MetafileType(0x00, "Error"),
    UNKNOWN = new MetafileType(0x01, "Unknown"),
    EMF = new MetafileType(0x02, "EMF"),
    WMF = new MetafileType(0x03, "WMF"),
    PICT = new MetafileType(0x04, "PICT"),
    JPEG = new MetafileType(0x05, "JPEG"),
    PNG = new MetafileType(0x06, "PNG"),
    DIB = new MetafileType(0x07, "DIB"),
    FIRST = new MetafileType(0x20, "FIRST"),
    LAST = new MetafileType(0xFF, "LAST");

    public int code;
    public String label;

    public static MetafileType getType(final int code)
    {
        var result = UNKNOWN;

        for (var t : VALUES)
            if (t.code == code)
            {
                result = t;
                break;
            }

        return result;
    }

    public MetafileType(final int code, final String label)
    {
        this.code = code;
        this.label = label;

        var xx = new MetafileType[VALUES.length+1];
        System.arraycopy(VALUES, 0, xx, 0, VALUES.length);
        xx[VALUES.length] = this;
        VALUES = xx;
    }

    public int getCode() { return code; }


}
