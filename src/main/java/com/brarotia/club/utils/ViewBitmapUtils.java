/*
 * Turns a view into a bitmap, either by reusing an ImageView's existing bitmap or by drawing the
 * view onto one shared static Canvas. captureScaledView allocates the target through
 * createBitmapSafely, and captureView is its unscaled form. The shared canvas is locked while a
 * bitmap is bound to it, so concurrent captures draw one at a time.
 */
package com.brarotia.club.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public class ViewBitmapUtils {

    private static final Canvas canvas = new Canvas();

    /**
     * 将指定视图转换为Bitmap，并支持缩放。
     *
     * @param view  要转换的视图
     * @param scale 缩放比例
     * @return 转换后的Bitmap，如果无法创建则返回null
     */
    public static Bitmap captureScaledView(View view, float scale) {
        // 如果视图是ImageView并且有Bitmap，直接返回
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                // This shortcut returns the drawable's own bitmap at its own size and ignores
                // scale, so callers get the bitmap the ImageView shows, not a new one.
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        // 清除焦点
        view.clearFocus();

        Bitmap bitmap;

        // 创建Bitmap
        int scaledWidth = (int) (view.getWidth() * scale);
        int scaledHeight = (int) (view.getHeight() * scale);
        // Fractional sizes are truncated. A 1 px wide view at scale 0.5 gives width 0 and returns
        // null, as does a view that has not been laid out yet.
        if (scaledWidth <= 0 || scaledHeight <= 0) {
            return null;
        }
        // An iterations value of 1 allows two attempts, with one garbage-collection request
        // between them, before giving up with null.
        bitmap = createBitmapSafely(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888, 1);

        // 如果Bitmap创建成功，则绘制视图内容
        if (bitmap != null) {
            synchronized (canvas) {
                canvas.setBitmap(bitmap);
                canvas.save();

                // 设置背景为白色
                canvas.drawColor(Color.WHITE);

                // 按缩放比例缩放Canvas
                canvas.scale(scale, scale);

                // 将视图绘制到Canvas上
                view.draw(canvas);

                canvas.restore();
                canvas.setBitmap(null);  // 清空BitmapCanvas绑定
            }
        }

        return bitmap;
    }

    /**
     * 安全创建Bitmap，支持内存不足时重新尝试。
     *
     * @param width   图像宽度
     * @param height  图像高度
     * @param config  图像质量配置
     * @param iterations 重试次数
     * @return 创建的Bitmap对象，如果无法创建则返回null
     */
    public static Bitmap createBitmapSafely(int width, int height, Bitmap.Config config, int iterations) {
        try {
            return Bitmap.createBitmap(width, height, config);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            if (iterations > 0) {
                System.gc();  // 请求系统垃圾回收
                return createBitmapSafely(width, height, config, iterations - 1);
            }
            return null;
        }
    }

    /**
     * 将指定视图转换为Bitmap，默认缩放比例为1。
     *
     * @param view 要转换的视图
     * @return 转换后的Bitmap，如果无法创建则返回null
     */
    public static Bitmap captureView(View view) {
        return captureScaledView(view, 1.0f);
    }
}
