package com.lanrovio.ewallet.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Turns a bitmap into an ESC/POS raster image command (GS v 0), one bit per pixel, dark pixels
 * printed.
 */
public class DecodeImage {

    /**
     * Returns null for a bitmap too large for the command (more than 65535 bytes a row or rows).
     */
    public static byte[] decodeBitmap(Bitmap bmp) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int bytesPerRow = (width + 7) / 8;
        if (bytesPerRow > 0xffff || height > 0xffff) {
            return null;
        }

        byte[] command = new byte[8 + bytesPerRow * height];
        command[0] = 0x1d;
        command[1] = 'v';
        command[2] = '0';
        command[3] = 0;
        command[4] = (byte) (bytesPerRow & 0xff);
        command[5] = (byte) ((bytesPerRow >> 8) & 0xff);
        command[6] = (byte) (height & 0xff);
        command[7] = (byte) ((height >> 8) & 0xff);

        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bmp.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                if (isDark(row[x])) {
                    command[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return command;
    }

    /**
     * A transparent pixel counts as paper; otherwise a luminance under half is printed.
     */
    private static boolean isDark(int pixel) {
        if (Color.alpha(pixel) < 128) {
            return false;
        }
        int luminance = (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000;
        return luminance < 128;
    }
}
