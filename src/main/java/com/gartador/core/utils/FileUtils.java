/*
 * File and path helpers for the app's storage. joinPaths is the base for the path builders, which
 * place images, favourites, notebooks and app files under an "images" folder inside the
 * application's disk cache directory. The remaining methods copy, read, delete and save files and
 * pull extensions and names out of strings; most of them print I/O failures instead of throwing.
 */
package com.gartador.core.utils;

import android.graphics.Bitmap;

import com.gartador.core.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件工具类
 */
public final class FileUtils {
    /**
     * 合并路径
     * @param paths
     * @return
     */
    public static String joinPaths(String root, String ...paths){
        // For each part a separator is added to root if it lacks one and one leading separator is
        // dropped from the part, e.g. joinPaths("/a", "b", "/c") gives "/a/b/c"; with no parts
        // root comes back as given.
        for (String p:paths){
            if(!root.endsWith(File.separator)){
                root=root+File.separator;
            }
            if(p.startsWith(File.separator)){
                p=p.substring(1);
            }
            root+=p;
        }
        return root;
    }

    /**
     * 复制单个文件
     * @param sourcePath String原文件路径+文件名 如：data/user/0/com.q/files/abc.txt
     * @param targetPath String复制后路径+文件名 如：data/user/0/com.q/cache/abc.txt
     */
    public static void copyFile(String sourcePath, String targetPath) {
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            File oldFile = new File(sourcePath);
            // A missing source returns silently, and no destination file is created.
            if (!oldFile.exists()) {
                return ;
            }
            fileInputStream = new FileInputStream(sourcePath);    //读入原文件
            fileOutputStream = new FileOutputStream(targetPath);
            byte[] buffer = new byte[1024];
            int byteSum = 0;
            int byteRead;
            // Copies in 1024-byte chunks and prints the running byte total after each one; an
            // exception midway is caught, and whatever was written so far stays at the
            // destination.
            while ((byteRead = fileInputStream.read(buffer)) != -1) {
                byteSum += byteRead; //字节数 文件大小
                System.out.println(byteSum);
                fileOutputStream.write(buffer, 0, byteRead);
            }
        } catch (Exception e) {
            System.out.println("复制单个文件操作出错");
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 删除指定的文件或目录
     * @param file
     * @return
     */
    public static boolean deleteRecursively(File file){
        if(file.exists()){
            if(file.isFile()){
                file.delete();
            }else if(file.isDirectory()){
                File[] files=file.listFiles();
                for (int i=0;i<files.length;++i){
                    deleteRecursively(files[i]);
                }
            }
            // A directory's children are removed first, since a non-empty directory cannot be
            // deleted. The result is true whenever the path existed, whether or not each delete
            // succeeded.
            file.delete();
            return true;
        }else{
            return false;
        }
    }

    public static boolean exists(String filePath){
        File file=new File(filePath);
        return file.exists();
    }

    /**
     * 获取App文档文件路径
     * @param fileName
     * @return
     */
    public static String getAppFilePath(String fileName){
        // E.g. "x.pdf" maps to cacheDir/images/app/x.pdf.
        return joinPaths(FileUtils.getImageDir(), "app", fileName);
    }
    /**
     * 获取存储下载内容的文件夹
     * @return
     */
    public static File getDownloadDir(){
        // The directory is created on first use, so callers can write into it at once.
        File file= MyApplication.getInstance().getExternalFilesDir("download");
        if(!file.exists()){
            file.mkdirs();
        }
        return file;

    }
    /**
     * 获取缓存路径
     * @param fileName
     * @return
     */
    public static String getCachePath(String fileName){
        File cacheDir=MyApplication.getInstance().getDiskCacheDir();
        if(!cacheDir.exists()){
            cacheDir.mkdirs();
        }
        // Only the cache directory is created here, not a folder named by fileName.
        return joinPaths(cacheDir.getAbsolutePath(), fileName);
    }

    /**
     * 获取收藏文件的路径
     * @param filePath
     * @return
     */
    public static String getFavoritePath(String filePath){
        return joinPaths(FileUtils.getImageDir(), "favorite", filePath);
    }

    /**
     * 获取文件的扩展名
     *
     * @param fileName 源文件
     * @return
     */
    public static String getFileExtension(String fileName) {
        if (fileName == null) return "";
        String extension = "";
        if (fileName.contains(".")) {
            // Takes the text after the last dot and cuts it at the first character that is not a
            // letter or digit, e.g. "photo.jpg?x=1" gives "jpg"; a name without a dot gives "".
            extension = fileName.substring(fileName.lastIndexOf(".") + 1);
            Matcher m = Pattern.compile("[^0-9a-zA-Z]").matcher(extension);
            if (m.find()) {
                extension = extension.substring(0, m.start());
            }
        }
        return extension;
    }

    /**
     * 获取URL中文件的文件名
     *
     * @param url 网络URL
     * @return
     */
    public static String getFileNameFromUrl(String url) {
        int index = url.indexOf("?");
        // A '?' at index 0 is not treated as the start of a query.
        if (index > 0)
            url = url.substring(0, index);
        index = url.lastIndexOf("/");
        // When the string ends with '/', nothing follows the slash, so the string is kept whole.
        if (index >= 0 && index < url.length() - 1)
            url = url.substring(index + 1);
        if (url.contains(".")) {
            index = url.lastIndexOf(".");
            String extension = url.substring(index + 1);
            Matcher m = Pattern.compile("[^0-9a-zA-Z]").matcher(extension);
            // E.g. "img.png#top" has extension "png#top" with the first mismatch at 3, so the cut
            // ends at 3 + 3 + 1 = 7 and gives "img.png".
            if (m.find()) {
                url = url.substring(0, index + m.start() + 1);
            }
        }
        return url;
    }

    /**
     * 获取本地图片名称
     * @return
     */
    public static String getImagePath(String fileName) {
        return FileUtils.joinPaths(getImageDir(), fileName);
    }
    /**
     * 获得图片存储目录
     * @return 返回图片存储目录
     */
    public static String getImageDir() {
        // Creates the cache directory through getCachePath, but not the images folder.
        return getCachePath("images");
    }

    /**
     * 获得笔记本图片存储目录
     * @return 返回图片存储目录
     */
    public static String getNotebookPath(String path){
        return FileUtils.joinPaths(FileUtils.getImageDir(), "notebook", path);
    }

    /**
     * 读取指定文件的数据
     * @param filePath
     * @return
     */
    public static byte[] readFileBytes(String filePath){
        byte[] result=null;

        File file=new File(filePath);
        // Null comes back both for a missing file and for a read error, so null alone does not
        // tell which happened.
        if(file.exists()){
            try (FileInputStream fis=new FileInputStream(file)) {
                byte[] data=new byte[1024];
                ByteArrayOutputStream baos=new ByteArrayOutputStream();
                int len;
                while ((len=fis.read(data))!=-1){
                    baos.write(data,0,len);
                }
                baos.close();
                result =baos.toByteArray();
            }catch (IOException e){
                result=null;
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 在指定位置保存指定图片
     * @param bitmap
     * @param filePath
     */
    public static void saveBitmapAsPng(Bitmap bitmap, String filePath){
        FileOutputStream fOut=null;
        try{
            File file=new File(filePath);
            File dir=file.getParentFile();
            // Parent directories are created first so the stream can open inside a new folder.
            if(!dir.exists()){
                dir.mkdirs();
            }
            fOut=new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Closing in finally also runs when compress or the stream setup throws.
            if(fOut!=null){
                try{
                    fOut.close();
                }catch (IOException e){
                    e.printStackTrace();
                }
            }
        }
    }
}
