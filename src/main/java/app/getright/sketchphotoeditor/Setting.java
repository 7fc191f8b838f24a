/*
 * Lets the user change the folder where works are saved and open the app's store page. The text
 * field starts with the stored folder; the save button stores the trimmed text through
 * PhotoEditorApplication, which Editor and MyImageViewer read.
 */
package app.getright.sketchphotoeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.getright.sketchphotoeditor.AdManager2.PhotoEditorApplication;

/**
 * Sets the folder that works are saved in, and opens this app's store page to rate it.
 */
public class Setting extends AppCompatActivity {

    private EditText location;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);

        location = findViewById(R.id.location);
        location.setText(PhotoEditorApplication.getFileLocation());

        findViewById(R.id.saveLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a field of only spaces count as empty.
                String folder = location.getText().toString().trim();
                // An empty field keeps the folder that was saved before.
                if (folder.isEmpty()) {
                    location.setText(PhotoEditorApplication.getFileLocation());
                    return;
                }
                // The folder is not checked or created here; Editor makes it with mkdirs when it
                // saves.
                PhotoEditorApplication.setFileLocation(folder);
                Toast.makeText(Setting.this, "Works are saved in " + folder, Toast.LENGTH_SHORT).show();
            }
        });

        findViewById(R.id.rateUs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page is built from getPackageName(), for example
                // ...details?id=app.getright.sketchphotoeditor, so it follows the installed app
                // id.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
    }
}
