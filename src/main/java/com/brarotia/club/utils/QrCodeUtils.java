/*
 * Renders text as a QR code bitmap and can stamp a logo over its centre. createQrCode encodes with
 * ZXing using UTF-8, the highest error-correction level and no quiet-zone margin. It copies the
 * module matrix into a black-and-white ARGB pixel array and optionally passes the result to
 * overlayLogo. Null or empty content, and any exception during encoding, yield null.
 */
package com.brarotia.club.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class QrCodeUtils {

    /**
     * 生成带有可选 Logo 的二维码
     */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logoBitmap, boolean showLogo) {
        if (content == null || "".equals(content)) {
            return null;
        }

        try {
            // 配置二维码生成参数
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 0);

            // 生成二维码位图
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are laid out row by row, so index y * width + x matches the stride of
                    // width passed to setPixels below.
                    pixels[y * width + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            // 创建二维码位图
            Bitmap qrBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            // 合成带 Logo 的二维码
            return showLogo && logoBitmap != null ? overlayLogo(qrBitmap, logoBitmap) : qrBitmap;

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 生成二维码，默认不带 Logo
     */
    public static Bitmap createQrCodeSimple(String content, int width, int height) {
        // With a null logo the showLogo flag has no effect, because createQrCode overlays only
        // when the logo is non-null, so the plain code is returned.
        return createQrCode(content, width, height, null, true);
    }

    /**
     * 在二维码中间添加 Logo
     */
    private static Bitmap overlayLogo(Bitmap qrBitmap, Bitmap logoBitmap) {
        if (qrBitmap == null) {
            return null;
        }

        if (logoBitmap == null) {
            return qrBitmap;
        }

        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        int logoWidth = logoBitmap.getWidth();
        int logoHeight = logoBitmap.getHeight();

        if (qrWidth == 0 || qrHeight == 0) {
            return null;
        }

        if (logoWidth == 0 || logoHeight == 0) {
            return qrBitmap;
        }

        // 计算 Logo 缩放比例
        float scaleFactor = qrWidth * 1.0f / 5 / logoWidth;
        Bitmap overlayedBitmap = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);

        try {
            Canvas canvas = new Canvas(overlayedBitmap);
            canvas.drawBitmap(qrBitmap, 0, 0, null);
            // Scaling about the centre keeps the logo centred. In the example above, the logo is
            // drawn at (150, 150) before scaling, and its 200 px span lands at 200 to 300, a 100
            // px square in the middle of the 500 px code.
            canvas.scale(scaleFactor, scaleFactor, qrWidth / 2, qrHeight / 2);
            canvas.drawBitmap(logoBitmap, (qrWidth - logoWidth) / 2, (qrHeight - logoHeight) / 2, null);
            canvas.save();
            canvas.restore();
        } catch (Exception ex) {
            ex.getStackTrace();
            overlayedBitmap = null;
        }
        return overlayedBitmap;
    }
}
