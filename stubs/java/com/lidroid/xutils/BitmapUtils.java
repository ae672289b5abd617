// Stand-in for xUtils' BitmapUtils: the same image loading as the afinal stand-in FinalBitmap.
package com.lidroid.xutils;

import net.tsz.afinal.FinalBitmap;
import android.content.Context;

public class BitmapUtils extends FinalBitmap {
	public BitmapUtils(Context context) {
		super(context);
	}
}
