/*
 * Installed through init as the default uncaught-exception handler. On a crash it logs the stack
 * trace, writes it to a new file, and then hands the exception to the handler that was in place
 * before.
 */
package com.mz.djt.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：把异常写到 FileUtil.PATH_APP_CRASH 下的日志，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashHandler";
    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        // This check makes repeated init calls harmless. Without it the saved handler would become
        // this object, and uncaughtException would call itself endlessly.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        // Passing the exception on keeps the earlier handler's crash behaviour, such as ending the
        // process.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        Log.e(TAG, writer.toString());
        File dir = new File(FileUtil.PATH_APP_CRASH);
        // If the directory is missing and cannot be created, the trace reaches only the log.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Named by the current milliseconds, giving one file per crash.
        File file = new File(dir, "crash-" + System.currentTimeMillis() + ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(writer.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "save crash info failed", e);
        }
    }
}
