package app.getright.sketchphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import appshost.AppsHostServer;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Opens the app as the launcher does, with the replacement apps host behind the JVM's HTTP proxy. */
final class Home {

    /**
     * Created once and shared by all tests in the JVM. Later launches only point the proxy at it
     * again.
     */
    static AppsHostServer server;

    static SplashActivity launch() throws Exception {
        if (server == null) {
            server = new AppsHostServer();
        }
        server.proxyHere();
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names the manifest's launcher activity, so this starts what a tap on
        // the icon would.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens the activity that intent names, as the system would start it. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit intent. One without a component gives a NullPointerException here.
        Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() runs create, start and resume, and makes the activity visible.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Runs the main looper until done holds, for ten seconds at the most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // After ten seconds it returns quietly even if done never held. The caller's asserts then
        // fail.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // Lets background threads, such as fetches and image loads, post to the main looper
            // before the next idle.
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Waits for the grid of apps to fill, and for each of its icons to finish loading. */
    static ViewGroup grid(final Activity activity) throws InterruptedException {
        final ViewGroup grid = (ViewGroup) activity.findViewById(R.id.recyler_grid_ads);
        // A view whose loading Uri is null has no load pending.
        idleUntil(() -> grid.getChildCount() > 0 && images(grid).stream().allMatch(
                image -> ImageLoader.getInstance().getLoadingUriForView(image) == null));
        return grid;
    }

    static List<ImageView> images(View view) {
        List<ImageView> images = new ArrayList<>();
        if (view instanceof ImageView) {
            images.add((ImageView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                images.addAll(images(((ViewGroup) view).getChildAt(i)));
            }
        }
        return images;
    }

    /** The texts of the visible views below view, in order; image buttons by their description. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A hidden or gone view yields nothing for itself or its children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            // Empty text views are skipped.
            if (((TextView) view).length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
        } else if (view.getContentDescription() != null) {
            texts.add(view.getContentDescription().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
