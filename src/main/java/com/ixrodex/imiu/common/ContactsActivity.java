/*
 * Shows the signed-in user's contacts and, on a second view, the pending friend notices and a list
 * of other users, each fetched as JSON from an HTTP service through one shared FinalHttp client.
 * onCreate reads the stored user, loads contacts with registration() and wires the pull-to-refresh
 * list, and initView() hooks the toggle buttons that switch between the contacts list and the two
 * notice lists. probably() clears and reloads both notice lists through jdpush() and
 * loadMayKnow(). Each notice row built by NoticeAdapter sends an accept or reject through
 * showInfo() and drops itself from its list. The callbacks share the message and list fields of
 * the activity.
 */
package com.ixrodex.imiu.common;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
 * 通讯录
 * 
 */
public class ContactsActivity extends BaseActivity implements View.OnClickListener {
	private String TAG = "ContactlistFragment";
	private Button but_all;
	private Button but_probably;
	private XListView listView;
	private ListView list_k;
	private ListView list_knrs;
	private ImageView imageadd;
	private Button button, button1;
	private Button button2;
	private TextView n;
	private Button btn_fujinderen;
	private Button btn_ditumoshi;
	private SideBar sidebar;
	private TextView dialog;

	private Button but_all1;
	private Button but_probably1;
	private static final int ITEM_MODIFY = 1;
	private static final int ITEM_DELETE = 2;
	/**
	 * Backing list of the contacts adapter; registration() clears and refills this same instance,
	 * and item clicks index into it.
	 */
	final ArrayList<Contacts> arrayList = new ArrayList<Contacts>();
	private Contacts contact;
	/**
	 * Last "message" value parsed from any response; every callback overwrites it, and jdpush()
	 * and loadMayKnow() read it again after their try block.
	 */
	private String message;
	private JSONArray marks;
	private UserInfo user;
	private UserInfo1 user1;
	private ContactsListAdapter contactsAdapter;
	FinalHttp fh;
	private May_know nearby;
	/**
	 * Backing list for list_knrs; probably() clears it and loadMayKnow() appends to it, and
	 * NoticeAdapter removes accepted or rejected rows from it.
	 */
	ArrayList<May_know> arrayListk = new ArrayList<May_know>();
	/**
	 * 查找标签
	 */
	EditText query;
	/**
	 * 清除搜索
	 */
	ImageButton clearSearch;
	NoticeAdapter adapterk;
	private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener() {

		@Override
		public void onRefresh() {
			// onLoad() runs before the request is sent, so the pull indicator stops and the time
			// is stamped at once rather than when the new data arrives.
			onLoad();
			registration();

		}

		@Override
		public void onLoadMore() {
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_contacts);
		Main.allTab.put("ContactsActivity", this);
		fh = new FinalHttp();
		// user1 must be set before registration() runs, because every request URL is built from
		// its userid or username.
		user1 = ShareDataLocal.getInstance(ContactsActivity.this)
				.getUserInfo();
		listView = (XListView) findViewById(R.id.list);
		listView.setXListViewListener(xListViewListener);
		listView.setPullRefreshEnable(true);
		// Only pull-down refresh is enabled; loading more is switched off.
		listView.setPullLoadEnable(false);
		listView.setDivider(null);

		registration();
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The position is taken down by one before indexing arrayList, so list position 1
				// reads contact 0.
				Contacts item = arrayList.get(position - 1);
				Intent i = new Intent(ContactsActivity.this,
						Nearby_PersonalActivity.class);
				i.putExtra("username", item.getGuestname());
				i.putExtra("User_username", item.getHostname());
				// Request code 0 is what onActivityResult() checks to reload the contacts after
				// the profile screen returns.
				startActivityForResult(i, 0);
			}
		});
		registerForContextMenu(listView);
		ImageView image_contact = (ImageView) findViewById(R.id.iv_new_contact);
		image_contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(ContactsActivity.this, GroupsActivity.class);
				startActivity(it);
			}
		});
		initView();

	}

	/**
	 * Ends both the refresh and load-more animations and shows the current time, formatted with
	 * four spaces between date and time, as the last refresh time.
	 */
	private void onLoad() {
		listView.stopRefresh();
		listView.stopLoadMore();
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd    HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		listView.setRefreshTime(str);
	}

	/**
	 * Binds the toggle buttons and the two notice lists and points all their clicks at onClick();
	 * it runs after registration() has been started, so those views exist before any click can
	 * arrive.
	 */
	public void initView() {
		but_probably1 = (Button) findViewById(R.id.but_probably1);
		but_probably1.setOnClickListener(this);
		but_all1 = (Button) findViewById(R.id.but_all1);
		but_all1.setOnClickListener(this);
		but_all = (Button) findViewById(R.id.but_all);
		but_all.setOnClickListener(this);
		list_k = (ListView) findViewById(R.id.list_k);
		list_knrs = (ListView) findViewById(R.id.list_knrs);
		but_probably = (Button) findViewById(R.id.but_probably);
		but_probably.setOnClickListener(this);

		imageadd = (ImageView) findViewById(R.id.imageadd);
		imageadd.setOnClickListener(this);
		user = new UserInfo();
		btn_fujinderen = (Button) findViewById(R.id.btn_fujinderen);
		btn_fujinderen.setOnClickListener(this);
		btn_ditumoshi = (Button) findViewById(R.id.btn_ditumoshi);
		btn_ditumoshi.setOnClickListener(this);

	}

	/**
	 * Fetches the friend list for user1.userid and rebuilds arrayList from the "list" array when
	 * the reply says "yes", or empties it when the reply says "no".
	 */
	public void registration() {
		String str_http = "http://app.example:8080/Friend_Select_Servlet" + "?id="
				+ user1.userid;
		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);

				try {

					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					// With "no" the list is emptied, and the existing adapter, if any, is told so
					// the screen clears too.
					if (message.equals("no")) {
						arrayList.clear();
						if (contactsAdapter != null) {
							contactsAdapter.notifyDataSetChanged();
						}
					} else if (message.equals("yes")) {
						marks = obj.getJSONArray("list");
						// An empty arrayList means this is the first fill, so the adapter is
						// created only here and only when at least one contact came back.
						if (arrayList.size() == 0) {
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
								contact.setUser_country(o.getString("user_country"));
								contact.setUser_sign(o.getString("user_sign"));

								arrayList.add(contact);

							}

							if (marks.length() != 0) {
								contactsAdapter = new ContactsListAdapter(
										ContactsActivity.this, arrayList);
								listView.setAdapter(contactsAdapter);

							}

						} else {
							// On a refresh the old contacts are dropped first so the list is not
							// doubled; a fresh adapter is set when data came back, otherwise the
							// old one is notified of the now empty list.
							arrayList.clear();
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
								contact.setUser_country(o.getString("user_country"));
								contact.setUser_sign(o.getString("user_sign"));

								arrayList.add(contact);

							}

							if (marks.length() != 0) {
								contactsAdapter = new ContactsListAdapter(
										ContactsActivity.this, arrayList);
								listView.setAdapter(contactsAdapter);
								contactsAdapter.notifyDataSetChanged();

							} else if (contactsAdapter != null) {
								contactsAdapter.notifyDataSetChanged();
							}
						}
					} else if (message.equals("no")) {
						Toast.makeText(ContactsActivity.this, "获取失败", Toast.LENGTH_LONG)
								.show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		});
	}

	/**
	 * Handles the add button and the two pairs of view toggles. but_all1 and btn_fujinderen return
	 * to the contacts list. but_probably and btn_ditumoshi open the notice lists through
	 * probably(), which sends both notice requests again on every click.
	 */
	@Override
	public void onClick(View v) {
		Intent it = new Intent();
		switch (v.getId()) {
		case R.id.imageadd:
			it.setClass(ContactsActivity.this, AddFriendActivity.class);
			startActivity(it);
			break;
		case R.id.but_all1:
			// Swaps which pair of tab buttons is visible, so exactly one of but_all/but_probably
			// and but_all1/but_probably1 is shown at a time.
			but_all.setVisibility(View.VISIBLE);
			but_probably.setVisibility(View.VISIBLE);
			but_all1.setVisibility(View.GONE);
			but_probably1.setVisibility(View.GONE);
			list_k.setVisibility(View.GONE);
			list_knrs.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			break;
		case R.id.but_probably:
			but_all.setVisibility(View.GONE);
			but_probably.setVisibility(View.GONE);
			but_all1.setVisibility(View.VISIBLE);
			but_probably1.setVisibility(View.VISIBLE);
			list_k.setVisibility(View.VISIBLE);
			probably();
			break;
		case R.id.btn_fujinderen:
			// Highlights this button and greys the other, and switches each to its rounded
			// background, then returns to the contacts list.
			btn_fujinderen.setTextColor(getResources().getColor(
					R.color.all_bottom_bar_white));
			btn_ditumoshi.setTextColor(getResources().getColor(
					R.color.hybai));
			btn_fujinderen
					.setBackgroundResource(R.drawable.btn_left_bg_round);
			btn_ditumoshi
					.setBackgroundResource(R.drawable.btn_null_bg_round);
			list_k.setVisibility(View.GONE);
			list_knrs.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			break;
		case R.id.btn_ditumoshi:
			btn_ditumoshi.setTextColor(getResources().getColor(
					R.color.all_bottom_bar_white));
			btn_fujinderen.setTextColor(getResources().getColor(
					R.color.hybai));
			btn_ditumoshi
					.setBackgroundResource(R.drawable.btn_right_bg_round);
			btn_fujinderen.setBackgroundResource(R.drawable.btn_null_bg_round);

			probably();
			break;

		default:
			break;
		}
	}

	/**
	 * contactsAdapter stays null until registration() has received at least one contact, so this
	 * must not be called before that.
	 */
	public void refresh() {
		contactsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result without an Intent leaves the contacts as they are; only request code 0 triggers
		// a reload.
		if (data != null) {
			switch (requestCode) {

			case 0:
				registration();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 切换到好友请求列表并重新加载
	 */
	public void probably() {
		// Shows both notice lists in place of the contacts list.
		listView.setVisibility(View.GONE);
		list_k.setVisibility(View.VISIBLE);
		list_knrs.setVisibility(View.VISIBLE);
		// Emptying arrayListk and notifying adapterk first clears list_knrs before loadMayKnow()
		// appends the new entries to that same list.
		arrayListk.clear();
		if (adapterk != null) {
			adapterk.notifyDataSetChanged();
		}
		jdpush();
		loadMayKnow();
	}

	/**
	 * 从服务器获取好友通知，显示在 list_k
	 */
	public void jdpush() {

		// Shows a progress dialog until the request succeeds, fails or its reply cannot be parsed.
		String progressMessage = getResources().getString(R.string.huoquphone);
		final ProgressDialog pd = new ProgressDialog(ContactsActivity.this);
		pd.setMessage(progressMessage);
		pd.show();
		String str_http = "http://app.example:8080/Jdpush_Select_Servlet"
				+ "?username=" + user1.username;
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				// Each call parses into a new list and gives list_k a new adapter over it, so
				// earlier notices are replaced, not appended.
				ArrayList<May_know> requests = new ArrayList<May_know>();
				try {

					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(ContactsActivity.this, "暂无好友通知", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						JSONArray marks = obj.getJSONArray("list");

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
						pd.dismiss();

					}

				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}

				// The adapter is set outside the try block, so on a "yes" reply the entries parsed
				// so far are shown even if a later entry threw.
				if (message.equals("yes")) {
					list_k.setAdapter(new NoticeAdapter(ContactsActivity.this,
							requests));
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
	 * 从服务器获取用户列表，显示在 list_knrs
	 */
	@SuppressWarnings("deprecation")
	public void loadMayKnow() {

		// Works like jdpush(), but fills the shared arrayListk and keeps the new adapter in
		// adapterk so probably() can clear it on the next reload.
		String progressMessage = getResources().getString(R.string.huoquphone);
		getResources().getString(R.string.huoquphone);
		final ProgressDialog pd = new ProgressDialog(ContactsActivity.this);
		pd.setMessage(progressMessage);
		pd.show();
		String str_http = "http://app.example:8080/User_KNRS_Servlet" + "?username="
				+ user1.username;
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {

					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(ContactsActivity.this, "暂无好友通知", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						JSONArray marks = obj.getJSONArray("list");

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
						pd.dismiss();

					}

				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}

				if (message.equals("yes")) {
					// A new adapter over arrayListk replaces the old one each time the reply says
					// "yes".
					adapterk = new NoticeAdapter(ContactsActivity.this,
							arrayListk);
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
	 * Lists May_know entries as rows with name, username, avatar and accept and reject buttons; it
	 * reads and changes the very list it was given, so removals show up in the owner's list too.
	 */
	public class NoticeAdapter extends BaseAdapter {
		private Context context;
		private ArrayList<May_know> nearby;
		private LayoutInflater inflater;

		public NoticeAdapter(Context context, ArrayList<May_know> nearby) {
			this.context = context;
			this.nearby = nearby;
			this.inflater = (LayoutInflater) context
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

		private ViewHolder holder;

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
				// A new row view and holder are made on every call; convertView is never reused.
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.notic_list, null);
				holder.textview1 = (TextView) convertView
						.findViewById(R.id.name);
				holder.name1 = (TextView) convertView.findViewById(R.id.tv_name);
				holder.avatar = (CircularImage) convertView
						.findViewById(R.id.avatar);
				holder.textview1.setText(nearby.get(position).getName());
				holder.but_jieshou = (Button) convertView
						.findViewById(R.id.but_jieshou);
				holder.but_jujue = (Button) convertView
						.findViewById(R.id.but_jujue);
				BitmapUtils bitmapUtils = new BitmapUtils(context);
				// The avatar is loaded by appending the entry's image value to a fixed image base
				// address.
				bitmapUtils.display(holder.avatar, "http://images.example/"
						+ nearby.get(position).getImage());
				holder.name1.setText(nearby.get(position).getUser_username());
				// Each button keeps its row position as a tag, and the click handler reads it back
				// to find the entry.
				holder.but_jieshou.setTag(position);
				holder.but_jieshou.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = Integer.parseInt(v.getTag().toString());
						String s = nearby.get(position).getUser_username();
						// Sends an accept ("yes") for this user, then removes the row at once
						// without waiting for the reply; for example, accepting row 2 of 4 leaves
						// 3 rows, and the rows after it move up one place.
						showInfo(s, "yes");
						nearby.remove(position);
						NoticeAdapter.this.notifyDataSetChanged();
					}
				});
				holder.but_jujue.setTag(position);
				holder.but_jujue.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int position = Integer.parseInt(v.getTag().toString());
						String s = nearby.get(position).getUser_username();
						// Same as accept but sends "no", and the row is removed the same way.
						showInfo(s, "no");
						nearby.remove(position);
						NoticeAdapter.this.notifyDataSetChanged();
					}
				});
			return convertView;
		}

		/**
		 * Holds the views of one row; textview2 and tvTitle are not assigned in getView().
		 */
		public final class ViewHolder {

			public TextView textview1;
			public TextView name1;
			public TextView textview2;
			public Button but_jieshou;
			public Button but_jujue;

			public CircularImage avatar;
			public TextView tvTitle;
		}

	}

	/** 修改 好友请求 */
	@SuppressWarnings("deprecation")
	public void showInfo(String position, String type) {
		// Sends the reply to a friend request: the username parameter carries the user's own name,
		// friendusername carries the other user, and type is "yes" or "no".
		String progressMessage = getResources().getString(R.string.huoquphone);
		final ProgressDialog pd = new ProgressDialog(ContactsActivity.this);
		pd.setMessage(progressMessage);
		pd.show();
		// Both usernames are URI-encoded; type is appended as given, which for the calls shown is
		// only "yes" or "no".
		String str_http = "http://app.example:8080/Friend_Insert_Servlet" + "?username"
				+ "=" + Uri.encode(user1.username) + "&friendusername" + "="
				+ Uri.encode(position) + "&" + "type" + "=" + type;
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {

					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					// "no" shows a toast, "no2" shows that the two users are already friends, and
					// "yes" only closes the dialog; any other reply leaves the dialog open.
					if (message.equals("no")) {
						Toast.makeText(ContactsActivity.this, "暂无好友通知", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {

						pd.dismiss();

					} else if (message.equals("no2")) {
						Toast.makeText(ContactsActivity.this, "你们已是好友", Toast.LENGTH_LONG).show();
						pd.dismiss();
					}

				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				pd.dismiss();
			}
		});
	}
}
