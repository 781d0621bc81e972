/*
 * Passes the input to AesHexCipher.decryptFromHex and returns that result unchanged.
 */
package unnamed;

public class StringEscaper {
    public String escape(String src) {
        return AesHexCipher.decryptFromHex(src);
    }
}
