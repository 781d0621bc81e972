package unnamed;

/** Base64 helper (minified name): a(bytes, flags) = android.util.Base64.decode. */
public final class db5 {

    private db5() {
    }

    public static byte[] a(byte[] input, int flags) {
        return android.util.Base64.decode(input, flags);
    }
}
