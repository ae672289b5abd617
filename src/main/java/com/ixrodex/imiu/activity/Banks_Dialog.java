/*
 * Shows the stored user's identity in a title-less window: an image generated from the username,
 * an avatar loaded from a URL built from the username, and the label "IU:" followed by the
 * username. All values come from the user saved in ShareDataLocal.
 */
package com.ixrodex.imiu.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.EncodingHandler;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;

import net.tsz.afinal.FinalBitmap;

public class Banks_Dialog extends Activity {
    String content;
    String image;
    private ImageView imageView1;
    private UserInfo1 user1;
    private CircularImage avatar;
    private TextView textv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.banks_search);
        Bundle extras = getIntent().getExtras();
        user1 = ShareDataLocal.getInstance(Banks_Dialog.this).getUserInfo();
        content = getIntent().getStringExtra("content");
        initView();
    }


    private void initView() {
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        avatar = (CircularImage) findViewById(R.id.avatar);
        textv = (TextView) findViewById(R.id.textv);


        try {
            String url = content;
            // The bitmap is generated from user1.username with 800 passed as the size; if
            // EncodingHandler throws WriterException it is only logged and the image view stays
            // empty.
            Bitmap bitmap = EncodingHandler.createQRCode(user1.username, 800);
            imageView1.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // A username of exactly one space skips the network load and shows the nanb drawable; any
        // other name loads the avatar, showing nanb while it loads.
        if(!user1.username.equals(" ")){
            FinalBitmap fb = FinalBitmap.create(this);
            fb.configLoadingImage(R.drawable.nanb);
                fb.display(avatar, "http://avatars.example/" + user1.username
                        + "/" + user1.username);
        }
        else{
            avatar.setBackgroundResource(R.drawable.nanb);
        }
        // Example: a username "abc" is shown as "IU:abc".
        textv.setText("IU:"+user1.username);
    }
}
