// Stand-in for the ad network SDK (not the ad service): the rewarded-video listener, as the game's helpers implement it.
package com.ironsource.mediationsdk.g;

import com.ironsource.mediationsdk.d.b;
import com.ironsource.mediationsdk.f.l;

public interface t {
    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAvailabilityChanged(boolean available);

    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdRewarded(l placement);

    void onRewardedVideoAdShowFailed(b error);

    void onRewardedVideoAdClicked(l placement);
}
