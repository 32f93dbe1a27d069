/*
 * Stand-in for the AdMob SDK's ad sizes, which no registry here serves.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
