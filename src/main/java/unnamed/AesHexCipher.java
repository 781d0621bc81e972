/*
 * Encrypts strings with AES in CBC mode with PKCS5 padding, and converts the ciphertext to and
 * from uppercase hexadecimal text. Encryption and decryption both get their key from getKey and
 * their IV from getIv, and each of those goes through Rc4Utils.decryptConfig. A hex string
 * therefore decrypts only with the same key and IV that produced it. The string-level helpers
 * return null instead of throwing when any step fails.
 */
package unnamed;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesHexCipher {
    /**
     * The plaintext bytes use the platform default charset. Any failure in key setup or encryption
     * leaves encrypted null, so the method returns null.
     */
    public static String encryptToHex(String str) {
        byte[] encrypted = null;
        try {
            encrypted = encrypt(getKey(), str.getBytes());
        } catch (Exception ignored) {
        }
        if (encrypted != null) {
            return toHex(encrypted);
        }
        return null;
    }

    public static String toHex(byte[] buf) {
        if (buf == null) {
            return "";
        }
        // Each byte becomes exactly two characters, so the capacity is twice the byte count.
        StringBuffer result = new StringBuffer(2 * buf.length);
        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

    public static void appendHexByte(StringBuffer buffer, byte b) {
        String table = "0123456789ABCDEF";
        // The mask after the shift undoes sign extension. Byte 0xFF is -1, -1 >> 4 is still -1,
        // and & 15 gives 15, so the output is "FF" instead of a negative index.
        buffer.append(table.charAt((b >> 4) & 15));
        buffer.append(table.charAt(b & 15));
    }

    public static byte[] getKey() throws Exception {
        // placeholder key bytes
        return Rc4Utils.decryptConfig(new byte[16]);
    }

    public static byte[] encrypt(byte[] keyBytes, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 1 is Cipher.ENCRYPT_MODE.
        cipher.init(1, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(getIv()));
        return cipher.doFinal(data);
    }

    public static byte[] getIv() {
        try {
            // Flag 2 is Base64.NO_WRAP. If decoding or decryptConfig throws, control falls through
            // to a new 16-byte array.
            byte[] bytes = Base64.decode("IUQSvE6r1TfFPdPEjfklLw==".getBytes("UTF-8"), 2);
            if (bytes != null) {
                return Rc4Utils.decryptConfig(bytes);
            }
        } catch (Exception ignored) {
        }
        return new byte[16];
    }

    public static byte[] hexToBytes(String hex) {
        // Reads two characters per byte, so with an odd length the last character is ignored. "FF"
        // parses to 255, whose byteValue is -1. A non-hex character throws NumberFormatException.
        int len = hex.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = Integer.valueOf(hex.substring(2 * i, (2 * i) + 2), 16).byteValue();
        }
        return result;
    }

    public static byte[] decrypt(byte[] keyBytes, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Mode 2 is Cipher.DECRYPT_MODE. A wrong key, IV or padding makes doFinal throw.
        cipher.init(2, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(getIv()));
        return cipher.doFinal(data);
    }

    public static String decryptFromHex(String hex) {
        try {
            // The result bytes are read with the default charset. Any exception, including one
            // from a malformed hex string, yields null.
            return new String(decrypt(getKey(), hexToBytes(hex)));
        } catch (Exception e) {
            return null;
        }
    }
}
