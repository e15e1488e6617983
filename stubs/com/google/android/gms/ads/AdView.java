// Stand-in for the Google Mobile Ads banner view (the ads SDK is not served here): an empty view
// group, as a banner is while it shows no ad, so it takes no room; its loadAd shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
