/*
 * Binds a mixed list of two kinds of post rows for a ListView. Type 0 rows show an ItemBeanOne
 * post; type 1 rows show an ItemBeanTwo post together with the nested item returned by getFb().
 * getView inflates or recycles a row, records which holder shows which position in rowsOne or
 * rowsTwo, fills text, avatars, flags and image grids, and wires clicks that open other
 * activities. The bad and good buttons send a request through initData or initDataShint. Their
 * callbacks use holderAt with the recorded position to update the row if it is still shown, then
 * broadcast a WWRITE intent.
 */
package com.ixrodex.imiu.focus.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAdapterWorld extends BaseAdapter {

	/**
	 * Scratch holders for the row being bound in getView. They are reassigned on every call, so
	 * the click listeners capture position instead of these fields.
	 */
	ViewHolderOne viewHolder1;
	ViewHolderTwo viewHolder2;
	private LayoutInflater mInflater = null;
	private List<BaseItem> mData = null;
	/**
	 * Pieces of the nested item's comma-separated image string from the latest type 1 bind; only
	 * element 0 is loaded.
	 */
	private String s[];
	/**
	 * Last message value parsed from a vote reply; the callbacks of both request methods write it.
	 */
	String message = null;
	boolean isOne = false;
	Context context;
	private UserInfo1 user1;
	/**
	 * Maps each live ViewHolderOne to the position it currently shows, so an asynchronous vote
	 * reply can find the row for its position. getView keeps at most one holder per position by
	 * removing the old entry before putting the new one.
	 */
	private final Map<ViewHolderOne, Integer> rowsOne = new HashMap<ViewHolderOne, Integer>();
	/**
	 * Same bookkeeping as rowsOne for type 1 rows, searched by initDataShint.
	 */
	private final Map<ViewHolderTwo, Integer> rowsTwo = new HashMap<ViewHolderTwo, Integer>();

	/**
	 * The list is kept by reference, so changes the caller makes later show up after noti or
	 * addItem. The current user is read once here and is used for vote requests and for the
	 * translation language.
	 */
	public MyAdapterWorld(Context context, List<BaseItem> data) {
		// 根据context上下文加载布局
		this.mInflater = LayoutInflater.from(context);
		mData = data;
		this.context = context;
		user1 = ShareDataLocal.getInstance(context).getUserInfo();
	}

	/**
	 * Appends to the shared list and refreshes the view so the new row gets bound.
	 */
	public void addItem(BaseItem newItem) {
		mData.add(newItem);

		this.notifyDataSetChanged();
	}

	/**
	 * Reverse lookup by value. It scans every entry and returns the first holder whose recorded
	 * position equals position. It returns null when no bound row shows that position, for example
	 * after the row scrolled off and its holder was reused for another position.
	 */
	private static <T> T holderAt(Map<T, Integer> rows, int position) {
		for (Map.Entry<T, Integer> en : rows.entrySet()) {
			if (en.getValue() == position) return en.getKey();
		}
		return null;
	}

	/**
	 * Lets callers that change the list in place ask for a rebind.
	 */
	public void noti() {
		this.notifyDataSetChanged();
	}

	@Override
	public int getItemViewType(int position) {
		// The type stored on the item picks the layout. It must be 0 or 1 to match
		// getViewTypeCount, and type 0 items must be ItemBeanOne and type 1 items ItemBeanTwo,
		// because getView casts on that basis.
		return mData.get(position).getItem_type();
	}

	@Override
	public int getViewTypeCount() {

		// There are two layouts, adapter_world_focus_y for type 0 and adapter_world_focus_z for
		// type 1. ListView keeps a separate recycle pool per type, so a recycled view always
		// carries the matching holder class.
		return 2;
	}

	@Override
	public int getCount() {

		// A null list counts as empty.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int i) {

		return mData.get(i);
	}

	@Override
	public long getItemId(int i) {

		// Row ids are just positions, so they shift when items are inserted before a row.
		return i;
	}

	/**
	 * Binds one row. Because views are recycled, each visible state (link icon visibility, grid
	 * adapter, nested image) is set in both branches of its check, so nothing from a previous row
	 * remains. Each listener captures the final position and rereads mData when it is clicked.
	 */
	@Override
	public View getView(final int position, View convertView,
			ViewGroup viewGroup) {

		int itemType = getItemViewType(position);
		if (itemType == 0) {
			viewHolder1 = null;
			// A new view is inflated without attaching it to the parent, and its child views are
			// looked up once and cached in the tag. A recycled view reuses the cached holder.
			if (convertView == null) {
				viewHolder1 = new ViewHolderOne();
				convertView = mInflater.inflate(
						R.layout.adapter_world_focus_y, null, false);
				viewHolder1.adapter_world_focus_y_commentsClick = (LinearLayout) convertView
						.findViewById(R.id.adapter_world_focus_y_commentsClick);
				viewHolder1.adapter_world_focus_y_userNameTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_y_userNameTV);
				viewHolder1.adapter_world_focus_y_contentTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_y_contentTV);
				viewHolder1.adapter_world_focus_y_userPhotoIV = (CircularImage) convertView
						.findViewById(R.id.adapter_world_focus_y_userPhotoIV);
				viewHolder1.adapter_world_focus_y_userGuoqiIV = (ImageView) convertView
						.findViewById(R.id.adapter_world_focus_y_userGuoqiIV);
				viewHolder1.adapter_world_focus_y_userGuojiaTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_y_userGuojiaTV);
				viewHolder1.adapter_world_focus_y_timeTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_y_timeTV);
				viewHolder1.adapter_world_focus_y_topicGuojiaTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_y_topicGuojiaTV);
				viewHolder1.adapter_world_focus_y_hotTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_y_hotTV);
				viewHolder1.adapter_world_focus_y_commentsTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_y_commentsTV);
				viewHolder1.adapter_world_focus_y_badTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_y_badTV);
				viewHolder1.adapter_world_focus_y_goodTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_y_goodTV);
				viewHolder1.adapter_world_focus_y_imgListGV = (GridView) convertView
						.findViewById(R.id.adapter_world_focus_y_imgListGV);
				viewHolder1.adapter_world_focus_y_linkIV = (ImageView) convertView
						.findViewById(R.id.adapter_world_focus_y_linkIV);

				viewHolder1.y_badClickLL = (LinearLayout) convertView
						.findViewById(R.id.y_badClickLL);
				viewHolder1.y_badImg = (ImageView) convertView
						.findViewById(R.id.y_badImg);
				viewHolder1.y_goodClickLL = (LinearLayout) convertView
						.findViewById(R.id.y_goodClickLL);
				viewHolder1.y_goodImg = (ImageView) convertView
						.findViewById(R.id.y_goodImg);
				viewHolder1.translation=(TextView)convertView.findViewById(R.id.translation);

				convertView.setTag(viewHolder1);

			} else {
				viewHolder1 = (ViewHolderOne) convertView.getTag();

			}

			// values().remove drops whichever holder last showed this position, then put records
			// the current holder. put also replaces any older position this reused holder had, so
			// a holder moving from row 3 to row 12 leaves only the entry for 12.
			rowsOne.values().remove(position);
			rowsOne.put(viewHolder1, position);
			((ItemBeanOne) mData.get(position)).getF_bad();
			((ItemBeanOne) mData.get(position)).getF_good();

			// Tapping anywhere on the row, or on the comments area, opens the post screen with the
			// item id passed as a string extra.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					Intent it = new Intent(context, WorldText_Actvity.class);
					it.putExtra(
							"id",
							((ItemBeanOne) mData.get(position)).getId() + "");
					context.startActivity(it);

				}
			});
			viewHolder1.adapter_world_focus_y_commentsClick
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							Intent it = new Intent(context,
									WorldText_Actvity.class);
							it.putExtra("id",
									((ItemBeanOne) mData.get(position))
											.getId() + "");
							context.startActivity(it);
						}
					});

			final String strLink = ((ItemBeanOne) mData.get(position))
					.getF_link();

			// The literal text null, a single space and an empty string all mean there is no link.
			// The icon is hidden in that case and shown otherwise, so a recycled row never keeps
			// the previous row's state.
			if (strLink.equals("null") || strLink.equals(" ")
					|| strLink.equals("")) {
				viewHolder1.adapter_world_focus_y_linkIV
						.setVisibility(convertView.GONE);
			} else {
				viewHolder1.adapter_world_focus_y_linkIV
						.setVisibility(convertView.VISIBLE);
			}
			// The link screen receives the poster's display name and the raw link.
			viewHolder1.adapter_world_focus_y_linkIV
					.setOnClickListener(new View.OnClickListener() {

						public void onClick(View arg0) {

							Intent it = new Intent();
							it.setClass(context, Link_Activity.class);
							it.putExtra("username",
									((ItemBeanOne) mData.get(position))
											.getF_name());

							it.putExtra("url", strLink);
							context.startActivity(it);
						}
					});
			// Tapping the avatar opens the person's profile, passing both the display name and the
			// username.
			viewHolder1.adapter_world_focus_y_userPhotoIV
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							Intent it = new Intent();
							it.setClass(context,
									Nearby_PersonalActivity.class);
							it.putExtra("username",
									((ItemBeanOne) mData.get(position))
											.getF_name());
							it.putExtra("User_username",
									((ItemBeanOne) mData.get(position))
											.getF_username());
							context.startActivity(it);
						}
					});

			viewHolder1.adapter_world_focus_y_userNameTV
					.setText(((ItemBeanOne) mData.get(position)).getF_name());

			viewHolder1.adapter_world_focus_y_contentTV
					.setText(((ItemBeanOne) mData.get(position)).getF_say());

			Log.e("", "@@@" + ((ItemBeanOne) mData.get(position)).getF_name());
			final String img = ((ItemBeanOne) mData.get(position))
					.getF_nameimage();

			// The avatar path from the item is appended to the fixed image host. Glide shows the
			// default head image until the load finishes, and loading into the same ImageView
			// replaces any load still pending for the previous row.
			final String url = "http://oss-bucket.example/" + img;

			Glide
					.with(context)
					.load(url)
					.centerCrop()
					.placeholder(R.drawable.default_man_headimage)
					.crossFade()
					.into(viewHolder1.adapter_world_focus_y_userPhotoIV);

			final String gq = ((ItemBeanOne) mData.get(position)).getCountry();// 国旗
			// The country value is used as a drawable name looked up at run time. getIdentifier
			// returns 0 when no drawable has that name, and a background resource of 0 leaves the
			// flag empty.
			int i = context.getResources().getIdentifier(gq, "drawable",
					context.getPackageName());
			viewHolder1.adapter_world_focus_y_userGuoqiIV
					.setBackgroundResource(i);

			viewHolder1.adapter_world_focus_y_userGuojiaTV
					.setText(((ItemBeanOne) mData.get(position)).getF_city());
			// 时间
			viewHolder1.adapter_world_focus_y_timeTV
					.setText(((ItemBeanOne) mData.get(position)).getF_time());

			// 话题的国家
			viewHolder1.adapter_world_focus_y_topicGuojiaTV
					.setText(((ItemBeanOne) mData.get(position)).getF_country());
			// 热点
			viewHolder1.adapter_world_focus_y_hotTV
					.setText(((ItemBeanOne) mData.get(position)).getF_count());

			// 评论数
			viewHolder1.adapter_world_focus_y_commentsTV
					.setText(((ItemBeanOne) mData.get(position)).getF_comments());

			// The counts are ints, so they are turned into strings first; passing an int to
			// setText would be read as a resource id.
			viewHolder1.adapter_world_focus_y_badTV
					.setText(((ItemBeanOne) mData.get(position)).getF_bad()
							+ "");
			viewHolder1.adapter_world_focus_y_goodTV
					.setText(((ItemBeanOne) mData.get(position)).getF_good()
							+ "");

			final String str = ((ItemBeanOne) mData.get(position)).getF_image();

			// Besides empty and blank values, null and null followed by a comma also mean there
			// are no images. Clearing the adapter empties a grid recycled from another row.
			if (str.equals(" ") || str.equals("") || str.equals("null,")
					|| str.equals("null")) {
				viewHolder1.adapter_world_focus_y_imgListGV.setAdapter(null);
			} else {
				List<String> list = new ArrayList<String>();
				// Splits on commas. StringTokenizer skips empty pieces, so a.jpg,,b.jpg, gives two
				// names, a.jpg and b.jpg.
				StringTokenizer st = new StringTokenizer(str, ",");

				while (st.hasMoreTokens()) {
					list.add(st.nextToken());

				}

				// The grid adapter receives both the raw string and the split names.
				MyGridViewAdapter gv = new MyGridViewAdapter(str, list, context);

				viewHolder1.adapter_world_focus_y_imgListGV.setAdapter(gv);

			}
			// Each vote button sends the item id, the current user's username, type f, and g_is
			// set to b for bad or g for good. The row changes only when the server answers yes.
			viewHolder1.y_badClickLL.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {

							ItemBeanOne model = (ItemBeanOne) mData
									.get(position);

							 String  i = model.getId();
							Log.e("", ">>>>>>>>>>>>>>>k"+i);
							initData(i, user1.username, "f", "b",position);
						}
					});
			viewHolder1.y_goodClickLL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					ItemBeanOne model = (ItemBeanOne) mData
							.get(position);

					String  i = model.getId();
					Log.e("", ">>>>>>>>>>>>>>>k"+i);
					initData(i, user1.username, "f", "g",position);
				}
			});
			// Fills the translation view with the post text, translated from an automatically
			// detected language into the current user's language.
			TranslateUtils.translateByHttpMasterPost1(viewHolder1.translation, "auto", user1.user_languagef, ((ItemBeanOne) mData.get(position)).getF_say());


		} else if (itemType == 1) {
			// Type 1 row: the item's own fields fill the z views, and the item returned by getFb()
			// fills the yw views and the linked block.
			viewHolder2 = null;
			if (convertView == null) {
				viewHolder2 = new ViewHolderTwo();
				convertView = mInflater.inflate(
						R.layout.adapter_world_focus_z, null, false);

				viewHolder2.z_badIV = (ImageView) convertView
						.findViewById(R.id.z_badIV);
				viewHolder2.z_goodIV = (ImageView) convertView
						.findViewById(R.id.z_goodIV);
				viewHolder2.yuanwenchakan = (RelativeLayout)convertView
						.findViewById(R.id.yuanwenchakan);
				viewHolder2.adapter_world_focus_z_translation=(TextView)convertView
						.findViewById(R.id.translation);

				viewHolder2.adapter_world_focus_z_userNameTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_z_userNameTV);
				viewHolder2.yw_userNameTV = (TextView) convertView
						.findViewById(R.id.yw_userNameTV);

				viewHolder2.adapter_world_focus_z_linkIV = (ImageView) convertView
						.findViewById(R.id.adapter_world_focus_z_linkIV);

				viewHolder2.adapter_world_focus_z_contentTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_z_contentTV);
				viewHolder2.yw_contentTV = (TextView) convertView
						.findViewById(R.id.yw_contentTV);
				viewHolder2.adapter_world_focus_z_userPhotoIV = (ImageView) convertView
						.findViewById(R.id.adapter_world_focus_z_userPhotoIV);
				viewHolder2.adapter_world_focus_z_imgListGV = (GridView) convertView
						.findViewById(R.id.adapter_world_focus_z_imgListGV);
				viewHolder2.yw_userPhotoIV = (ImageView) convertView
						.findViewById(R.id.yw_userPhotoIV);
				viewHolder2.z_badClickLL = (LinearLayout) convertView
						.findViewById(R.id.z_badClickLL);
				viewHolder2.z_goodClickLL = (LinearLayout) convertView
						.findViewById(R.id.z_goodClickLL);

				viewHolder2.adapter_world_focus_z_userGuoqiIV = (ImageView) convertView
						.findViewById(R.id.adapter_world_focus_z_userGuoqiIV);
				viewHolder2.adapter_world_focus_z_userGuojiaTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_z_userGuojiaTV);
				viewHolder2.adapter_world_focus_z_timeTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_z_timeTV);

				viewHolder2.adapter_world_focus_z_badTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_z_badTV);
				viewHolder2.adapter_world_focus_z_goodTV = (TextView) convertView
						.findViewById(R.id.adapter_world_focus_z_goodTV);


				viewHolder2.yw_userGuoqiIV = (ImageView) convertView
						.findViewById(R.id.yw_userGuoqiIV);
				viewHolder2.yw_userGuojiaTV = (TextView) convertView
						.findViewById(R.id.yw_userGuojiaTV);

				viewHolder2.yw_topicGuojiaTV = (TextView) convertView
						.findViewById(R.id.yw_topicGuojiaTV);
				viewHolder2.yw_hotTV = (TextView) convertView
						.findViewById(R.id.yw_hotTV);

				viewHolder2.yw_infoIV = (ImageView) convertView
						.findViewById(R.id.yw_infoIV);

				convertView.setTag(viewHolder2);
			} else {
				viewHolder2 = (ViewHolderTwo) convertView.getTag();
			}
			// Same holder-to-position bookkeeping as for type 0 rows, kept in rowsTwo.
			rowsTwo.values().remove(position);
			rowsTwo.put(viewHolder2, position);
			// Tapping the nested block opens the post screen for the nested item's id, not this
			// row's id.
			viewHolder2.yuanwenchakan.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int wid =((ItemBeanTwo) mData.get(position)).getFb().getId();
					Intent it = new Intent(context, WorldText_Actvity.class);
					it.putExtra("id",wid+ "");
					context.startActivity(it);
				}
			});
			viewHolder2.adapter_world_focus_z_userNameTV
					.setText(((ItemBeanTwo) mData.get(position)).getF_name());
			viewHolder2.yw_userNameTV.setText(((ItemBeanTwo) mData
					.get(position)).getFb().getF_name());

			viewHolder2.adapter_world_focus_z_contentTV
					.setText(((ItemBeanTwo) mData.get(position)).getF_say());
			viewHolder2.yw_contentTV.setText(((ItemBeanTwo) mData.get(position)).getFb()
					.getF_say());
			final String strLink = ((ItemBeanTwo) mData.get(position))
					.getF_link();

			if (strLink.equals("null") || strLink.equals(" ")
					|| strLink.equals("")) {
				viewHolder2.adapter_world_focus_z_linkIV
						.setVisibility(convertView.GONE);
			} else {
				viewHolder2.adapter_world_focus_z_linkIV
						.setVisibility(convertView.VISIBLE);
			}
			viewHolder2.adapter_world_focus_z_linkIV
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							Intent it = new Intent();
							it.setClass(context, Link_Activity.class);
							it.putExtra("username",
									((ItemBeanTwo) mData.get(position))
											.getF_name());

							it.putExtra("url", strLink);
							context.startActivity(it);
						}
					});

			viewHolder2.adapter_world_focus_z_userPhotoIV
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View arg0) {
							Intent it = new Intent();
							it.setClass(context,
									Nearby_PersonalActivity.class);
							it.putExtra("username",
									((ItemBeanTwo) mData.get(position))
											.getF_name());
							it.putExtra("User_username",
									((ItemBeanTwo) mData.get(position))
											.getF_username());
							context.startActivity(it);
						}
					});

			final String img = ((ItemBeanTwo) mData.get(position))
					.getF_nameimage();
			final String url = "http://oss-bucket.example/" + img;

			Glide
					.with(context)
					.load(url)
					.centerCrop()
					.placeholder(R.drawable.default_man_headimage)
					.crossFade()
					.into(viewHolder2.adapter_world_focus_z_userPhotoIV);

			// Second avatar, for the nested item, loaded with the same host prefix and
			// placeholder.
			final String img01 = ((ItemBeanTwo) mData.get(position))
					.getFb().getF_nameimage();
			final String url01 = "http://oss-bucket.example/" + img01;

			Glide
					.with(context)
					.load(url01)
					.centerCrop()
					.placeholder(R.drawable.default_man_headimage)
					.crossFade()
					.into(viewHolder2.yw_userPhotoIV);


			final String str = ((ItemBeanTwo) mData.get(position))
					.getF_image();
			// Same empty checks and comma split as the type 0 grid.
			if (str.equals(" ") || str.equals("") || str.equals("null,")
					|| str.equals("null")) {
				viewHolder2.adapter_world_focus_z_imgListGV.setAdapter(null);
			} else {
				List<String> list = new ArrayList<String>();
				StringTokenizer st = new StringTokenizer(str, ",");
				while (st.hasMoreTokens()) {
					list.add(st.nextToken());
				}
				MyGridViewAdapter gv = new MyGridViewAdapter(str, list,
						context);
				viewHolder2.adapter_world_focus_z_imgListGV.setAdapter(gv);
			}
			final String gq = ((ItemBeanTwo) mData.get(position)).getCountry();// 国旗
			int i = context.getResources().getIdentifier(gq, "drawable",
					context.getPackageName());
			viewHolder2.adapter_world_focus_z_userGuoqiIV
					.setBackgroundResource(i);
			viewHolder2.adapter_world_focus_z_userGuojiaTV
					.setText(((ItemBeanTwo) mData.get(position)).getF_city());

			viewHolder2.adapter_world_focus_z_timeTV
					.setText(((ItemBeanTwo) mData.get(position)).getF_time());

			// Flag, city, topic country and count of the nested item, with the flag found by the
			// same drawable-name lookup.
			final String gq01 = ((ItemBeanTwo) mData.get(position)).getFb()
					.getCountry();// 国旗
			int i01 = context.getResources().getIdentifier(gq01, "drawable",
					context.getPackageName());
			viewHolder2.yw_userGuoqiIV.setBackgroundResource(i01);
			viewHolder2.yw_userGuojiaTV
					.setText(((ItemBeanTwo) mData.get(position)).getFb()
							.getF_city());
			viewHolder2.yw_topicGuojiaTV.setText(((ItemBeanTwo) mData
					.get(position)).getFb().getF_country());
			viewHolder2.yw_hotTV.setText(((ItemBeanTwo) mData.get(position))
					.getFb().getF_count());

			viewHolder2.adapter_world_focus_z_badTV
					.setText(((ItemBeanTwo) mData.get(position))
							.getF_bad() + "");
			viewHolder2.adapter_world_focus_z_goodTV
					.setText(((ItemBeanTwo) mData.get(position))
							.getF_good() + "");

			// Only the nested item's first image is shown: x.jpg,y.jpg loads x.jpg, with imiu_def
			// as the placeholder.
			String im = ((ItemBeanTwo) mData.get(position)).getFb()
					.getF_image();

			Log.e("", "转发：" + im);
			// With no image, Glide.clear stops any load still pending for this recycled view
			// before the drawable is removed, so an old image cannot appear later.
			if (im.equals(" ") || im.equals("") || im.equals("null")) {
				Glide.clear(viewHolder2.yw_infoIV);
				viewHolder2.yw_infoIV.setImageDrawable(null);
			} else {

				s = im.split(",");
				Glide
						.with(context)
						.load("http://oss-bucket.example/" + s[0])
						.centerCrop()
						.placeholder(R.drawable.imiu_def)
						.crossFade()
						.into(viewHolder2.yw_infoIV);
			}

			// Type 1 votes use this row's own int id, turned into a string. They go through
			// initDataShint so that the reply updates a holder from rowsTwo.
			viewHolder2.z_badClickLL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					ItemBeanTwo model = (ItemBeanTwo) mData
							.get(position);
					int i = model.getId();
					Log.e("", ">>>>>>>>>>>>>>>k"+i);
					initDataShint(i+"", user1.username, "f", "b",position);
				}
			});
			viewHolder2.z_goodClickLL.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {

					ItemBeanTwo model = (ItemBeanTwo) mData
							.get(position);
					int i = model.getId();
					Log.e("", ">>>>>>>>>>>>>>>k"+i);
					initDataShint(i+"", user1.username, "f", "g",position);
				}
			});
			// Translates this row's own text, not the nested item's text.
			TranslateUtils.translateByHttpMasterPost1(viewHolder2.adapter_world_focus_z_translation, "auto", user1.user_languagef, ((ItemBeanTwo) mData.get(position)).getF_say());


		}
		return convertView;
	}

	/**
	 * Sends a vote for a type 0 row as a GET to Good_Insert_Servlet under the base url from
	 * resources, with fid, username, type and g_is as query values. The callback then updates the
	 * matching row, if it is still shown.
	 */
	private void initData(String fid,String userIU,String type,String gis,final int position){

		String  str =	context.getResources().getString(R.string.url)
				+ "Good_Insert_Servlet?g_fid=" + fid + "&g_username=" + userIU + "&g_type="
				+ type + "&g_is=" + gis;

		Log.e("", "zan:::::str-->"+str);
				Builders.Any.B load = Ion.with(context).load(str);

		load.asString().setCallback(
				new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						// A non-null exception means the request failed, and then only a failure
						// toast is shown.
						if (e == null) {

							try {
								// The reply must be JSON with a message string. A bad body or a
								// missing key goes to the JSONException branch and shows the
								// failure toast.
								JSONObject obj = new JSONObject(result);
								message = obj.getString("message");
								// no is only logged; yes updates the row and broadcasts; nono
								// means the user already voted, which is shown in a long toast.
								if (message.equals("no")) {
									Log.e("", "no");
								} else if (message.equals("yes")) {
									Log.e("", "yes");
									ItemBeanOne model = (ItemBeanOne) mData
											.get(position);
								// The count shown is the stored count plus one, so a stored good
								// count of 7 shows 8. The item in mData itself is not changed
								// here.
								int	a = gis.equals("g") ? model.getF_good() : model.getF_bad();
									int b = a+1;

									// The row is looked up by position when the reply arrives. If
									// it scrolled away and no holder shows that position now,
									// nothing is redrawn and only the broadcast goes out.
									ViewHolderOne holder = holderAt(rowsOne, position);
									// The vote kind picks which count and icon change: b sets the
									// bad count and the shit icon, g sets the good count and the
									// rose icon.
									if(holder != null && gis.equals("b")){
										holder.adapter_world_focus_y_badTV.setText(""+b);
										holder.y_badImg.setImageResource(R.drawable.adapter_world_focus_shit);
									}else if(holder != null && gis.equals("g")){
										holder.adapter_world_focus_y_goodTV.setText(b+"");
										holder.y_goodImg.setImageResource(R.drawable.adapter_world_focus_rose);
									}
									// Broadcasts action WWRITE with a WWRITE extra of 0 to any
									// registered receiver.
									Intent intent = new Intent("WWRITE");
									Bundle bundle = new Bundle();
									bundle.putString("WWRITE", "0");
									intent.putExtras(bundle);
									context.sendBroadcast(intent);

								}else if(message.equals("nono")){
									Toast.makeText(context, "以点过了，不能重复点击", Toast.LENGTH_LONG).show();
								}
								// Runs after every reply that parsed, asking the list to rebind
								// its visible rows from mData.
								notifyDataSetChanged();

							} catch (JSONException e1) {
								e1.printStackTrace();
								Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();
							}

						} else {
							Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();
						}
					}
				});
	}
	/**
	 * Type 1 counterpart of initData with the same request. Here, no shows the failure toast,
	 * there is no nono case and no notifyDataSetChanged call, and the row is found in rowsTwo.
	 */
	private void initDataShint(String fid,String userIU,String type,String gis,final int position){

		String  str =	context.getResources().getString(R.string.url)
				+ "Good_Insert_Servlet?g_fid=" + fid + "&g_username=" + userIU + "&g_type="
				+ type + "&g_is=" + gis;

		Log.e("", "zan:::::str-->"+str);
		Builders.Any.B load = Ion.with(context).load(str);

		load.asString().setCallback(
				new FutureCallback<String>() {

					@Override
					public void onCompleted(Exception e, String result) {
						if (e == null) {

							try {
								JSONObject obj = new JSONObject(result);
								message = obj.getString("message");
								if (message.equals("no")) {

									Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();
								} else if (message.equals("yes")) {

									ItemBeanTwo model = (ItemBeanTwo) mData
											.get(position);
									// Same plus-one display as initData, read from the ItemBeanTwo
									// counts.
									int	a = gis.equals("g") ? model.getF_good() : model.getF_bad();
									int b = a+1;

									ViewHolderTwo holder = holderAt(rowsTwo, position);
									if(holder != null && gis.equals("b")){
										holder.z_badIV.setImageResource(R.drawable.adapter_world_focus_shit);
										holder.adapter_world_focus_z_badTV.setText(b+"");
									}else if(holder != null && gis.equals("g")){
										holder.z_goodIV.setImageResource(R.drawable.adapter_world_focus_rose);
										holder.adapter_world_focus_z_goodTV.setText(b+"");
									}
									Intent intent = new Intent("WWRITE");
									Bundle bundle = new Bundle();
									bundle.putString("WWRITE", "0");
									intent.putExtras(bundle);
									context.sendBroadcast(intent);

								}

							} catch (JSONException e1) {
								e1.printStackTrace();
								Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();
							}

						} else {
							Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();
						}
					}
				});
	}

}
