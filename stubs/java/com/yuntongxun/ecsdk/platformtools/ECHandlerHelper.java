// Stand-in for the Yuntongxun IM SDK's ECHandlerHelper: runs a Runnable on a worker thread.
package com.yuntongxun.ecsdk.platformtools;

public class ECHandlerHelper {

	public void postRunnOnThead(Runnable r) {
		new Thread(r).start();
	}
}
