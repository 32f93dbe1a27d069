/*
 * Stand-in for the AdMob SDK's banner view, which no registry here serves. It shows no ad: it is
 * an empty View that logs the requests it gets, so the game's layout and calls run unchanged.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String sAdUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String sAdUnitId) {
        this.sAdUnitId = sAdUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdMob", "banner requested for " + sAdUnitId);
    }
}
