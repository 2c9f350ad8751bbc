/*
 * Converts between an int and four bytes in little-endian order, lowest byte first.
 */
package com.baidu.appx.crypto;

/**
 * byte[]与其他基本类型转换
 */
public class ByteConverter {

	/**
	 * byte[4]转化为int
	 * @param bytes
	 * @return int
	 */
	public static int bytesToInt(byte[] bytes) {
		
		int byteLength = 4;
		int result = 0;
		// Takes bytes 3, 2 and 1 in turn, adds each as unsigned (+256 when negative), then
		// multiplies by 256; byte 0 is added last. For {2,1,0,0}: ((0*256+0)*256+1)*256+2 = 258.
		// Int arithmetic wraps, so {-1,-1,-1,-1} gives -1.
		for(int i = 0;i < (byteLength - 1);i ++)
		{
			if(bytes[byteLength - i - 1] >= 0)
			{
				result = result + bytes[byteLength - i - 1];
			}
			else
			{
				result = result + 256 + bytes[byteLength - i - 1];
			}
			result = 256 * result;
		}
		if(bytes[0] >= 0){
			result = result + bytes[0];
		}else{
			result = result + 256 + bytes[0];
		}
		return result;
		
	}
	
	/**
	 * int转化为byte[4]
	 * @param inValue
	 * @return byte[4]
	 */
	public static byte[] intToBytes(int inValue) {
		
		byte[] bytes = new byte[4];
		bytes[0] = (byte) (inValue & 0xFF);
		bytes[1] = (byte) ((inValue >> 8) & 0xFF);
		bytes[2] = (byte) ((inValue >> 16) & 0xFF);
		bytes[3] = (byte) ((inValue >> 24) & 0xFF);
		return bytes;
	}
	
}
