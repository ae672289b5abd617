// Stand-in for cocos2d-x's org.cocos2dx.cpp.AppActivity (the game, not rebuilt): a plain screen started with
// key_username, key_roomid and type; leaving it opens ShowGameCounts, as the game does at its end, with the
// player's score and place from the settings cocos2dx.integrate (default 100) and cocos2dx.romNo (default 1).
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ixrodex.imiu.activity.play.ShowGameCounts;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AppActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView tv = new TextView(this);
		tv.setText("game " + getIntent().getIntExtra("key_roomid", 0));
		setContentView(tv);
	}

	@Override
	public void onBackPressed() {
		Bundle in = getIntent().getExtras();
		Intent it = new Intent(this, ShowGameCounts.class);
		it.putExtra("username", in.getString("key_username"));
		it.putExtra("roomId", in.getInt("key_roomid"));
		it.putExtra("type", in.getInt("type"));
		it.putExtra("integrate", System.getProperty("cocos2dx.integrate", "100"));
		it.putExtra("romNo", System.getProperty("cocos2dx.romNo", "1"));
		it.putExtra("gameTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()));
		startActivity(it);
		finish();
	}
}
