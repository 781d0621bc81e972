/*
 * Encrypts a UTF-8 string with an RSA public key given as Base64 X.509 bytes. Input is split into
 * block-size chunks, and each chunk is encrypted separately and appended to the output.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密工具
 */
public class RsaEncryptor {
    /**
     * 使用RSA公钥加密数据
     *
     * @param dataToEncrypt 需要加密的数据
     * @param publicKeyStr  公钥
     * @return 加密后二进制数据，加密失败返回null
     */
    public static byte[] encrypt(String dataToEncrypt, String publicKeyStr) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        byte[] encryptedData = null;
        try {
            // 生成公钥
            PublicKey publicKey = buildPublicKey("RSA", publicKeyStr);

            // 加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // 需要加密的数据
            byte[] data = dataToEncrypt.getBytes("UTF-8");
            // 加密块大小
            int blockSize = cipher.getBlockSize();
            byteArrayOutputStream = new ByteArrayOutputStream();
            // With a block size of 100, 250 bytes become chunks of 100, 100 and 50. An empty
            // string skips the loop and yields an empty array.
            for (int i = 0; i < data.length; i += blockSize) {
                int chunkSize = blockSize;
                if (data.length - i < blockSize) {
                    chunkSize = data.length - i;
                }
                byte[] doFinal = cipher.doFinal(data, i, chunkSize);
                byteArrayOutputStream.write(doFinal);
            }
            encryptedData = byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            LogUtil.logThrowable(e);
        } finally {
            try {
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e) {
                LogUtil.logThrowable(e);
            }
        }
        return encryptedData;
    }

    public static PublicKey buildPublicKey(String algorithm, String key) throws NoSuchAlgorithmException, Exception {
        // The decoded bytes must be an X.509 SubjectPublicKeyInfo structure for KeyFactory to
        // accept them.
        byte[] keyBytes = Base64Util.decode(key);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        return KeyFactory.getInstance(algorithm).generatePublic(keySpec);
    }
}
