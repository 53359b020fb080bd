package com.youdao.sdk.app.other;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesEncryptor
{
	public static byte[] encryptText(String password, String plainText) throws Exception
	{
		//Get the bytes of plainText;
		byte[] plainTextBytes = plainText.getBytes();
		return encryptBytes(password, plainTextBytes);
	}
	
	public static byte[] encryptBytes(String password, byte[] plainBytes) throws Exception
	{
		try
		{
			//Generate the key from the password.
			DESKeySpec desKeySpec = new DESKeySpec(password.getBytes());
			//Generate the secret key from desKeySpec
			SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey desKey = secretKeyFactory.generateSecret(desKeySpec);
			
			Cipher desCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			// The password bytes also serve as the IV
			IvParameterSpec iv = new IvParameterSpec(password.getBytes());
			desCipher.init(Cipher.ENCRYPT_MODE, desKey, iv);
			byte[] encryptedPlainText = desCipher.doFinal(plainBytes);

			return encryptedPlainText;
		}
		catch (Exception ex)
		{
			throw new Exception(ex);
		}
	}
}
