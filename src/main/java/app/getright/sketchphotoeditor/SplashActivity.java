/*
 * Home screen that wires buttons to settings, sharing, saved work, more apps and a gallery picker,
 * and passes a picked image to Editor both as an extra and through the static
 * Utils_new.selectedImageUri. When the device is connected it downloads a JSON product list with
 * Volley and drops entries for this package or for apps already installed. It sorts the rest into
 * static lists by icontype and shows the grid entries in a RecyclerView whose taps open each
 * entry's url. An interstitial ad is loaded and shown as soon as it arrives. Pressing back while
 * online opens AdScreen, and the static handler then closes this activity when it receives message
 * 111.
 */
package app.getright.sketchphotoeditor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import app.getright.sketchphotoeditor.AdManager2.HomeFragmentViewPagerAdapter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {

    /**
     * Request code for the image picker; onActivityResult only acts on this code.
     */
    public static final int RESULT_FROM_GALLERY = 2;
    private static final String TAG_URL = "url";
    public static final int EXTERNAL_STORAGE_PERMISSION_CONSTANT = 100;
    public static final int REQUEST_PERMISSION_SETTING = 101;
    public static SharedPreferences permissionStatus;
    /**
     * Set to true when a product with icontype 2 has uid 100; it is never set back to false here,
     * so it stays true for the life of the process.
     */
    public static boolean trendingAppAvailable = false;
    ImageLoader imageLoader;
    /**
     * Built in initImageloader and read by the grid adapter; the app icon stands in while loading,
     * for an empty URI and on failure, and images are cached in memory and on disk.
     */
    public static DisplayImageOptions imageOptions;
    InterstitialAd interstitialAd;
    private static final String TAG_PID = "uid";
    private static final String TAG_SUCCESS = "success";
    private static final String TAG_PRODUCTS = "products";
    private static final String TAG_NAME = "name";//png_icon
    /**
     * Prefix joined to each product's "name" value to form its icon URL in onBindViewHolder.
     */
    public static String url1 = "http://apps-host.example/grape/image/";
    /**
     * Product list endpoint, fetched once from onCreate when a network is connected.
     */
    public static String url_all_products1 = "http://apps-host.example/grape/get_all_products.php";
    public static ArrayList<HashMap<String, String>> server_inter_ad = new ArrayList<>();
    private AdView mAdView;
    JSONParser jsonParser = new JSONParser();
    JSONArray productsArray = null;
    public static boolean sentToSettings = false;
    /**
     * Static so other screens can message this activity; it is replaced on every onCreate, so it
     * always points at the newest instance.
     */
    public static Handler handler;
    /**
     * Shuffled grid entries (icontype 1) with firstGridApps inserted at the front; DefineAdapter
     * copies these into the three parallel lists below.
     */
    public static ArrayList<HashMap<String, String>> gridApps = new ArrayList<>();
    /**
     * Entries with icontype 0.
     */
    public static ArrayList<HashMap<String, String>> bannerApps = new ArrayList<>();
    /**
     * Entries with icontype 2.
     */
    public static ArrayList<HashMap<String, String>> Inter_ads = new ArrayList<>();
    /**
     * Grid entries with uid 1, 2 or 3, kept apart so they are not shuffled.
     */
    public static ArrayList<HashMap<String, String>> firstGridApps = new ArrayList<>();
    /**
     * The three All* lists are parallel: index i in each one describes the same app, in gridApps
     * order.
     */
    public static ArrayList<String> AllAppIconUrlsList = new ArrayList<>();
    public static ArrayList<String> AllAppNamesList = new ArrayList<>();
    public static ArrayList<String> AllAppPackageUrlsList = new ArrayList<>();
    private Button btnfooter;
    private File mFileTemp;
    private ImageButton imgCamera, imgShare, imgRate, imgmywork;
    private ImageView imgGallery;
    Button moreButton;
    private Uri selectedImageUri;
    /**
     * Span count of the grid layout manager.
     */
    private int numberOfColumns = 3;
    int pageLimit = 21;

    Appdata appData = Appdata.getInstance();
    private boolean galleryopen = false;

    /**
     * Treats a connecting network as available, unlike isNetworkAvailable, which needs a completed
     * connection; returns false when there is no active network.
     */
    public boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Converts dp to pixels using the display density and rounds the result, e.g. 15 dp at density
     * 1.5 gives 22.5 and rounds to 23.
     */
    public static int dipsToPixels(Context context, float dips) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dips, context.getResources().getDisplayMetrics()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_splash_chnges);
        // The handler is created first so a message sent to it can find this instance.
        InitHandler();
        btnfooter = findViewById(R.id.btnfooter);
        imgShare = findViewById(R.id.imgShare);
        imgRate = findViewById(R.id.imgRate);
        initImageloader();


        imgRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent settingScreen = new Intent(SplashActivity.this, Setting.class);
                startActivity(settingScreen);
            }
        });

        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApp();
            }
        });
        // Screen size must be stored before the grid is built, because each view holder sizes its
        // card from Appdata.screenwidth.
        setScreenSize();


        //SLider In APP

        ArrayList<Slides> slideItems = new ArrayList<>();

        // Six slides, each with an empty title and the app icon.
        slideItems.add(new Slides("", R.drawable.appicon));
        slideItems.add(new Slides("", R.drawable.appicon));
        slideItems.add(new Slides("", R.drawable.appicon));
        slideItems.add(new Slides("", R.drawable.appicon));
        slideItems.add(new Slides("", R.drawable.appicon));
        slideItems.add(new Slides("", R.drawable.appicon));
        ((ViewPager) findViewById(R.id.viewPager)).setAdapter(new HomeFragmentViewPagerAdapter(this, slideItems));

        //SLider In APP

        if (isInternetAvailable()) {
            // Online, the footer button is hidden; offline, it is shown and the banner is hidden
            // if one exists.
            btnfooter.setVisibility(View.GONE);
        } else {
            if (mAdView != null) {
                mAdView.setVisibility(View.GONE);
            }
            btnfooter.setVisibility(View.VISIBLE);
        }

        imgGallery = findViewById(R.id.imgGallery);
        imgmywork = findViewById(R.id.imgmywork);
        moreButton = findViewById(R.id.imgMore);


        imgmywork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(SplashActivity.this, MyImageViewer.class);
                startActivity(i);
            }
        });


        // The temp file goes to the external storage root when that storage is mounted, otherwise
        // to the app's private files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), "temp.jpg");

        } else {

            mFileTemp = new File(getFilesDir(), "temp.jpg");
        }


        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreApps();
            }
        });

        imgGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The picked image comes back to onActivityResult with request code
                // RESULT_FROM_GALLERY.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, RESULT_FROM_GALLERY);


            }
        });


        // Without a connection nothing is fetched and the grid stays empty, but both ad calls
        // below still run.
        if (isNetworkAvailable()) {
            GetJSONData(url_all_products1);
        }
        loadandshowAd();
        requestAd();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick returns here, before intent.getData is read, since a cancelled result
        // may carry no intent.
        if (resultCode != RESULT_OK) {

            return;
        }
        switch (requestCode) {


            case RESULT_FROM_GALLERY:
                // The editor receives a one-entry tool list ("CROP"), the isFromMain flag and the
                // image URI.
                String[] toolTitle = {"CROP"};
                selectedImageUri = intent.getData();

                Utils_new.selectedImageUri = selectedImageUri;

                Intent editorScreen = new Intent(SplashActivity.this, Editor.class);
                editorScreen.putExtra("isFromMain", true);
                editorScreen.putExtra("tool_title", toolTitle);
                editorScreen.putExtra("imgpath", selectedImageUri);
                startActivity(editorScreen);
                break;
        }


    }


    private void initImageloader() {
        // The singleton must be initialised before the adapter calls displayImage.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        imageOptions = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.appicon)
                .showImageOnFail(R.drawable.appicon)
                .showImageOnLoading(R.drawable.appicon)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

    }

    private void GetJSONData(String url_all_products) {
        // A StringRequest with only a URL is a GET; Volley delivers the response on the main
        // thread, so fillArrayFromJSON can touch views. On an error nothing happens and no grid is
        // built.
        StringRequest stringRequest = new StringRequest(url_all_products, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                fillArrayFromJSON(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);

    }

    /**
     * Expects an object holding a "products" array whose entries each have url, uid, name, appname
     * and icontype strings. A JSONException abandons the loop, and the grid is still built from
     * whatever the lists hold at that point.
     */
    private void fillArrayFromJSON(String response) {

        try {
            JSONObject json = new JSONObject(response);


            // Getting Array of products
            productsArray = json.getJSONArray(TAG_PRODUCTS);
            // The lists are cleared only after the "products" array is found, so a response
            // without it leaves the earlier lists in place; clearing stops repeat responses from
            // adding duplicates.
            gridApps.clear();
            firstGridApps.clear();
            bannerApps.clear();
            Inter_ads.clear();

            // looping through all products
            for (int i = 0; i < productsArray.length(); i++) {
                JSONObject c = productsArray.getJSONObject(i);

                // Entries that point at this app's own package are skipped.
                if (!c.getString("url").contains(getPackageName())) {

                    // Takes the text between the first "=" and the next "&", e.g.
                    // "…details?id=com.a.b&hl=en" gives "com.a.b"; apps already installed under
                    // that package are left out.
                    String packageName = c.getString("url").split("=")[1].split("&")[0];
                    if (!appInstalledOrNot(packageName)) {

                        // Storing each json item in variable
                        String pid = c.getString(TAG_PID);
                        String name = c.getString(TAG_NAME);
                        String url = c.getString("url");
                        String appname = c.getString("appname");

                        String icontype = c.getString("icontype");

                        // tmp hashmap for single product
                        HashMap<String, String> map = new HashMap<String, String>();

                        // adding each child node to HashMap key => value
                        map.put(TAG_PID, pid);
                        map.put(TAG_NAME, name); //png_icon
                        map.put(TAG_URL, url);
                        map.put("appname", appname);
                        map.put("icontype", icontype);

                        // icontype 1 goes to the grid, 0 to bannerApps and 2 to Inter_ads; any
                        // other value is parsed but not stored in any list.
                        if (Integer.parseInt(icontype) == 1) {
                            if (Integer.parseInt(pid) == 1
                                    || Integer.parseInt(pid) == 2
                                    || Integer.parseInt(pid) == 3) {
                                firstGridApps.add(map);
                            } else {
                                gridApps.add(map);
                            }
                        }


                        if (Integer.parseInt(icontype) == 0) {
                            bannerApps.add(map);
                        } else if (Integer.parseInt(icontype) == 2) {
                            if (Integer.parseInt(pid) == 100) {
                                trendingAppAvailable = true;
                            }
                            Inter_ads.add(map);
                        }

                    }
                }
            }
            // Only the ordinary grid entries are shuffled. Each pinned entry is then inserted at
            // index 0, so the last one inserted ends up first: firstGridApps [A, B, C] gives [C,
            // B, A, shuffled…].
            Collections.shuffle(gridApps);

            // Rearranging list for 1,2,3 id in starting
            for (int i = 0; i < firstGridApps.size(); i++) {
                gridApps.add(0, firstGridApps.get(i));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs even after a parse failure, so the grid always reflects the current contents of
        // gridApps.
        DefineAdapter("");
    }

    /**
     * Each call rebuilds the three parallel lists from gridApps and attaches a new adapter and
     * layout manager; any exception, for example from a missing view, is printed and the grid is
     * left unchanged.
     */
    private void DefineAdapter(String sideMenuTxt) {
        AllAppNamesList.clear();
        AllAppIconUrlsList.clear();
        AllAppPackageUrlsList.clear();

        try {
            for (int ii = 0; ii < gridApps.size(); ii++) {
                AllAppNamesList.add(gridApps.get(ii).get("appname"));
                AllAppIconUrlsList.add(gridApps.get(ii).get("name"));
                AllAppPackageUrlsList.add(gridApps.get(ii).get("url"));
            }

            GridLayoutManager llm = new GridLayoutManager(SplashActivity.this, numberOfColumns);
            RecyclerView rv = findViewById(R.id.recyler_grid_ads);
            rv.setHasFixedSize(true);
            rv.setLayoutManager(llm);
            // Turns off the RecyclerView's own nested scrolling, so a scrolling parent moves it as
            // a whole.
            rv.setNestedScrollingEnabled(false);
            // The adapter is given AllAppIconUrlsList itself, so its item count always matches the
            // name and URL lists it reads by index.
            RecyclerViewAdapter rcAdapter = new RecyclerViewAdapter(SplashActivity.this, AllAppIconUrlsList);
            rv.setAdapter(rcAdapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts rows from the list it was given, but reads names and icons straight from the static
     * parallel lists by position.
     */
    public class RecyclerViewAdapter
            extends RecyclerView.Adapter<RecyclerViewHolders> {
        ArrayList<String> items = new ArrayList<String>();
        private Context context;

        public RecyclerViewAdapter(Context context, ArrayList<String> items) {
            this.context = context;
            this.items = items;
        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {

            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
            return new RecyclerViewHolders(layoutView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolders holder, int position) {
            holder.nameView.setText(AllAppNamesList.get(position));
            // The icon URL is url1 followed by the entry's icon name; the listener methods only
            // call through to their defaults.
            ImageLoader.getInstance().displayImage(url1 + AllAppIconUrlsList.get(position), holder.imageView, imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                    super.onLoadingStarted(imageUri, view);
                }


                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);

                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);

                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    /**
     * Each holder opens the Play Store entry for its row and resizes its card and icon from the
     * screen width.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        ImageView imageView;
        TextView nameView;
        CardView cardView;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.android_gridview_image_ads);
            nameView = itemView.findViewById(R.id.appname_gridview_ads);
            cardView = itemView.findViewById(R.id.card_view_ads_item);

            // The casts require the card's parent in the item layout to be a FrameLayout and the
            // image's parent a LinearLayout. For a 1080-pixel-wide screen the card is 308 × 322 px
            // (1080/3.5 and 1080/3.35, truncated) and the icon is 180 px square.
            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            cardParams.width = (int) (Appdata.screenwidth / 3.5);
            cardParams.height = (int) (Appdata.screenwidth / 3.35);

            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            imageParams.width = Appdata.screenwidth / 6;
            imageParams.height = Appdata.screenwidth / 6;
        }

        @Override
        public void onClick(View view) {

            int position = getAdapterPosition();

            // The URL at the same index as the tapped row in the parallel lists.
            gotoPlayStore(AllAppPackageUrlsList.get(position));
        }
    }

    private void requestAd() {

        // Gives the interstitial unit id to Appdata's own ad setup, separately from loadandshowAd.
        Appdata.initAdMob(getString(R.string.inter_ad), SplashActivity.this);
    }

    private void shareApp() {
        // The share text contains the app name and a Play Store link built from this package name;
        // the chooser lets the user pick the target app.
        String shareBody = "Hey,I'm using this " + getResources().getString(R.string.app_name) + " app and it is awesome.Just Install this app from PlayStore : https://play.google.com/store/apps/details?id=" + getPackageName();

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via..."));
    }


    private void moreApps() {
        // Opens the developer's Play Store listing, using the developerName string resource.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + getResources().getString(R.string.developerName)));
        startActivity(browserIntent);
    }

    private void setScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Pixel sizes are stored in Appdata statics, which the grid holders read.
        Appdata.screenwidth = metrics.widthPixels;
        Appdata.screenHeight = metrics.heightPixels;


    }

    private void gotoPlayStore(String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The flags open the link in its own task and keep it out of history. If no activity
        // accepts the intent, it is tried again with the same URI and no flags.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, which is turned into
     * false.
     */
    private boolean appInstalledOrNot(String uri) {
        PackageManager pm = getPackageManager();
        boolean app_installed = false;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * Requires a completed connection; a network that is still connecting counts as unavailable
     * here.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void InitHandler() {

        // Message 111 forwards 222 to AdScreen's handler and then finishes this activity; other
        // codes are ignored. Returning false lets the Handler's own handleMessage run too.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {

                switch (message.what) {
                    case 111:
                        Message msg = new Message();
                        msg.what = 222;
                        AdScreen.handler.sendMessage(msg);
                        finish();

                        break;
                }


                return false;
            }
        });
    }

    private void StartAdsScreen() {
        Intent adscreen = new Intent(SplashActivity.this, AdScreen.class);
        startActivity(adscreen);
    }

    @Override
    public void onBackPressed() {

        // Online, back opens AdScreen and this activity stays open until message 111 arrives.
        // Offline, a dialog asks to exit: yes finishes and kills the process, and the other two
        // buttons only close the dialog.
        if (isNetworkAvailable()) {
            StartAdsScreen();
        } else {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(SplashActivity.this);
            alertDialog.setCancelable(true);
            alertDialog.setMessage(R.string.sure_exit);
            alertDialog.setPositiveButton(R.string.alert_yes_button, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    finish();
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
            });
            alertDialog.setNegativeButton(R.string.alert_no_button, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.cancel();
                }
            });
            alertDialog.setNeutralButton(R.string.rateus, new DialogInterface.OnClickListener() {
                public void onClick(final DialogInterface dialog, final int which) {
                    dialog.cancel();
                }
            });
            alertDialog.create().show();

        }

    }

    /**
     * Reads the DATA column of the first row the content resolver returns for the URI; it needs a
     * non-null cursor with at least one row and that column.
     */
    public String getRealPathFromURI(Uri contentUri) {
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        cursor.moveToFirst();
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        String res = cursor.getString(column_index);
        cursor.close();
        return res;
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * The file name is "JPEG_", then a date-time stamp in yyyyMMdd_HHmmss form, then "_";
     * createTempFile adds a unique part before ".jpg". The public Pictures directory is used, and
     * photoUri records the file's path with a "file:" prefix.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Save a file: path of the created image
        photoUri = "file:" + image.getAbsolutePath();
        return image;
    }

    String photoUri;

    /**
     * Runs only when some activity can handle image capture; if the file cannot be created, no
     * request is sent. Its request code 1 matches no case in onActivityResult, so the result falls
     * through the switch.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri photoURI = Uri.fromFile(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * The ad is shown the moment it finishes loading. The listener is set after loadAd on the main
     * thread, and callbacks reach the main thread only after this method returns, so the load
     * cannot complete unseen.
     */
    private void loadandshowAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inter_ad));
        AdRequest ar = new AdRequest.Builder().build();
        interstitialAd.loadAd(ar);


        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });
    }
}
