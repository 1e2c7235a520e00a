// Stand-in for the mobile ads service, which is not rebuilt here: hears an interstitial close.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
