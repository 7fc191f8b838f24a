/*
 * Opens the photo whose Uri arrives in the "imgpath" extra, titles the screen with the first entry
 * of the "tool_title" array extra, and shows the picture. The decoded bitmap is kept in a field so
 * the save button can write it later. Saving builds its folder from
 * PhotoEditorApplication.getFileLocation() at click time, so a folder changed in Setting takes
 * effect on the next save. A photo that cannot be read closes the screen before the button is
 * wired.
 */
package app.getright.sketchphotoeditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows the photo picked on the home screen under the name of the tool it was opened for, and saves
 * it as a JPEG into the app's save folder.
 */
public class Editor extends AppCompatActivity {

    /**
     * Set once in onCreate; the save listener is attached only after the null check, so saveImage
     * never sees null.
     */
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor);

        String[] toolTitle = getIntent().getStringArrayExtra("tool_title");
        if (toolTitle != null) {
            // Only the first entry is used; without the extra the activity keeps its default
            // title.
            setTitle(toolTitle[0]);
        }

        Uri imgpath = getIntent().getParcelableExtra("imgpath");
        // Any failure here, such as a null Uri or a missing file, is caught and leaves bitmap null
        // for the check below.
        try {
            InputStream in = getContentResolver().openInputStream(imgpath);
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // decodeStream also returns null for data that is not an image, so unreadable and
        // undecodable photos both end here.
        if (bitmap == null) {
            Toast.makeText(this, "This photo can't be opened", Toast.LENGTH_SHORT).show();
            finish();
            // Returning stops the image and save button from being set up on a finishing screen.
            return;
        }

        ((ImageView) findViewById(R.id.editorImage)).setImageBitmap(bitmap);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
            }
        });
    }

    private void saveImage() {
        File folder = new File(AdManager2.PhotoEditorApplication.getFileLocation());
        // The result is ignored; if the folder cannot be made, the FileOutputStream below throws
        // and the failure toast is shown.
        folder.mkdirs();
        File image = new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Quality 90 of 100; the success toast carries the full path, which AppTest reads back
            // to find the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            Toast.makeText(this, "Saved to " + image.getPath(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save to " + folder.getPath(), Toast.LENGTH_SHORT).show();
        }
    }
}
