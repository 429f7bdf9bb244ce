/*
 * Keeps a static application context and derives screen density, screen width and dp-to-pixel
 * conversions from its display metrics. init must run before any other call, or ensureContext
 * throws. Passing null to init leaves the previous context in place.
 */
package com.brarotia.club.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;

public class DisplayUtils {
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;

    /**
     * 确保 context 已设置
     */
    private static void ensureContext() {
        if (appContext == null) {
            throw new RuntimeException("DisplayU...context is null, 请在init方法中传入context");
        }
    }

    /**
     * 获取密度值
     *
     * @return 屏幕密度（float）
     */
    public static float getDensity() {
        ensureContext();
        return appContext.getResources().getDisplayMetrics().density;
    }

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度（像素）
     */
    public static int getScreenWidth() {
        ensureContext();
        DisplayMetrics dm = appContext.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    /**
     * dp 转像素
     *
     * @param dp 输入的dp值
     * @return 转换后的像素值
     */
    public static int dpToPx(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * getDensity() + 0.5f);
    }

    /**
     * 初始化方法
     *
     * @param context 上下文
     */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
