/*
 * Shows a menu of six tappable rows that each open another screen. onCreate looks up each row and
 * registers the activity as its click listener. onClick matches the tapped row's id to one target
 * screen and starts it with an explicit Intent, passing no extras.
 */
package com.ixrodex.imiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.common.v.ViewFootlist;
import com.ixrodex.imiu.common.v.ViewSofa;

public class ToolboxActivity extends BaseActivity implements View.OnClickListener {
		/**
		 * Each row must exist in activity_toolbox, because setOnClickListener is called on the
		 * lookup result without a null check.
		 */
		LinearLayout my_ll_fankui, my_ll_game, my_ll_fv, my_ll_code, my_ll_myqianbao, my_ll_zw;
		private View view;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			super.setContentView(R.layout.activity_toolbox);
			
			my_ll_fankui = (LinearLayout) findViewById(R.id.my_ll_fankui);
			my_ll_fankui.setOnClickListener(this);
			
			my_ll_game = (LinearLayout) findViewById(R.id.my_ll_game);
			my_ll_game.setOnClickListener(this);
			
			my_ll_fv = (LinearLayout) findViewById(R.id.my_ll_fv);
			my_ll_fv.setOnClickListener(this);
			
			my_ll_code = (LinearLayout) findViewById(R.id.my_ll_code);
			my_ll_code.setOnClickListener(this);
			
			my_ll_myqianbao = (LinearLayout) findViewById(R.id.my_ll_myqianbao);
			my_ll_myqianbao.setOnClickListener(this);
			
			my_ll_zw = (LinearLayout) findViewById(R.id.my_ll_zw);
			my_ll_zw.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// One Intent serves every case because only one branch runs per click; the my_ll_code
			// branch builds its own, which has the same effect.
			Intent it = new Intent();
			// An id with no matching case starts nothing.
			switch (v.getId()) {
			case R.id.my_ll_game:
				it.setClass(ToolboxActivity.this, ViewSofa.class);
				startActivity(it);	
				break;
			case R.id.my_ll_fv:
				it.setClass(ToolboxActivity.this, ViewFootlist.class);
				startActivity(it);	
				break;
			case R.id.my_ll_myqianbao:
				it.setClass(ToolboxActivity.this, TranslationActivity.class);
				startActivity(it);	
				break;
			case R.id.my_ll_code:
				 Intent intent=new Intent();
				 intent.setClass(ToolboxActivity.this, Banks_Dialog.class);
				 startActivity(intent);
				break;
			case R.id.my_ll_fankui: 
			    it.setClass(ToolboxActivity.this, FeedbackActivity.class);
				startActivity(it);	
				break;
			case R.id.my_ll_zw:
				it.setClass(ToolboxActivity.this, LanguageActivity.class);
				startActivity(it);	
				break;
			}
		}
		
		public void back(View v){
			// Closes the toolbox and returns to the previous screen.
			finish();
		}
}
