/*
 * Encrypts and decrypts with Triple DES in CBC mode with PKCS5 padding, keyed by a string's bytes
 * and by an IV that IvUtil builds from a string; the string methods add Base64 around the byte
 * methods, and each method returns null instead of throwing on failure.
 */
package unnamed;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TripleDesUtil
{
    /**
     * Mutable static, set once in the static block; reassigning it changes the cipher for every
     * later call.
     */
    public static String transformation;
    
    public static String decryptString(final String key, final String input, final String iv) {
        try {
            final byte[] decryptBytes = decryptBytes(key, Base64Util.decode(input), iv);
            if (decryptBytes == null) {
                return null;
            }
            // Decoded with the platform default charset, the same one encryptString uses for
            // input.getBytes.
            return new String(decryptBytes);
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    public static byte[] decryptBytes(final String key, final byte[] data, final String iv) {
        try {
            // A key whose byte length DESede rejects makes init throw, which ends in null.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            final Cipher instance = Cipher.getInstance(TripleDesUtil.transformation);
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(2, secretKeySpec, new IvParameterSpec(IvUtil.buildIv(instance, iv)));
            return instance.doFinal(data);
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    public static String encryptString(final String key, final String input, final String iv) {
        try {
            return Base64Util.encode(encryptBytes(key, input.getBytes(), iv));
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    public static byte[] encryptBytes(final String key, final byte[] data, final String iv) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DESede");
            final Cipher instance = Cipher.getInstance(TripleDesUtil.transformation);
            // Mode 1 is Cipher.ENCRYPT_MODE.
            instance.init(1, secretKeySpec, new IvParameterSpec(IvUtil.buildIv(instance, iv)));
            return instance.doFinal(data);
        }
        catch (Exception ex) {
            return null;
        }
    }
    
    
    static {
        TripleDesUtil.transformation = "DESede/CBC/PKCS5Padding";
    }
}
