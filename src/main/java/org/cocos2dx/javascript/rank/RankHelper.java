package org.cocos2dx.javascript.rank;

import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.a_2;
import com.google.android.gms.auth.api.signin.c;
import com.google.android.gms.c.b;
import com.google.android.gms.c.d;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.b.e;
import com.google.android.gms.games.b_2;
import com.google.android.gms.games.h;
import com.google.android.gms.games.m;

import java.util.ArrayList;

import org.cocos2dx.javascript.AppExtension;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every query and report returns silently until a player is loaded, and those calls send nothing
 * to JS.
 */
public class RankHelper {
    private static final String LEADERBOARDIDENTIFIER = "YOUR_LEADERBOARD_ID";
    private static final String TAG = "RankHelper";

    private static final String kLoadLeaderboardCallback = "cc.RankBridge.loadLeaderboardCallback";
    private static final String kLoadMyRankCallback = "cc.RankBridge.loadMyRankCallback";

    private Cocos2dxActivity mActivity;
    private c mSignInClient;
    private m mPlayersClient;
    private h mLeaderboardClient;
    private Player mCurrentPlayer;

    RankHelper(Cocos2dxActivity activity) {
        mActivity = activity;
        mSignInClient = a_2.a(mActivity, new GoogleSignInOptions.a_2(GoogleSignInOptions.g).c());
    }

    /**
     * mCurrentPlayer is set only after onConnected has assigned mLeaderboardClient. This check
     * therefore also keeps that client non-null for the callers.
     */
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
        mLeaderboardClient.a(LEADERBOARDIDENTIFIER, 2, 0, skip + maxResults).a(new b<b_2<h.a_2>>() {
            @Override
            public void onComplete(d<b_2<h.a_2>> task) {
                processScores(task, skip);
            }
        });
    }

    /**
     * On failure JS receives the error object. A null response or an empty buffer returns without
     * any callback.
     */
    private void processScores(d<b_2<h.a_2>> task, int skip) {
        String content = "{\"error\": \"no data\"}";
        if (!task.b()) {
            Log.e(TAG, "failed load top scores");
        } else {
            b_2<h.a_2> response = task.d();
            if (response == null) {
                return;
            }

            h.a_2 scores = response.a();
            if (scores == null || scores.a().getCount() == 0) {
                if (scores != null) {
                    scores.a().release();
                }
                return;
            }

            ArrayList<String> result = new ArrayList<>();
            for (e entry : scores.a()) {
                if (skip-- > 0) {
                    continue;
                }
                String elem = scoreJson(entry);
                result.add(elem);
            }
            scores.a().release();
            // Each element is JSON text, so JS receives an array of strings that still need
            // parsing, e.g. ["{\"rank\":1,\"name\":\"x\",\"score\":9}"].
            JSONArray res = new JSONArray(result);
            content = res.toString();
        }

        AppExtension.invokeJS(kLoadLeaderboardCallback, content);
    }

    void retrieveMyScore() {
        if (!authenticated()) {
            return;
        }
        // Unlike processScores, every failure path here still reports the error object to JS.
        mLeaderboardClient.a(LEADERBOARDIDENTIFIER, 2, 0).a(new b<b_2<e>>() {
            @Override
            public void onComplete(d<b_2<e>> task) {
                String content = "{\"error\": \"no data\"}";
                if (!task.b()) {
                    Log.e(TAG, String.format("failed load my rank score."));
                } else {
                    b_2<e> response = task.d();
                    if (response != null) {
                        e rankScore = response.a();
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
     * If put throws, the fields added so far are still returned, e.g. {"rank":1}.
     */
    private static String scoreJson(e entry) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("rank", entry.a());
            obj.put("name", String.valueOf(entry.f()));
            obj.put("score", entry.d());
        } catch (JSONException ex) {
            Log.e(TAG, "failed to build score json", ex);
        }
        return obj.toString();
    }

    void reportScore(long score) {
        if (!authenticated()) {
            return;
        }
        mLeaderboardClient.a(LEADERBOARDIDENTIFIER, score);
    }

    void loadPlayerCenterScores() {
        if (!authenticated()) {
            return;
        }

        mLeaderboardClient.b(LEADERBOARDIDENTIFIER, 2, 0, 25).a(new b<b_2<h.a_2>>() {
            @Override
            public void onComplete(d<b_2<h.a_2>> task) {
                processScores(task, 0);
            }
        });
    }

    /**
     * A failed sign-in is only logged. JS must poll authenticated() to learn the outcome.
     */
    private void signInSilently() {
        Log.d(TAG, "signInSilently()");
        mSignInClient.a().a(new b<GoogleSignInAccount>() {
            @Override
            public void onComplete(d<GoogleSignInAccount> task) {
                if (task.b()) {
                    Log.d(TAG, "signInSilently(): success");
                    onConnected(task.d());
                } else {
                    Log.d(TAG, String.format("signInSilently(): failure %s",
                            task.e().getLocalizedMessage()));
                }
            }
        });
    }


    /**
     * Both clients are bound to the signed-in account. Leaderboard calls stay blocked until the
     * player lookup below succeeds.
     */
    private void onConnected(GoogleSignInAccount googleSignInAccount) {
        mLeaderboardClient = com.google.android.gms.games.d.a(mActivity, googleSignInAccount);
        mPlayersClient = com.google.android.gms.games.d.b(mActivity, googleSignInAccount);
        mPlayersClient.a().a(new b<Player>() {
            @Override
            public void onComplete(d<Player> task) {
                if (task.b()) {
                    // A successful task with a null player leaves authenticated() false.
                    mCurrentPlayer = task.d();
                    if (mCurrentPlayer != null) {
                        String content = String.format("%s signIn successfully.", mCurrentPlayer.b());
                        Log.d(TAG, content);
                    }
                } else {
                    Exception exception = task.e();
                    if (exception != null) {
                        Log.e(TAG, exception.getLocalizedMessage());
                    }
                }
            }
        });
    }
}
