package app.getright.sketchphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: opens the app as the launcher does, prints what the home screen shows and writes a
 * screenshot to target/start.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Launching points the proxy at the apps host before home starts fetching.
        SplashActivity activity = Home.launch();
        System.out.println("Screen texts: " + Home.texts(activity.getWindow().getDecorView()));
        // grid waits until the apps are listed and their icons are loaded.
        System.out.println("Apps grid: " + Home.texts(Home.grid(activity)));

        View root = activity.getWindow().getDecorView();
        // Uses the decor view's size after setup. A zero size would make createBitmap throw.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        // Relative to the working directory. The target folder must already exist, or the stream
        // throws.
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
