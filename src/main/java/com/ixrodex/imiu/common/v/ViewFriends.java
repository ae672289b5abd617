/*
 * Builds and runs a contacts screen inside a BaseActivity. It inflates a layout and fills a
 * pull-to-refresh friend list from an HTTP endpoint, copying the result into a local table through
 * ContactsDao and reading that table back when the request fails. Tab buttons swap the friend list
 * for two other lists, friend notifications and people you may know. Each of those lists is loaded
 * by its own GET request and shown through the inner NoticeAdapter, whose accept and reject
 * buttons report the choice through showInfo. onCreateView must run before any click, refresh or
 * broadcast, because it creates the view, fh, con_dao, user1 and listView that every later step
 * uses.
 */
package com.ixrodex.imiu.common.v;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.Main;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.SideBar;
import com.ixrodex.imiu.activity.AddFriendActivity;
import com.ixrodex.imiu.activity.GroupsActivity;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.adapter.ContactsListAdapter;
import com.ixrodex.imiu.db.ContactsDao;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.Contacts;
import com.ixrodex.imiu.vo.May_know;
import com.ixrodex.imiu.vo.UserInfo;
import com.ixrodex.imiu.vo.UserInfo1;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the click listener for the buttons bound in initView; onClick tells them apart by view
 * id.
 */
public class ViewFriends implements View.OnClickListener {

	private View view;
	private XListView listView;
	private SideBar sidebar;
	private TextView dialog;
	private ImageView imageadd;
	private ContactsListAdapter contactsAdapter;
	private int currentPageTabNew = 0;
	private int everyPageTabNew = 0;
	private UserInfo1 user1;
	private Contacts contact;
	private May_know nearby;

	private static final int ITEM_MODIFY = 1;
	private static final int ITEM_DELETE = 2;
	private SQLiteDatabase db;
	private ContactsDao con_dao;
	/**
	 * Set by onCreate and cleared again by onCreateView.
	 */
	private boolean isOne = false;
	/**
	 * Reset to false each time onCreateView rebuilds the view.
	 */
	public boolean LoadOver = false;
	private String TAG = "ContactlistFragment";
	/**
	 * Shared by all four response callbacks. Each onSuccess overwrites it before reading it, and
	 * reads it only within that same callback.
	 */
	private String message;
	private Button but_all, but_probably;
	private Button but_all1, but_probably1;
	private Button btn_ditumoshi, btn_fujinderen;
	private Button button, button1, button2;
	private TextView n;
	/**
	 * Backs contactsAdapter. It is filled by registration, or replaced by the locally stored rows
	 * in registration's failure path.
	 */
	ArrayList<Contacts> arrayList = new ArrayList<>();
	/**
	 * Backs the may-know list. probably clears it and loadMayKnow appends to it, so each opening
	 * of that tab starts from empty.
	 */
	ArrayList<May_know> arrayListk = new ArrayList<>();
	private ListView list_k, list_knrs;// 好友通知列表和可能认识的人列表
	MyFBroadcastReceiver myfBroadcastReceiver;
	NoticeAdapter adapterk;// listview的适配器
	FinalHttp fh;
	ImageButton clearSearch;
	EditText query;

	private UserInfo user;
	/**
	 * Holds the "list" array from the most recent "yes" friend response.
	 */
	private JSONArray marks;

	private BaseActivity mact;

	public ViewFriends() {
	}

	/**
	 * Every method below uses mact to inflate views, read resources, show dialogs and toasts,
	 * start activities and register the receiver.
	 */
	public ViewFriends(BaseActivity act) {
		this.mact = act;
	}

	public void onCreate() {
		isOne = true;
	}

