/*
 * Binds a list of feed posts of two kinds to list rows: type 0 is a plain post, and type 1 is a
 * repost that also shows the quoted post returned by getFb(). getView picks a layout and holder
 * class by the item's type, reuses the holder stored as the row view's tag, fills the text,
 * avatar, flag and image views, starts a translation, and wires clicks that open other activities.
 * Bad/good taps call initData, which sends a request with Ion and, on a "yes" reply, updates the
 * holder captured when the request started. Long presses open a confirm dialog whose positive
 * button calls delete, which removes the item and refreshes only after the server answers "yes".
 * The fields viewHolder1, viewHolder2 and message are shared by all rows and callbacks.
 */
package com.ixrodex.imiu.focus.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.TranslateUtils;
import com.ixrodex.imiu.activity.Link_Activity;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.activity.WorldText_Actvity;
import com.ixrodex.imiu.focus.bean.BaseItem;
import com.ixrodex.imiu.focus.bean.ItemBeanOne;
import com.ixrodex.imiu.focus.bean.ItemBeanTwo;
import com.ixrodex.imiu.focus.holder.ViewHolderOne;
import com.ixrodex.imiu.focus.holder.ViewHolderTwo;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Row types come from BaseItem.getItem_type(); getView fills nothing for a value other than 0 or 1
 * and returns convertView as it was passed in.
 */
