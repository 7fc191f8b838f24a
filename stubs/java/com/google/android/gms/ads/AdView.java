// Stand-in for Google's ads SDK, which is not rebuilt here: a banner view that shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }
}
