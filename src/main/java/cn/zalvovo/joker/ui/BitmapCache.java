/*
 * Keeps decoded bitmaps in a map of soft references keyed by local path or URL, so the garbage
 * collector may drop them under memory pressure. display either serves a cached bitmap at once or
 * clears the view and starts a BitmapLoadThread, handing it this object and the key. cacheBitmap
 * stores a result under its key. decodeSampled reads a file twice, first for its size and then at
 * a power-of-two downscale that fits 256 by 256. The no-argument Handler binds to the looper of
 * the thread that constructs this object.
 */
package cn.zalvovo.joker.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class BitmapCache extends Activity {

    /**
     * A SoftReference can be cleared at any time, so a key may be present while its bitmap is
     * gone; display checks for that and reloads.
     */
    private HashMap<String, SoftReference<Bitmap>> softCache;
    public android.os.Handler handler;
    public final String tag = getClass().getSimpleName();

    public BitmapCache() {
        this.handler = new android.os.Handler();
        this.softCache = new HashMap<String, SoftReference<Bitmap>>();
    }

    public Bitmap decodeSampled(String path) throws IOException {
        BufferedInputStream boundsStream;
        boundsStream =
                new BufferedInputStream(new FileInputStream(new File(path)));
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(boundsStream, null, option);
        boundsStream.close();
        // Worked case: a 1000x600 image gives ratio 2 (250x150), so inSampleSize is 4; if the
        // bounds pass fails, outWidth and outHeight are -1, the loop never runs and the sample
        // size stays 1.
        int ratio = 0;
        int height = 256;
        int width = 256;
        // smallest power-of-two downscale that fits within width x height
        while ((option.outWidth >> ratio) > width
                || (option.outHeight >> ratio) > height) {
            ratio++;
        }
        // A fresh stream is opened because the first one was consumed and closed by the
        // bounds-only pass.
        BufferedInputStream sampledStream =
                new BufferedInputStream(new FileInputStream(new File(path)));
        option.inSampleSize = (int) Math.pow(2, ratio);
        option.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(sampledStream, null, option);
        sampledStream.close();
        return bitmap;
    }

    public void display(ImageView imgView, String imgLocation, String imgUrl, ImageLoadListener listener) {
        // A local path wins over a URL when both are given; with neither, the view is left as it
        // is.
        if (TextUtils.isEmpty(imgLocation) && TextUtils.isEmpty(imgUrl)) {
            return;
        }
        boolean isLocal = false;
        String key = null;
        if (!TextUtils.isEmpty(imgLocation)) {
            isLocal = true;
            key = imgLocation;
        } else if (!TextUtils.isEmpty(imgUrl)) {
            isLocal = false;
            key = imgUrl;
        }
        if (softCache.containsKey(key)) {
            SoftReference<Bitmap> ref = softCache.get(key);
            Bitmap bitmap = ref.get();
            if (null != bitmap) {
                if (null != listener) {
                    listener.onImageLoaded(imgView, bitmap, imgUrl);
                }
                imgView.setImageBitmap(bitmap);
                return;
            }
        }
        // The view is blanked before the thread starts so it does not keep showing an earlier
        // bitmap while this one loads.
        imgView.setImageBitmap(null);
        new BitmapLoadThread(this, isLocal, imgLocation, imgUrl, key,
                listener, imgView).start();
    }

    public void cacheBitmap(String key, Bitmap bitmap) {
        // Empty keys and null bitmaps are ignored, so a failed decode leaves no entry; an existing
        // key is overwritten.
        if (TextUtils.isEmpty(key) || bitmap == null) {
            return;
        }
        softCache.put(key, new SoftReference<Bitmap>(bitmap));
    }

}
