/*
 * Gathers facts about the device and the installed app. getDeviceInfo builds one string of
 * "Key=value;" pairs from Build fields, the CPU ABIs and the current network type from the
 * NetworkMonitor singleton. The other methods read this package's PackageInfo through the
 * application instance from MyApplication and fall back to a default when the package lookup
 * throws.
 */
package com.gartador.core.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.gartador.core.MyApplication;
import com.gartador.core.network.NetworkMonitor;

/**
 * 设备信息工具类
 */
public final class DeviceInfoUtils {
    /**
     * 获取设备信息
     *
     * @return
     */
    public static String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("DeviceName=");//设备名称 Build.DEVICE
        sb.append(Build.DEVICE);
        sb.append(";");
        sb.append("OsVersion=");//操作系统版本号
        sb.append(Build.VERSION.RELEASE);
        sb.append(";");
        sb.append("SDK=");//开发套件版本号
        sb.append(Build.VERSION.SDK_INT);
        sb.append(";");
        sb.append("ID=");//手机ID
        sb.append(Build.ID);
        sb.append(";");
        sb.append("FINGERPRINT=");//指纹
        sb.append(Build.FINGERPRINT);
        sb.append(";");
        sb.append("MODEL=");//手机型号
        sb.append(Build.MODEL);
        sb.append(";");
        sb.append("USER=");//user Build
        sb.append(Build.USER);
        sb.append(";");

        sb.append("CPU_ABI=");//cpu类型
        // Before Lollipop only the single CPU_ABI is read; from Lollipop on every supported ABI is
        // listed, each followed by a comma, e.g. "CPU_ABI=arm64-v8a,armeabi-v7a,;".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            sb.append(Build.CPU_ABI);
        } else {
            String[] supportedABIS = Build.SUPPORTED_ABIS;
            for (String abi : supportedABIS) {
                sb.append(abi);
                sb.append(",");
            }
        }
        sb.append(";");

        sb.append("NetType=");//网络类型
        sb.append(NetworkMonitor.getInstance().getNetworkTypeName());
        sb.append(";");
        return sb.toString();
    }

    /**
     * Asks for the package info with its activities; on NameNotFoundException an empty PackageInfo
     * is built instead, so this method never returns null.
     */
    public static PackageInfo getPackageInfo() {
        PackageInfo info = null;
        Context myContext = MyApplication.getInstance();
        try {
            info = myContext.getPackageManager().getPackageInfo(myContext.getPackageName(), PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            info = new PackageInfo();
        }
        return info;
    }

    /**
     * 获取版本号
     *
     * @return
     */
    public static int getVersionCode() {
        // Stays 0 when the package lookup throws.
        int versionCode = 0;
        try {
            Context context = MyApplication.getInstance();
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取版本名
     *
     * @return
     */
    public static String getVersionName() {
        String versionName;
        try {
            Context context = MyApplication.getInstance();
            // The installed version name gets an upper-case "V" prefix, while the fallback below
            // starts with a lower-case "v", so the two results differ in case.
            versionName = "V" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "v1.0.0";
        }
        return versionName;
    }
}
