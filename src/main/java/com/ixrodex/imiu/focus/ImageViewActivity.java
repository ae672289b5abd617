/*
 * Shows one image full screen. onCreate hides the title bar and sets the fullscreen flag before it
 * inflates the layout. It then reads the "url" string extra from the launching Intent and has
 * Glide load that address into the PhotoView, with a placeholder drawable shown until the image
 * arrives.
 */
package com.ixrodex.imiu.focus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.ixrodex.imiu.R;

public class ImageViewActivity extends Activity
{
    //初始化组件
    PhotoView iv;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        //全屏设置
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // requestWindowFeature and this flag both come before setContentView, which is the order
        // requestWindowFeature requires.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); //让应用主窗口全屏

        //加载布局
        setContentView(R.layout.a_imageview);

        //给组件加载内容
        iv = (PhotoView) findViewById(R.id.iv_photo);


        //获取图片地址
        Intent intent = this.getIntent();
        String url = intent.getStringExtra("url");
        // Logs at error level with an empty tag.
        Log.e("", "url:" + url);


        //加载数据
        Glide.with(this)
                .load(url)
                .centerCrop()
                .placeholder(R.drawable.imiu_def)
                .crossFade()
                .into(iv);



    }

}
