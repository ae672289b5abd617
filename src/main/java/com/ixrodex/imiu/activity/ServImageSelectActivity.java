/*
 * Shows one remote image full screen, built by appending the "model" intent extra to a fixed
 * server base URL. A single-space value leaves the view empty, and onClickRela closes the screen.
 */
package com.ixrodex.imiu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ixrodex.imiu.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ServImageSelectActivity extends Activity {

	List<String> list;
	String[] s;
	private ImageView imageView1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_aimage_select);
		imageView1 = (ImageView) findViewById(R.id.imageView1);
		String model = getIntent().getStringExtra("model");
		String urlhead="http://app.example:8080/";
		Log.e("", "有木有图片啊：" + model);
		// A single space means no image; any other value is loaded with a placeholder shown
		// meanwhile.
		if(!model.equals(" ")){
			FinalBitmap fb = FinalBitmap.create(this);
			fb.configLoadingImage(R.drawable.image_bord_bg);
			fb.display(imageView1, urlhead + model);
		}

	}

	public void onClickRela(View v) {
		finish();
	}

}
