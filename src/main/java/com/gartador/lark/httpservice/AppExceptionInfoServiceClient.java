/*
 * Builds an error report from a message and a throwable, adds device details and the app's version
 * name and code, and posts it as JSON through ReportApi. The API is created without login, so no
 * token is handed to the request interceptor and reports can go out while signed out. The caller
 * gets an unstarted ResultCall and decides whether to queue it or run it.
 */
package com.gartador.lark.httpservice;

import android.content.pm.PackageInfo;

import com.gartador.core.utils.DeviceInfoUtils;
import com.gartador.lark.common.model.JsonResult;

import java.io.PrintWriter;
import java.io.StringWriter;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class AppExceptionInfoServiceClient extends ServiceClient {
    private ReportApi reportApi;
    public AppExceptionInfoServiceClient() {
        reportApi = createApi(ReportApi.class, false);
    }

    public ResultCall<JsonResult> reportException(String message, Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter writer = new PrintWriter(stringWriter);
        // The top throwable's trace is printed first, then the loop below prints each cause on its
        // own, nearest first, until getCause returns null.
        throwable.printStackTrace(writer);

        Throwable cause = throwable.getCause();
        while (cause != null) {
            cause.printStackTrace(writer);
            cause = cause.getCause();
        }

        // Closing flushes the PrintWriter, so the whole text is in the StringWriter before it is
        // read.
        writer.close();
        // Message, a CRLF, then the traces; a null message is printed as "null".
        String stackTrace = String.format("%s \r\n %s",throwable.getMessage(), stringWriter);
        String deviceInfo = DeviceInfoUtils.getDeviceInfo();
        PackageInfo pkgInfo = DeviceInfoUtils.getPackageInfo();
        // For versionName "1.2" and versionCode 12 this gives "VersionName:1.2;VersionCode:12;".
        String appVersion = String.format("VersionName:%s;VersionCode:%s;",
                pkgInfo.versionName, pkgInfo.versionCode);

        AppExceptionInfo info = new AppExceptionInfo(message, stackTrace, deviceInfo, appVersion);
        Call<JsonResult> call = reportApi.report(info);
        return new ResultCall<>(call);
    }

    protected interface ReportApi {
        @POST("rest/open/appExceptionInfo/report")
        Call<JsonResult> report(@Body AppExceptionInfo appExceptionInfo);
    }

    /**
     * Request body for the report; Jackson writes it as JSON through its four getters.
     */
    public static class AppExceptionInfo {
        private String message;
        private String stackTrace;
        private String deviceInfo;
        private String appVersion;

        public AppExceptionInfo(String message, String stackTrace, String deviceInfo, String appVersion) {
            setMessage(message);
            setStackTrace(stackTrace);
            setDeviceInfo(deviceInfo);
            setAppVersion(appVersion);
        }

        public String getAppVersion() {
            return appVersion;
        }

        public String getDeviceInfo() {
            return deviceInfo;
        }

        public String getMessage() {
            return message;
        }

        public String getStackTrace() {
            return stackTrace;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setStackTrace(String stackTrace) {
            this.stackTrace = stackTrace;
        }
    }
}
