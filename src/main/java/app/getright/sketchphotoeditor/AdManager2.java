/*
 * Keeps one lazily created shared instance and nests two unrelated helpers. The first is an
 * Application subclass. Its onCreate opens a private preferences store, keeps the application
 * context, and sorts the device into memory tiers held in static flags. Static getters and setters
 * then read and write single preference keys and a shared swap bitmap. The second is a ViewPager
 * adapter that inflates one titled page per Slides entry. The static preference accessors use
 * fields that are assigned only in onCreate, so they work only after the framework has created the
 * Application.
 */
package app.getright.sketchphotoeditor;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class AdManager2 {

    private static AdManager2 singleton;
    private static InterstitialAd interstitialAd;

    public AdManager2() {
    }

    /**
     * Single instance of this class.
     *
     * @return single instance.
     */
    public static AdManager2 getInstance() {

        // Created on the first call; every later call returns that same object.
        if (singleton == null) {
            singleton = new AdManager2();
        }
        return singleton;
    }


    /**
     * Static fields are shared through class-level accessors. They stay null or false until the
     * framework runs onCreate.
     */
    public static class PhotoEditorApplication extends Application {
        Bitmap image;
        /**
         * Assigned together in onCreate; every static setter writes through this one shared
         * editor.
         */
        static SharedPreferences sharedPreferences;
        static SharedPreferences.Editor editor;
        final String preferencesName = "songcutter";
        public static final String TAG = PhotoEditorApplication.class.getSimpleName();
        static Context context;
        private static PhotoEditorApplication mInstance;
        private static Bitmap swapBitmap;

        /**
         * Returns null until onCreate has stored the running instance.
         */
        public static synchronized PhotoEditorApplication getInstance() {
            return mInstance;
        }

        /**
         * Holds ActivityManager.getMemoryClass(), the per-app heap limit in megabytes.
         */
        int memoryClass;
        static boolean lowMemoryDevice = false;
        static boolean middleMemoryDevice = false;
        static boolean largeMemoryDevice = false;

        @Override
        public void onCreate() {
            super.onCreate();

            // The preferences must be opened before edit() is called on them, so this order
            // matters.
            sharedPreferences = getSharedPreferences(preferencesName, MODE_PRIVATE);
            editor = sharedPreferences.edit();
            mInstance = this;

            context = getApplicationContext();

            ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
            memoryClass = activityManager.getMemoryClass();
            // Tiers by memory class. A value of 32 sets only the low flag. A value of 48 sets only
            // the middle flag, since 48 > 32 and 48 < 64, and it leaves large false. A value of 64
            // or more sets only the large flag. Low and middle are only ever set true here, while
            // large is assigned in both branches.
            if (activityManager.getMemoryClass() <= 32) {

                lowMemoryDevice = true;
            }
            if (activityManager.getMemoryClass() > 32 && activityManager.getMemoryClass() < 64) {

                middleMemoryDevice = true;
            }
            if (activityManager.getMemoryClass() < 64) {

                largeMemoryDevice = false;
            } else {
                largeMemoryDevice = true;
            }


        }

        public static void setAppALaunchCount(int launchCount) {
            // commit() writes the value to storage on the calling thread before it returns.
            editor.putInt("counter", launchCount).commit();
        }

        public static int getAppALaunchCount() {
            // Returns 0 when the counter has never been stored.
            return sharedPreferences.getInt("counter", 0);
        }

        public static void setdate(int date1) {
            editor.putInt("today", date1).commit();
        }

        public static int getDate() {
            // Like the counter, this reads 0 until setdate has stored a value.
            return sharedPreferences.getInt("today", 0);
        }

        public static void setcheck(boolean check) {
            editor.putBoolean("check", check).commit();
        }

        public static boolean getcheck() {
            return sharedPreferences.getBoolean("check", false);
        }

        public static void setcheckaudio(boolean check) {
            editor.putBoolean("check1", check).commit();
        }

        public static boolean getcheckaudio() {
            return sharedPreferences.getBoolean("check1", false);
        }

        public static void setFileLocation(String FileLocation) {
            editor.putString("location", FileLocation).commit();
        }

        public static String getFileLocation() {
            // When unset, the default is the external storage root path with a trailing slash
            // appended.
            return sharedPreferences.getString("location", Environment.getExternalStorageDirectory().getPath() + "/");
        }

        public static void setFileLocationAudio(String FileLocation) {
            editor.putString("locationAudio", FileLocation).commit();
        }

        public static String getFileLocationAudio() {
            // When unset, a fixed audio path is returned instead of one built from the storage
            // API.
            return sharedPreferences.getString("locationAudio", "/sdcard/media/audio");
        }

        public static Context getContext() {
            return context;
        }

        public static int getResolution() {
            // The same fixed value is returned on every device, whatever its memory tier.
            return 612;
        }

        public static Bitmap getSwapBitmap() {
            return PhotoEditorApplication.swapBitmap;
        }

        public static boolean isLargeMemoryDevice() {
            return PhotoEditorApplication.largeMemoryDevice;
        }

        public static boolean isLowMemoryDevice() {
            return PhotoEditorApplication.lowMemoryDevice;
        }

        public static boolean isMiddleMemoryDevice() {
            return PhotoEditorApplication.middleMemoryDevice;
        }

        /**
         * Passing null recycles the current bitmap, unless it is already recycled, and then clears
         * it. Passing a bitmap only swaps the reference, so the previous bitmap is not recycled
         * here.
         */
        public static void setSwapBitmap(Bitmap image) {

            if (image == null && swapBitmap != null) {
                if (!PhotoEditorApplication.swapBitmap.isRecycled()) {
                    PhotoEditorApplication.swapBitmap.recycle();
                }

                PhotoEditorApplication.swapBitmap = null;
            }

            PhotoEditorApplication.swapBitmap = image;
        }


        public Bitmap getImage() {
            return image;
        }

        public void setImage(Bitmap image) {
            this.image = image;
        }

        /**
         * Per-instance editing state, starting at position 0 and the color red.
         */
        private int position = 0;
        private int color = Color.RED;

        public int getColor() {
            return color;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Serves one page per Slides item in the list given to the constructor.
     */
    public static class HomeFragmentViewPagerAdapter extends PagerAdapter {

        Context context;
        private ArrayList<Slides> mItems;
        private LayoutInflater mLayoutInflater;

        /**
         * Keeps the caller's list reference, so getCount reflects that list's current size.
         */
        public HomeFragmentViewPagerAdapter(Context context, ArrayList<Slides> arrayList) {
            mLayoutInflater = LayoutInflater.from(context);
            mItems = arrayList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is keyed by its own root View, which is the object instantiateItem
            // returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            // The title comes from the slideName of the Slides item at this position.
            Slides slides = mItems.get(position);
            View view = mLayoutInflater.inflate(R.layout.fragment_main_view_pager_adapter, null);
            view.findViewById(R.id.viewPagerItemImageView);
            TextView titleView = view.findViewById(R.id.viewPagerItemTitleTextView);
            titleView.setText(slides.slideName);
            ((ViewPager) container).addView(view, 0);
            // Returning the view itself matches the identity check in isViewFromObject.
            return view;
        }

        /**
         * Removes the same view object that instantiateItem added and returned.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }
    }
}
