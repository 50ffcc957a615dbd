// Stand-in for Google Play games services (not the service): one leaderboard entry.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore {
    private final long rank;
    private final String name;
    private final long score;

    public LeaderboardScore(long rank, String name, long score) {
        this.rank = rank;
        this.name = name;
        this.score = score;
    }

    public long getRank() {
        return rank;
    }

    public String getScoreHolderDisplayName() {
        return name;
    }

    public long getRawScore() {
        return score;
    }
}
