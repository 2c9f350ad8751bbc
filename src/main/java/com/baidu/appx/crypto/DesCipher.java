/*
 * Decrypts data with Triple DES in CBC mode. The key is either generated at random or supplied by
 * the caller and zero-padded to 24 bytes. Both constructors pass the key bytes through initKey,
 * which builds the SecretKey with a DESede key factory. decrypt then uses the first 8 bytes of
 * that key's encoding as the IV. Data must therefore be encrypted with the same key and with an IV
 * taken from that key.
 */
package com.baidu.appx.crypto;

import com.baidu.appx.util.Logger;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 三重DES(DESede)算法解密类，使用CBC模式和PKCS7填充，密钥不足24字节时补零。
 */
public class DesCipher {
	private String transformation = "DESede/CBC/PKCS7Padding";
	private SecretKeyFactory keyFactory;
	private KeySpec keySpec;
	private SecretKey secretKey;
	private String charsetName = "utf-8";
	
	/**
	 * Generates a random key and then rebuilds it through initKey, so both constructors end up
	 * with a key made by the factory. If DESede is not available, the error is only logged and
	 * secretKey stays null.
	 */
	public DesCipher() {
		try {
			KeyGenerator keygen = KeyGenerator.getInstance("DESede");
			secretKey = keygen.generateKey();
			initKey(getKeyBytes());
		} catch (NoSuchAlgorithmException e) {
			Logger.logException(e);
		}
		
	}
	
	public DesCipher(byte[] key) {
		initKey(key);
	}
	
	/**
	 * Errors are only logged and secretKey is left as it was, which is null when called from the
	 * byte-array constructor.
	 */
	private void initKey(byte[] key)
	{
		try {
			keyFactory = SecretKeyFactory.getInstance("DESede");
			keySpec = new DESedeKeySpec(padKey(key));
			secretKey = keyFactory.generateSecret(keySpec);
		} catch (InvalidKeyException e) {
			Logger.logException(e);
		} catch (InvalidKeySpecException e) {
			Logger.logException(e);
		} catch (NoSuchAlgorithmException e) {
			Logger.logException(e);
		} 
	}
	
	/**
	 * A key shorter than 24 bytes gets zero bytes appended: a 16-byte key becomes 24 bytes, with
	 * the last 8 set to zero. A longer key is passed through unchanged, and DESedeKeySpec reads
	 * only its first 24 bytes.
	 */
	private byte[] padKey(byte[] key)
	{
		int keyLength = key.length;
		if(keyLength < 24)
		{
			byte[] newKey = new byte[24];
			byte[] padding = new byte[24 - keyLength];
			for(int i = 0;i < (24 - keyLength);i ++)
			{
				padding[i] = 0;
			}
			System.arraycopy(key, 0, newKey, 0, keyLength);
			System.arraycopy(padding, 0, newKey, keyLength, (24 - keyLength));
			return newKey;
		}
		
		return key;
	}
	
	/**
	 * The IV repeats the first 8 key bytes, so an IV is never sent or stored separately.
	 */
	private static IvParameterSpec buildIv(byte[] secretKeyBytes)
	{
		byte[] iv = new byte[8];
		System.arraycopy(secretKeyBytes, 0, iv, 0, 8);
		return new IvParameterSpec(iv);
	}
	
	public byte[] getKeyBytes()
	{
		return secretKey.getEncoded();
	}
	
	public byte[] decrypt(byte[] input) throws InvalidAlgorithmParameterException, 
	InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException
	{
		// A new Cipher is created on every call, and any provider, key or padding failure reaches
		// the caller as one of the declared exceptions.
		IvParameterSpec iv = buildIv(secretKey.getEncoded());
		Cipher cipher = Cipher.getInstance(transformation);
		cipher.init(Cipher.DECRYPT_MODE, secretKey, iv);
		return cipher.doFinal(input);
		
	}
}
