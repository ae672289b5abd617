/*
 * Builds a conversation list screen: it fetches the user's friend list with an HTTP GET, stores
 * each entry as a Contacts in arrayList, and rebuilds a ConversationAdapter over it, with a
 * network-warning banner as the list header. A tap opens a group notice screen or a one-to-one
 * chat, unless a custom provider handles it first. A long press offers a dialog that deletes the
 * session's messages on a worker thread. onResume and onPause register and unregister the adapter
 * as a message observer, and mObserving lets a rebuilt adapter take over that registration.
 * onCreateView must run before onResume, which needs mAdapter.
 */
package com.ixrodex.imiu.common.v;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.HiActivity;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.UserInfo1;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.platformtools.ECHandlerHelper;
import com.yuntongxun.kitsdk.adapter.CCPListAdapter;
import com.yuntongxun.kitsdk.adapter.Contacts;
import com.yuntongxun.kitsdk.adapter.ConversationAdapter;
import com.yuntongxun.kitsdk.core.ECKitCustomProviderManager;
import com.yuntongxun.kitsdk.custom.provider.conversation.ECCustomConversationListActionProvider;
import com.yuntongxun.kitsdk.db.IMessageSqlManager;
import com.yuntongxun.kitsdk.fragment.ConversationListFragment;
import com.yuntongxun.kitsdk.ui.ECChattingActivity;
import com.yuntongxun.kitsdk.ui.ECGroupNoticeActivity;
import com.yuntongxun.kitsdk.ui.chatting.model.ECConversation;
import com.yuntongxun.kitsdk.utils.LogUtil;
import com.yuntongxun.kitsdk.utils.ToastUtil;
import com.yuntongxun.kitsdk.view.ECListDialog;
import com.yuntongxun.kitsdk.view.ECProgressDialog;
import com.yuntongxun.kitsdk.view.NetWarnBannerView;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 最近会话列表视图。
 */

public class ViewLately implements CCPListAdapter.OnListAdapterCallBackListener {
	
	private View view;
	private BaseActivity mact;
	/**
	 * Holds the array from the last successful reply; it is replaced on each load.
	 */
	private JSONArray marks;
	private int currentPageTabNew=0;
	private int everyPageTabNew=0;
	private boolean isOne =false;
	public boolean LoadOver = false;
	private String message;
	FinalHttp fh;
	private UserInfo1 user1;
	private Contacts contact;
	private ListView mListView;
	private RelativeLayout rl_hi;
	private ConversationAdapter mAdapter;
	private NetWarnBannerView mBannerView;
	private ECProgressDialog mPostingdialog;
	private ConversationListFragment.OnUpdateMsgUnreadCountsListener mAttachListener;
	/**
	 * True from onResume until onPause. initView reads it to move the observer registration from
	 * the old adapter to the new one.
	 */
	private boolean mObserving = false;
	
	/**
	 * Passed by reference to each new ConversationAdapter, so a rebuilt adapter sees the freshly
	 * parsed contacts.
	 */
	List<Contacts> arrayList = new ArrayList<Contacts>();
	
	public ViewLately(){}
	public ViewLately(BaseActivity act){
		mact = act;
	}
	
	public void onCreate(){
		isOne = true;
	}
	
	/**
	 * registration is asynchronous, so the initView call below first builds the list from whatever
	 * arrayList already holds, which is empty on first use. The reply later fills arrayList and
	 * calls initView again.
	 */
	public View onCreateView(){
		view = LayoutInflater.from(mact).inflate(R.layout.activity_history, null);
		Log.e("", "ViewLately|=================");
		currentPageTabNew=0;
		everyPageTabNew=0;
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(mact).getUserInfo();
		 LoadOver = false;
		if(isOne){
			isOne=false;
		}

		registration();
		initView();	
		
		return view;
	}
	
