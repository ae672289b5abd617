/*
 * Stand-in for bigkoo's AlertView (not served): the listener of an item tap.
 */
package com.bigkoo.alertview;

public interface OnItemClickListener {
	void onItemClick(Object o, int position);
}
