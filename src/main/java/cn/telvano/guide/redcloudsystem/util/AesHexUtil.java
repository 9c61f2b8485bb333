/*
 * Encrypts text with AES in ECB mode with PKCS5 padding and carries the ciphertext as uppercase
 * hex, using one key held in a static field. setSecretKey must run before encryptToHex or
 * decryptHex. Encryption goes string to UTF-8 bytes to cipher to hex, and decryption reverses it
 * through hexToBytes and aesDecrypt. Encryption failures surface as IllegalStateException, while
 * decryption failures yield null.
 */
package cn.telvano.guide.redcloudsystem.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesHexUtil {
    /**
     * Shared by every caller in the process; stays null until setSecretKey is called.
     */
    private static String secretKey;

    /**
     * 十六进制字符串转字节数字 -> AES解密 ->字节数字转字符串
     */
    public static String decryptHex(String hexString) {
        // Returns null when the key is unset, the hex is null or empty, or the bytes are not valid
        // ciphertext for this key, because aesDecrypt turns those failures into null.
        byte[] bytes = aesDecrypt(hexToBytes(hexString), secretKey);
        if (bytes == null)
            return null;
        return new String(bytes);
    }

    /**
     * 字符串--> AES加密--> 字节数组--> 十六进制字符串
     */
    public static String encryptToHex(String src) {
        // A null src or a missing key ends in IllegalStateException from aesEncrypt rather than a
        // null result.
        byte[] bytes = aesEncrypt(src, secretKey);
        return bytesToHex(bytes);
    }

    /**
     * AES加密
     */
    private static byte[] aesEncrypt(String src, String secretKey) {
        byte[] result = null;
        try {
            byte[] keyBytes = getKeyBytes(secretKey);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            // Cipher.init rejects the key unless its bytes are 16, 24 or 32 long, so the key
            // string must encode to one of those lengths.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建密码器
            byte[] byteContent = src.getBytes("utf-8");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);// 初始化
            result = cipher.doFinal(byteContent);
        } catch (Exception e) {
            throw new IllegalStateException("AES encryption failed", e);
        }
        return result; // 加密
    }

    /**
     * AES解密
     */
    private static byte[] aesDecrypt(byte[] src, String secretKey) {
        byte[] result = null;
        try {
            byte[] keyBytes = getKeyBytes(secretKey);
            SecretKeySpec skeySpec = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);// 初始化
            result = cipher.doFinal(src);
        } catch (Exception e) {
            // Any failure, including a missing key or null input, is only printed, so result stays
            // null.
            e.printStackTrace();
        }

        return result;
    }

    private static byte[] getKeyBytes(String secretKey) {
        if (secretKey == null) {
            throw new IllegalStateException("AES key not set");
        }
        // Uses the platform default charset; each ASCII character gives one key byte.
        return secretKey.getBytes();
    }

    /**
     * 字节数组 ->十六进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF maps the signed byte to 0–255, e.g. byte -1 becomes 255 and prints
            // as ff.
            String hex = Integer.toHexString(bytes[i] & 0xFF);//如果参数 i 为负数，将返回8个十六进制字符
            // Pads single digits so every byte takes two characters: byte 10 gives "a", which
            // becomes "0A".
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            sb.append(hex.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串-->字节数组
     */
    public static byte[] hexToBytes(String hexString) {
        if (hexString == null || hexString.length() < 1)
            return null;
        // Each pair of characters makes one byte; with an odd length the last character is
        // dropped, e.g. "0A1" gives the single byte 0x0A.
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < hexString.length() / 2; i++) {
            // A non-hex character throws NumberFormatException, which propagates out of decryptHex
            // because this runs outside its try.
            int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
            int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
            result[i] = (byte) (high * 16 + low);
        }
        return result;
    }

    /**
     * 设置密钥
     */
    public static void setSecretKey(String secretKey) {
        // Replaces the key for all later encrypt and decrypt calls.
        AesHexUtil.secretKey = secretKey;
    }
}
