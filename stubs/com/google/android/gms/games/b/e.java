// Stand-in for Google Play games services (not the service): one leaderboard entry.
package com.google.android.gms.games.b;

public class e {
    private final long rank;
    private final String name;
    private final long score;

    public e(long rank, String name, long score) {
        this.rank = rank;
        this.name = name;
        this.score = score;
    }

    public long a() {
        return rank;
    }

    public String f() {
        return name;
    }

    public long d() {
        return score;
    }
}
