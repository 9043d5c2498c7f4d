/*
 * Runs the app's first screen once on a simulated device and saves a picture of it. Control runs
 * in one line: the launch, then polling until the skin grid is filled and its first picture has
 * loaded, then a short clock advance, then a read of each shown name, then a software draw of the
 * whole window into a PNG. Order matters here: the image provider must exist before the launch,
 * and the drawing must wait until loading has finished.
 */
package com.qualeno.invisible_skin_minecraft_pe;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeno.invisible_skin_minecraft_pe.activity.MainActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on its host here, Robolectric; not part of the test run (see the README). It
 * does the host's part that Robolectric skips (installs the Picasso provider), launches the
 * launcher activity, follows it to MainActivity, waits for the grid to show the skin list from the
 * content host in the settings, prints the skin names, and writes target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LaunchApp {

    @Test
    public void start() throws Exception {
        // PicassoProvider is the content provider Picasso uses to get its context, so it must be
        // registered before the activity binds any item image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MainActivity main = AppHarness.launch();
        RecyclerView grid = main.findViewById(R.id.rv_skins);
        // True only when an adapter is set, every item has a laid-out child view, and the first
        // child's image has a drawable.
        AppHarness.waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == grid.getAdapter().getItemCount()
                && ((ImageView) grid.getChildAt(0).findViewById(R.id.image)).getDrawable() != null);
        // Advances the simulated main-thread clock by half a second so posted work left after the
        // first image, such as the other items' images, can run before the draw.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (int i = 0; i < grid.getChildCount(); i++) {
            System.out.println("Skin: " + ((TextView) grid.getChildAt(i).findViewById(R.id.name)).getText());
        }

        View screen = main.getWindow().getDecorView();
        // The qualifiers give a 360 by 640 dp screen at xhdpi, which is twice the base density, so
        // a decor view filling it gives a 720 by 1280 pixel bitmap.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws FileNotFoundException.
        File png = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
