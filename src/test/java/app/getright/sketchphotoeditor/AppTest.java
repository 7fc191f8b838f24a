/*
 * Robolectric tests that start the app as the launcher does and follow each home button to the
 * screen it starts. Each test points the save folder at a fresh temporary directory, so saves and
 * the My Work list see only that test's files. The helpers click a view, take the intent the home
 * screen started and build that activity with Home.open. Gallery picks are simulated by replying
 * to the pick intent with a file Uri.
 */
package app.getright.sketchphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import app.getright.sketchphotoeditor.AdManager2.PhotoEditorApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;

/** The home screen's buttons and the screens they open. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * TemporaryFolder gives each test a new directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SplashActivity home;
    private File works;

    @Before
    public void openHome() throws Exception {
        // Home is launched before the folder is set; the screens opened later read the new
        // location when they are created.
        home = Home.launch();
        works = folder.newFolder("works");
        PhotoEditorApplication.setFileLocation(works.getPath());
    }

    /**
     * T is inferred from the assignment, so a button that opens a different screen fails with a
     * ClassCastException.
     */
    private <T extends Activity> T tap(int button) throws Exception {
        home.findViewById(button).performClick();
        // getNextStartedActivity removes the intent from the queue, so each call sees the next
        // start.
        return Home.open(shadowOf(home).getNextStartedActivity());
    }

    private Editor pickFromGallery(File photo) throws Exception {
        home.findViewById(R.id.imgGallery).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the pick as if the user chose this file; home then starts the editor with it.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return Home.open(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void theLauncherOpensHomeWithTheManifestsApplication() {
        assertSame(RuntimeEnvironment.getApplication(), PhotoEditorApplication.getInstance());
        assertEquals(works.getPath(), PhotoEditorApplication.getFileLocation());
        int memoryFlags = (PhotoEditorApplication.isLowMemoryDevice() ? 1 : 0) + (PhotoEditorApplication.isMiddleMemoryDevice() ? 1 : 0)
                + (PhotoEditorApplication.isLargeMemoryDevice() ? 1 : 0);
        // Exactly one of the three memory classes must hold.
        assertEquals(1, memoryFlags);
    }

    @Test
    public void shareOpensAChooserWithTheShareText() {
        home.findViewById(R.id.imgShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Hey,I'm using this Sketch Photo Editor app and it is awesome.Just Install this app from PlayStore : "
                + "https://play.google.com/store/apps/details?id=app.getright.sketchphotoeditor", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreOpensTheDeveloperPage() {
        home.findViewById(R.id.imgMore).performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=GetRight", more.getDataString());
    }

    @Test
    public void aPickedPhotoOpensInTheEditorIsSavedAndShowsFirstInMyWork() throws Exception {
        File photo = folder.newFile("picked.png");
        // An 8 by 8 red picture, so the saved copy can be checked by its width.
        Bitmap red = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File older = new File(works, "older.jpg");
        // Modified at 1000 ms after the epoch, so any file saved during the test is newer and
        // sorts ahead of it.
        assertTrue(older.createNewFile() && older.setLastModified(1000));

        Editor editor = pickFromGallery(photo);
        // The gallery path opens the editor under the CROP title.
        assertEquals("CROP", editor.getTitle().toString());
        editor.findViewById(R.id.save).performClick();
        // The file is found by stripping the prefix from Editor's success toast.
        File saved = new File(ShadowToast.getTextOfLatestToast().replace("Saved to ", ""));
        assertEquals(works, saved.getParentFile());
        // A width of 8 shows the JPEG written is the picked picture, not an empty file.
        assertEquals(8, BitmapFactory.decodeStream(new FileInputStream(saved)).getWidth());

        MyImageViewer myWork = tap(R.id.imgmywork);
        assertEquals(View.GONE, myWork.findViewById(R.id.emptyText).getVisibility());
        // The list order proves the newest-first sort: the new save comes before the older file.
        assertEquals(Arrays.asList(saved, older), myWork.works);
    }

    @Test
    public void anUnreadablePhotoClosesTheEditor() throws Exception {
        // Opening a missing file throws in Editor, which leaves the bitmap null.
        Editor editor = pickFromGallery(new File(folder.getRoot(), "missing.png"));
        assertTrue(editor.isFinishing());
        assertEquals("This photo can't be opened", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void myWorkSaysSoWhenNothingIsSaved() throws Exception {
        MyImageViewer myWork = tap(R.id.imgmywork);
        assertEquals(View.VISIBLE, myWork.findViewById(R.id.emptyText).getVisibility());
    }

    @Test
    public void settingsStoresTheFolderKeepsItForAnEmptyFieldAndRatesUs() throws Exception {
        // The imgRate button opens the settings screen.
        Setting setting = tap(R.id.imgRate);
        EditText location = (EditText) setting.findViewById(R.id.location);
        assertEquals(works.getPath(), location.getText().toString());

        location.setText("/sdcard/Sketches");
        setting.findViewById(R.id.saveLocation).performClick();
        assertEquals("/sdcard/Sketches", PhotoEditorApplication.getFileLocation());
        // A single space trims to empty, so the stored folder must not change.
        location.setText(" ");
        setting.findViewById(R.id.saveLocation).performClick();
        assertEquals("/sdcard/Sketches", PhotoEditorApplication.getFileLocation());

        setting.findViewById(R.id.rateUs).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=app.getright.sketchphotoeditor",
                shadowOf(setting).getNextStartedActivity().getDataString());
    }
}
