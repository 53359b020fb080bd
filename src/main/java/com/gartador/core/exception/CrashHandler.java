package com.gartador.core.exception;

import android.util.Log;

import com.gartador.core.utils.DeviceInfoUtils;
import com.gartador.lark.httpservice.AppExceptionInfoServiceClient;

/**
 * Handler of uncaught exceptions (installed by MyApplication): logs the error with the device
 * facts, reports it to the server, then hands it on to the system's handler, which ends the process.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private final Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        defaultHandler = current instanceof CrashHandler ? null : current;
    }

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        handleException(ex);
        report(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    /** Sends the crash to the server off the crashing thread, waiting a little for it. */
    private void report(final Throwable ex) {
        Thread sender = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new AppExceptionInfoServiceClient().reportException(ex.getMessage(), ex).execute();
                } catch (Exception e) {
                    Log.e(TAG, "crash report not sent", e);
                }
            }
        });
        sender.start();
        try {
            sender.join(3000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Records an error that the app caught but did not expect. */
    public void handleException(Throwable ex) {
        if (ex == null) {
            return;
        }
        String device;
        try {
            device = DeviceInfoUtils.getDeviceInfo();
        } catch (RuntimeException e) {
            device = "";
        }
        Log.e(TAG, device, ex);
    }
}
