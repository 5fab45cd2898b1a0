/*
 * Encrypts text with a configurable cipher, by default AES in CBC mode with no cipher padding,
 * after padding the text with spaces to a multiple of 16 bytes. The constructors fix the
 * algorithm, transformation and charset once. Each call to encrypt builds a new IV, key and
 * Cipher, so calls share no cipher state.
 */
package app.oauth;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES 加密
 */

public class AesEncryptor {
    private String algorithm;
    private String transformation;
    private String charset;

    public AesEncryptor() {
        this("AES", "AES/CBC/NoPadding", "UTF-8");
    }

    public AesEncryptor(String algorithm, String transformation) {
        this(algorithm, transformation, "UTF-8");
    }

    public AesEncryptor(String algorithm, String transformation, String charset) {
        this.algorithm = algorithm;
        this.transformation = transformation;
        this.charset = charset;
    }

    /**
     * 对明文Code进行AES加密，并返回二进制的byte数组
     *
     * @param source    Code文本明文
     * @param secretKey key
     * @param iv        初始向量
     * @return 加密后的byte[]数组，算法不可用时返回null
     * @throws Exception 明文为空时抛出
     */
    public byte[] encrypt(String source, String secretKey, String iv) throws Exception {
        // Null or empty text is rejected before any cipher work starts.
        if (source == null || source.length() == 0){
            throw new Exception("Empty string");
        }
        byte[] encrypted = null;
        try {
            IvParameterSpec zeroIv = new IvParameterSpec(iv.getBytes(charset));
            // Only the IV is encoded with the configured charset; the key here and the padded text
            // below use the platform default encoding.
            SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(), algorithm);
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(Cipher.ENCRYPT_MODE, key, zeroIv);
            String a = pad(source);
            encrypted = cipher.doFinal(a.getBytes());
        } catch (NoSuchAlgorithmException e) {
            // Only a missing algorithm is caught and logged, which leaves the result null; any
            // other failure propagates to the caller.
            HttpMethod.logError("oauth_", e.toString());
        }
        return encrypted;
    }

    /**
     * 用空格把字符串补齐到16字节的整数倍
     *
     * @param input 字符串原文
     * @return 补齐后的字符串
     */
    private static String pad(String input) {
        // Text whose length is already a multiple of 16 still gets a full block of spaces: 5 bytes
        // gain 11 spaces and reach 16, while 16 bytes gain 16 and reach 32.
        int needAddCount = 16 - (input.getBytes().length) % 16;
        for (int i = 0; i < needAddCount; i++) {
            input += " ";
        }
        return input;
    }
}
