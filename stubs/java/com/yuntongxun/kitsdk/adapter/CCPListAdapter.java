// Stand-in for the Yuntongxun IM kit's CCPListAdapter: a list adapter that tells its listener when it refreshed.
package com.yuntongxun.kitsdk.adapter;

import android.widget.BaseAdapter;

public abstract class CCPListAdapter extends BaseAdapter {

	public interface OnListAdapterCallBackListener {
		void OnListAdapterCallBack();
	}
}
