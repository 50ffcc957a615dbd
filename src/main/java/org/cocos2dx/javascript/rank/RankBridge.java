/*
 * Static facade that forwards each call to one RankHelper made by init; init must run before any
 * other method, since they all call that helper. Until sign-in completes, authenticated returns
 * false and the score methods return without doing anything.
 */
package org.cocos2dx.javascript.rank;

import org.cocos2dx.lib.Cocos2dxActivity;

public class RankBridge {

    private static RankHelper helper;

    public static void init(Cocos2dxActivity activity) {
        helper = new RankHelper(activity);
    }

    public static boolean authenticated(){
        return helper.authenticated();
    }

    public static void authenticateLocalPlayer(){
        helper.authenticateLocalPlayer();
    }

    public static void retrieveScoresWithRange(int start, int maxResults){
        helper.retrieveScoresWithRange(start, maxResults);
    }

    public static void retrieveMyScore() {
        helper.retrieveMyScore();
    }

    public static void reportScore(long score) {
        helper.reportScore(score);
    }

    public static void loadPlayerCenterScores(){
        helper.loadPlayerCenterScores();
    }
}
