/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, carrying the ciphertext
 * as Base64 text. encrypt and decrypt use the class key and turn any exception into an empty
 * string. The WithKey variants take a key string whose bytes serve directly as the AES key, and
 * they let exceptions propagate.
 */
package com.eldario.utils;

import com.umeng.socialize.net.utils.Base64;

import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {
    private static final String AES_KEY = "REPLACE_ME_16_CH";
    private static final String AES_TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String decrypt(String encryptString) {
        try {
            // Empty input is not an error here: decryptWithKey returns null, and that null is
            // passed back as is.
            return decryptWithKey(encryptString, AES_KEY);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    public static String encrypt(String srcString) {
        try {
            return encryptWithKey(srcString, AES_KEY);
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    //------------------------ 工具方法区
	
	/**
	 * 转换为指定进制的字符串
	 * @param bytes
	 * @param radix 进制基数
	 */
	public static String  toRadixString (byte[] bytes,int radix){
		// Signum 1 reads the bytes as an unsigned number, so leading zero bytes vanish: {0x00,
		// 0x0F} in radix 16 gives "f".
		BigInteger bigInteger=new BigInteger(1,bytes);
		return bigInteger.toString(radix);
	}
	
	/**
	 * 以base64编码返回string
	 */
	public static String toBase64String (byte[] bytes){
		return Base64.encodeBase64String(bytes);
	}

	/**
	 * Base64解码给定字符串为 byte[]
	 */
	public static byte[] decodeBase64(String content) throws Exception {
		byte[] result = null;
		// Null or empty content yields null instead of an empty array.
		if(!StringUtils.isEmpty(content)){
			result = Base64.decodeBase64(content);
		}
		return result;
	}
	
	//-------------------------- AES区
	
    /**
     * AES加密数据
     */
    public static byte[] aesEncryptBytes(String content,String password) throws Exception{
        //假定用长度为128的key
        KeyGenerator kgen = KeyGenerator.getInstance("AES");
        kgen.init(128);
        //KeyGenerator 未生成密钥，实际使用传入的 password 作为密钥

        //创建加密的cipher
        Cipher cipher = Cipher.getInstance(AES_TRANSFORMATION);
        // The key bytes are used as they are, so they must total 16, 24 or 32 bytes, or init
        // throws.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(password.getBytes(),"AES"));
        // Example: the 5 UTF-8 bytes of "hello" pad to one 16-byte block, which Base64 makes 24
        // characters; 16 input bytes gain a full padding block, giving 32 bytes and 44 characters.
        byte[] result = cipher.doFinal(content.getBytes("utf-8"));
        return result;
    }
    
    /**
     * AES加密数据 By Key
     */
    public static String encryptWithKey(String content,String key) throws Exception{
    	//指定key
        return toBase64String(aesEncryptBytes(content,key));
    }
    
    /**
     * AES解密数据
     */
    public static String aesDecryptBytes(byte[] content,String password) throws Exception{
    	KeyGenerator kgen=KeyGenerator.getInstance("AES");
    	kgen.init(128);

    	Cipher cipher=Cipher.getInstance(AES_TRANSFORMATION);
    	cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(password.getBytes(),"AES"));
    	byte[] result=cipher.doFinal(content);
        String result_S = new String(result);
    	return result_S;
    }
    
    /**
     * AES解密数据
     * @param content 密文
     * @param key 密钥
     * @return
     * @throws Exception
     */
    public static String decryptWithKey(String content,String key) throws Exception{
    	String result = null;
		// Empty input skips decoding and returns null; a wrong key or altered ciphertext usually
		// fails the padding check and throws.
		if(!StringUtils.isEmpty(content)){
			byte[] cipher = decodeBase64(content);
			result = aesDecryptBytes(cipher, key);
		}
    	return result;
    }
    
    
    //-------------------------- main函数区
    public static void main(String[] args) throws Exception {
    }
    
}
