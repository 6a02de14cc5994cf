/*
 * Every public entry funnels into load, which differs only by placeholder and listener. load
 * records the URL the view now wants and serves a cache hit at once; otherwise it shows the
 * placeholder and hands the download to a pool of three threads. fetch downloads and decodes the
 * picture there, and deliver posts the result back to the UI thread, caches it and sets it only if
 * the view still wants that URL. CACHE, WANTED and the pool are shared by all views, and release
 * resets all three.
 */
package cn.zalvovo.joker.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import org.aurora.library.image.loader.listener.ImageLoadListener;
import org.aurora.library.image.loader.result.LoadFailure;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.zazaj.joke.yingshitaici.R;

/**
 * Loads pictures from URLs into ImageViews off the UI thread, with a memory cache. Each form shows
 * its placeholder (avatar or picture) until the picture arrives; a view given a new URL meanwhile
 * does not get the old one. Call from the UI thread.
 */
public class ImageLoader {

    /**
     * deliver posts through this, so view updates and listener calls always happen on the UI
     * thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * 8 << 20 is 8,388,608 bytes; because sizeOf counts each bitmap's bytes, the limit is 8 MiB of
     * pixels, not a number of entries.
     */
    private static final LruCache<String, Bitmap> CACHE = new LruCache<String, Bitmap>(8 << 20) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    /** The URL each view waits for. */
    private static final Map<ImageView, String> WANTED = new WeakHashMap<ImageView, String>();
    /**
     * Made lazily by pool() and set to null by release, so a load after release starts a new pool.
     */
    private static ExecutorService pool;

    public static void display(ImageView view, String url) {
        load(view, url, R.drawable.img_placeholder, null);
    }

    public static void displayImage(ImageView view, String url) {
        load(view, url, R.drawable.img_placeholder, null);
    }

    public static void loadImage(ImageView view, String url) {
        load(view, url, R.drawable.img_placeholder, null);
    }

    /** The listener hears of the load with the view, as the picture pager's loading overlay needs. */
    public static void loadImage(ImageView view, String url, ImageLoadListener listener) {
        load(view, url, R.drawable.img_placeholder, listener);
    }

    public static void loadPicture(ImageView view, String url) {
        load(view, url, R.drawable.img_placeholder, null);
    }

    public static void loadIcon(ImageView view, String url) {
        load(view, url, R.drawable.img_placeholder, null);
    }

    public static void loadAvatar(ImageView view, String url) {
        load(view, url, R.drawable.ic_avatar_default, null);
    }

    public static void displayAvatar(ImageView view, String url) {
        load(view, url, R.drawable.ic_avatar_default, null);
    }

    /** For CircleImageView, which rounds the picture itself. */
    public static void displayCircle(ImageView view, String url) {
        load(view, url, R.drawable.ic_avatar_default, null);
    }

    /** Stops the loads under way and empties the cache (the app is closing). */
    public static synchronized void release() {
        if (pool != null) {
            // shutdownNow interrupts downloads under way and drops the queued ones.
            pool.shutdownNow();
            pool = null;
        }
        CACHE.evictAll();
        WANTED.clear();
    }

    private static synchronized ExecutorService pool() {
        if (pool == null) {
            // At most three downloads run at once; further loads wait in the pool's queue.
            pool = Executors.newFixedThreadPool(3);
        }
        return pool;
    }

    private static void load(final ImageView view, final String url, int placeholder,
            final ImageLoadListener listener) {
        // Recorded before any early return, so a slower download for the view's previous URL finds
        // a mismatch in deliver.
        WANTED.put(view, url);
        Bitmap cached = url == null ? null : CACHE.get(url);
        if (cached != null) {
            view.setImageBitmap(cached);
            if (listener != null) {
                listener.onLoadingComplete(url, view, cached);
            }
            return;
        }
        // Covers whatever picture a reused view showed before, until the new one arrives.
        view.setImageResource(placeholder);
        // A null or empty URL fails at once; WANTED still holds it, so an older download for this
        // view is cancelled too.
        if (TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onLoadingFailed(url, view, new LoadFailure(new IOException("no url")));
            }
            return;
        }
        if (listener != null) {
            listener.onLoadingStarted(url, view);
        }
        pool().execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Throwable error = null;
                try {
                    bitmap = fetch(url);
                } catch (Exception e) {
                    error = e;
                }
                deliver(view, url, bitmap, error, listener);
            }
        });
    }

    private static Bitmap fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 10 s to connect and 20 s between reads; a timeout throws an IOException that reaches the
        // listener as a failure.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(20000);
        try {
            InputStream in = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            // decodeStream returns null for bytes that are not an image; throwing makes that a
            // failure like a network error.
            if (bitmap == null) {
                throw new IOException("not a picture: " + url);
            }
            return bitmap;
        } finally {
            connection.disconnect();
        }
    }

    private static void deliver(final ImageView view, final String url, final Bitmap bitmap,
            final Throwable error, final ImageLoadListener listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null) {
                    // Cached even when the view has moved on, so a later request for the same URL
                    // is served from memory.
                    CACHE.put(url, bitmap);
                }
                // Example: a view is given URL A and then URL B; when A arrives WANTED holds B, so
                // the view is left alone and the listener hears the load was cancelled.
                if (!url.equals(WANTED.get(view))) {
                    if (listener != null) {
                        listener.onLoadingCancelled(url, view);
                    }
                } else if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                    if (listener != null) {
                        listener.onLoadingComplete(url, view, bitmap);
                    }
                } else if (listener != null) {
                    // A null bitmap means fetch threw, so error holds the cause.
                    listener.onLoadingFailed(url, view, new LoadFailure(error));
                }
            }
        });
    }
}
