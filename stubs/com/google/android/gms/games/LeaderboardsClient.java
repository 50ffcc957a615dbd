// Stand-in for Google Play games services (not the game server): the leaderboards live in memory
// for the run, shared by every client, keeping each player's best score, ranked from the highest.
// Only the all-time public board is kept, so the time span and collection asked for are not read.
package com.google.android.gms.games;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LeaderboardsClient {
    private static final Map<String, Map<String, Long>> boards = new HashMap<>();
    private final String player;

    LeaderboardsClient(GoogleSignInAccount account) {
        player = account.getName();
    }

    public void submitScore(String leaderboardId, long score) {
        Map<String, Long> board = boards.computeIfAbsent(leaderboardId, id -> new LinkedHashMap<>());
        // Always keeps the higher score, unlike the service, where a board can also be set to rank
        // lower scores first.
        board.merge(player, score, Math::max);
    }

    public Task<AnnotatedData<LeaderboardScores>> loadTopScores(String leaderboardId, int span, int collection, int maxResults) {
        return scores(ranked(leaderboardId), 0, maxResults);
    }

    public Task<AnnotatedData<LeaderboardScores>> loadPlayerCenteredScores(String leaderboardId, int span, int collection, int maxResults) {
        List<LeaderboardScore> ranked = ranked(leaderboardId);
        int mine = indexOf(ranked);
        int start = Math.max(0, Math.min(mine - maxResults / 2, ranked.size() - maxResults));
        return scores(ranked, start, maxResults);
    }

    public Task<AnnotatedData<LeaderboardScore>> loadCurrentPlayerLeaderboardScore(String leaderboardId, int span, int collection) {
        List<LeaderboardScore> ranked = ranked(leaderboardId);
        int mine = indexOf(ranked);
        return Tasks.forResult(new AnnotatedData<>(mine < 0 ? null : ranked.get(mine)));
    }

    private static List<LeaderboardScore> ranked(String leaderboardId) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(boards.getOrDefault(leaderboardId, new HashMap<>()).entrySet());
        entries.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<LeaderboardScore> ranked = new ArrayList<>();
        for (Map.Entry<String, Long> entry : entries) {
            ranked.add(new LeaderboardScore(ranked.size() + 1, entry.getKey(), entry.getValue()));
        }
        return ranked;
    }

    private int indexOf(List<LeaderboardScore> ranked) {
        for (int i = 0; i < ranked.size(); i++) {
            if (ranked.get(i).getScoreHolderDisplayName().equals(player)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Each load hands back a task that has already completed, unlike the service, whose loads
     * complete only once the server answers.
     */
    private static Task<AnnotatedData<LeaderboardScores>> scores(List<LeaderboardScore> ranked, int start, int maxResults) {
        LeaderboardScores result = new LeaderboardScores();
        result.buffer.addAll(ranked.subList(start, Math.min(ranked.size(), start + maxResults)));
        return Tasks.forResult(new AnnotatedData<>(result));
    }

    public static class LeaderboardScores {
        private final LeaderboardScoreBuffer buffer = new LeaderboardScoreBuffer();

        public LeaderboardScoreBuffer getScores() {
            return buffer;
        }
    }
}
