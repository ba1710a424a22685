/*
 * Reversible XOR scrambling of an index and of a token's bytes, keyed by a trimmed millisecond
 * clock. Because XOR undoes itself, the same key passed to the matching call restores the input.
 */
package com.lannera.common.util;

public class EncodeDecodeTokenIdxUtil {
		
	public static long getTimeStamp(){
		long timeStamp = System.currentTimeMillis();
		String timeStr = Long.toString(timeStamp);
		// Drops the first two and last two digits: 1234567890123 becomes 345678901.
		String timeEffStr = timeStr.substring(2, timeStr.length() - 2);
		long result = Long.parseLong(timeEffStr);
		return result;
	}
	public static int  encryptDecryptIdx(int ps,long timeStamp){
		
		// Applying this twice with the same timeStamp returns the original ps.
		return (int)(timeStamp ^ ps);
	}
	public static byte[] encryptToken(String token,int key){
		byte[] bytes = token.getBytes();
		byte[] resultBytes = new byte[bytes.length] ;
		for(int i=0;i<bytes.length;i++){
		// Each byte is XORed with i*3 + key; decryptToken repeats this, using the platform default
		// charset both ways.
		resultBytes[i] =(byte) (bytes[i]^(i*3 + key)); 
		}
		return resultBytes;
	}

	public static String decryptToken(byte[] bytes,int key){
		byte[] resultBytes = new byte[bytes.length];
	
		System.out.println("result length is ==="+resultBytes.length);
		for(int i=0;i<bytes.length;i++){
		resultBytes[i] =(byte) (bytes[i]^(i*3 + key)); 
		}
		return new String(resultBytes);
	}
}
