/*
 * Calls View.postOnAnimation, an API 16 method, from a class annotated @TargetApi(16).
 */
package com.ixrodex.imiu.photo;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
	
  public static void postOnAnimation(View view, Runnable r) {
    view.postOnAnimation(r);
  }
  
}
