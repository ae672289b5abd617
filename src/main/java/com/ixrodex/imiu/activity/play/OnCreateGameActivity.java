/*
 * Menu screen for the game features. Tapping tiles ll_001 to ll_004 and ll_006 opens the create,
 * random-join, rank list, record and quick-create screens. The search icon, or Enter in the name
 * field, opens SearchTeam with the typed name and then clears the field. The static instance lets
 * other code reach the running screen.
 */
package com.ixrodex.imiu.activity.play;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;

import net.tsz.afinal.FinalHttp;

/**
 * 建立游戏
 * 
 *
 */
public class OnCreateGameActivity extends BaseActivity implements View.OnClickListener{
   LinearLayout ll_001,ll_002,ll_003,ll_004,ll_005,ll_006;
   ImageView search;
   EditText search_name;
   public static OnCreateGameActivity instance = null;
   FinalHttp fh;
   Intent intent;
   int tag = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_activity_create);
		instance = this;
		ll_001=(LinearLayout)findViewById(R.id.ll_001);
		// setAlpha takes 0 to 255, so 50 leaves each tile background about one fifth opaque.
		ll_001.getBackground().setAlpha(50);
		ll_001.setOnClickListener(this);
		ll_002=(LinearLayout)findViewById(R.id.ll_002);
		ll_002.getBackground().setAlpha(50);
		ll_002.setOnClickListener(this);
		ll_003=(LinearLayout)findViewById(R.id.ll_003);
		ll_003.getBackground().setAlpha(50);
		ll_003.setOnClickListener(this);
		ll_004=(LinearLayout)findViewById(R.id.ll_004);
		ll_004.getBackground().setAlpha(50);
		ll_004.setOnClickListener(this);
		ll_005=(LinearLayout)findViewById(R.id.ll_005);
		ll_005.getBackground().setAlpha(50);
		ll_006=(LinearLayout)findViewById(R.id.ll_006);
		ll_006.getBackground().setAlpha(50);
		ll_006.setOnClickListener(this);
		search=(ImageView)findViewById(R.id.search);
		search_name=(EditText)findViewById(R.id._id);
		search.setOnClickListener(this);
		
		// onKey fires for both key-down and key-up of Enter. The first event launches the search
		// and clears the field, so the second finds it empty and launches nothing. Returning false
		// passes the key on.
		search_name.setOnKeyListener(new View.OnKeyListener() {
			
			@SuppressLint("NewApi")
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if(keyCode == KeyEvent.KEYCODE_ENTER){
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus()
							.getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
					Intent it = new Intent();
					if(!search_name.getText().toString().isEmpty()){
						it.setClass(OnCreateGameActivity.this, SearchTeam.class);
						it.putExtra("name", search_name.getText().toString());
						startActivity(it);
						search_name.setText("");
					}
					
				}
		
				return false;
			}
		});

	}

	/**
	 * Public with a single View parameter, the shape a layout's android:onClick attribute needs.
	 */
	public void onClickFinish(View v) {
		finish();

	}
	
	
	int type;
	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		switch(v.getId()){
		case R.id.search:
			// The text "search" is treated as placeholder text: a tap on the icon clears it
			// instead of searching. Empty text does nothing.
			if(search_name.getText().toString().equals("search")){
				
				search_name.setText("");
			}else if(!search_name.getText().toString().isEmpty() && !search_name.getText().toString().equals("search")){
			    it.setClass(OnCreateGameActivity.this, SearchTeam.class);
			    it.putExtra("name", search_name.getText().toString());
				startActivity(it);
				search_name.setText("");
			}

			break;
			
		case R.id.ll_001:
			it.setClass(this, CreateGame.class);
			startActivity(it);
						break;
		case R.id.ll_002:
			it.setClass(this, RandomJoinGame.class);
        	// Each create or join screen gets an "isTag" extra. IntoMyGame checks that extra for
        	// the exact text "true".
        	it.putExtra("isTag", "flase");
			startActivity(it);
			break;
		case R.id.ll_003:
			it.setClass(this, Ranklist.class);
			startActivity(it);
			break;
		case R.id.ll_004:
			it.setClass(this, Record.class);
			startActivity(it);
			break;
		case R.id.ll_006:
			it.setClass(this, FastCreateGame.class);
			it.putExtra("isTag", "flase");
			startActivity(it);
			break;
		}
	}
	
	String romNo;
	Bundle bundle;
	int roomId;
	String username;
	String message;
	String[] s;
	String integrate;
	String gameTime;

}
