/*
 * Moves bitmaps and bytes to and from files in a given directory. saveFile writes bytes into a
 * temp file named with a timestamp prefix. readFile and readImage load a file and then delete it.
 * downSamplingImage saves a bitmap as a temporary JPEG and decodes it back with an inSampleSize
 * from calculateInSampleSize, keeping it near 1920 pixels per side. Failures are printed and
 * returned as null.
 */
package com.obrarel.ekyc110.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileHelper {

    final int TEN_MB_SIZE = 1000000;

    public FileHelper(){

    }

    public byte[] readFile(File file){
        // The whole file is read into one array sized from its length.
        int size = (int) file.length();
        byte[] bytes = new byte[size];
        try {
            BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
            buf.read(bytes, 0, size);
            buf.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // The file is deleted only after a successful read, so readFile consumes its input.
        file.delete();
        return bytes;
    }

    /**
     * Counts the halvings needed to bring the byte count to at most size; for example 8,000,000
     * bytes against 1,000,000 needs 3 (4M, 2M, 1M).
     */
    private static int calculateInByteSize(Bitmap bitmap, int size){
        double bitmapSize = bitmap.getByteCount();
        int divided = 0;
        double dividedSize = bitmapSize;
        while(dividedSize > size){
            divided ++;
            dividedSize = bitmapSize / Math.pow(2,divided);
        }
        return divided;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        // Example with 4000x3000 and 1920x1920: round(1.5625)=2 and round(2.083)=2, so 2. Then
        // 12,000,000/4 = 3,000,000 is under the cap of 7,372,800, so it stays 2 and decodes at
        // 2000x1500.
        if (height > reqHeight || width > reqWidth) {
            inSampleSize = Math.min(Math.round((float) height / (float) reqHeight),
                                    Math.round((float) width / (float) reqWidth));

            final float totalPixels = width * height;
            // The cap allows the decoded image up to twice the requested pixel count before the
            // sample size is raised further.
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
                inSampleSize++;

        }
        return inSampleSize;
    }

    public Bitmap readImage(File file) throws FileNotFoundException {
        byte[] bytes = readFile(file);
        // Any read failure is surfaced as FileNotFoundException, even when the cause was another
        // I/O error.
        if(bytes == null) throw new FileNotFoundException();
        // decodeByteArray returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bytes,0, bytes.length);
    }

    private File saveFile(File directory, byte[] bytes, String name, String type){
        try {
            // createTempFile inserts random digits between prefix and suffix, so two saves in the
            // same second do not collide.
            File file =  File.createTempFile(name, type, directory);
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                outputStream.write(bytes);
            } finally {
                outputStream.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public File saveFile(File directory, byte[] bytes, String type){
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
        String name = format.format(new Date());
        return saveFile(directory, bytes, name, type);
    }

    public File saveBitmap(File directory, Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Quality 100 here keeps the saved file close to the bitmap, whereas downSamplingImage
        // uses 90 for its temporary copy.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        return saveFile(directory,byteArrayOutputStream.toByteArray(),".jpg");
    }

    public Bitmap downSamplingImage(File directory, Bitmap bitmap){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);

        File bitmapFile = saveFile(directory,byteArrayOutputStream.toByteArray(),".jpg");
        Bitmap _rvBmp = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();

            // The first pass only fills outWidth and outHeight without allocating pixels, giving
            // calculateInSampleSize the dimensions it needs.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(bitmapFile.getAbsolutePath(), options);

            options.inSampleSize = calculateInSampleSize(options, 1920, 1920);

            options.inJustDecodeBounds = false;
            _rvBmp = BitmapFactory.decodeFile(bitmapFile.getAbsolutePath(), options);

        }catch (Exception e){
            e.printStackTrace();
        }
        // The temporary JPEG is deleted whether or not decoding succeeded.
        if (bitmapFile != null) bitmapFile.delete();

        return _rvBmp;
    }

    public File saveVideo(File bitmapDirectory, byte[] bytes){
        return saveFile(bitmapDirectory,bytes,".mp4");
    }

}
