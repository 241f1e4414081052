// Stand-in for Google's ad SDK, which is not served here: a banner view with no ad server. It
// keeps the last request it was asked to load, and shows a plain grey strip once loading.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        setBackgroundColor(Color.LTGRAY);
    }

    /** Not in the SDK: the request passed to the last loadAd, or null. */
    public AdRequest getLoadedRequest() {
        return request;
    }
}
