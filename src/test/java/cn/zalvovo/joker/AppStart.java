/*
 * Robolectric test that starts a local test server and the app, waits for the joke list to fill,
 * then prints every visible text of the main window and saves it as a PNG. layout forces a 480 by
 * 800 measure and layout pass, and texts walks the view tree depth-first to collect non-empty
 * TextView texts.
 */
package cn.zalvovo.joker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.zalvovo.joker.ui.MainActivity;

/**
 * The start, run by `mvn test -Dtest=AppStart`: the content-server stand-in on a free localhost port, then
 * MainActivity past its splash; prints the main screen's visible texts and writes its window to
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @After
    public void stop() {
        // Runs after the test whether it passed or failed, so no server is left running.
        TestSupport.stopServer();
    }

    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        MainActivity activity = TestSupport.startApp();
        View root = activity.getWindow().getDecorView();
        // The first page of jokes arrives from the server stand-in a moment after the splash.
        if (!TestSupport.waitUntil(() -> layout(root) && texts(root, new StringBuilder()).toString().split("\n").length > 20)) {
            System.out.println("The list did not fill in time.");
        }
        // Lays out once more so the printed texts and the picture reflect the final state.
        layout(root);
        System.out.println("Main screen texts:\n" + texts(root, new StringBuilder()));
        // The bitmap matches the 480 by 800 layout pass, so the whole window fits.
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target if it is missing, since FileOutputStream does not create parent folders.
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window written to " + new File("target/start.png").getAbsolutePath());
    }

    private static boolean layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // Returns true so the call can sit inside the boolean wait condition.
        return true;
    }

    private static StringBuilder texts(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
