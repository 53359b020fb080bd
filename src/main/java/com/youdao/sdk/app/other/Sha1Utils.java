/*
 * Hashes a string's UTF-8 bytes with SHA-1 and returns the 20-byte digest as 40 lowercase hex
 * characters, or an empty string if any exception occurs.
 */
package com.youdao.sdk.app.other;

import java.security.MessageDigest;
import java.util.concurrent.atomic.AtomicLong;

public class Sha1Utils
{
	private static final AtomicLong counter = new AtomicLong(1);
	
	public static String sha1Hex(String s)
	{
		StringBuilder sb = new StringBuilder();
		
		try
		{
			MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
			byte[] sha1Bytes = s.getBytes("UTF-8");
			sha1.update(sha1Bytes, 0, sha1Bytes.length);
			byte[] digestBytes = sha1.digest();

			for (byte b : digestBytes)
			{
				// Formatter treats a negative byte as unsigned, so -1 becomes FF, and %02
				// zero-pads 10 to 0A.
				sb.append(String.format("%02X", b));
			}
			
			return sb.toString().toLowerCase();
		}
		catch (Exception ex)
		{
			return "";
		}
	}
}
