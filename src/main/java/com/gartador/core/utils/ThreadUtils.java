/*
 * Runs a single task on a new background thread. Each call starts a HandlerThread named by
 * StringUtils.generateId, posts the task, and then posts a runnable that quits the looper, so the
 * thread ends once the task has run.
 */
package com.gartador.core.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * 线程工具类
 */
public final class ThreadUtils {
    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 在后台单独启动一个线程执行一次任务
     * @param runnable 要执行的任务
     */
    public static void runInBackground(Runnable runnable) {
        HandlerThread thread = new HandlerThread(StringUtils.generateId());
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.post(runnable);
        // Messages on one looper run in order, so the quit runs only after the task has returned.
        handler.post(quitLooper(thread));
    }

    /**
     * 单独启动一个线程延迟执行一次任务
     * @param runnable 要执行的任务
     * @param delay 延迟时长（ms）
     */
    public static void runInBackgroundDelayed(Runnable runnable, int delay) {
        HandlerThread thread = new HandlerThread(StringUtils.generateId());
        thread.start();
        Handler handler = new Handler(thread.getLooper());
        handler.postDelayed(runnable, delay);
        // Both messages have the same delay, and the one posted first runs first, so the quit
        // still comes after the task.
        handler.postDelayed(quitLooper(thread), delay);
    }

    private static Runnable quitLooper(final HandlerThread thread) {
        return new Runnable() {
            @Override
            public void run() {
                // quit() stops the looper and drops any messages still queued, and the thread then
                // ends.
                thread.quit();
            }
        };
    }


}