public class MyAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;//布局装载器对象
	/**
	 * This is the same list object the caller passed in, so addItem and delete change the caller's
	 * list too.
	 */
	private List<BaseItem> mData = null;
    /**
     * Points at the most recently bound or tapped plain-post holder; initData reads it when a
     * request starts, which is why the click handlers reset it to their own row's holder first.
     */
    ViewHolderOne viewHolder1;//普通动态的风格
    /**
     * Same role as viewHolder1 for repost rows.
     */
    ViewHolderTwo viewHolder2;//转发动态的风格
	/**
	 * Overwritten by every repost row that has quoted images; only its first entry is ever loaded.
	 */
	private String[] imageArray;
	/**
	 * Holds the last "message" value parsed by either initData or delete; both callbacks write to
	 * it.
	 */
	String message = null;
	Context context;
	/**
	 * Read once in the constructor, so later changes to the stored user info are not seen here;
	 * its username is sent with votes and its user_languagef is the translation target.
	 */
	private UserInfo1 user1;

	//构造函数
	public MyAdapter(Context context, List<BaseItem> data) {
		mInflater = LayoutInflater.from(context);
		mData = data;
		this.context = context;
		user1 = ShareDataLocal.getInstance(context).getUserInfo();
	}

	/**
	 * Appends to the end of the list and redraws; the list must not be null.
	 */
	public void addItem(BaseItem newItem) {//添加
		mData.add(newItem);
		notifyDataSetChanged();
	}
	/**
	 * For callers that changed the shared list directly and need the rows redrawn.
	 */
	public void noti() {
		notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// Must be 0 or 1, because getViewTypeCount reports 2 and ListView requires each type to be
		// in the range from 0 to count minus 1.
		return mData.get(position).getItem_type();
	}//返回item的类型，即下面的两个type

	@Override
	public int getViewTypeCount() {
		return 2;
	}//共2个type

	@Override
	public int getCount() {
		// A null list shows zero rows; the other methods call mData directly and need it to be
		// non-null.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int i) {
		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is the position, so ids shift whenever an item before it is removed.
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		// ListView recycles views per type, so a non-null convertView here was built for this same
		// type and its tag holds the matching holder class.
		int itemType = getItemViewType(position);//先获取类型

		if (itemType == 0) {
			 viewHolder1 = null;
					// Each child view is looked up only once, when the row is inflated, and the
					// holder is kept as the view's tag for later reuse.
					if (convertView == null) {
						viewHolder1 = new ViewHolderOne();
						// Inflated without a parent, so the layout parameters of the root element
						// in the XML are not applied.
						convertView = mInflater.inflate(R.layout.adapter_world_focus_y, null, false);
						viewHolder1.adapter_world_focus_y_commentsClick = (LinearLayout) convertView.findViewById(R.id.adapter_world_focus_y_commentsClick);
						viewHolder1.adapter_world_focus_y_userNameTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_y_userNameTV);
						viewHolder1.adapter_world_focus_y_contentTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_y_contentTV);
						viewHolder1.adapter_world_focus_y_userPhotoIV = (CircularImage) convertView.findViewById(R.id.adapter_world_focus_y_userPhotoIV);
						viewHolder1.adapter_world_focus_y_userGuoqiIV = (ImageView) convertView.findViewById(R.id.adapter_world_focus_y_userGuoqiIV);
						viewHolder1.adapter_world_focus_y_userGuojiaTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_y_userGuojiaTV);
						viewHolder1.adapter_world_focus_y_timeTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_y_timeTV);
						viewHolder1.adapter_world_focus_y_topicGuojiaTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_y_topicGuojiaTV);
						viewHolder1.adapter_world_focus_y_hotTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_y_hotTV);
						viewHolder1.adapter_world_focus_y_commentsTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_y_commentsTV);
						viewHolder1.adapter_world_focus_y_badTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_y_badTV);
						viewHolder1.adapter_world_focus_y_goodTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_y_goodTV);
						viewHolder1.adapter_world_focus_y_imgListGV = (GridView) convertView.findViewById(R.id.adapter_world_focus_y_imgListGV);
						viewHolder1.adapter_world_focus_y_linkIV = (ImageView) convertView.findViewById(R.id.adapter_world_focus_y_linkIV);
						viewHolder1.y_badClickLL = (LinearLayout) convertView.findViewById(R.id.y_badClickLL);
						viewHolder1.y_badImg = (ImageView) convertView.findViewById(R.id.y_badImg);
						viewHolder1.y_goodClickLL = (LinearLayout) convertView.findViewById(R.id.y_goodClickLL);
						viewHolder1.y_goodImg = (ImageView) convertView.findViewById(R.id.y_goodImg);
						viewHolder1.translation = (TextView) convertView.findViewById(R.id.translation);
						convertView.setTag(viewHolder1);
					} else {
						viewHolder1 = (ViewHolderOne) convertView.getTag();
					}
					// Final copy for the click listeners below; they put it back into viewHolder1
					// before calling initData, because by then the field may point at another
					// row's holder.
					final ViewHolderOne holder1 = viewHolder1;
					// A count of 0 shows the grey icon and any other count shows the colored one;
					// both icons are set on every bind because a recycled holder still shows the
					// previous row's icons.
					int shit = ((ItemBeanOne) mData.get(position)).getF_bad();//获取点踩的总数
					int rose = ((ItemBeanOne) mData.get(position)).getF_good();
				      if (shit == 0) {
								viewHolder1.y_badImg.setImageResource(R.drawable.adapter_world_focus_shit_grey);
							} else if(shit != 0){
								viewHolder1.y_badImg.setImageResource(R.drawable.adapter_world_focus_shit);
							}
			
							if (rose == 0) {
								viewHolder1.y_goodImg.setImageResource(R.drawable.adapter_world_focus_rose_grey);
							} else if (rose != 0) {
								viewHolder1.y_goodImg.setImageResource(R.drawable.adapter_world_focus_rose);
							}
							
					//长按listview触发监听,删除
					convertView.setOnLongClickListener(new OnLongClickListener(){
						// Returns false, so the long press is reported as not consumed.
						public boolean onLongClick(View arg0) {
							Log.e("", "111:"+((ItemBeanOne) mData.get(position)).getId());
							showNoticeDialog(position, ((ItemBeanOne) mData.get(position)).getId());
							return false;
						}
					});		
					    
					//跳转至评论界面
					    viewHolder1.adapter_world_focus_y_commentsClick.setOnClickListener(new OnClickListener(){
					    	public void onClick(View arg0) {
					    		 // Opens the comment screen and passes the post id as the string
					    		 // extra "id".
					    		 Intent it = new Intent(context, WorldText_Actvity.class);
					    		  it.putExtra("id", ((ItemBeanOne) mData.get(position)).getId()+"");
						    	  context.startActivity(it);
					    	}
					    });
					    
					    final String strLink = ((ItemBeanOne) mData.get(position)).getF_link();//链接
						// The link icon is shown unless the link is "null", a single space or
						// empty; getF_link() must not return null, because equals is called on it.
						if(!strLink.equals("null") && !strLink.equals(" ") && !strLink.equals("")){
							viewHolder1.adapter_world_focus_y_linkIV.setVisibility(View.VISIBLE);
						}else{
							viewHolder1.adapter_world_focus_y_linkIV.setVisibility(View.GONE);
						}
						//链接事件
						viewHolder1.adapter_world_focus_y_linkIV.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View arg0) {
								Intent it = new Intent();
								it.setClass(context, Link_Activity.class);
								it.putExtra("username", ((ItemBeanOne) mData.get(position)).getF_name());
								it.putExtra("url", strLink);
								context.startActivity(it);
							}
						});
					    //用户头像点击事件
					    viewHolder1.adapter_world_focus_y_userPhotoIV.setOnClickListener(new OnClickListener(){
							@Override
							public void onClick(View arg0) {
								Intent it = new Intent();
								// Opens the poster's profile, passing both the display name and
								// the username.
								it.setClass(context, Nearby_PersonalActivity.class);
								it.putExtra("username", ((ItemBeanOne) mData.get(position)).getF_name());
								it.putExtra("User_username", ((ItemBeanOne) mData.get(position)).getF_username());
								context.startActivity(it);
							}
					    });
						
						viewHolder1.adapter_world_focus_y_userNameTV.setText(((ItemBeanOne) mData.get(position)).getF_name());//用户名
						viewHolder1.adapter_world_focus_y_contentTV.setText(((ItemBeanOne) mData.get(position)).getF_say());//内容
						Log.e("", "@@@"+((ItemBeanOne) mData.get(position)).getF_name());
												
						// The avatar file name is appended to a fixed media host URL; Glide shows
						// the default head image while loading, and calling into() on a reused
						// view replaces the load from the row it showed before.
						String img = ((ItemBeanOne) mData.get(position)).getF_nameimage();//用户头像
						
						String url = "http://media-bucket.example/"+img;
						Glide.with(context)
						.load(url)
						.centerCrop()
						.placeholder(R.drawable.default_man_headimage)
						.crossFade()
						.into(viewHolder1.adapter_world_focus_y_userPhotoIV);
						
						// The country value is used as a drawable resource name; getIdentifier
						// returns 0 when no drawable matches, and setBackgroundResource(0) clears
						// the background.
						String gq = ((ItemBeanOne) mData.get(position)).getCountry();//国旗
										
						//通过名字找到对应的资源id
						int countryResId = context.getResources().getIdentifier(gq, "drawable",
								context.getPackageName());
						viewHolder1.adapter_world_focus_y_userGuoqiIV.setBackgroundResource(countryResId);
						
						viewHolder1.adapter_world_focus_y_userGuojiaTV.setText(((ItemBeanOne) mData.get(position)).getF_city());
						viewHolder1.adapter_world_focus_y_timeTV.setText(((ItemBeanOne) mData.get(position)).getF_time());//时间
						viewHolder1.adapter_world_focus_y_topicGuojiaTV.setText(((ItemBeanOne) mData.get(position)).getF_country());//话题
						viewHolder1.adapter_world_focus_y_hotTV.setText(((ItemBeanOne) mData.get(position)).getF_count());//点击热度
						viewHolder1.adapter_world_focus_y_commentsTV.setText(((ItemBeanOne) mData.get(position)).getF_comments());//评论数
						// The counts are appended to "" so setText gets a string; an int passed to
						// setText would be read as a string resource id.
						viewHolder1.adapter_world_focus_y_badTV.setText(((ItemBeanOne) mData.get(position)).getF_bad()+"");
						viewHolder1.adapter_world_focus_y_goodTV.setText(((ItemBeanOne) mData.get(position)).getF_good()+"");
						
						String str = ((ItemBeanOne) mData.get(position)).getF_image();
						// The image field is a comma-separated list of file names. StringTokenizer
						// skips empty tokens, so "a.jpg,b.jpg," gives the two tokens "a.jpg" and
						// "b.jpg"; a blank value, "null" or "null," gives no grid.
						if (!str.equals(" ") && !str.equals("") && !str.equals("null,") && !str.equals("null")) {
							List<String> list = new ArrayList<String>();
							StringTokenizer st = new StringTokenizer(str, ",");// 对字符串进行切割
							while (st.hasMoreTokens()) {// 将返回来的string进行存储
								list.add(st.nextToken());
							}
							// The grid adapter gets both the raw string and the split list of file
							// names.
							MyGridViewAdapter gv = new MyGridViewAdapter(str, list, context);
							viewHolder1.adapter_world_focus_y_imgListGV.setAdapter(gv);// 显示图片集
						} else {
							// Clearing the adapter empties a grid that a recycled row may still be
							// showing.
							viewHolder1.adapter_world_focus_y_imgListGV.setAdapter(null);
						}
				
						    
				    //点bad事件
				    viewHolder1.y_badClickLL.setOnClickListener(new OnClickListener(){
						@Override
					    public void onClick(View arg0) {
							String id = ((ItemBeanOne) mData.get(position)).getId();
							viewHolder1 = holder1;
							initData("ONE", id, user1.username, "f", "b", position);
						}
					});
				    //点good事件
				    viewHolder1.y_goodClickLL.setOnClickListener(new OnClickListener(){
						@Override
					    public void onClick(View arg0) {
							String id = ((ItemBeanOne) mData.get(position)).getId();
							viewHolder1 = holder1;
							initData("ONE", id, user1.username, "f", "g", position);
						}
				    });
				    //在线翻译
				    TranslateUtils.translateByHttpMasterPost1(
			    			viewHolder1.translation, "auto",user1.user_languagef,((ItemBeanOne) mData
			    			.get(position)).getF_say());
				    
				    
		} else if (itemType == 1) {
			viewHolder2 = null;
					// Same reuse scheme as plain rows, using the repost layout and ViewHolderTwo.
					if (convertView == null) {
						viewHolder2 = new ViewHolderTwo();
						convertView = mInflater.inflate(R.layout.adapter_world_focus_z, null, false);
						// The repost layout reuses the id R.id.translation for its translation
						// view.
						viewHolder2.adapter_world_focus_z_translation = (TextView) convertView.findViewById(R.id.translation);
						viewHolder2.adapter_world_focus_z_userNameTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_z_userNameTV);
						viewHolder2.yw_userNameTV = (TextView) convertView.findViewById(R.id.yw_userNameTV);
						viewHolder2.adapter_world_focus_z_linkIV = (ImageView) convertView.findViewById(R.id.adapter_world_focus_z_linkIV);
						viewHolder2.adapter_world_focus_z_contentTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_z_contentTV);
						viewHolder2.yw_contentTV = (TextView) convertView.findViewById(R.id.yw_contentTV);
						viewHolder2.adapter_world_focus_z_userPhotoIV = (ImageView) convertView.findViewById(R.id.adapter_world_focus_z_userPhotoIV);
						viewHolder2.adapter_world_focus_z_imgListGV = (GridView) convertView.findViewById(R.id.adapter_world_focus_z_imgListGV);
						viewHolder2.yw_userPhotoIV = (ImageView) convertView.findViewById(R.id.yw_userPhotoIV);
						viewHolder2.z_badClickLL = (LinearLayout) convertView.findViewById(R.id.z_badClickLL);
						viewHolder2.z_goodClickLL = (LinearLayout) convertView.findViewById(R.id.z_goodClickLL);
						viewHolder2.z_badIV = (ImageView) convertView.findViewById(R.id.z_badIV);
						viewHolder2.z_goodIV = (ImageView) convertView.findViewById(R.id.z_goodIV);
						viewHolder2.adapter_world_focus_z_userGuoqiIV = (ImageView) convertView.findViewById(R.id.adapter_world_focus_z_userGuoqiIV);
						viewHolder2.adapter_world_focus_z_userGuojiaTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_z_userGuojiaTV);
						viewHolder2.adapter_world_focus_z_timeTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_z_timeTV);
						viewHolder2.adapter_world_focus_z_badTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_z_badTV);
						viewHolder2.adapter_world_focus_z_goodTV = (TextView) convertView.findViewById(R.id.adapter_world_focus_z_goodTV);
						viewHolder2.yw_userGuoqiIV = (ImageView) convertView.findViewById(R.id.yw_userGuoqiIV);
						viewHolder2.yw_userGuojiaTV = (TextView) convertView.findViewById(R.id.yw_userGuojiaTV);
						viewHolder2.yw_topicGuojiaTV = (TextView) convertView.findViewById(R.id.yw_topicGuojiaTV);
						viewHolder2.yw_hotTV = (TextView) convertView.findViewById(R.id.yw_hotTV);
						viewHolder2.yw_infoIV = (ImageView) convertView.findViewById(R.id.yw_infoIV);
						convertView.setTag(viewHolder2);
									
					} else {
						viewHolder2 = (ViewHolderTwo) convertView.getTag();
					}
							// Final copy for the bad/good listeners, for the same reason as
							// holder1.
							final ViewHolderTwo holder2 = viewHolder2;
							int shit = ((ItemBeanTwo) mData.get(position)).getF_bad();//获取点踩的总数
			    			int rose = ((ItemBeanTwo) mData.get(position)).getF_good();
			    			

							if (shit == 0) {
								viewHolder2.z_badIV.setImageResource(R.drawable.adapter_world_focus_shit_grey);
							} else if(shit != 0){
								viewHolder2.z_badIV.setImageResource(R.drawable.adapter_world_focus_shit);
							}
			
							if (rose == 0) {
								viewHolder2.z_goodIV.setImageResource(R.drawable.adapter_world_focus_rose_grey);
							} else if (rose != 0) {
								viewHolder2.z_goodIV.setImageResource(R.drawable.adapter_world_focus_rose);
							}
							Log.e("", "###"+((ItemBeanTwo) mData.get(position)).getF_name());
							// getFb() is dereferenced throughout this branch, so every type-1 item
							// must have a non-null quoted post.
							Log.e("", "$$$"+((ItemBeanTwo) mData.get(position)).getFb().getF_name());
							
							//有引用的
						    viewHolder2.adapter_world_focus_z_userNameTV.setText(((ItemBeanTwo) mData.get(position)).getF_name());//用户名
						    // Fields with the yw_ prefix show the quoted post from getFb(); the
						    // adapter_world_focus_z_ fields show the repost's own author and text.
						    viewHolder2.yw_userNameTV.setText(((ItemBeanTwo) mData.get(position)).getFb().getF_name());//用户名
						    viewHolder2.adapter_world_focus_z_contentTV.setText(((ItemBeanTwo) mData.get(position)).getF_say());//内容
						    viewHolder2.yw_contentTV.setText(((ItemBeanTwo) mData.get(position)).getFb().getF_say());//内容
						    
						     final String strLink = ((ItemBeanTwo) mData.get(position)).getF_link();//链接
							// Same visibility rule as for plain posts: the icon is hidden for
							// "null", a single space or an empty link.
							if(!strLink.equals("null") && !strLink.equals(" ") && !strLink.equals("")){
								viewHolder2.adapter_world_focus_z_linkIV.setVisibility(View.VISIBLE);
							}else{
								viewHolder2.adapter_world_focus_z_linkIV.setVisibility(View.GONE);
							}
							//链接事件
							viewHolder2.adapter_world_focus_z_linkIV.setOnClickListener(new OnClickListener(){
								@Override
								public void onClick(View arg0) {
									Intent it = new Intent();
									it.setClass(context, Link_Activity.class);
									it.putExtra("username", ((ItemBeanTwo) mData.get(position)).getF_name());
									it.putExtra("url", strLink);
									context.startActivity(it);
								}
								
							});
						    viewHolder2.adapter_world_focus_z_userPhotoIV.setOnClickListener(new OnClickListener(){
								@Override
								public void onClick(View arg0) {
									Intent it = new Intent();
									it.setClass(context, Nearby_PersonalActivity.class);
									it.putExtra("username", ((ItemBeanTwo) mData.get(position)).getF_name());
									it.putExtra("User_username", ((ItemBeanTwo) mData.get(position)).getF_username());
									context.startActivity(it);
								}
						    });
												
							String img = ((ItemBeanTwo) mData.get(position)).getF_nameimage();//用户头像
							String url = "http://media-bucket.example/"+img;
							Glide.with(context)
							.load(url)
							.centerCrop()
							.placeholder(R.drawable.default_man_headimage)
							.crossFade()
							.into(viewHolder2.adapter_world_focus_z_userPhotoIV);
							
							
							// Avatar of the quoted post's author, loaded from the same media host.
							String img01 = ((ItemBeanTwo) mData.get(position)).getFb().getF_nameimage();//原文用户头像
							String url01 = "http://media-bucket.example/"+img01;
							Glide.with(context)
							.load(url01)
							.centerCrop()
							.placeholder(R.drawable.default_man_headimage)
							.crossFade()
							.into(viewHolder2.yw_userPhotoIV);
							
							// The grid shows the repost's own images; the quoted post's images are
							// handled separately further down.
							String str = ((ItemBeanTwo) mData.get(position)).getF_image();
							
							if (!str.equals(" ") && !str.equals("") && !str.equals("null,") && !str.equals("null")) {
								List<String> list = new ArrayList<String>();
								StringTokenizer st = new StringTokenizer(str, ",");// 对字符串进行切割
								while (st.hasMoreTokens()) {// 将返回来的string进行存储
									list.add(st.nextToken());
								}
								MyGridViewAdapter gv = new MyGridViewAdapter(str, list, context);
								viewHolder2.adapter_world_focus_z_imgListGV.setAdapter(gv);// 显示图片集
							} else {
								viewHolder2.adapter_world_focus_z_imgListGV.setAdapter(null);
							}
							
							String gq = ((ItemBeanTwo) mData.get(position)).getCountry();//国家
							int countryResId = context.getResources().getIdentifier(gq, "drawable",
									context.getPackageName());
							viewHolder2.adapter_world_focus_z_userGuoqiIV.setBackgroundResource(countryResId);//国旗
							                     
							viewHolder2.adapter_world_focus_z_userGuojiaTV.setText(((ItemBeanTwo) mData.get(position)).getF_city());
							viewHolder2.adapter_world_focus_z_timeTV.setText(((ItemBeanTwo) mData.get(position)).getF_time());
							
							// Flag of the quoted post's author, found by drawable name in the same
							// way; 0 clears it.
							String gq01 = ((ItemBeanTwo) mData.get(position)).getFb().getCountry();//国家
							int countryResId01 = context.getResources().getIdentifier(gq01, "drawable",
									context.getPackageName());
							viewHolder2.yw_userGuoqiIV.setBackgroundResource(countryResId01);//国旗
                           
							viewHolder2.yw_userGuojiaTV.setText(((ItemBeanTwo) mData.get(position)).getFb().getF_city());
							viewHolder2.yw_topicGuojiaTV.setText(((ItemBeanTwo) mData.get(position)).getFb().getF_country());
							// The hot count is shown only for the quoted post.
							viewHolder2.yw_hotTV.setText(((ItemBeanTwo) mData.get(position)).getFb().getF_count());
						
							viewHolder2.adapter_world_focus_z_badTV.setText(((ItemBeanTwo) mData.get(position)).getF_bad()+"");
							viewHolder2.adapter_world_focus_z_goodTV.setText(((ItemBeanTwo) mData.get(position)).getF_good()+"");
							
							String im = ((ItemBeanTwo) mData.get(position)).getFb().getF_image();
							Log.e("", "转发："+im);
							/**
							 * 转发图片处理
							 */
							Glide.clear(viewHolder2.yw_infoIV);
							// Clearing the pending Glide load and the drawable first keeps a
							// recycled row from showing the previous post's image when this post
							// has none.
							viewHolder2.yw_infoIV.setImageDrawable(null);
							if (!im.equals(" ") && !im.equals("") && !im.equals("null")) {
								// split drops trailing empty strings, so "a.jpg,b.jpg," becomes
								// {"a.jpg","b.jpg"}, and only "a.jpg" is loaded into the single
								// image view.
								imageArray = im.split(",");// 将地址分割
								
								Glide.with(context)
								.load("http://media-bucket.example/"+imageArray[0])
								.centerCrop()
								.placeholder(R.drawable.imiu_def)
								.crossFade()
								.into(viewHolder2.yw_infoIV);
								

							}
							
						    
						    //点bad事件
						    viewHolder2.z_badClickLL.setOnClickListener(new OnClickListener(){
								@Override
							    public void onClick(View arg0) {
									// The id is appended to "" to turn it into a string; repost
									// votes send type "c" instead of "f".
									String id = ((ItemBeanTwo) mData.get(position)).getId()+"";
									viewHolder2 = holder2;
								    initData("TWO", id, user1.username, "c", "b", position);
								}
						    });
						    //点good事件
						    viewHolder2.z_goodClickLL.setOnClickListener(new OnClickListener(){
								@Override
							    public void onClick(View arg0) {
									// Same as the bad tap, but sends flag "g".
									String id = ((ItemBeanTwo) mData.get(position)).getId()+"";
									viewHolder2 = holder2;
									initData("TWO", id, user1.username, "c", "g", position);
								}
						    });
						    
						  //在线翻译
						    TranslateUtils.translateByHttpMasterPost1(
						    			viewHolder2.adapter_world_focus_z_translation, "auto",user1.user_languagef,((ItemBeanTwo) mData
						    			.get(position)).getF_say());
				
			   //长按listview触发监听,删除
			  convertView.setOnLongClickListener(new OnLongClickListener(){
				public boolean onLongClick(View arg0) {
					Log.e("", "222:"+((ItemBeanTwo) mData.get(position)).getId());
					showNoticeDialog(position, ((ItemBeanTwo) mData.get(position)).getId()+"");
					return false;
				}
			});	
			    
	 
		}
		// For an unrecognized type this returns whatever view was passed in, which may be null.
		return convertView;
	}
	
		//点赞or踩
		private void initData(final String strType, final String fid, final String userIU, final String type, final String gis, final int position) {
			// Only fid and the username are URL-encoded. For example, fid "42" and user "a b" with
			// "f" and "b" give ...Good_Insert_Servlet?g_fid=42&g_username=a%20b&g_type=f&g_is=b.
			String str = context.getResources().getString(R.string.url)+ "Good_Insert_Servlet?g_fid="+Uri.encode(fid)+"&g_username="+Uri.encode(userIU)+"&g_type="+type+"&g_is="+gis;
			// The holders are captured now, before the reply arrives, so the reply updates the
			// holders the callers just set, even if other rows are bound in the meantime.
			final ViewHolderOne h1 = viewHolder1;
			final ViewHolderTwo h2 = viewHolder2;
			Ion.with(context).load(str).asString().setCallback(new FutureCallback<String>() {
				@Override
				public void onCompleted(Exception e, String result) {
					// A network error leaves the row unchanged and shows nothing.
					if (e == null) {
						try {
							JSONObject obj = new JSONObject(result);
							message = obj.getString("message");
							// "no" shows a failure toast, "yes" shows success and updates the row,
							// "nono" means the user already voted, and any other value is ignored.
							if (message.equals("no")) {
								Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();
							} else if (message.equals("yes")) {
								Toast.makeText(context, "成功", Toast.LENGTH_LONG).show();
								if(strType.equals("ONE")){//如果是普通动态风格
								if(gis.equals("b")){//根据点击了bad或good调整对应图片及个数
									h1.y_badImg.setImageResource(R.drawable.adapter_world_focus_shit);
									// The shown count is the stored count plus one, and the item
									// itself is not changed. For example, a stored count of 3
									// shows 4, but binding the row again shows 3.
									int badCount = ((ItemBeanOne) mData.get(position)).getF_bad();
									badCount+=1;
									h1.adapter_world_focus_y_badTV.setText(badCount+"");
								}else if(gis.equals("g")){
									h1.y_goodImg.setImageResource(R.drawable.adapter_world_focus_rose);
									int goodCount = ((ItemBeanOne) mData.get(position)).getF_good();
									goodCount+=1;
									h1.adapter_world_focus_y_goodTV.setText(goodCount+"");
								}
								}else if(strType.equals("TWO")){//如果是转发动态风格
								if(gis.equals("b")){//根据点击了bad或good调整对应图片及个数
									// Same update for repost rows through the captured
									// ViewHolderTwo.
									h2.z_badIV.setImageResource(R.drawable.adapter_world_focus_shit);
									int badCount = ((ItemBeanTwo) mData.get(position)).getF_bad();
									badCount+=1;
									Log.e("", "评论的便便"+badCount);
									h2.adapter_world_focus_z_badTV.setText(badCount+"");
								}else if(gis.equals("g")){
									h2.z_goodIV.setImageResource(R.drawable.adapter_world_focus_rose);
									int goodCount = ((ItemBeanTwo) mData.get(position)).getF_good();
									goodCount+=1;
									Log.e("", "评论的xianhua"+goodCount);
									h2.adapter_world_focus_z_goodTV.setText(goodCount+"");
								}
								}
							} else if (message.equals("nono")) {
								Toast.makeText(context, "以点过了，不能重复点击", Toast.LENGTH_LONG).show();
							}

						} catch (JSONException e1) {
							// Malformed JSON is only printed, and no toast is shown.
							e1.printStackTrace();
						}
					}
				}
			});
		}

	    //删除提示
		private void showNoticeDialog(final int p, final String id) {
					// Only the positive button goes on to delete; both buttons dismiss the dialog
					// first.
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("提示");
					builder.setMessage("确认删除吗？");
					builder.setPositiveButton("确认",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int arg1) {
									dialog.dismiss();
									delete(p, id);
								}
							});

					builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int arg1) {
							dialog.dismiss();
						}
					});
					builder.show();
		}
			
		
			//长按删除方法
			private void delete(final int p, String id) {
				// The item is captured by reference before the request, so the reply removes that
				// object even if positions have shifted since the long press.
				final BaseItem item = mData.get(p);
				// The id is appended to the query without encoding.
				String str = context.getResources().getString(R.string.url) + "FriendRing_Delete_Servlet?id="+id;
				Ion.with(context).load(str).asString().setCallback(new FutureCallback<String>() {
							@Override
							public void onCompleted(Exception e, String result) {// 当返回数据时回调此方法
								if (e == null) {
									try {
										JSONObject obj = new JSONObject(result);
										message = obj.getString("message");
										if (message.equals("no")) {
											Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();
										} else if (message.equals("yes")) {
											// List.remove(Object) removes the first element equal
											// to the item, then the rows are redrawn; a "no" reply
											// leaves the list unchanged.
											mData.remove(item);
											notifyDataSetChanged();
										}
									} catch (JSONException e1) {
										e1.printStackTrace();
									}
								}
							}
						});
			}
	
}
