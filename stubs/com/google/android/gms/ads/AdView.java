// Stand-in for the ad service's banner view (com.google.android.gms.ads.AdView).
// Ads are an outside service that is not rebuilt here: this view takes the unit id and the
// request and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // no banner to show: take no room
        setMeasuredDimension(0, 0);
    }

    public void loadAd(AdRequest request) {
        // no ad service here: nothing to show
    }
}
