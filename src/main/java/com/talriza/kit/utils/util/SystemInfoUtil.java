/*
 * Reports on external storage and gathers device details. getDeviceInfo fills a Properties table
 * with the app's version name and code, then every field declared on Build, read by reflection and
 * turned into text.
 */
package com.talriza.kit.utils.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.talriza.kit.KitConfig;
import com.talriza.kit.exception.SDCardNotFoundException;

import java.lang.reflect.Field;
import java.util.Properties;

public class SystemInfoUtil {

    /**
     * 获取存储卡路径
     * 
     * @return the sD card path
     * @throws SDCardNotFoundException
     *             the sD card not found exception
     */
    public static String getSdCardPath() throws SDCardNotFoundException {
        // Only a mounted card yields a path; otherwise SDCardNotFoundException is thrown.
        if (!isSdCardMounted())
            throw new SDCardNotFoundException();
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /**
     * Collect device parameters. 收集设备参数信息
     * 
     * @param c
     *            上下文
     * @return the properties
     */
    public static Properties getDeviceInfo(Context c) {
        Properties infos = new Properties();
        PackageManager pm = c.getPackageManager();
        PackageInfo pi;
        try {
            pi = pm.getPackageInfo(c.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // A missing version name is stored as not set, and versionCode is stored as text.
                String versionName = pi.versionName == null ? "not set" : pi.versionName;
                String versionCode = pi.versionCode + "";
                infos.put("versionName", versionName);
                infos.put("versionCode", versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Out.error("MSysUtils", "Error while collect package info" + e);
        }

        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            // Each field has its own try, so one that can't be read is logged and skipped while
            // the rest are still collected.
            try {
                field.setAccessible(true);

                // get(null) reads a static value; adding an empty string stores null as the text
                // null.
                infos.put(field.getName(), field.get(null) + "");
                if (KitConfig.getInstance().debugMode)
                    Out.debug("MSysUtils", field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                Out.error("MSysUtils", "Error while collect crash info", e);
            }
        }
        return infos;
    }

    /**
     * SD卡是否可用
     * 
     * @return  true则表示SD卡可用
     */
    public static boolean isSdCardMounted() {

        String state = Environment.getExternalStorageState();
        // Only MEDIA_MOUNTED counts, so a read-only mount gives false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }
}
