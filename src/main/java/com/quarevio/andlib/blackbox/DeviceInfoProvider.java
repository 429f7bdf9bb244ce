/*
 * Builds a device section holding the app version, Build fields, supported ABIs, available and
 * total RAM, data-partition size and the os.name property, each under a fixed label. Values are
 * read afresh on every getInfoSection call. The memory helpers need BlackBox.context to be set.
 * Sizes are turned into human-readable strings by Formatter.formatFileSize.
 */
package com.quarevio.andlib.blackbox;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import androidx.annotation.RequiresApi;

import java.io.File;

public class DeviceInfoProvider implements InfoProvider {

    private String memAvailable() {
        ActivityManager manager = (ActivityManager) BlackBox.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);

        return Formatter.formatFileSize(BlackBox.context, info.availMem);
    }

    /**
     * MemoryInfo.totalMem exists only from API 16, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private String memTotal() {
        ActivityManager manager = (ActivityManager) BlackBox.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);

        return Formatter.formatFileSize(BlackBox.context, info.totalMem);
    }

    private String romTotal() {
        File root = Environment.getDataDirectory();
        StatFs fs = new StatFs(root.getPath());

        // Both factors are long, so 4096-byte blocks × 1,000,000 blocks = 4,096,000,000 bytes
        // stays exact instead of overflowing int.
        long blockSize = fs.getBlockSize();
        long blocks = fs.getBlockCount();

        return Formatter.formatFileSize(BlackBox.context, blockSize * blocks);
    }

    @Override
    public InfoSection getInfoSection() {
        InfoSection section = new InfoSection("应用设备信息");
        section.put("应用版本", LogUtils.getAppVersion());
        section.put("系统版本", Build.VERSION.RELEASE);
        section.put("品牌", Build.BRAND);
        section.put("设备名称", Build.DEVICE);
        section.put("设备版本号", Build.DISPLAY);
        section.put("手机型号", Build.MODEL);
        section.put("处理器", Build.HARDWARE);
        section.put("产品名", Build.PRODUCT);
        section.put("制造商", Build.MANUFACTURER);

        // Joins the ABIs with commas and drops the trailing comma, giving for example
        // "arm64-v8a,armeabi-v7a".
        String[] abis = Build.SUPPORTED_ABIS;
        StringBuilder stringBuilder = new StringBuilder();
        for (String item : abis) {
            stringBuilder.append(item);
            stringBuilder.append(",");
        }
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);
        section.put("设备指令集", stringBuilder.toString());

        section.put("可用RAM", memAvailable());
        section.put("最大RAM", memTotal());
        section.put("最大ROM", romTotal());
        section.put("系统内核", System.getProperty("os.name"));

        return section;
    }
}
