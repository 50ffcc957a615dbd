// Stand-in for Google Play games services (not the service): the entries of one loaded page.
package com.google.android.gms.games.leaderboard;

import java.util.ArrayList;

public class LeaderboardScoreBuffer extends ArrayList<LeaderboardScore> {
    public int getCount() {
        return size();
    }

    public void release() {
        clear();
    }
}
