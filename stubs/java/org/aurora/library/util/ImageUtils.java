// Stand-in for org.aurora.library.util.ImageUtils (outside library): the file to upload for a picture.
package org.aurora.library.util;

import android.graphics.Bitmap;

import org.aurora.library.bitmap.BitmapUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /** A JPEG copy scaled down to about 1280 px, or the path itself when it cannot be decoded. */
    public static String toUploadPath(String filePath) {
        Bitmap bitmap = BitmapUtils.decodeFile(filePath, 1280, 1280);
        if (bitmap == null) {
            return filePath;
        }
        try {
            File out = File.createTempFile("upload", ".jpg");
            FileOutputStream stream = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream);
            } finally {
                stream.close();
            }
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return filePath;
        } finally {
            bitmap.recycle();
        }
    }
}
