/*
 * Full-screen activity showing a grid of app entries. Names and icon URLs come from
 * SplashActivity's static lists, and tapping an entry opens its link with ACTION_VIEW. onCreate
 * records the screen size into Appdata, which the view holders use for sizing. It shows the
 * preloaded interstitial on about half of launches and installs a static handler that other
 * screens use to close it. The yes button and a double back press send message 111 to
 * SplashActivity's handler, while the no button only finishes this screen.
 */
package app.getright.sketchphotoeditor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Random;

public class AdScreen extends Activity implements View.OnClickListener {

    /**
     * Column count for the GridLayoutManager built in showJSON.
     */
    private int numberOfColumns = 3;
    TextView yesButton, noButton;
    /**
     * Shared static reference so other screens can post message 222 here; it is null while no
     * instance is live.
     */
    public static Handler handler;
    private Handler myHandler;


    /**
     * The first back press arms exitPending for 2000 ms; a second press inside that window closes
     * this screen and signals SplashActivity.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            finishSplashScreen();
            super.onBackPressed();
        } else {
            exitPending = true;
            Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
            // The handler is created on the main thread, so the reset runs there after 2000 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        }
    }

    /**
     * Does nothing when SplashActivity.handler is null, so in that case this screen is not finished
     * from here.
     */
    private void finishSplashScreen() {
        // Message 111 is the code SplashActivity's handler receives from this screen.
        if (SplashActivity.handler != null) {
            Message message = new Message();
            message.what = 111;
            SplashActivity.handler.sendMessage(message);
            finish();
        }
    }

    boolean exitPending = false;
    String categoryKey = "category";
    String categoryIdKey = "categoryid";
    int limit = 30;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, which is why this comes
        // before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.adscreen);
        // Must run before the grid is built, because the view holders size themselves from
        // Appdata.screenwidth and would get 0 otherwise.
        setScreenSize();
        defineIds();

        // nextInt(2) yields 0 or 1, so the ad is attempted on roughly half of launches.
        int randomNum = (new Random()).nextInt(2);

        if (randomNum == 1) {
            ShowLoadedAd();
        }
        InitHandler();
        // showJSON does not read its argument; the grid is filled from SplashActivity's static
        // lists, so an empty string is enough here.
        showJSON("");
    }

    private void ShowLoadedAd() {
        // Shows only an interstitial that has already finished loading; otherwise nothing is shown
        // and no load is started from here.
        if (Appdata.interstitial != null) {
            if (Appdata.interstitial.isLoaded()) {
                Appdata.interstitial.show();
            }
        }
    }

    private void InitHandler() {
        // Static handler that other screens use to close this one with code 222; each onCreate
        // replaces it, and onDestroy clears it if no newer screen has replaced it since.
        handler = myHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 222) {
                    finish();
                }
                // Returning false lets the Handler's own handleMessage also run after this
                // callback.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this instance's handler, so a
        // newer screen's handler survives.
        if (handler == myHandler) {
            handler = null;
        }
    }

    private void setScreenSize() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // Stored in pixels; the view holders divide these values to size cards and icons.
        Appdata.screenwidth = displaymetrics.widthPixels;
        Appdata.screenHeight = displaymetrics.heightPixels;
    }

    /**
     * Builds a new Volley queue for each call and passes a successful response to showJSON. A
     * failed request does nothing.
     */
    private void GetJSONDataForCateNo(String url) {

        StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showJSON(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * True when the package manager knows the package name; NameNotFoundException maps to false.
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

    private void showJSON(String response) {
        try {

            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, numberOfColumns);
            RecyclerView androidsRecyclerView = findViewById(R.id.recyler_grid_ads);
            androidsRecyclerView.setHasFixedSize(true);
            androidsRecyclerView.setLayoutManager(gridLayoutManager);
            // The item count comes from AllAppIconUrlsList, while binding reads AllAppNamesList
            // and clicks read AllAppPackageUrlsList at the same index. The three lists must
            // therefore be the same length and in the same order.
            RecyclerView.Adapter adapter = new RecyclerViewAdapter(this, SplashActivity.AllAppIconUrlsList);

            androidsRecyclerView.setAdapter(adapter);

        } catch (Exception ex) {
            // On any exception the trace is printed and the grid keeps whatever adapter it had.
            ex.printStackTrace();
        }
    }

    private void defineIds() {
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        yesButton.setOnClickListener(this);
        noButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v==yesButton) {
            Message message = new Message();
            if (message.what == 222) {
                finish();
            }
            // With a handler present, SplashActivity gets 111. Without one, this screen finishes
            // directly, and the following finishSplashScreen call returns without acting because
            // it tests the same handler.
            message.what = 111;
            if (SplashActivity.handler != null)
                SplashActivity.handler.sendMessage(message);
            else {
                finish();
                finishSplashScreen();
            }
        }
        if (v==noButton) {
            finish();
        }
    }

    /**
     * Sizes each cell from the screen width. On a 1080 px wide screen, the card is 308 by 322 px
     * (1080 / 3.5 and 1080 / 3.35, truncated) and the icon is 180 px square.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public ImageView imageView;
        public CardView cardView;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            imageView = itemView.findViewById(R.id.android_gridview_image_ads);
            titleView = itemView.findViewById(R.id.appname_gridview_ads);
            cardView = itemView.findViewById(R.id.card_view_ads_item);

            // These casts require the card's parent in gridview_item_ads to be a FrameLayout and
            // the image's parent to be a LinearLayout; any other parent throws ClassCastException.
            FrameLayout.LayoutParams cardParams = (FrameLayout.LayoutParams) cardView.getLayoutParams();
            cardParams.width = (int) (Appdata.screenwidth / 3.5);
            cardParams.height = (int) (Appdata.screenwidth / 3.35);

            LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            imageParams.width = Appdata.screenwidth / 6;
            imageParams.height = Appdata.screenwidth / 6;
        }

        @Override
        public void onClick(View view) {
            final int position = getAdapterPosition();
            // The adapter position indexes the package URL list, which must line up with the lists
            // used for binding.
            String url = SplashActivity.AllAppPackageUrlsList.get(position);
            gotoPlayStore(url);
        }
    }

    private void gotoPlayStore(String link) {
        Uri uri = Uri.parse(link);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The flags are distinct single bits, so adding them gives the same value as OR-ing them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT +
                Intent.FLAG_ACTIVITY_NO_HISTORY +
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            // If no activity accepts the flagged intent, it retries with a plain ACTION_VIEW
            // intent; a second failure propagates.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewHolders> {

        private Context context;
        /**
         * The empty initializer is replaced by the constructor's list reference.
         */
        ArrayList<String> items = new ArrayList<>();

        public RecyclerViewAdapter(Context context, ArrayList<String> list) {
            this.context = context;
            items = list;
        }

        @Override
        public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the layout root's own layout params are not applied;
            // the holder then sets its sizes in code.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridview_item_ads, null);
            return new RecyclerViewHolders(v);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolders holder, int position) {

            holder.titleView.setText(SplashActivity.AllAppNamesList.get(position));

            // Each icon URL is SplashActivity.url1 followed by the entry at this position.
            ImageLoader.getInstance().displayImage(SplashActivity.url1+SplashActivity.AllAppIconUrlsList.get(position), holder.imageView, SplashActivity.imageOptions, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    super.onLoadingStarted(imageUri, view);
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    super.onLoadingComplete(imageUri, view, loadedImage);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Counts the list passed to the constructor, which showJSON takes from
            // AllAppIconUrlsList.
            return items.size();
        }
    }
}
