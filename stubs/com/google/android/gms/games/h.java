// Stand-in for Google Play games services (not the game server): the leaderboards live in memory
// for the run, shared by every client, keeping each player's best score, ranked from the highest.
// Only the all-time public board is kept, so the time span and collection asked for are not read.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.c.d;
import com.google.android.gms.games.b.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class h {
    private static final Map<String, Map<String, Long>> boards = new HashMap<>();
    private final String player;

    h(GoogleSignInAccount account) {
        player = account.getName();
    }

    public void a(String leaderboardId, long score) {
        Map<String, Long> board = boards.computeIfAbsent(leaderboardId, id -> new LinkedHashMap<>());
        board.merge(player, score, Math::max);
    }

    public d<b_2<a_2>> a(String leaderboardId, int span, int collection, int maxResults) {
        return scores(ranked(leaderboardId), 0, maxResults);
    }

    public d<b_2<a_2>> b(String leaderboardId, int span, int collection, int maxResults) {
        List<e> ranked = ranked(leaderboardId);
        int mine = indexOf(ranked);
        int start = Math.max(0, Math.min(mine - maxResults / 2, ranked.size() - maxResults));
        return scores(ranked, start, maxResults);
    }

    public d<b_2<e>> a(String leaderboardId, int span, int collection) {
        List<e> ranked = ranked(leaderboardId);
        int mine = indexOf(ranked);
        return new d<>(new b_2<>(mine < 0 ? null : ranked.get(mine)), null);
    }

    private static List<e> ranked(String leaderboardId) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(boards.getOrDefault(leaderboardId, new HashMap<>()).entrySet());
        entries.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<e> ranked = new ArrayList<>();
        for (Map.Entry<String, Long> entry : entries) {
            ranked.add(new e(ranked.size() + 1, entry.getKey(), entry.getValue()));
        }
        return ranked;
    }

    private int indexOf(List<e> ranked) {
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).f().equals(player)) {
                return i;
            }
        }
        return -1;
    }

    private static d<b_2<a_2>> scores(List<e> ranked, int start, int maxResults) {
        a_2 result = new a_2();
        result.buffer.addAll(ranked.subList(start, Math.min(ranked.size(), start + maxResults)));
        return new d<>(new b_2<>(result), null);
    }

    public static class a_2 {
        private final ScoreBuffer buffer = new ScoreBuffer();

        public ScoreBuffer a() {
            return buffer;
        }
    }

    public static class ScoreBuffer extends ArrayList<e> {
        public int getCount() {
            return size();
        }

        public void release() {
            clear();
        }
    }
}