	public View onCreateView() {
		// Inflated with no parent, so the caller decides where the returned view is attached.
		view = LayoutInflater.from(mact).inflate(R.layout.activity_contacts,	null);

		// Registered first, so a "FRIENDD" broadcast can reload the list as soon as the view
		// exists.
		initTitlePush();

		currentPageTabNew = 0;
		everyPageTabNew = 0;
		LoadOver = false;


		if (isOne) {
			isOne=false;
		}

		// Reuses the database held in Main.db, and con_dao wraps it for the offline copy of the
		// friend list.
		db = Main.db;
		con_dao = new ContactsDao(db);
		fh = new FinalHttp();
		// user1 supplies userid for the friend query and username for the notification, may-know
		// and accept/reject requests.
		user1 = ShareDataLocal.getInstance(mact).getUserInfo();


		listView = (XListView) view.findViewById(R.id.list);
		
		// A pull-down calls xListViewListener.onRefresh. Load-more is switched off, which fits its
		// empty handler.
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setDivider(null);
		// Only starts an asynchronous request; the list is filled later, inside its callback.
		registration();//初始化listview

		// 点击事件监听
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Subtracts one before indexing arrayList, so a tap arriving as position 1 opens
				// arrayList entry 0.
				Contacts item = arrayList.get(position - 1);
				// 进入到他的个人信息
				Intent intent = new Intent(mact, Nearby_PersonalActivity.class);
				// The contact's guestname goes out as "username" and its hostname as
				// "User_username".
				intent.putExtra("username", item.getGuestname());
				intent.putExtra("User_username", item.getHostname());
				mact.startActivityForResult(intent, 0);
			}
		});
		// list注册上下文菜单
		mact.registerForContextMenu(listView);

		// 右角按钮，进入群组
		ImageView addContactView = (ImageView) view
				.findViewById(R.id.iv_new_contact);
		addContactView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(mact, GroupsActivity.class);
				mact.startActivity(it);
			}
		});
		// Runs last, after the view is inflated, because it looks up the tab buttons inside that
		// view.
		initView();
		return view;
	}

	// 监听刷新广播
	public void initTitlePush() {
		// Unregisters the previous receiver, so repeated onCreateView calls keep only one
		// registration, and one broadcast triggers one reload.
		if (myfBroadcastReceiver != null) {
			mact.unregisterReceiver(myfBroadcastReceiver);
		}
		myfBroadcastReceiver = new MyFBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("FRIENDD");
		mact.registerReceiver(myfBroadcastReceiver, filter);
	}

	// 停止刷新并更新刷新时间
	private void onLoad() {
		// Stops both list indicators and stamps the current time, formatted as date then time with
		// four spaces between them.
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}

	/**
	 * Binds the tab, add-friend and mode buttons to onClick and creates a new UserInfo for user.
	 */
	public void initView() {
		but_probably1 = (Button) view.findViewById(R.id.but_probably1);
		but_probably1.setOnClickListener(this);
		but_all1 = (Button) view.findViewById(R.id.but_all1);
		but_all1.setOnClickListener(this);
		but_all = (Button) view.findViewById(R.id.but_all);
		but_all.setOnClickListener(this);
		list_k = (ListView) this.view.findViewById(R.id.list_k);
		list_knrs = (ListView) this.view.findViewById(R.id.list_knrs);
		but_probably = (Button) view.findViewById(R.id.but_probably);
		but_probably.setOnClickListener(this);
		imageadd = (ImageView) view.findViewById(R.id.imageadd);
		imageadd.setOnClickListener(this);
		user = new UserInfo();
		btn_fujinderen = (Button) view.findViewById(R.id.btn_fujinderen);
		btn_fujinderen.setOnClickListener(this);
		btn_ditumoshi = (Button) view.findViewById(R.id.btn_ditumoshi);
		btn_ditumoshi.setOnClickListener(this);
		
	}

	public void registration() {
		// Queries friends by user1.userid. The reply is JSON with a "message" of "yes" or "no",
		// plus a "list" array when the message is "yes".
		String str_http = "http://app.example:8080/Friend_Select_Servlet?id="
				+ user1.userid;
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				JSONObject obj;
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");

					// "no" means no friends: the in-memory list is emptied and any existing
					// adapter is notified, so the rows disappear.
					if (message.equals("no")) {
						arrayList.clear();
						if (contactsAdapter != null) {
							contactsAdapter.notifyDataSetChanged();
						}
					} else if (message.equals("yes")) {
						marks = obj.getJSONArray("list");

						// Both branches clear the local table before re-adding each parsed
						// contact, so the table mirrors the latest server list. This first branch
						// runs while arrayList is still empty.
						if (arrayList.size() == 0) {
							con_dao.delete();
							for (int i = 0; i < marks.length(); i++) {

								// getString throws JSONException when a key is missing. That ends
								// the loop, and the contacts already added stay in arrayList and
								// the table.
								JSONObject o = (JSONObject) marks.get(i);

								contact = new Contacts();
								contact.setGuestname(o.getString("user_name"));

								contact.setHostname(o.getString("user_username"));
								// The user_image value is stored in the issueNumber field;
								// ContactsListAdapter receives these Contacts objects.
								contact.setIssueNumber(o.getString("user_image"));

								contact.setNicheng(o.getString("text"));
								contact.setUser_date(o.getString("user_date"));
								contact.setUser_sex(o.getString("user_sex"));
								contact.setUser_openname(o
										.getString("user_openname"));
								contact.setUser_country(o
										.getString("user_country"));
								contact.setUser_sign(o.getString("user_sign"));
								arrayList.add(contact);
								con_dao.add(contact);
							}

							// With an empty array no adapter is created, so the list stays as it
							// was.
							if (marks.length() != 0) {
								contactsAdapter = new ContactsListAdapter(mact, arrayList);
								listView.setAdapter(contactsAdapter);
							}

						} else {
							// Refresh branch: the in-memory list is cleared first, so the new list
							// replaces the old one instead of being added to it.
							arrayList.clear();
							con_dao.delete();
							for (int i = 0; i < marks.length(); i++) {
								JSONObject o = (JSONObject) marks.get(i);
								contact = new Contacts();
								contact.setGuestname(o.getString("user_name"));
								contact.setHostname(o.getString("user_username"));
								contact.setIssueNumber(o.getString("user_image"));
								contact.setNicheng(o.getString("text"));
								contact.setUser_date(o.getString("user_date"));
								contact.setUser_sex(o.getString("user_sex"));
								contact.setUser_openname(o
										.getString("user_openname"));
								contact.setUser_country(o
										.getString("user_country"));
								contact.setUser_sign(o.getString("user_sign"));

								arrayList.add(contact);
								con_dao.add(contact);
							}
							if (marks.length() != 0) {
								contactsAdapter = new ContactsListAdapter(mact,	arrayList);
								listView.setAdapter(contactsAdapter);
								contactsAdapter.notifyDataSetChanged();

							} else if (contactsAdapter != null) {
								contactsAdapter.notifyDataSetChanged();
							}
						}

					} else if (message.equals("no")) {
						Toast.makeText(mact, "获取失败", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					// A malformed reply is only logged; the list and table keep whatever state the
					// parse reached.
					e.printStackTrace();
				}

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				arrayList.clear();
				// Offline fallback: arrayList is replaced by the rows from the last successful
				// load, and the new adapter wraps that new list, which the item click handler then
				// indexes.
				arrayList = con_dao.query();

				contactsAdapter = new ContactsListAdapter(mact, arrayList);
				listView.setAdapter(contactsAdapter);
			}

		});

	}

	/*
	 * 刷新下拉
	 */
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {
		@Override
		public void onRefresh() {
			// The indicator is stopped and the time stamped at once, before the reload's response
			// arrives.
			onLoad();
			registration();
		}

		@Override
		public void onLoadMore() {
		}
	};

	@Override
	public void onClick(View v) {
		// The but_all/but_probably pair and the but_all1/but_probably1 pair swap visibility, so
		// only one pair of the tab row shows at a time.
		Intent it = new Intent();
		switch (v.getId()) {// 按键管理
		case R.id.imageadd: {// 添加用户界面
			it.setClass(mact, AddFriendActivity.class);
			mact.startActivity(it);
			
		}
			break;

		// Back to the friends tab: both other lists are hidden and the friend list is shown.
		case R.id.but_all1:// 全部被选中，数据显示
			but_all.setVisibility(View.VISIBLE);
			but_probably.setVisibility(View.VISIBLE);
			but_all1.setVisibility(View.GONE);
			but_probably1.setVisibility(View.GONE);
			list_k.setVisibility(View.GONE);
			list_knrs.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			
			break;
		// 认识的人被选中 显示可能认识的人
		case R.id.but_probably:
			but_all.setVisibility(View.GONE);
			but_probably.setVisibility(View.GONE);
			but_all1.setVisibility(View.VISIBLE);
			but_probably1.setVisibility(View.VISIBLE);
			list_k.setVisibility(View.VISIBLE);
			probably();

			break;

		// The left mode button takes the highlight colour and background and brings back the
		// friend list.
		case R.id.btn_fujinderen:
			btn_fujinderen.setTextColor(mact.getResources().getColor(
					R.color.all_bottom_bar_white));
			btn_ditumoshi.setTextColor(mact.getResources().getColor(
					R.color.hybai));
			btn_fujinderen.setBackgroundResource(R.drawable.btn_left_bg_round);
			btn_ditumoshi.setBackgroundResource(R.drawable.btn_null_bg_round);
			list_k.setVisibility(View.GONE);
			list_knrs.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);

			break;
		// The right mode button takes the highlight and reloads the notification and may-know
		// lists through probably.
		case R.id.btn_ditumoshi:
			btn_ditumoshi.setTextColor(mact.getResources().getColor(
					R.color.all_bottom_bar_white));
			btn_fujinderen.setTextColor(mact.getResources().getColor(
					R.color.hybai));
			btn_ditumoshi.setBackgroundResource(R.drawable.btn_right_bg_round);
			btn_fujinderen.setBackgroundResource(R.drawable.btn_null_bg_round);
			probably();

			break;


		}

	}

	/**
	 * Needs contactsAdapter to have been created by registration first.
	 */
	public void refresh() {
		contactsAdapter.notifyDataSetChanged();
	}

	/**
	 * Hides the friend list and empties the may-know data before the two requests start, so old
	 * entries are not shown while loading. Both requests run at the same time, each with its own
	 * progress dialog.
	 */
	public void probably() {
		listView.setVisibility(View.GONE);
		list_k.setVisibility(View.VISIBLE);
		list_knrs.setVisibility(View.VISIBLE);
		arrayListk.clear();// 动态数据
		if (adapterk != null) {
			adapterk.notifyDataSetChanged();
		}
		jdpush();
		loadMayKnow();

	}

	// 好友通知数据
	public void jdpush() {
		// The dialog is dismissed on success, on failure and on a parse error, so it never stays
		// on screen after a response.
		String progressMessage = mact.getResources().getString(R.string.huoquphone);
		final ProgressDialog pd = new ProgressDialog(mact);
		pd.setMessage(progressMessage);
		pd.show();

		String str_http = "http://app.example:8080/Jdpush_Select_Servlet?username=" + user1.username;
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// A new list is built on each call, so notifications replace the previous set
				// instead of being added to it.
				ArrayList<May_know> requests = new ArrayList<May_know>();
				JSONObject obj;
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(mact, "暂无好友通知", Toast.LENGTH_LONG).show();
					} else if (message.equals("yes")) {
						JSONArray marks = null;
						marks = obj.getJSONArray("list");

						for (int i = 0; i < marks.length(); i++) {
							JSONObject o = (JSONObject) marks.get(i);
							nearby = new May_know();
							nearby.setName(o.getString("user_name"));
							nearby.setUser_username(o
									.getString("user_username"));
							nearby.setSex(o.getString("user_sex"));
							nearby.setImage(o.getString("user_image"));

							requests.add(nearby);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
					return;
				}
				pd.dismiss();
				// An adapter is set only for "yes". After "no", a toast is shown and list_k keeps
				// its previous adapter.
				if (message.equals("yes")) {

					list_k.setAdapter(new NoticeAdapter(mact, requests));

				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				pd.dismiss();
			}
		});
	}

	// 可能认识的人
	public void loadMayKnow() {
		// Same flow as jdpush, but against the may-know endpoint, and results go into the shared
		// arrayListk.
		String progressMessage = mact.getResources().getString(R.string.huoquphone);
		mact.getResources().getString(R.string.huoquphone);
		final ProgressDialog pd = new ProgressDialog(mact);
		pd.setMessage(progressMessage);
		pd.show();

		String str_http = "http://app.example:8080/User_KNRS_Servlet?username=" + user1.username;
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				JSONObject obj;
				try {
					obj = new JSONObject(t);

					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(mact, "暂无好友通知", Toast.LENGTH_LONG).show();
					} else if (message.equals("yes")) {
						JSONArray marks = null;
						marks = obj.getJSONArray("list");
						for (int i = 0; i < marks.length(); i++) {
							JSONObject o = (JSONObject) marks.get(i);

							nearby = new May_know();
							nearby.setName(o.getString("user_name"));
							nearby.setUser_username(o
									.getString("user_username"));
							nearby.setSex(o.getString("user_sex"));
							nearby.setImage(o.getString("user_image"));

							arrayListk.add(nearby);

						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
					return;
				}
				pd.dismiss();
				if (message.equals("yes")) {

					// Stored in adapterk so that probably can notify it after clearing arrayListk.
					adapterk = new NoticeAdapter(mact, arrayListk);
					list_knrs.setAdapter(adapterk);

				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				pd.dismiss();
			}
		});
	}

	/**
	 * Reloads the friend list whenever the "FRIENDD" action is received.
	 */
	private class MyFBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent arg1) {
			String ip = arg1.getAction();
			if (ip.equals("FRIENDD")) {
				registration();

			}
		}
	}

	// 接收或拒绝好友
	public void showInfo(String position, String type) {
		// position carries the other user's username as passed by NoticeAdapter, and type is "yes"
		// to accept or "no" to reject. Both usernames are URL-encoded; type is sent as is.
		String progressMessage = mact.getResources().getString(R.string.huoquphone);

		final ProgressDialog pd = new ProgressDialog(mact);
		pd.setMessage(progressMessage);
		pd.show();
		String str_http = "http://app.example:8080/Friend_Insert_Servlet?username="
				+ Uri.encode(user1.username) + "&friendusername=" + Uri.encode(position) + "&type="
				+ type;

		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				JSONObject obj;
				try {
					obj = new JSONObject(t);
					message = obj.getString("message");
					// Only "no" and "no2" show a toast; any other message just closes the dialog.
					if (message.equals("no")) {
						Toast.makeText(mact, "暂无好友通知", Toast.LENGTH_LONG).show();
					} else if (message.equals("no2")) {
						Toast.makeText(mact, "你们已是好友", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				pd.dismiss();

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				pd.dismiss();
			}
		});
	}

	/**
	 * Used for both the notification list and the may-know list. A row is removed from the wrapped
	 * list as soon as it is answered, without waiting for the server's reply.
	 */
	public class NoticeAdapter extends BaseAdapter {
		private ArrayList<May_know> nearby;

		private Context context;

		private ViewHolder holder;
		private LayoutInflater inflater;

		public NoticeAdapter(Context context, ArrayList<May_know> nearby) {
			this.context = context;
			this.nearby = nearby;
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
		public View getView(final int position, View convertView,
				ViewGroup parent) {

				// A new row is inflated on every call and convertView is not reused; holder keeps
				// only the latest row.
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.notic_list, null);
				holder.textview1 = (TextView) convertView.findViewById(R.id.name);
				holder.name1 = (TextView) convertView.findViewById(R.id.tv_name);
				holder.avatar = (CircularImage) convertView.findViewById(R.id.avatar);

				holder.textview1.setText(nearby.get(position).getName());
				holder.but_jieshou = (Button) convertView.findViewById(R.id.but_jieshou);
				holder.but_jujue = (Button) convertView.findViewById(R.id.but_jujue);
				BitmapUtils bitmapUtils = new BitmapUtils(context);
				// Each call creates a BitmapUtils that loads the avatar from the image host
				// followed by the entry's image name.
				bitmapUtils.display(holder.avatar,"http://images.example/" + nearby.get(position).getImage());
				holder.name1.setText(nearby.get(position).getUser_username());
				// The tag stores the row's position. For example, tapping accept on row 2 sends
				// entry 2's username with "yes" and removes index 2. The later rows then shift up
				// and are rebuilt with new tags when the adapter redraws.
				holder.but_jieshou.setTag(position);
				// 接收
				holder.but_jieshou.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int position = Integer.parseInt(v.getTag().toString());
						String s = nearby.get(position).getUser_username();
						showInfo(s, "yes");
						// Removes from the list given to the constructor, which for the may-know
						// list is arrayListk itself.
						nearby.remove(position);
						NoticeAdapter.this.notifyDataSetChanged();
					}

				});
				holder.but_jujue.setTag(position);
				// 拒绝
				holder.but_jujue.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						int position = Integer.parseInt(v.getTag().toString());
						String s = nearby.get(position).getUser_username();
						showInfo(s, "no");
						nearby.remove(position);
						NoticeAdapter.this.notifyDataSetChanged();

					}

				});

			return convertView;
		}

		/**
		 * Holds the widgets found in one inflated row.
		 */
		public final class ViewHolder {
			public TextView tvTitle;
			public TextView textview2;
			public TextView textview1;
			public CircularImage avatar;
			public Button but_jieshou;// 接收
			public Button but_jujue;// 拒绝
			public TextView name1;
		}

	}

}
