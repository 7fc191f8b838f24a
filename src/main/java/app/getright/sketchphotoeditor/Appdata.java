/*
 * Process-wide static state shared across screens: preference and screen key constants, screen
 * dimensions recorded by AdScreen, counters, and interstitial loading. initAdMob puts a new
 * interstitial in the static field and starts loading it. Whenever a load fails or a shown ad is
 * closed, it replaces that object with a fresh one and loads again. Those reloads take the ad unit
 * id from the inter_ad string resource rather than from the first argument.
 */
package app.getright.sketchphotoeditor;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Appdata {

    public static final String ad_id_inter= "ca-app-pub-0000000000000000/0000000000";

    public static final String SELECTED_PHOTO = "SELECTED_PHOTO";

    public static final String ALL_APPS = "all_apps";
    public static final String PASSWORD_CHECK_SCREEN = "password_check_screen";
    public static final String PASSWORD_RECOVER_SET_SCREEN = "password_recover_set_screen";
    public static final String PASSWORD_RECOVERY_SCREEN = "password_recovery_screen";
    public static final String FIRST_TIME_PASSWORD_SET_SCREEN = "first_time_password_set_screen";
    public static final String QUESTION_NUMBER = "question_number" ;
    public static final String ANSWER = "answer" ;
    public static final String PASSWORD = "password" ;
    public static final String MyPREFERENCES = "MyPreferences" ;
    public static final String IS_PASSWORD_SET = "is_password_set" ;
    public static final String IS_RATED = "is_rated" ;
    public static final String NEW_APP_INSTALL_DIALOG_BOX = "new_app_install_dialog_box" ;
    public static final String NUM_OF_TIMES_APP_OPENED = "num_of_times_app_opened" ;
    public static final String MAIN_SCREEN = "main_screen" ;
    public static final String APP_LOCK = "app_lock";
    public static final String LOCKED = "locked" ;
    public static final String UNLOCKED = "unlocked" ;
    public static final String SPLASH_SCREEN = "splash_screen" ;


    /**
     * Written by AdScreen.setScreenSize; they read 0 until that has run.
     */
    public static int screenwidth = 0;
    public static int screenHeight = 0;
    public static int adcounter = 0;
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    public static Appdata instance = null;



    public static int RateDialogVariable = 0;

    public static Appdata getInstance() {

        if (instance == null) {
            instance = new Appdata();
        }
        return instance;
    }

    /**
     * interstitial is the field AdScreen checks and shows; each initAdMob call replaces it with a
     * new object.
     */
    public static InterstitialAd mInterstitialAd,interstitial;
    public static void initAdMob(String adUnitId, final Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(adUnitId);

        AdRequest adRequest = new AdRequest.Builder().build();
        // Loading starts before the listener is attached on the next statement.
        interstitial.loadAd(adRequest);

        // Set the AdListener.
        interstitial.setAdListener(new AdListener() {
            @Override
            public final void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public final void onAdFailedToLoad(int n) {
                super.onAdFailedToLoad(n);
                // The listener keeps the passed context so it can read the resource id and start a
                // replacement load.
                initAdMob(context.getResources().getString(R.string.inter_ad), context);
            }

            @Override
            public final void onAdClosed() {
                super.onAdClosed();
                // A shown interstitial is not shown again, so a new one is created and loaded for
                // the next display.
                initAdMob(context.getResources().getString(R.string.inter_ad), context);
            }
        });

    }

}
