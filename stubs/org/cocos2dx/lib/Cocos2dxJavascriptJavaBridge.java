// Stand-in for the Cocos2d-x engine's script bridge (not the engine): no JS engine runs here, so
// each script handed to it is written to the log under this class's name, where a reader sees it.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    private static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
