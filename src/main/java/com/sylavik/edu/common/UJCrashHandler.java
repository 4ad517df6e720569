/*
 * Becomes the process-wide default uncaught-exception handler. On a crash a background thread
 * saves device and version info plus the stack trace as a properties file ending in ".cr" in the
 * app files directory. The handler then restarts the app at the splash screen, with the login id
 * and trace as extras, and kills the process. On a later start sendPreviousReportsToServer uploads
 * each saved file on a background thread and deletes it once the post returns. init must be called
 * first, because both paths use the context it stores.
 */
package com.sylavik.edu.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.sylavik.edu.common.bean.crash.CrashRequest;
import com.sylavik.edu.common.bean.crash.CrashResponse;
import com.sylavik.edu.common.bean.login.BaseInfo;
import com.sylavik.edu.common.http.OkHttpHelper;
import com.sylavik.edu.core.util.LogHelper;
import com.sylavik.edu.core.util.ManifestHelper;
import com.sylavik.edu.splash.SplashActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并处理
 * 1.收集手机和软件的一些信息发送给后台服务器,达到量化反馈给开发者的效果<br>
 * 2.把错误报告发送给服务器,包括新产生的和以前没发送的.<br>
 */
public class UJCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = UJCrashHandler.class.getSimpleName();
    /**
     * Fixed to true, so every uncaught exception is also printed to standard error.
     */
    private static final boolean DEBUG = true;

    // 用于格式化日期,作为日志文件名的一部分
    private DateFormat sdf = new SimpleDateFormat("'crash'-yyyyMMdd-hhmmss");

    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    // CrashHandler实例
    private static UJCrashHandler INSTANCE = new UJCrashHandler();
    // 程序的Context对象
    private Context mContext;
    // 使用Properties来保存设备的信息和错误堆栈信息
    private Properties mDeviceCrashInfo = new Properties();
    private Map<String, String> infos = new HashMap<String, String>();
    private static final String VERSION_NAME = "versionName";
    private static final String VERSION_CODE = "versionCode";
    private static final String STACK_TRACE = "STACK_TRACE";
    private static final String CRASH_REPORTER_EXTENSION = ".cr";

    /**
     * 保证只有一个CrashHandler实例
     */
    private UJCrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static UJCrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {
        mContext = context;
        // The earlier default handler is saved so this handler can pass along a crash it does not
        // take.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();// 获取系统默认的UncaughtException处理器

        //设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该重写的方法来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (DEBUG) {
            ex.printStackTrace();
        }
        // handleException returns false only for a null throwable, so any real exception takes the
        // restart branch and the saved handler is skipped.
        if (!handleException(ex) && mDefaultHandler != null) {
            //如果用户没有处理则让系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            ex.printStackTrace(pw);
            // Each cause in the chain is printed in turn, so the extra carries the whole trace.
            Throwable cause = ex.getCause();
            while (cause != null) {
                cause.printStackTrace(pw);
                cause = cause.getCause();
            }
            String crashReports = sw.toString();
            try {
                // The pause gives the thread started by handleException time to write the report
                // file before the process is killed below.
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                LogHelper.e(TAG, "error : " + e);
            }
            //重新启动应用
            Intent intent = new Intent();
            intent.setClass(mContext, SplashActivity.class);
            // The login id is added only when a user record exists, so a crash before login
            // restarts without it.
            if (null != BaseInfo.getInstance().getmUserInfoItem()) {
                intent.putExtra(Constant.CrashConst.LOGIN_ID, BaseInfo.getInstance().getmUserInfoItem().getLoginId());
            }
            intent.putExtra(Constant.CrashConst.ERROR_MSG, crashReports);
            // A new-task flag is needed to start an activity from a context that is not an
            // activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
            // Ending the process clears the crashed state, so the splash activity started above
            // comes up in a fresh process.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * 收集设备信息
     *
     * @param ctx
     */
    private void collectCrashDeviceInfo(Context ctx) {
        try {
            //获取应用的版本名和版本号
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // Properties.store requires String values, which is why the version code is turned
                // into a string and a null name is replaced with "not set".
                mDeviceCrashInfo.put(VERSION_NAME,
                        pi.versionName == null ? "not set" : pi.versionName);
                mDeviceCrashInfo.put(VERSION_CODE, "" + pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.e(TAG, "Error while collect package info" + e);
            if (DEBUG) {
                e.printStackTrace();
            }
        }
        // Build fields are collected only when the UMENG_CHANNEL meta-data differs from the one
        // excluded value; a missing entry yields "none", so it is collected.
        if (!"huawei".equals(new ManifestHelper(mContext).getMetaDataValue("UMENG_CHANNEL", "none"))) {
            //android.os.Build下的静态变量正是Android系统和硬件信息
            Field[] fields = Build.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    field.setAccessible(true);//不可访问变可访问
                    // Build fields are static, so get takes null; each value becomes a string so
                    // that store can write it. A field that throws is logged and skipped.
                    mDeviceCrashInfo.put(field.getName(), "" + field.get(null));
                    LogHelper.d(TAG, field.getName() + " : " + field.get(null));//静态字段，所以传入null
                } catch (Exception e) {
                    LogHelper.e(TAG, "Error while collect crash info" + e);
                }
            }
        }

    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均此完成.
     *
     * @param ex
     * @return true如果处理了该异常信息; 否则返回false.
     */
    private boolean handleException(final Throwable ex) {
        // Collecting and writing run on their own thread, so this method returns without waiting
        // for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                collectCrashDeviceInfo(mContext);
                saveCrashInfoToFile(ex);
            }
        }).start();

        // True means only that a throwable was given, not that the file has been written.
        return ex != null;
    }

    /**
     * 将捕获的导致崩溃的错误信息保存到文件
     */
    private String saveCrashInfoToFile(Throwable ex) {
        Writer info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        String stackTrace = info.toString();
        printWriter.close();
        // These keys are overwritten in the shared Properties, so each file holds the latest crash
        // plus every device field collected so far.
        mDeviceCrashInfo.put("EXCEPTION", ex.toString());
        LogHelper.i("CrashHandler", "CrashHandler类saveCrashInfoToFile方法中-------->：ex.toString()为：" + ex.toString());
        mDeviceCrashInfo.put(STACK_TRACE, stackTrace);

        //保存文件,设置文件名
        try {
            // Returns the file name, or null after logging any failure to write.
            String fileName = sdf.format(Calendar.getInstance().getTime()) + CRASH_REPORTER_EXTENSION;
            // Each crash gets its own ".cr" file in the app files directory, where getCrashReportFiles looks.
            File crashFile = new File(mContext.getFilesDir(), fileName);
            // An existing file with the same name is removed and recreated, so the report starts
            // empty.
            if (crashFile.exists()) {
                crashFile.delete();
            }
            if (!crashFile.exists()) {
                crashFile.createNewFile();
            }

            FileOutputStream trace = new FileOutputStream(crashFile);
            // Writes one escaped key=value line per entry after two header comment lines (the
            // empty comment and a timestamp); Properties.load reads it back on upload.
            mDeviceCrashInfo.store(trace, "");
            trace.flush();
            trace.close();
            return fileName;
        } catch (Exception e) {
            LogHelper.e(TAG, "an error occured while writing report file..." + e);
        }
        return null;
    }

    /**
     * 把错误报告发送给服务器,包含新产生的和以前遗留的错误
     */
    public void sendPreviousReportsToServer() {
        //发送错误报告到服务器（网络请求不能在主线程）
        new Thread(new Runnable() {
            @Override
            public void run() {
                sendCrashReportsToServer(mContext);
            }
        }).start();
    }

    /**
     * 把错误报告发送给服务器
     *
     * @param ctx
     */
    private void sendCrashReportsToServer(Context ctx) {
        // File.list gives null when the directory cannot be read; a null or empty result only logs
        // and sends nothing.
        String[] crFiles = getCrashReportFiles(ctx);
        if (crFiles != null && crFiles.length > 0) {
            for (String fileName : crFiles) {
                try {
                    Properties props = new Properties();
                    // openFileInput reads from the same files directory that was listed, so the
                    // bare name is enough.
                    try (FileInputStream in = mContext.openFileInput(fileName)) {
                        props.load(in);
                    }
                    // Deletion is reached only after postReport returns; any exception skips it
                    // for this file and the loop moves on to the next one.
                    postReport(props);
                    // 发送完毕后删除本地文件
                    File todelete = new File(ctx.getFilesDir(), fileName);
                    todelete.delete();
                } catch (Exception e) {
                    LogHelper.e(TAG, "an error occured while sending report file..." + e);
                }
            }
        } else {
            LogHelper.e("CrashHandler", "CrashHandler没有错误报告------------>");
        }
    }

    private void postReport(Properties crashReport) {
        CrashRequest request = new CrashRequest();
        request.setError_msg(crashReport.getProperty(STACK_TRACE));
        request.setClient_version(crashReport.getProperty(VERSION_NAME));
        // Only the stack trace and version name come from the saved file; the system version and
        // model are those of the device doing the upload.
        request.setSystem_version("" + Build.VERSION.SDK_INT);
        request.setSystem_devicemodel(Build.MODEL);
        // Blocks until the server answers; a failure throws, so the file is kept for the next launch.
        OkHttpHelper.instance(mContext).createObservable(request, CrashResponse.class, TAG).toBlocking().first();
    }

    /**
     * 获取错误报告文件名
     *
     * @param ctx
     * @return
     */
    private String[] getCrashReportFiles(Context ctx) {
        File filesDir = ctx.getFilesDir();
        LogHelper.i("CrashHandler", "CrashHandler类getCrashReportFiles方法中-------->：filesDir为：" + filesDir);
        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                return name.endsWith(CRASH_REPORTER_EXTENSION);
            }
        };
        // Only names ending in ".cr" are returned, so other files in the directory are left
        // untouched.
        return filesDir.list(filter);
    }
}
