/*
 * Stand-in for the AdMob SDK's full-screen ad, which no registry here serves. A load request is
 * logged and reported loaded to the listener on the main looper; show() logs that an interstitial
 * was shown. No ad is fetched or drawn.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String sAdUnitId;
    private AdListener adListener;
    private boolean bLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String sAdUnitId) {
        this.sAdUnitId = sAdUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdMob", "interstitial requested for " + sAdUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                bLoaded = true;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return bLoaded;
    }

    public void show() {
        bLoaded = false;
        Log.i("AdMob", "interstitial shown for " + sAdUnitId);
    }
}
