/*
 * Draws the resumed activity's whole window, at the configured 411 by 891 dp
 * extra-extra-high-density screen, into a bitmap and saves it as a PNG, then prints the file's
 * absolute path.
 */
package avin.avinash.agni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: Robolectric stands in for the device and launches MainActivity (create, start,
 * resume, visible), then its window is drawn into target/screen.png. Not a test; run it with
 * mvn test -Dtest=ScreenLauncher.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ScreenLauncher {
    @Test
    public void start() throws Exception {
        // createBitmap needs a positive width and height, which relies on setup having laid out
        // the decor view.
        View window = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes draw produce real pixels.
        window.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory the test runs in.
        File screen = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(screen)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(screen.getAbsolutePath());
    }
}
