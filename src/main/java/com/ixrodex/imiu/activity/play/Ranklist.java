/*
 * Shows three ranking pages in a swipeable pager, with a footer of three radio buttons that stays
 * in step with the pages. The ViewTeam, ViewSelf and ViewFriend helpers each get onCreate and then
 * onCreateView, and the views they return become pages 0, 1 and 2. Checking a button moves the
 * pager to the matching page. Selecting a page, by swipe or by button, re-checks the buttons and
 * recolours them. initView must run before init, because init uses the views that initView looks
 * up.
 */
package com.ixrodex.imiu.activity.play;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.common.v.ViewFriend;
import com.ixrodex.imiu.common.v.ViewSelf;
import com.ixrodex.imiu.common.v.ViewTeam;

import java.util.ArrayList;

public class Ranklist extends BaseActivity implements View.OnClickListener{

	public ViewPager viewpager;
	private RadioButton team_rb,self_rb,friend_rb;
	
	private ViewTeam team;
	private ViewSelf self;
	private ViewFriend friend;
	private Myadapter pagerAdapter;
	/**
	 * Page views in pager order (team, self, friend), so a list index equals the position that
	 * both listeners switch on.
	 */
	private ArrayList<View> pagerList = new ArrayList<View>();
	private RadioGroup ll_foot;
	private ImageView back;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranklist_team);
		// Runs first, because init dereferences viewpager, back and ll_foot, which are still null
		// until initView fills them.
		initView();
		init();
	}
	private void initView() {
		viewpager = (ViewPager) findViewById(R.id.ranklist_viewpager);
		back = (ImageView) findViewById(R.id.back);
		ll_foot  = (RadioGroup) findViewById(R.id.ll_foot);
		team_rb =  (RadioButton) findViewById(R.id.pager_one);
		self_rb =  (RadioButton) findViewById(R.id.pager_two);
		friend_rb =  (RadioButton) findViewById(R.id.pager_three);
	}
	private void init() {
		
		// Each helper gets onCreate before onCreateView, and the returned view becomes the next
		// page, so the order of these three blocks sets the page order.
		team = new ViewTeam(this);
		team.onCreate();
		View rankInfoView = team.onCreateView();
		pagerList.add(rankInfoView);
		
		self = new ViewSelf(this);
		self.onCreate();
		View callLogView = self.onCreateView();
		pagerList.add(callLogView);
		
		friend = new ViewFriend(this);
		friend.onCreate();
		View contactView = friend.onCreateView();
		pagerList.add(contactView);
		
		// The adapter keeps this same list reference, so getCount reports the three views added
		// above.
		pagerAdapter = new Myadapter(pagerList);
		viewpager.setAdapter(pagerAdapter);
		viewpager.setOnPageChangeListener(pageListener);
		// A limit of 6 is above the page count of 3, so every page stays attached and destroyItem
		// is not reached while swiping between them.
		viewpager.setOffscreenPageLimit(6);
		pagerAdapter.notifyDataSetChanged();
		
		back.setOnClickListener(this);
		ll_foot.setOnCheckedChangeListener(listener);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		default:
			break;
		}
	}
	   /**
	    * Maps button ids to pages: pager_one to 0, pager_two to 1, pager_three to 2. The page
	    * change then fires pageListener, which checks the button that is already checked, so no
	    * second change event follows.
	    */
	   RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener() {
	        
	        @Override
	        public void onCheckedChanged(RadioGroup group, int cheId) {
	            switch (cheId) {
	            case R.id.pager_one:
	            	viewpager.setCurrentItem(0);
	                break;

	            case R.id.pager_two:
	            	viewpager.setCurrentItem(1);
	                break;

	            case R.id.pager_three:
	            	viewpager.setCurrentItem(2);
	                break;
	            default:
	                break;
	            }
	        }
	    }; 
	    
	    // Keeps the tab buttons in sync with the selected page
	    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
	        
	        @Override
	        public void onPageSelected(int position) {
	            // The selected page's button gets black text and the other two get white.
	            // self_rb's background is anim_game2 on pages 0 and 1 and baihang_left on page 2.
	            switch (position) {
	            case 0:
	                self_rb.setBackgroundResource(R.drawable.anim_game2);
	                team_rb.setChecked(true);
	                self_rb.setChecked(false);
	                friend_rb.setChecked(false);
	            	self_rb.setTextColor(Color.WHITE);
	            	team_rb.setTextColor(Color.BLACK);
	            	friend_rb.setTextColor(Color.WHITE);
	                break;
	            case 1:
	            	self_rb.setBackgroundResource(R.drawable.anim_game2);
	            	team_rb.setChecked(false);
	                self_rb.setChecked(true);
	                friend_rb.setChecked(false);
	            	self_rb.setTextColor(Color.BLACK);
	            	team_rb.setTextColor(Color.WHITE);
	            	friend_rb.setTextColor(Color.WHITE);
	                break;
	            case 2:
	                team_rb.setChecked(false);
	                self_rb.setBackgroundResource(R.drawable.baihang_left);
	                friend_rb.setChecked(true);
	            	self_rb.setTextColor(Color.WHITE);
	            	team_rb.setTextColor(Color.WHITE);
	            	friend_rb.setTextColor(Color.BLACK);
	                break;
	            default:
	                break;
	            }
	        }
	        
	        // Only the final selection drives the buttons, so scroll progress and state are
	        // ignored.
	        @Override
	        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	        }
	        
	        @Override
	        public void onPageScrollStateChanged(int state) {
	        }
	    };
	
	
    /**
     * Serves prebuilt views. instantiateItem adds the view at the given position to the pager and
     * returns that view as its key, and destroyItem removes the same view again.
     */
    public class Myadapter extends PagerAdapter {
        private ArrayList<View> views;
        public Myadapter(ArrayList<View> views) {
            this.views = views;
        }
        @Override
        public int getCount() {
            return views.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity check works because the key returned by instantiateItem is the page view
            // itself.
            return view == object;
        }
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }
        @Override
        public Object instantiateItem(View container, int position) {
             ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }
    }
	
}
