/*
 * Lists the pictures in the save folder and shows them as a grid of square thumbnails, newest
 * first. onCreate fills, sorts and then hands the works list to the adapter, which reads it by
 * position, so the list must be complete before setAdapter. The column count is shared by the
 * layout manager and the cell size, so each row fills the screen width.
 */
package app.getright.sketchphotoeditor;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

/**
 * Shows the works in the app's save folder, newest first.
 */
public class MyImageViewer extends AppCompatActivity {

    /**
     * Used both as the grid's span and as the divisor for the cell side, keeping cells square and
     * rows full width.
     */
    private int numberOfColumns = 3;
    /**
     * Package-private so tests can check the order of the listed files.
     */
    ArrayList<File> works = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_image_viewer);

        // listFiles returns null when the folder does not exist or is not a directory, which the
        // check below covers.
        File[] files = new File(AdManager2.PhotoEditorApplication.getFileLocation()).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // Lowercasing lets names such as PHOTO.JPG or Shot.Png pass the filter.
                String lower = name.toLowerCase();
                return lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".png");
            }
        });
        if (files != null) {
            works.addAll(Arrays.asList(files));
        }
        Collections.sort(works, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b to a sorts descending: a file modified at 5000 ms comes before one
                // at 1000 ms. Long.compare avoids the overflow a subtraction cast to int could
                // give.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // The empty text shows only when no picture passed the filter or the folder is missing.
        findViewById(R.id.emptyText).setVisibility(works.isEmpty() ? View.VISIBLE : View.GONE);

        RecyclerView rv = findViewById(R.id.recyler_grid_works);
        rv.setLayoutManager(new GridLayoutManager(this, numberOfColumns));
        rv.setAdapter(new RecyclerViewAdapter());
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            // Example: a 1080-pixel-wide screen with 3 columns gives 360-pixel square cells.
            int side = getResources().getDisplayMetrics().widthPixels / numberOfColumns;
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setLayoutParams(new LinearLayout.LayoutParams(side, side));
            // CENTER_CROP fills the whole square and crops whatever overhangs, so pictures of any
            // shape line up.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new RecyclerViewHolders(imageView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolders holder, int position) {
            ImageLoader.getInstance().displayImage("file://" + works.get(position).getPath(), holder.imageView, SplashActivity.imageOptions);
        }

        @Override
        public int getItemCount() {
            return works.size();
        }
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        ImageView imageView;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes an ImageView.
            imageView = (ImageView) itemView;
        }
    }
}
