/*
 * Turns an encoded image from a passport data group into an Android Bitmap and a Base64 PNG
 * string, and scales bitmaps to a fixed height. getImage reads exactly the stated number of image
 * bytes from an AbstractImageInfo, passes them to decodeImage, which picks a decoder by MIME type,
 * and then re-encodes the decoded bitmap as PNG for the Base64 form. scaleImage stands apart from
 * the other two and works on any bitmap.
 */
package com.obrarel.ekyc110.nfc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.gemalto.jp2.JP2Decoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.jmrtd.lds.AbstractImageInfo;
import org.jnbis.WsqDecoder;

public class ImageUtil {

    /**
     * Chooses a JPEG 2000 decoder for either of two MIME names, a WSQ decoder for "image/x-wsq",
     * and BitmapFactory for anything else; mimeType must be non-null because equalsIgnoreCase is
     * called on it.
     */
    public static Bitmap decodeImage(Context context, String mimeType, InputStream inputStream) throws IOException {
        Bitmap image = null;
        if (mimeType.equalsIgnoreCase("image/jp2") || mimeType.equalsIgnoreCase("image/jpeg2000")) {
            image = new JP2Decoder(inputStream).decode();
        } else if (mimeType.equalsIgnoreCase("image/x-wsq")) {
            org.jnbis.Bitmap bitmap = new WsqDecoder().decode(inputStream);
            byte[] byteArray = bitmap.getPixels();
            int[] colors = new int[byteArray.length];
            for (int i = 0; i < colors.length; ++i) {
                // Java bytes are signed, so the mask maps, for example, byte -1 to 255 instead of
                // letting it sign-extend into every bit of the int.
                int b = 0xff & byteArray[i];
                int alpha = 0xff000000;
                int r = b << 16;
                int g = b << 8;
                // Each WSQ pixel is one gray level copied into R, G and B with full alpha, so b =
                // 0x80 gives 0xFF808080.
                colors[i] = alpha | r | g | b;
            }
            // The stride equals the width because the WSQ pixels are packed row after row with no
            // padding.
            Bitmap bimage = Bitmap.createBitmap(colors, 0, bitmap.getWidth(), bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            image = bimage;
        } else {
            // BitmapFactory returns null when the bytes cannot be decoded.
            image = BitmapFactory.decodeStream(inputStream);
        }
        return image;
    }

    public static Image getImage(Context context, AbstractImageInfo imageInfo) {

        Image imageObj = new Image();

        int faceImageLength = imageInfo.getImageLength();
        DataInputStream dataInputStream = new DataInputStream(imageInfo.getImageInputStream());
        byte[] faceBytes = new byte[faceImageLength];
        try {
            // readFully blocks until all faceImageLength bytes arrive and throws EOFException, an
            // IOException caught below, if the stream ends first.
            dataInputStream.readFully(faceBytes, 0, faceImageLength);
            ByteArrayInputStream inputStream = new ByteArrayInputStream(faceBytes, 0, faceImageLength);
            Bitmap image = decodeImage(context, imageInfo.getMimeType(), inputStream);
            imageObj.setBitmapImage(image);

            /* encoded base64 image */
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            image.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] imageByte = stream.toByteArray();
            // Flag 0 is Base64.DEFAULT, which inserts line breaks; callers strip "\n" before
            // sending the string on.
            String base64Image = Base64.encodeToString(imageByte, 0);

            imageObj.setBase64Image(base64Image);

        } catch (IOException e) {
            // On an IOException the Image is still returned, holding only whatever was set before
            // the failure.
            e.printStackTrace();
        }
        return imageObj;
    }

    public static Bitmap scaleImage(Bitmap bitmap) {
        Bitmap resizedBitmap = null;
        if (bitmap != null) {
            // The scale factor brings the height to 400 while keeping the aspect ratio, e.g.
            // 800x600 (height x width) gives percent 0.5 and a 400x300 result.
            double percent = (double) 400 / (double) bitmap.getHeight();
            int newHeight = (int) (bitmap.getHeight() * percent);
            int newWidth = (int) (bitmap.getWidth() * percent);
            resizedBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, false);
        }
        return resizedBitmap;
    }

}
