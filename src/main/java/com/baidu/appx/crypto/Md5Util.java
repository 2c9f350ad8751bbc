/*
 * Computes MD5 digests of byte arrays, returned raw or as the string produced by HexEncoder.
 */
package com.baidu.appx.crypto;

import com.baidu.appx.util.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5算法加密辅助类。
 */
public class Md5Util {
	
	/**
	 * 对字节数组进行MD5加密。
	 * @param bytes 将要MD5加密的字节数组
	 * @return 加密后的字节数组
	 */
	public static byte[] digest(byte[] bytes) {
		MessageDigest md;  
		// Stays null when the platform lacks MD5; that failure is only logged.
		byte[] out = null;
		try {  
			  md = MessageDigest.getInstance("MD5");  
			  md.update(bytes, 0, bytes.length);  
			  out = md.digest();  
		} catch (NoSuchAlgorithmException e) {  
			      Logger.logException(e);
		}  
		return out;
	}  
	
	/**
	 * 对字节数组进行MD5加密，并将加密后的字节数组以字符串形式返回。
	 * @param bytes 将要MD5加密的字节数组
	 * @return 加密后的字符串
	 */
	public static String digestHex(byte[] bytes) {
		byte[] outBytes = digest(bytes);
		String out = null;
		// When the digest failed, null is passed on instead of being encoded.
		if(outBytes != null) {
			out = HexEncoder.encode(outBytes);
		}
		return out;
	}
}
