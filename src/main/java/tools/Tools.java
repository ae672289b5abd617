/*
 * Static Activity and Context helpers that toggle the soft keyboard, classify the active network,
 * read the window's display metrics and convert dp to pixels; they keep no state.
 */
package tools;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

//自定义工具类
public class Tools {
	
	public static void keyboardControl(boolean b, Activity mActivity,View view){
		InputMethodManager m = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(b){
			m.showSoftInput(view, InputMethodManager.SHOW_FORCED);
		}else {
			m.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}


	public static int isWifi(Activity mActivity){
		//返回类型：0:无网，1:wifi，2:流量
		int result = 0x01;
		ConnectivityManager connectMgr = (ConnectivityManager) mActivity.getSystemService(mActivity.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectMgr.getActiveNetworkInfo();
		if(info == null){//没网
			result = 0;
		}else if(info.getType()==ConnectivityManager.TYPE_WIFI){//wifi
			result = 1;
		}else{//流量
			// Any active network that is not wifi, ethernet included, counts as 2.
			result = 2;
		}
		
		return result;
	}

	public static DisplayMetrics getWindowPx(Activity mActivity){
		DisplayMetrics dm = new DisplayMetrics();
		mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static int dp2px(Context context, float dp){
		// Adding 0.5 before the cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 = 5.0,
		// so 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
