/*
 * Shows one full-screen image whose path arrives in the "image" intent extra, loaded through
 * FinalBitmap with a placeholder; tapping the image closes the screen.
 */
package com.ixrodex.imiu.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;

public class ImageActivity extends BaseActivity{
	
	 FinalHttp fh; 
	 ImageView image;
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_activity);
		fh = new FinalHttp();
		initView();
	}
   public void initView(){
		
	   String images =getIntent().getStringExtra("image");
		image=(ImageView) findViewById(R.id.image);
		image.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
				
			}
		});
		
		FinalBitmap fb = FinalBitmap.create(this);
    	fb.configLoadingImage(R.drawable.nanb); 
    	// The extra is appended as-is to the media host prefix, e.g. "a.jpg" becomes prefix +
    	// "a.jpg"; the placeholder shows until the download completes.
    	fb.display(image, "http://media-store.example/"+images);
		
			
		}
   
   

	
}
