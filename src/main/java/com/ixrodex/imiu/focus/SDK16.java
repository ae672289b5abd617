/*
 * Runs an action on a view's next animation frame through the API 16 postOnAnimation call.
 */
package com.ixrodex.imiu.focus;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16{
    public static void postOnAnimation(View v, Runnable action) {
        v.postOnAnimation(action);
    }
}
