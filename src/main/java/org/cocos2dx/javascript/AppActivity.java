package org.cocos2dx.javascript;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.PritaTor.HermesAdBridge;

import org.cocos2dx.javascript.ironSource.IronSourceBridge;
import org.cocos2dx.javascript.rank.RankBridge;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The activity that Android launches: joins the bridges that the game's scripts call to this
 * activity, and shows a splash over the game view until the scripts call hideSplash().
 */
public class AppActivity extends Cocos2dxActivity {
    private ImageView splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppExtension.init(this);
        RankBridge.init(this);
        HermesAdBridge.init(this);
        IronSourceBridge.init(this);

        splash = new ImageView(this);
        splash.setImageResource(R.drawable.splash);
        splash.setScaleType(ImageView.ScaleType.FIT_XY);
        mFrameLayout.addView(splash, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    void hideSplash() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFrameLayout.removeView(splash);
            }
        });
    }
}
