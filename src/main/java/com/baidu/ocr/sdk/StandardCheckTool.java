/*
 * Packs an image, the platform name and the app's package name into JSON. It encrypts that JSON
 * with a fresh random AES key, then encrypts the AES key with an RSA public key read from the app
 * assets. Both results are stored as Base64 strings in the data and key fields. Both check
 * overloads run the same steps and return nothing, so a caller reads getData and getKey
 * afterwards. Because getInstance hands out one shared instance, each check overwrites the values
 * from the previous one.
 */
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.tool.AESUtil;
import com.baidu.ocr.sdk.tool.Base64Util;
import com.baidu.ocr.sdk.tool.ContextProvider;
import com.baidu.ocr.sdk.tool.FileUtil;
import com.baidu.ocr.sdk.tool.RSAUtil;
import com.baidu.ocr.sdk.tool.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class StandardCheckTool implements CheckToolInterface {


    /**
     * volatile is what makes the double-checked locking in getInstance work: another thread can
     * never see a reference to a partly constructed instance.
     */
    private static volatile StandardCheckTool instance = null;

    public String data;
    public String key;

    /**
     * Returns the JSON text with the three fields "image", "platform" and "package_name". If a put
     * throws JSONException, the trace is printed and whatever was already put is still serialized.
     */
    private String getContent(String image) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("image", image);
            jsonObject.put("platform", "android");
            jsonObject.put("package_name", ContextProvider.get().getApplication().getPackageName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }


    /**
     * The outer null check avoids locking on every call. The inner check, made while holding the
     * class lock, stops two threads that both saw null from each building an instance.
     */
    public static StandardCheckTool getInstance() {
        if (instance == null) {
            synchronized (StandardCheckTool.class) {
                if (instance == null) {
                    instance = new StandardCheckTool();
                }
            }
        }
        return instance;
    }

    public String getToolVersion() {
        return null;
    }

    private void testRsaDecrypt(String result) throws Exception {
        String private_key = FileUtil.readAssetFileUtf8String(ContextProvider.get().getContext().getAssets(), "privatekey");
        // decode base64 before decrypting
        byte[] res = RSAUtil.rsaDecrypt(Base64Util.string2Byte(result), private_key);
        System.out.println("length=" + res.length);
        String res_string = new String(res);
        System.out.println("result=" + res_string);
    }

    private void testRsaEncrypt() throws Exception {
        String publicKey = FileUtil.readAssetFileUtf8String(ContextProvider.get().getContext().getAssets(), "publickey");
        String stringForEncrypt = "0123456789012345";
        byte[] res = RSAUtil.rsaEncrypt(stringForEncrypt.getBytes(), publicKey);
        String result = Base64Util.byte2String(res);
        testRsaDecrypt(result);
    }


    /**
     * Runs the steps described above. Any exception along the way is caught and printed, and
     * nothing is returned or rethrown to the caller.
     */
    @Override
    public void check(String accessToken, String image, CheckToolCallBack callBack) {
        try {
            //make content to encrypt
            String content = getContent(image);

            //generate AES key
            String stringForAesKey = StringUtil.getRandomString(16);
            byte[] keyForAes = stringForAesKey.getBytes();
            // The bytes derived by AESUtil.generateEnKey, not the raw random string, are both the
            // AES key and the payload of the RSA step. This lets the receiver recover exactly the
            // key that encrypted the data.
            byte[] keyEncodeBytes = AESUtil.generateEnKey(keyForAes);

            //encrypt with AES
            byte[] res = AESUtil.encrypt(content.getBytes(), keyEncodeBytes);
            String resString = Base64Util.byte2String(res);
            // data is stored before the RSA step runs.
            setData(resString);

            //encrypt AES key with RSA
            String public_key = FileUtil.readAssetFileUtf8String(ContextProvider.get().getContext().getAssets(), "publickey");
            // Only the holder of the matching private key can turn this back into the AES key
            // needed to read data.
            byte[] resKey = RSAUtil.rsaEncrypt(keyEncodeBytes, public_key);
            String encodeRsaString = Base64Util.byte2String(resKey);
            setKey(encodeRsaString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same sequence as the three-argument overload: build JSON, derive an AES key, encrypt and
     * store data, then RSA-encrypt and store key.
     */
    @Override
    public void check(String image) {
        try {
            //make content to encrypt
            String content = getContent(image);

            //generate AES key
            String stringForAesKey = StringUtil.getRandomString(16);
            byte[] keyForAes = stringForAesKey.getBytes();
            byte[] keyEncodeBytes = AESUtil.generateEnKey(keyForAes);

            //encrypt with AES
            byte[] res = AESUtil.encrypt(content.getBytes(), keyEncodeBytes);
            String resString = Base64Util.byte2String(res);
            setData(resString);

            //encrypt AES key with RSA
            String public_key = FileUtil.readAssetFileUtf8String(ContextProvider.get().getContext().getAssets(), "publickey");
            byte[] resKey = RSAUtil.rsaEncrypt(keyEncodeBytes, public_key);
            String encodeRsaString = Base64Util.byte2String(resKey);
            setKey(encodeRsaString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds whatever the latest check stored, or null if check has not yet reached this step.
     */
    public String getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
