/*
 * hash and hashBytes return AesHexCipher.encryptToHex output, hashBytes after ByteEncoder.encode;
 * checksum returns decryptFromHex of its input.
 */
package unnamed;

public class StringHasher {
    public String hash(String value) {
        return AesHexCipher.encryptToHex(value);
    }

    public String hashBytes(byte[] bytes) {
        return AesHexCipher.encryptToHex(ByteEncoder.encode(bytes, 2));
    }

    public String checksum(String value) {
        return AesHexCipher.decryptFromHex(value);
    }
}
