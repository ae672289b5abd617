// Stand-in for afinal's FinalBitmap: shows the image at a URL in an ImageView, handing the load to Glide.
package net.tsz.afinal;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class FinalBitmap {
	private final Context context;
	private int loadingImage;

	protected FinalBitmap(Context context) {
		this.context = context.getApplicationContext();
	}

	public static FinalBitmap create(Context context) {
		return new FinalBitmap(context);
	}

	public FinalBitmap configLoadingImage(int resId) {
		loadingImage = resId;
		return this;
	}

	public void display(View imageView, String uri) {
		Glide.with(context).load(uri).placeholder(loadingImage).into((ImageView) imageView);
	}
}
