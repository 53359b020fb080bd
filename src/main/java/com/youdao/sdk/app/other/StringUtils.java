/*
 * Reports whether a string has zero length, returning false for null.
 */
package com.youdao.sdk.app.other;

public class StringUtils {
	
	public static boolean isEmpty(String s)
	{
		if (s == null)
		{
			return false;
		}
		
		return s.length() == 0;
	}
}
