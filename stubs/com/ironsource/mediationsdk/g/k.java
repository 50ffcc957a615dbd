// Stand-in for the ad network SDK (not the ad service): the interstitial listener, as the game's helpers implement it.
package com.ironsource.mediationsdk.g;

import com.ironsource.mediationsdk.d.b;

public interface k {
    void onInterstitialAdReady();

    void onInterstitialAdLoadFailed(b error);

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();

    void onInterstitialAdShowSucceeded();

    void onInterstitialAdShowFailed(b error);

    void onInterstitialAdClicked();
}
