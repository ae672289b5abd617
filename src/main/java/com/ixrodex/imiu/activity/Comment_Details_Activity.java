/*
 * Shows a paged list of entries fetched from F_CTR_Select_Servlet for the stored user, with
 * pull-to-refresh, load-more and a button that clears them. onCreate loads offset 0 through
 * click(), which replaces both the list and the adapter. Load-more adds 20 to the shared count
 * offset, and clickMore appends the next page to the same list the adapter holds.
 * Comment_BaseAdapter renders each entry's avatar, name, time, text or like icon, a second image,
 * and a flag chosen by name from the entry's country. The clear button calls F_CTR_Delete_Servlet
 * and closes the screen when the server answers "yes".
 */
package com.ixrodex.imiu.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.view.XListView.IXListViewListener;
import com.ixrodex.imiu.vo.Comment_Details;
import com.ixrodex.imiu.vo.Details;
import com.ixrodex.imiu.vo.UserInfo1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Comment_Details_Activity extends BaseActivity implements
		OnClickListener {
	FinalHttp fh;
	private UserInfo1 user1;
	private Comment_BaseAdapter adapter;
	private Comment_Details comment;
	private TextView iv_qingkong;
	private XListView listView;
	private String message;
	/**
	 * The offset sent as the count parameter: 0 on refresh, plus 20 per load-more, and rolled back
	 * by 20 when a page fails to parse.
	 */
	private int count=0;
	/**
	 * The list the current adapter displays; click() replaces it and clickMore() adds to it.
	 */
	ArrayList<Comment_Details> listViewData = new ArrayList<Comment_Details>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.commentdetails_activity);
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		initView();
		click(0);
	}
	/**
	 * Wires the list's refresh and load-more callbacks to xListViewListener and enables both pull
	 * directions.
	 */
	public void initView() {
		iv_qingkong = (TextView) findViewById(R.id.iv_qingkong);
		iv_qingkong.setOnClickListener(this);
		listView = (XListView) findViewById(R.id.listView);
		listView = (XListView) findViewById(R.id.listView);
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		listView.setDivider(null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_qingkong:
			delete();
			break;
		default:
			break;
		}
	}

	public void click(int count)
	{
		// The type is fixed to "f", count is the offset chosen by the caller, and username comes
		// from the stored user info without encoding.
		String str_http = getResources().getString(R.string.url) + "F_CTR_Select_Servlet?username="+user1.username+"&type="+"f"+"&count="+count; 
		fh.get(str_http, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					// "no" leaves the current list and adapter as they are.
					if (message.equals("no")) {
					} else if (message.equals("yes")) {
						ArrayList<Comment_Details> listViewDataRefresh = new ArrayList<Comment_Details>();
						JSONArray marks = obj.getJSONArray("list");
						for (int i = 0; i < marks.length(); i++) {
							JSONObject o = (JSONObject) marks.get(i);
							comment = new Comment_Details();
							comment.setCtr_name(o.getString("ctr_name"));
							comment.setCtr_time(o.getString("ctr_time"));
							comment.setImage(o.getString("image"));
							comment.setCtr_text(o.getString("ctr_text"));
							comment.setF_image(o.getString("f_image"));
							comment.setF_country(o.getString("f_country"));
							listViewDataRefresh.add(comment);
						}
						// The field and the new adapter share one list, and clickMore relies on
						// this: items it adds to listViewData show after notifyDataSetChanged
						// without building a new adapter.
						listViewData = listViewDataRefresh;
						adapter = new Comment_BaseAdapter(Comment_Details_Activity.this,
								listViewDataRefresh);
						listView.setAdapter(adapter);
						return;
					}
				} catch (JSONException e) {
					e.printStackTrace();  
					Toast.makeText(Comment_Details_Activity.this, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	public void clickMore(int count)
	{
		String str_http = getResources().getString(R.string.url) + "F_CTR_Select_Servlet?username="+user1.username+"&type="+"f"+"&count="+count; 
		fh.get(str_http, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
					} else if (message.equals("yes")) {
						JSONArray marks = obj.getJSONArray("list");
						// An empty list means no page is displayed yet, possibly with no adapter
						// at all, so this branch builds an adapter instead of calling
						// notifyDataSetChanged.
						if(listViewData.size()==0)
						{
							for (int i = 0; i < marks.length(); i++) {
								JSONObject o = (JSONObject) marks.get(i);
								Comment_Details comment = new Comment_Details();
								comment.setCtr_name(o.getString("ctr_name"));
								comment.setCtr_time(o.getString("ctr_time"));
								comment.setImage(o.getString("image"));
								comment.setCtr_text(o.getString("ctr_text"));
								comment.setF_image(o.getString("f_image"));
								comment.setF_country(o.getString("f_country"));
								listViewData.add(comment);
							}
							adapter = new Comment_BaseAdapter(Comment_Details_Activity.this,
									listViewData);
							listView.setAdapter(adapter);
						}
						else{
							ArrayList<Comment_Details> listViewDataMore = new ArrayList<Comment_Details>();
							JSONArray marks1 = obj.getJSONArray("list");
							for (int i = 0; i < marks1.length(); i++) {
								JSONObject o = (JSONObject) marks.get(i);
								Comment_Details comment = new Comment_Details();
								comment.setCtr_name(o.getString("ctr_name"));
								comment.setCtr_time(o.getString("ctr_time"));
								comment.setImage(o.getString("image"));
								comment.setCtr_text(o.getString("ctr_text"));
								comment.setF_image(o.getString("f_image"));
								comment.setF_country(o.getString("f_country"));
								listViewDataMore.add(comment);
							}
							// An empty page means nothing more to load; the toast is shown and the
							// list is kept unchanged.
							if(listViewDataMore.size()==0)
							{
								Toast.makeText(Comment_Details_Activity.this, "加载完成", Toast.LENGTH_LONG).show();
								return;
							}
							listViewData.addAll(listViewDataMore);
							adapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();  
					// Undoes the increase made in onLoadMore so the next pull retries the same
					// page; for example, count goes from 20 to 40, the parse fails, count returns
					// to 20, and the next load-more asks for 40 again.
					Comment_Details_Activity.this.count -= 20;
					Toast.makeText(Comment_Details_Activity.this, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	private IXListViewListener xListViewListener = new IXListViewListener() {

		@Override
		public void onRefresh() {
			// The indicators are stopped and the refresh time is stamped right away, before the
			// request replies; count is reset so paging restarts from the first page.
			onLoad();
			listView.setPullLoadEnable(true);
			count=0;
			click(count);
		}
		@Override
		public void onLoadMore() {
			count=count+20;
			clickMore(count);
			// The loading indicator stops immediately, and the page arrives later through the
			// callback.
			listView.stopLoadMore();
		}



	};

	/**
	 * Renders rows from the list reference it is given, so additions to that list appear after
	 * notifyDataSetChanged.
	 */
	class Comment_BaseAdapter extends BaseAdapter {
		FinalHttp fh;
		private ViewHolder holder;
		Details item;
		private UserInfo1 user1;
		String[] s;
		List<String> list;
		private Context context;
		private List<Comment_Details> nearby;
		private LayoutInflater inflater;
		Handler handler;
		private String message;

		public Comment_BaseAdapter(Context context, List<Comment_Details> listViewData) {
			this.context = context;
			this.nearby = listViewData;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return nearby.size();
		}

		@Override
		public Object getItem(int position) {
			return nearby.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated and its child views are cached in a ViewHolder stored as the
			// tag; a recycled row reuses the cached holder.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.commentdetails_item, null);
				holder = new ViewHolder();
				user1 = ShareDataLocal.getInstance(context).getUserInfo();
				holder.avatar = (CircularImage) convertView
						.findViewById(R.id.avatar);

				holder.adapter_name = (TextView) convertView
						.findViewById(R.id.adapter_name);

				holder.adapter_time = (TextView) convertView
						.findViewById(R.id.adapter_time);
				holder.text = (TextView) convertView
						.findViewById(R.id.adapter_text);
				holder.imageview = (ImageView) convertView
						.findViewById(R.id.imageview);
				holder.image = (ImageView) convertView
						.findViewById(R.id.image);
				holder.imagev = (ImageView) convertView
						.findViewById(R.id.imagev);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// An image value of a single space means no avatar: the drawable is cleared and the
			// nanb background is shown, so a recycled row does not keep the previous avatar.
			if (!nearby.get(position).getImage().equals(" ")) {
				FinalBitmap fb = FinalBitmap.create(context);
				fb.configLoadingImage(R.drawable.image_bord_bg);
				fb.display(
						holder.avatar,
						"http://media-bucket.example/"
								+ nearby.get(position).getImage());
			} else {
				holder.avatar.setImageDrawable(null);
				holder.avatar.setBackgroundResource(R.drawable.nanb);
			}
			holder.adapter_name
					.setText(nearby.get(position).getCtr_name());
			holder.adapter_time.setText(nearby.get(position).getCtr_time()+"");
			// The text "点赞" shows the imagev icon instead of text; both visibilities are set on
			// every call because rows are recycled.
			if(nearby.get(position).getCtr_text().equals("点赞"))
			{
				holder.text.setVisibility(View.GONE);
				holder.imagev.setVisibility(View.VISIBLE);
			}
			else {holder.text.setVisibility(View.VISIBLE);
			holder.imagev.setVisibility(View.GONE);
			holder.text
					.setText(nearby.get(position).getCtr_text());
			}
			// The second image always loads from the entry's f_image, showing nanb while it loads.
			FinalBitmap fb = FinalBitmap.create(context);
			fb.configLoadingImage(R.drawable.nanb);
			fb.display(holder.image,
					"http://media-bucket.example/"
							+ nearby.get(position).getF_image());
			// "", " " and "null" use guoqiimiu; any other value is looked up as a drawable name,
			// so "abc" resolves to R.drawable.abc. getIdentifier returns 0 when no drawable has
			// that name, and setBackgroundResource(0) then removes the background.
			if(nearby.get(position).getF_country().equals("")||nearby.get(position).getF_country().equals(" ")||nearby.get(position).getF_country().equals("null"))
			{holder.imageview.setBackgroundResource(R.drawable.guoqiimiu);}
			else{
				int i = context.getResources().getIdentifier(nearby.get(position).getF_country(), "drawable",
						context.getPackageName());
				holder.imageview.setBackgroundResource(i);
			}
			return convertView;
		}
		class ViewHolder {
			private TextView adapter_name;
			private TextView adapter_time;
			private ImageView imageview;
			private ImageView image;
			private ImageView imagev;
			private CircularImage avatar;
			private TextView text; 
		}
	}
	/**
	 * Stops both list indicators and shows the current time, formatted as a date and time, as the
	 * last refresh text.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
}
	public void back(View v) {
		finish();
	}

	/**
	 * Sends the username with type "f" to F_CTR_Delete_Servlet. On "yes" it shows a toast and
	 * closes the screen; "no" and parse errors leave the screen open.
	 */
	public void delete()
	{
		String str_http = getResources().getString(R.string.url) + "F_CTR_Delete_Servlet?username="+user1.username+"&type="+"f"; 
		fh.get(str_http, new AjaxCallBack<String>() {
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
					} else if (message.equals("yes")) {
						Toast.makeText(Comment_Details_Activity.this, "已清空", Toast.LENGTH_LONG).show();
						finish();

					}
				} catch (JSONException e) {
					e.printStackTrace();  
				}
			}
		});
	}
}
