/*
 * Static base for the result models: images are written to one shared directory through a shared
 * FileHelper and read back by path.
 */
package com.obrarel.ekyc110.model;

import android.graphics.Bitmap;

import com.obrarel.ekyc110.helper.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;

@Deprecated
public class DataInfo
{
    static FileHelper fileHelper = new FileHelper();
    static File dir;

    public static Bitmap down(Bitmap bitmap)
    {
        return fileHelper.downSamplingImage(dir, bitmap);
    }

    /**
     * Returns null when the file is missing instead of throwing.
     */
    public static Bitmap getImage(File file)
    {
        try
        {
            return fileHelper.readImage(file);
        } catch (FileNotFoundException ignored)
        {
        }

        return null;
    }

    /**
     * Convenience-wrapper
     */
    public static Bitmap getImage(String path)
    {
        // Returns null for any failure, including a null path, which makes new File throw before
        // any read.
        try
        {
            return getImage(new File(path));
        } catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * Must run before setImage or down, since both pass the stored directory to FileHelper.
     */
    public static void init(File dir)
    {
        DataInfo.dir = dir;
    }

    public static File setImage(Bitmap image)
    {
        return fileHelper.saveBitmap(dir, image);
    }
}
