// Stand-in for afinal's AjaxParams: the form fields FinalHttp.post sends in the request body.
package net.tsz.afinal.http;

import android.net.Uri;

public class AjaxParams {
	private final StringBuilder form = new StringBuilder();

	public void put(String key, String value) {
		if (form.length() > 0) {
			form.append('&');
		}
		form.append(Uri.encode(key)).append('=').append(Uri.encode(value));
	}

	@Override
	public String toString() {
		return form.toString();
	}
}
