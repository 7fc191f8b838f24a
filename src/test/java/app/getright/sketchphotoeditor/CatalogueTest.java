/*
 * Robolectric tests of the catalogue of other apps on the home and exit screens, the home slider,
 * the two ways of leaving, and the interstitial ads. Home.launch serves the catalogue from a local
 * apps host, and Home.grid waits until cards and icons have loaded. Offline cases clear the active
 * network before launch. Ad tests rely on InterstitialAd reporting load and close through the main
 * looper, so they idle the looper between steps.
 */
package app.getright.sketchphotoeditor;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Process;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

/** The apps grid of the home and exit screens, the slider, the exit flows and the interstitials. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    private static void goOffline() {
        // With no active network info the app sees no connection.
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    private static AdScreen openExitScreen(SplashActivity home) throws Exception {
        // Back while online starts the exit screen, whose intent is then built into an activity.
        home.onBackPressed();
        return Home.open(shadowOf(home).getNextStartedActivity());
    }

    private static View card(ViewGroup grid, int position) {
        // Assumes three cards per row: position 4 is row 1, column 1.
        return ((ViewGroup) grid.getChildAt(position / 3)).getChildAt(position % 3);
    }

    @Test
    public void homeGridShowsOtherAppsOfIcontypeOneWithUidsOneToThreeFirst() throws Exception {
        // An installed app is left out, also when its package holds "en" or "hl".
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.chessengine";
        // Registered before launch, so the grid is built knowing the app is installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);

        SplashActivity home = Home.launch();
        ViewGroup grid = Home.grid(home);
        List<String> names = Home.texts(grid);
        // Sets compare membership only; the order within the first three and within the rest is
        // not fixed.
        assertEquals(new HashSet<>(asList("Photo Frames", "Collage Maker", "Sticker Studio")), new HashSet<>(names.subList(0, 3)));
        assertEquals(new HashSet<>(asList("Beauty Camera", "Blur Background", "Text Art")), new HashSet<>(names.subList(3, names.size())));
        // The footer stays hidden once the grid is filled.
        assertEquals(View.GONE, home.findViewById(R.id.btnfooter).getVisibility());
        // The icon is the product's own, from url1 + name (frames.png is teal), not the placeholder.
        BitmapDrawable icon = (BitmapDrawable) Home.images(grid).get(names.indexOf("Photo Frames")).getDrawable();
        assertEquals(0xFF009688, icon.getBitmap().getPixel(1, 1));

        // Opened again, as after a rotation, home lists each product once.
        assertEquals(names.size(), Home.texts(Home.grid(Home.launch())).size());
        // Static lists hold one entry each after a second launch, so a relaunch does not append
        // duplicates.
        assertEquals(1, SplashActivity.bannerApps.size());
        assertEquals(1, SplashActivity.Inter_ads.size());
    }

    @Test
    public void offlineHomeFetchesNothingAndShowsTheFooter() throws Exception {
        goOffline();
        SplashActivity home = Home.launch();
        // The sleep gives any background request time to finish before the looper runs its
        // callbacks; an empty grid then shows nothing was fetched.
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.recyler_grid_ads)).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btnfooter).getVisibility());
    }

    @Test
    public void aTappedCardOpensThatProductOnHomeAndExitScreens() throws Exception {
        SplashActivity home = Home.launch();
        ViewGroup grid = Home.grid(home);
        card(grid, Home.texts(grid).indexOf("Blur Background")).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The opened link is the product's store page with the hl=en parameter.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.blur&hl=en", opened.getDataString());

        AdScreen exit = openExitScreen(home);
        ViewGroup exitGrid = Home.grid(exit);
        card(exitGrid, Home.texts(exitGrid).indexOf("Blur Background")).performClick();
        // The exit screen must open the same link as home for the same product.
        assertEquals(opened.getDataString(), shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void sliderShowsItsSlidesOnTheHomeScreen() throws Exception {
        ViewPager pager = (ViewPager) Home.launch().findViewById(R.id.viewPager);
        // The slider holds six slides, and the first one's image is shown.
        assertEquals(6, pager.getAdapter().getCount());
        assertTrue(pager.getChildAt(0).findViewById(R.id.viewPagerItemImageView).isShown());
    }

    @Test
    public void backOnlineOpensTheExitScreen() throws Exception {
        SplashActivity home = Home.launch();
        home.onBackPressed();
        assertEquals(AdScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOfflineAsksYesEndsTheAppNoAndRateUsCloseTheDialog() throws Exception {
        goOffline();
        SplashActivity home = Home.launch();
        // Negative, then neutral, then positive: each back reopens the dialog, and only the last
        // one finishes home.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_POSITIVE}) {
            home.onBackPressed();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(home.getString(R.string.sure_exit), shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
            shadowOf(getMainLooper()).idle();
            assertFalse(dialog.isShowing());
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, home.isFinishing());
        }
        // ShadowProcess records the kill that the yes button asks for.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void exitScreenYesEndsBothScreensAndNoOnlyItself() throws Exception {
        SplashActivity home = Home.launch();
        AdScreen exit = openExitScreen(home);
        exit.findViewById(R.id.no).performClick();
        assertTrue(exit.isFinishing());
        // No closes only the exit screen; home stays open.
        assertFalse(home.isFinishing());

        exit = openExitScreen(home);
        exit.findViewById(R.id.yes).performClick();
        // Runs work the yes click posted to the main looper before home is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitScreenEndsBothScreensOnASecondBackWithinTwoSeconds() throws Exception {
        SplashActivity home = Home.launch();
        AdScreen exit = openExitScreen(home);
        exit.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // After 2100 ms the first press has expired, so the next one counts as a new first press
        // and does not exit.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2100));
        exit.onBackPressed();
        assertFalse(exit.isFinishing());

        // A second press within two seconds closes the exit screen and home.
        exit.onBackPressed();
        shadowOf(getMainLooper()).idle();
        assertTrue(exit.isFinishing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theExitScreenShowsTheInterstitialThatHomeRequestedAndItReloads() throws Exception {
        InterstitialAd before = Appdata.interstitial;
        SplashActivity home = Home.launch();
        // The load is reported through the main looper, so it must run before isLoaded is checked.
        shadowOf(getMainLooper()).idle();
        InterstitialAd requested = Appdata.interstitial;
        assertNotSame(before, requested);
        assertTrue(requested.isLoaded());
        // Home shows its ad as soon as it loads, and show() clears the loaded flag.
        assertFalse("home shows its own ad once loaded", home.interstitialAd.isLoaded());

        // About half the opens of the exit screen show the loaded ad; a closed ad loads the next.
        for (int i = 0; i < 40 && Appdata.interstitial == requested; i++) {
            Home.open(new Intent(home, AdScreen.class));
            shadowOf(getMainLooper()).idle();
        }
        // A closed ad replaces Appdata.interstitial with a fresh one that loads.
        assertNotSame(requested, Appdata.interstitial);
        assertTrue(Appdata.interstitial.isLoaded());
    }
}
