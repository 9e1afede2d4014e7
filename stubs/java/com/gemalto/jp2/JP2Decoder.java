// Stand-in for Gemalto's JPEG 2000 decoder com.gemalto.jp2.JP2Decoder (the library, a wrapper of native
// OpenJPEG, is not served by the registry, and no served package decodes JPEG 2000). It does not decode the
// picture: it reads the image size the JP2 header (ihdr box) or the raw codestream (SIZ marker) declares and
// returns a grey bitmap of that size whose shade is the mean of the input bytes. Like the library, it
// returns null for input it cannot read.
package com.gemalto.jp2;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class JP2Decoder {

    private static final int MAX_SIDE = 8192;

    private final InputStream inputStream;

    public JP2Decoder(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public Bitmap decode() {
        byte[] bytes;
        try {
            bytes = readAll(inputStream);
        } catch (IOException e) {
            return null;
        }
        int[] size = findSize(bytes);
        if (size == null || size[0] <= 0 || size[1] <= 0 || size[0] > MAX_SIDE || size[1] > MAX_SIDE) {
            return null;
        }
        long sum = 0;
        for (byte b : bytes) {
            sum += b & 0xff;
        }
        int grey = (int) (sum / bytes.length);
        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(grey, grey, grey));
        return bitmap;
    }

    /** {width, height}, or null. */
    private static int[] findSize(byte[] b) {
        // Raw codestream: SOC (FF4F) then SIZ (FF51): Lsiz(2) Rsiz(2) Xsiz(4) Ysiz(4) XOsiz(4) YOsiz(4).
        if (b.length >= 4 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0x4f) {
            return sizFrom(b, 2);
        }
        // JP2 file: boxes of length(4) type(4); the header superbox "jp2h" holds "ihdr": height(4) width(4).
        int ihdr = indexOf(b, new byte[]{'i', 'h', 'd', 'r'});
        if (ihdr >= 0 && ihdr + 12 <= b.length) {
            int height = readInt(b, ihdr + 4);
            int width = readInt(b, ihdr + 8);
            return new int[]{width, height};
        }
        int siz = indexOf(b, new byte[]{(byte) 0xff, 0x4f, (byte) 0xff, 0x51});
        return siz >= 0 ? sizFrom(b, siz + 2) : null;
    }

    private static int[] sizFrom(byte[] b, int markerOffset) {
        if (markerOffset + 22 > b.length || (b[markerOffset] & 0xff) != 0xff || (b[markerOffset + 1] & 0xff) != 0x51) {
            return null;
        }
        int xsiz = readInt(b, markerOffset + 6);
        int ysiz = readInt(b, markerOffset + 10);
        int xosiz = readInt(b, markerOffset + 14);
        int yosiz = readInt(b, markerOffset + 18);
        return new int[]{xsiz - xosiz, ysiz - yosiz};
    }

    private static int readInt(byte[] b, int at) {
        return ((b[at] & 0xff) << 24) | ((b[at + 1] & 0xff) << 16) | ((b[at + 2] & 0xff) << 8) | (b[at + 3] & 0xff);
    }

    private static int indexOf(byte[] b, byte[] pattern) {
        outer:
        for (int i = 0; i + pattern.length <= b.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (b[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
