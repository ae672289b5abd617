/*
 * Stand-in for bigkoo's AlertView (not served): the listener told when the sheet closes.
 */
package com.bigkoo.alertview;

public interface OnDismissListener {
	void onDismiss(Object o);
}
