package com.telsaria.china.actions.sys;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.StatFs;

import com.telsaria.china.actions.Action;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Collects what is known about the device and the application for a crash or problem report:
 * device and system, application version, memory, storage, network, locale and time zone.
 * Values are strings, numbers or lists of strings.
 */
public class GatherDeviceInfoAction extends Action<Map<String, Object>> {

    protected Application application;

    @Override
    protected Map<String, Object> execute() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("model", Build.MODEL);
        info.put("device", Build.DEVICE);
        info.put("androidVersion", Build.VERSION.RELEASE);
        info.put("sdkInt", Build.VERSION.SDK_INT);
        info.put("packageName", application.getPackageName());
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            info.put("versionName", packageInfo.versionName);
            info.put("versionCode", packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            info.put("versionName", e.toString());
        }

        Runtime runtime = Runtime.getRuntime();
        info.put("heapMaxBytes", runtime.maxMemory());
        info.put("heapUsedBytes", runtime.totalMemory() - runtime.freeMemory());
        ActivityManager activityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        info.put("systemAvailableMemoryBytes", memoryInfo.availMem);
        info.put("systemLowMemory", memoryInfo.lowMemory);

        StatFs statFs = new StatFs(application.getFilesDir().getPath());
        info.put("storageAvailableBytes", statFs.getAvailableBytes());

        ConnectivityManager connectivityManager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        info.put("network", network == null ? "none" : network.getTypeName() + " " + network.getState());

        info.put("locale", Locale.getDefault().toString());
        info.put("timeZone", TimeZone.getDefault().getID());

        List<String> processes = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> running = activityManager.getRunningAppProcesses();
        if (running != null) {
            for (ActivityManager.RunningAppProcessInfo process : running) {
                processes.add(process.processName + " importance=" + process.importance);
            }
        }
        info.put("runningProcesses", processes);
        return info;
    }
}