	/**
	 * Can run more than once on the same view. Clearing the adapter and removing the old banner
	 * first stops a second header from piling up on each rebuild.
	 */
	private void initView() {
		
		if (mListView != null) {
			mListView.setAdapter(null);
			if (mBannerView != null) {
				mListView.removeHeaderView(mBannerView);
			}
		}
		
		mListView = (ListView)view.findViewById(R.id.main_chatting_lv);
		view.findViewById(R.id.empty_conversation_tv);
		mListView.setDrawingCacheEnabled(false);
		mListView.setScrollingCacheEnabled(false);
		mListView.setOnItemClickListener(mItemClickListener);
		mBannerView = new NetWarnBannerView(mact);
		mListView.addHeaderView(mBannerView);
			// Unregisters the adapter being replaced before creating the new one, so only the
			// current adapter receives message changes while observing.
			if (mObserving && mAdapter != null) {
				IMessageSqlManager.unregisterMsgObserver(mAdapter);
			}
			mAdapter = new ConversationAdapter(mact,this,arrayList);
			if (mObserving) {
				IMessageSqlManager.registerMsgObserver(mAdapter);
			}
			mListView.setAdapter(mAdapter);
			// Registers the list for the activity's context menu, separate from the long-press
			// dialog set below.
			mact.registerForContextMenu(mListView);
		
			rl_hi = (RelativeLayout)view.findViewById(R.id.rl_hi);
			rl_hi.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					//跳转到打招呼界面
					Intent it = new Intent();
					it.setClass(mact, HiActivity.class);
					mact.startActivity(it);
				}
			});
		mListView.setOnItemLongClickListener(mOnLongClickListener);
		mListView.setOnItemClickListener(mItemClickListener);
	}

	/**
	 * Passes the adapter's callback on to the unread-count listener; nothing is forwarded while
	 * mAttachListener is null.
	 */
	@Override
	public void OnListAdapterCallBack() {
		if (mAttachListener != null) {
			mAttachListener.OnUpdateMsgUnreadCounts();
		}
	}
	
	/**
	 * 根据连接状态更新网络提示栏
	 */
	public void updateConnectState() {
		// connect is set to ONLINE here, so of the branches below only the last runs and hides the
		// banner. mBannerView must already exist, meaning initView has run.
		ECDevice.ECDeviceState connect = ECDevice.ECDeviceState.ONLINE;
		if (connect == ECDevice.ECDeviceState.OFFLINE) {
			mBannerView.setNetWarnText(mact.getString(R.string.connect_server_error));
			mBannerView.reconnect(false);
		} else if (connect == ECDevice.ECDeviceState.OFFLINE) {
			mBannerView.setNetWarnText(mact.getString(R.string.connect_server_error));
			mBannerView.reconnect(false);
		} else if (connect == ECDevice.ECDeviceState.ONLINE) {
			mBannerView.hideWarnBannerView();
		}
	}

	
	/**
	 * Requires mAdapter, so onCreateView must have run first. notifyChange refreshes the rows
	 * after registering.
	 */
	public void onResume() {
		IMessageSqlManager.registerMsgObserver(mAdapter);
		mObserving = true;
		mAdapter.notifyChange();

	}
	
	/**
	 * 取消消息接收接口
	 */
	public void onPause() {
		try {
			// mObserving is cleared before unregistering, so it stays false even if
			// unregisterMsgObserver throws; such exceptions are logged and swallowed.
			mObserving = false;
			IMessageSqlManager.unregisterMsgObserver(mAdapter);
			
		} catch (Exception e) {
			LogUtil.e("Exception"+ e.getMessage());
			e.printStackTrace();
		}
	}

	
	
	public void registration()
	{
		// Builds the GET URL from a fixed server address plus the current user's id, so user1 must
		// be loaded first.
		String url = "http://api.example:8080/Friend_Select_Servlet?id="+user1.userid;
		

		
		fh.get(url, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				
				super.onSuccess(t);
				
			
			try {
				JSONObject object = new JSONObject(t);
				message = object.getString("message");
				// "yes" rebuilds the list and "no" shows a failure Toast. Any other message, or a
				// JSON error, changes nothing on screen.
				if (message.equals("yes")) {
					
					marks = object.getJSONArray("list");
					arrayList.clear();
					
					for (int i = 0; i < marks.length(); i++) {
						
						JSONObject object2 =  (JSONObject) marks.get(i);
						contact = new Contacts();
						contact.setGuestname(object2.getString("user_name"));
						contact.setHostname(object2.getString("user_username"));
						
						// The user_image value is stored through setIssueNumber and the text value
						// through setNicheng.
						contact.setIssueNumber(object2.getString("user_image"));
						
						contact.setNicheng(object2.getString("text"));
						contact.setUser_date(object2.getString("user_date"));
						contact.setUser_sex(object2.getString("user_sex"));
						contact.setUser_openname(object2.getString("user_openname"));
						contact.setUser_country(object2.getString("user_country"));
						arrayList.add(contact);
					

					}

					// Rebuilds the adapter so it shows the refreshed arrayList; the return skips
					// the rest of the callback.
					initView();
					
					return;

				}
				else if (message.equals("no")) {
					Toast.makeText(mact, "获取失败", Toast.LENGTH_LONG).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			}
			 
		});
	}



	public void init(){}

	
	/**
	 * 会话列表 点击事件监听
	 */
	private final AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View visew, int position, long id) {
			if(mAdapter == null) {
				return;
			}
			// 初始化position
			int viewPosition = position;
			// The banner header takes list position 0, so position 1 is adapter item 0; a tap at
			// position 3 reads item 2.
			viewPosition -= mListView.getHeaderViewsCount();
			if (viewPosition < 0) {
				return;
			}
			//初始化adpter
			if(mAdapter == null || mAdapter.getItem(viewPosition) == null) {
				return ;
			}
			ECConversation conversation = (ECConversation) mAdapter.getItem(viewPosition);
			ECCustomConversationListActionProvider obj =  ECKitCustomProviderManager.getCustomConversationAction();
			// A custom provider that returns true consumes the tap, and no activity is started.
			if (obj != null) {
				boolean result = obj.onCustomConversationItemClick(mact, conversation);
				if(result) {
					return;
				}
			}
			// 群组验证消息
			if("10089".equals(conversation.getSessionId())) {
				Intent intent = new Intent(mact ,ECGroupNoticeActivity.class);
				mact.startActivity(intent);
			} else {//点对点单聊
				Intent intent = new Intent(mact ,ECChattingActivity.class);
				intent.putExtra("com.yuntongxun.kitsdk.conversation.target", conversation.getSessionId());
				intent.putExtra("contact_user",conversation.getUsername());
				mact.startActivity(intent);
			}
		}
	};
	
	/**
	 * 会话列表 条目长按事件监听 
	 */
	private final AdapterView.OnItemLongClickListener mOnLongClickListener = new AdapterView.OnItemLongClickListener() {
		
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			boolean result = false;
			if(mAdapter == null) {
				return result;
			}
			int viewPosition = position - mListView.getHeaderViewsCount();		
			if (viewPosition < 0) {
				return result;
			}
			//初始化adpter
			if(mAdapter == null || mAdapter.getItem(viewPosition) == null) {
				return result;
			}
			
			final ECConversation conversation = (ECConversation) mAdapter.getItem(viewPosition);
			ECCustomConversationListActionProvider obj =  ECKitCustomProviderManager.getCustomConversationAction();
			if(obj != null) {
				result = obj.onCustonConversationLongClick(mact, conversation);
				// When the provider handles the long press, false is returned, so it is reported
				// as not consumed and no menu is shown.
				if(result) {
					return false;
				}
			}
			//上下文菜单 显示删除会话
			List<String> list = new ArrayList<String>();
			list.add(mact.getString(R.string.main_delete));
			// Keeps the raw list position, header included, because handleContentMenuClick
			// subtracts the header count itself.
			final int itemPosition = position;
			ECKitCustomProviderManager.getCustomConversationListUIProvider();
			// The dialog has one entry, so the delete item arrives as index 0 in
			// handleContentMenuClick.
			ECListDialog dialog = new ECListDialog(mact, list.toArray(new String[list.size()]));
			dialog.setOnDialogItemClickListener(new ECListDialog.OnDialogItemClickListener() {
				
				@Override
				public void onDialogItemClick(Dialog d, int position) {
					handleContentMenuClick(itemPosition, position);
				}
			});
			dialog.setTitle(conversation.getUsername());
			dialog.show();
			return true;
		}
	};
	
	/**
	 * 处理长按会话列表条目 
	 * @param rowPosition 被长按条目在列表中的位置
	 * @param position 菜单项的序号
	 * @return
	 */
	private Boolean handleContentMenuClick(int rowPosition, int position) {
		// Returns null both when there is no adapter and after handling an item, and false for a
		// header or empty row; the dialog listener ignores the result.
		if(mAdapter == null) {
			return null;
		}
		
		// 初始化position
		int viewPosition = rowPosition - mListView.getHeaderViewsCount();
		
		if (viewPosition < 0) {
			return false;
		}
		//初始化adpter
		if(mAdapter == null || mAdapter.getItem(viewPosition) == null) {
			return false;
		}
		final ECConversation conversation = (ECConversation) mAdapter.getItem(viewPosition);
		switch (position) {
		// Index 0 deletes the session's stored messages on a handler thread. Dismissing the dialog
		// and refreshing the adapter are then posted to the UI thread, so the list redraws only
		// after deletion finishes.
		case 0:
			// 清空会话
			mPostingdialog = new ECProgressDialog(mact, R.string.clear_chat);
			mPostingdialog.show();
			ECHandlerHelper handlerHelper = new ECHandlerHelper();
			handlerHelper.postRunnOnThead(new Runnable() {
				
				@Override
				public void run() {
					IMessageSqlManager.deleteChattingMessage(conversation.getSessionId());
					ToastUtil.showMessage(R.string.clear_msg_success);
					mact.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							dismissPostingDialog();
							mAdapter.notifyChange();
						}
					});
					
				}
			});
			
			break;

		// Any other menu index is passed to the custom provider, if one is registered.
		default:
			ECCustomConversationListActionProvider obj =  ECKitCustomProviderManager.getCustomConversationAction();
			if(obj != null) {
				obj.onCustomConversationMenuItemClick(mact, conversation, position);
			}
			break;
		}
		return null;
	
	}
	
	/**
	 * Does nothing when no dialog exists or it is already hidden. After dismissing it clears the
	 * field, so a second call returns early.
	 */
	private void dismissPostingDialog() {
		if (mPostingdialog == null || !mPostingdialog.isShowing()) {
			return;
		}
 
		mPostingdialog.dismiss();
		mPostingdialog = null;
	}
	
}
