/*
 * Builds and returns a crash-report request for the server. reportException turns a Throwable and
 * its cause chain into text and adds device info and the app version. The request is posted
 * through the Retrofit service that the constructor creates once and each report reuses. It is
 * handed back wrapped in an ApiCall.
 */
package com.garvovel.lark.httpservice;

import android.content.pm.PackageInfo;

import com.garvovel.core.util.AppInfo;
import com.garvovel.lark.common.model.JsonResult;

import java.io.PrintWriter;
import java.io.StringWriter;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class AppExceptionInfoServiceClient extends BaseServiceClient {

    private ReportService reportService;

    public AppExceptionInfoServiceClient() {
        // Created once per client, so repeated reports share this one service instance.
        this.reportService = createService(ReportService.class, false);
    }

    /**
     * report app exception
     */
    public ApiCall<JsonResult> reportException(String message, Throwable exceptionInfo){
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exceptionInfo.printStackTrace(printWriter);
        // Walks the cause chain until getCause returns null, appending each cause's full trace
        // after the top one; for A caused by B caused by C, the traces of A, B and C follow in
        // that order.
        Throwable cause = exceptionInfo.getCause();
        while (cause != null){
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        // Closing a StringWriter has no effect on its contents, so toString below still returns
        // everything printed.
        printWriter.close();
        // The top-level message comes first, then CRLF, then the traces; a null message is
        // formatted as the text "null".
        String result = String.format("%s \r\n %s", exceptionInfo.getMessage(), stringWriter.toString());
        String deviceInfo = AppInfo.getDeviceInfo();
        PackageInfo packageInfo = AppInfo.getPackageInfo();
        // Produces one string of the form "VersionName:<name>;VersionCode:<code>;" from the
        // installed package's fields.
        String appVer = String.format("VersionName:%s;VersionCode:%s;", packageInfo.versionName, packageInfo.versionCode);
        AppExceptionInfo requestParams = new AppExceptionInfo(message, result, deviceInfo, appVer);
        Call<JsonResult> call = this.reportService.report(requestParams);
        // Retrofit sends nothing until its Call is executed or enqueued, which is left to whoever
        // uses the returned ApiCall.
        return new ApiCall<JsonResult>(call);
    }

    protected interface ReportService{
        /**
         * A relative path, resolved against the Retrofit base URL; the AppExceptionInfo argument
         * is serialized as the request body.
         */
        @POST(value = "rest/appExceptionInfo/report")
        Call<JsonResult> report(@Body AppExceptionInfo appExceptionInfo);
    }

    /**
     * Request body posted by ReportService; the constructor fills all four fields through the
     * setters.
     */
    public static class AppExceptionInfo{
        private String message;
        private String stackTrace;
        private String deviceInfo;
        private String appVersion;


        public AppExceptionInfo(String message, String stackTrace, String deviceInfo, String appVersion){
            setMessage(message);
            setStackTrace(stackTrace);
            setDeviceInfo(deviceInfo);
            setAppVersion(appVersion);
        }


        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getStackTrace() {
            return stackTrace;
        }

        public void setStackTrace(String stackTrace) {
            this.stackTrace = stackTrace;
        }

        public String getDeviceInfo() {
            return deviceInfo;
        }

        public void setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }
    }
}
