/*
 * Signs the player in to Google Play Games silently, then reads and submits scores on one
 * leaderboard and sends the results to JS through AppExtension.invokeJS. authenticateLocalPlayer
 * starts a chain: silent sign-in, then onConnected builds the leaderboard and player clients and
 * asks for the current player, and only once that player is set does authenticated return true.
 * Each score method checks authenticated first, which also ensures the leaderboard client exists.
 * Loaded lists go to loadLeaderboardCallback and the player's own entry to loadMyRankCallback.
 */
package org.cocos2dx.javascript.rank;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import org.cocos2dx.javascript.AppExtension;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankHelper {
    private static final String LEADERBOARDIDENTIFIER = "YOUR_LEADERBOARD_ID";
    private static final String TAG = "RankHelper";

    private static final String kLoadLeaderboardCallback = "cc.RankBridge.loadLeaderboardCallback";
    private static final String kLoadMyRankCallback = "cc.RankBridge.loadMyRankCallback";

    private Cocos2dxActivity mActivity;
    private GoogleSignInClient mSignInClient;
    private PlayersClient mPlayersClient;
    private LeaderboardsClient mLeaderboardClient;
    /**
     * Set only after getCurrentPlayer succeeds with a player; its presence is what every score
     * call checks.
     */
    private Player mCurrentPlayer;

    RankHelper(Cocos2dxActivity activity) {
        mActivity = activity;
        // Built with the games sign-in options, so sign-in can be attempted any time after
        // construction.
        mSignInClient = GoogleSignIn.getClient(mActivity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build());
    }

    boolean authenticated(){
        return mCurrentPlayer != null;
    }

    void authenticateLocalPlayer(){
        signInSilently();
    }

    void retrieveScoresWithRange(int start, int maxResults) {
        if (!authenticated()) {
            return;
        }

        // start is the rank of the first entry, from 1: the entries above it are loaded and
        // skipped.
        final int skip = Math.max(start - 1, 0);
        // Example: start 11 and maxResults 10 give skip 10 and a request for 20 entries, of which
        // processScores drops the first 10 to send ranks 11 to 20; start 0 or 1 gives skip 0.
        mLeaderboardClient.loadTopScores(LEADERBOARDIDENTIFIER, 2, 0, skip + maxResults).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onComplete(Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task) {
                processScores(task, skip);
            }
        });
    }

    /**
     * Shared by the top and player-centered loads. The error JSON is sent only when the task
     * fails; a null response or an empty list returns without calling JS at all.
     */
    private void processScores(Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task, int skip) {
        String content = "{\"error\": \"no data\"}";
        if (!task.isSuccessful()) {
            Log.e(TAG, "failed load top scores");
        } else {
            AnnotatedData<LeaderboardsClient.LeaderboardScores> response = task.getResult();
            if (response == null) {
                return;
            }

            LeaderboardsClient.LeaderboardScores scores = response.get();
            if (scores == null || scores.getScores().getCount() == 0) {
                if (scores != null) {
                    // The score buffer is released on every path that obtained one, including the
                    // empty case.
                    scores.getScores().release();
                }
                return;
            }

            ArrayList<String> result = new ArrayList<>();
            for (LeaderboardScore entry : scores.getScores()) {
                // skip counts down once per entry, so exactly the first skip entries are left out.
                if (skip-- > 0) {
                    continue;
                }
                String elem = scoreJson(entry);
                result.add(elem);
            }
            scores.getScores().release();
            // Each element is a score's JSON text held as a string, so JS receives an array of
            // strings that each need parsing.
            JSONArray res = new JSONArray(result);
            content = res.toString();
        }

        AppExtension.invokeJS(kLoadLeaderboardCallback, content);
    }

    void retrieveMyScore() {
        if (!authenticated()) {
            return;
        }
        mLeaderboardClient.loadCurrentPlayerLeaderboardScore(LEADERBOARDIDENTIFIER, 2, 0).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardScore>>() {
            @Override
            public void onComplete(Task<AnnotatedData<LeaderboardScore>> task) {
                // Unlike processScores, this always answers JS once the task completes, with the
                // error JSON when the task failed or no entry came back.
                String content = "{\"error\": \"no data\"}";
                if (!task.isSuccessful()) {
                    Log.e(TAG, String.format("failed load my rank score."));
                } else {
                    AnnotatedData<LeaderboardScore> response = task.getResult();
                    if (response != null) {
                        LeaderboardScore rankScore = response.get();
                        if (rankScore != null) {
                            content = scoreJson(rankScore);
                        }
                    }
                }

                AppExtension.invokeJS(kLoadMyRankCallback, content);
            }
        });
    }

    /**
     * Produces rank, name and score keys; a null display name becomes the text null, and if put
     * throws, the fields added so far are returned.
     */
    private static String scoreJson(LeaderboardScore entry) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("rank", entry.getRank());
            obj.put("name", String.valueOf(entry.getScoreHolderDisplayName()));
            obj.put("score", entry.getRawScore());
        } catch (JSONException ex) {
            Log.e(TAG, "failed to build score json", ex);
        }
        return obj.toString();
    }

    void reportScore(long score) {
        if (!authenticated()) {
            return;
        }
        // The submission's result is not followed and nothing is sent back to JS.
        mLeaderboardClient.submitScore(LEADERBOARDIDENTIFIER, score);
    }

    void loadPlayerCenterScores() {
        if (!authenticated()) {
            return;
        }

        // Requests 25 entries around the player and sends them, none skipped, to the same callback
        // as the top-score load.
        mLeaderboardClient.loadPlayerCenteredScores(LEADERBOARDIDENTIFIER, 2, 0, 25).addOnCompleteListener(new OnCompleteListener<AnnotatedData<LeaderboardsClient.LeaderboardScores>>() {
            @Override
            public void onComplete(Task<AnnotatedData<LeaderboardsClient.LeaderboardScores>> task) {
                processScores(task, 0);
            }
        });
    }

    private void signInSilently() {
        Log.d(TAG, "signInSilently()");
        mSignInClient.silentSignIn().addOnCompleteListener(new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                if (task.isSuccessful()) {
                    Log.d(TAG, "signInSilently(): success");
                    onConnected(task.getResult());
                } else {
                    // Failure is only logged; authenticated stays false and nothing is sent to JS.
                    Log.d(TAG, String.format("signInSilently(): failure %s",
                            task.getException().getLocalizedMessage()));
                }
            }
        });
    }


    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        // Rebuilt on each successful sign-in, so calling authenticateLocalPlayer again replaces
        // these clients.
        mLeaderboardClient = Games.getLeaderboardsClient(mActivity, googleSignInAccount);
        mPlayersClient = Games.getPlayersClient(mActivity, googleSignInAccount);
        mPlayersClient.getCurrentPlayer().addOnCompleteListener(new OnCompleteListener<Player>() {
            @Override
            public void onComplete(Task<Player> task) {
                if (task.isSuccessful()) {
                    // A successful task with a null result leaves authenticated false.
                    mCurrentPlayer = task.getResult();
                    if (mCurrentPlayer != null) {
                        String content = String.format("%s signIn successfully.", mCurrentPlayer.getDisplayName());
                        Log.d(TAG, content);
                    }
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        Log.e(TAG, exception.getLocalizedMessage());
                    }
                }
            }
        });
    }
}
