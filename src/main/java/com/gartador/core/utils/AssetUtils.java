/*
 * Loads files from the app's asset folder through the application's AssetManager, as a Bitmap, a
 * Drawable or text. Each method prints any failure and returns null instead of throwing, and
 * readJsAsset is readAssetText applied under the "js/" subfolder.
 */
package com.gartador.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.gartador.core.MyApplication;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取Asset资产文件的工具类
 */
public class AssetUtils {
    /**
     * 读取图片，图片过大会引起内存分配错误
     * @param assetName 资产目录中的图片文件名
     * @return
     */
    public static Bitmap loadBitmap(String assetName){
        InputStream is=null;
        try {
            is=MyApplication.getInstance().getAssets().open(assetName);
            // The whole image is decoded at full size; null comes back when the asset is missing
            // or cannot be decoded.
            return BitmapFactory.decodeStream(is);
        }catch (IOException e){
            e.printStackTrace();
        }finally {
            if(is!=null){
                try { is.close(); } catch (IOException ignored) {}
            }
        }
        return null;
    }

    /**
     * 读取资产文本
     * @param assetName
     * @return
     */
    public static String readAssetText(String assetName){
        // Strings that start with an http or https scheme get null before any asset lookup, so a
        // URL passed here is never fetched.
        if(assetName.startsWith("http://") || assetName.startsWith("https://")){
            return null;
        }
        String result=null;
        try{
            InputStream is=MyApplication.getInstance().getAssets().open(assetName);
            // Any exception, including a missing asset, leaves result null.
            result=StringUtils.readStream(is);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 读取Drawable资源
     * @param assetName
     * @return
     */
    public static Drawable loadDrawable(String assetName){
        InputStream is=null;
        try {
            is=MyApplication.getInstance().getAssets().open(assetName);
            // "filePath" is only the source name handed to Drawable.createFromStream, not a path
            // that gets opened.
            return BitmapDrawable.createFromStream(is,"filePath");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(is!=null){
                try { is.close(); } catch (IOException ignored) {}
            }
        }
        return null;
    }

    /**
     * 加载Javascript资源
     * @param assetName Javascript文件读取相对于Assets目录下的JS目录的相对路径
     * @return
     */
    public static String readJsAsset(String assetName){
        // E.g. "reader.js" reads the asset "js/reader.js".
        return readAssetText("js/"+assetName);
    }
}
