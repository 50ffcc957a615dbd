package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.games.LeaderboardsClient;
import com.ironsource.mediationsdk.IronSource;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AppActivity as Android does, on fresh ad and leaderboard stand-ins (their state is the
 * process's, and Robolectric keeps it from one test to the next), and reads the scripts that
 * reach the engine stand-in once the main looper has run what was posted to it (task listeners).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected AppActivity activity;

    @Before
    public void start() throws Exception {
        clearStatics(IronSource.class);
        clearStatics(LeaderboardsClient.class);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowLog.clear();
    }

    protected static List<String> scripts() {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    private static void clearStatics(Class<?> stub) throws Exception {
        for (Field field : stub.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof Collection) {
                ((Collection<?>) value).clear();
            } else if (value instanceof Map) {
                ((Map<?, ?>) value).clear();
            } else if (field.getType() == boolean.class) {
                field.setBoolean(null, false);
            }
        }
    }
}
