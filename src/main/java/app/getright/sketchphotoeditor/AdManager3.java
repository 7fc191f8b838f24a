/*
 * Provides one lazily created shared instance through getInstance; the class defines no other
 * behavior.
 */
package app.getright.sketchphotoeditor;

import com.google.android.gms.ads.InterstitialAd;

public class AdManager3 {

    private static AdManager3 singleton;
    private static InterstitialAd interstitialAd;

    public AdManager3() {
    }

    /**
     * Single instance of this class.
     *
     * @return single instance.
     */
    public static AdManager3 getInstance() {

        // The first call creates the instance; later calls return it.
        if (singleton == null) {
            singleton = new AdManager3();
        }
        return singleton;
    }
}
