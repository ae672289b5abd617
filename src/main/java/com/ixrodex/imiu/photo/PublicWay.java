/*
 * Global static state: a mutable number, initially 6, and one shared list of activities.
 */
package com.ixrodex.imiu.photo;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
	public static int num = 6;
	/**Activity集合**/
    public static List<Activity> activityList = new ArrayList<>();
}
