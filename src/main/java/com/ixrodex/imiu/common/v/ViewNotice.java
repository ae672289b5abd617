/*
 * Shows a list of notices inside a host BaseActivity and lets the user act on each one.
 * onCreateView inflates the layout, creates the HTTP client, reads the stored user and installs a
 * long-press handler. message() then fetches the notices and puts a ConstactAdapter over them. The
 * outer class and the adapter share one list, listChild. showInfo and delete remove an entry from
 * it by position when the server answers "yes". Rows whose id field is "0" show a translated text,
 * other rows show two buttons that call showInfo. onCreateView must run before message, showInfo
 * or delete, because it sets the view, fh and user1 those methods use.
 */
package com.ixrodex.imiu.common.v;

import android.net.Uri;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.TranslateUtils;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Child;
import com.ixrodex.imiu.vo.Details;
import com.ixrodex.imiu.vo.Group;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain holder of views, not an Android component, so the host activity has to call onCreateView
 * itself and later message() to fill the list.
 */
public class ViewNotice
{
    private View view;

    private int currentPageTabNew = 0;

    private int everyPageTabNew = 0;

    private boolean isOne = false;

    /**
     * Public flag that each onCreateView call sets back to false.
     */
    public boolean LoadOver = false;
    private BaseActivity mact;

    /**
     * Leaves mact null, and onCreateView inflates through mact, so only the one-argument
     * constructor gives a usable instance.
     */
    public ViewNotice(){
    };
    public ViewNotice(BaseActivity act)
    {
        mact = act;
    };
    public void onCreate()
    {
        isOne = true;
    }

    /**
     * Each call inflates a new view and replaces fh, user1 and exList, so a list or adapter built
     * earlier belongs to the old view. The returned view has no rows until message() succeeds.
     */
    public View onCreateView()
    {
        view = LayoutInflater.from(mact).inflate(R.layout.notice_view, null);
        currentPageTabNew = 0;
        everyPageTabNew = 0;
        LoadOver = false;

        if (isOne == true)
        {
            isOne = false;
        }
        fh = new FinalHttp();
        user1= ShareDataLocal.getInstance(mact).getUserInfo();
        exList = (ListView) view.findViewById(R.id.list);
        initData();
        return view;
    }

    ArrayList<Group> listGroup;
    /**
     * Replaced by a new list on each successful message(). The adapter keeps this same list
     * object, so a removal here shows on screen after notifyDataSetChanged.
     */
    List<Child> listChild;
    ListView exList;
    ConstactAdapter adapter;
    /**
     * Status word of the latest response, written by all three request callbacks.
     */
    String message;
    FinalHttp fh;
    // 用户信息对象
    private UserInfo1 user1;

    private void initData()
    {

        listGroup = new ArrayList<Group>();
        // The long-press position indexes listChild directly because the adapter maps positions
        // onto that same list. The ctr_name, which holds the server's user_name field, is what
        // delete later sends.
        exList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View itemView, final int position, long id)
            {
                final Child item = listChild.get(position);
                final String id1 = item.getCtr_name();
                showNoticeDialog(position, id1);
                // Returning false leaves the long-press unconsumed, so other handlers can still
                // react to it.
                return false;
            }
        });
    }

    public void message()
    {
        // The base address comes from the R.string.url resource, and the username is added to it
        // without encoding.
        String str_http = view.getResources().getString(R.string.url) + "Message_Select_Android_Servlet?username=" + user1.username;
          fh.get(str_http, new AjaxCallBack<String>()
          {
        @Override
        public void onSuccess(String t)
        {
            try
            {
                JSONObject obj = new JSONObject(t);
                message = obj.getString("message");
                // Only "yes" rebuilds the list. Any other status leaves the current rows as they
                // are, and a malformed response is only logged.
                if (message.equals("yes"))
                {
                    listChild = new ArrayList<Child>();
                    JSONArray marksy = obj.getJSONArray("list_fmessage");
                    for (int i = 0; i < marksy.length(); i++)
                    {
                        JSONObject o = (JSONObject) marksy.get(i);
                        Child child = new Child();
                        // The server's id is stored as online_status. The adapter compares that
                        // value with "0" to choose the row style.
                        child.setOnline_status(o.getString("id"));
                        child.setCtr_name(o.getString("user_name"));
                        child.setUser_time(o.getString("user_time"));
                        child.setUser_username(o.getString("user_username"));
                        listChild.add(child);
                    }
                    // A new adapter is set on every successful load, so the list jumps back to its
                    // first row.
                    adapter = new ConstactAdapter(mact, listChild);
                    exList.setAdapter(adapter);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
          });
    }


    /**
     * pos is the row index in listChild, position is the other user's username, and type is "yes"
     * from button1 or "no" from button2. For example, with three rows, a "yes" answer for pos 1
     * removes that row and the former row 2 moves to index 1.
     */
    public void showInfo(final int pos, String position, String type)
    {
        String progressMessage = mact.getResources().getString(R.string.tianjia);
        final ProgressDialog pd = new ProgressDialog(mact);
        pd.setMessage(progressMessage);
        pd.show();
        // Uri.encode escapes each value so characters such as spaces reach the server intact, e.g.
        // "a b" becomes "a%20b".
        String str_http = "http://api.example:8080/Friend_Insert_Servlet?username=" + Uri.encode(user1.username) + "&friendusername=" + Uri.encode(position) + "&type=" + Uri.encode(type);
          fh.get(str_http, new AjaxCallBack<String>()
          {
        @Override
        public void onSuccess(String t)
        {
            super.onSuccess(t);
            try
            {
                JSONObject obj = new JSONObject(t);
                message = obj.getString("message");
                if (message.equals("no"))
                {
                    Toast.makeText(mact, "暂无好友通知", Toast.LENGTH_LONG).show();
                    pd.dismiss();
                }
                else if (message.equals("yes"))
                {
                    // pos is an int, so List.remove(int) removes by index, not by matching an
                    // object.
                    listChild.remove(pos);
                    adapter.notifyDataSetChanged();
                    pd.dismiss();
                }
                else if (message.equals("no2"))
                {
                    Toast.makeText(mact, "你们已是好友", Toast.LENGTH_LONG).show();
                    pd.dismiss();
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
                pd.dismiss();
            }
        }

        // Dismisses the progress dialog on a network failure too, so it does not stay on screen.
        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg)
        {
            super.onFailure(t, errorNo, strMsg);
            pd.dismiss();
        }

          });

    }

    /**
     * i and id are only passed on to delete when the user presses the confirm button. Cancel just
     * closes the dialog.
     */
    private void showNoticeDialog(final int i, final String id)
    {
        new AlertDialog.Builder(mact).setTitle("提示").setMessage("确认删除吗？").setPositiveButton("确认", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                delete(i, id);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Works the same way as showInfo but calls the delete servlet, sending the row's ctr_name as
     * the text parameter. It handles the response statuses the same way.
     */
    public void delete(final int pos, String position)
    {
        String progressMessage = mact.getResources().getString(R.string.tianjia);
        final ProgressDialog pd = new ProgressDialog(mact);
        pd.setMessage(progressMessage);
        pd.show();
        String str_http = "http://api.example:8080/Message_Delete_Servlet?username=" + Uri.encode(user1.username) + "&text=" + Uri.encode(position);
          fh.get(str_http, new AjaxCallBack<String>()
          {
        @Override
        public void onSuccess(String t)
        {
            super.onSuccess(t);
            try
            {
                JSONObject obj = new JSONObject(t);
                message = obj.getString("message");
                if (message.equals("no"))
                {
                    Toast.makeText(mact, "暂无好友通知", Toast.LENGTH_LONG).show();
                    pd.dismiss();
                }
                else if (message.equals("yes"))
                {
                    // Removes the confirmed row by index and refreshes the list, so the deleted
                    // notice disappears without reloading.
                    listChild.remove(pos);
                    adapter.notifyDataSetChanged();
                    pd.dismiss();
                }
                else if (message.equals("no2"))
                {
                    Toast.makeText(mact, "你们已是好友", Toast.LENGTH_LONG).show();
                    pd.dismiss();
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
                pd.dismiss();
            }
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg)
        {
            super.onFailure(t, errorNo, strMsg);
            pd.dismiss();
        }

          });

    }


    // 通知列表的adapter
    class ConstactAdapter extends BaseAdapter
    {

        /**
         * Builds rows from the notice list for exList. Row buttons call back into the outer
         * class's showInfo.
         */
        private LayoutInflater inflater;
        private List<Child> nearby;
        private Context context;
        /**
         * Reused on every getView call, so it is only valid during a single bind.
         */
        private ViewHolder holder;
        private String message;
        /**
         * Loaded only when a new row view is inflated. Recycled rows use the value read by the
         * last inflation.
         */
        private UserInfo1 user1;
        Details item;
        String[] s;
        List<String> list;
        FinalHttp fh;
        Handler handler;

        /**
         * Keeps a reference to the caller's list rather than a copy, so removals made by the outer
         * class appear after notifyDataSetChanged.
         */
        public ConstactAdapter(Context context, List<Child> listViewData)
        {
            this.context = context;
            this.nearby = listViewData;

            inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount()
        {
            // Follows the shared list's size, which is how a removal makes the row count shrink.
            return nearby.size();
        }

        @Override
        public Object getItem(int position)
        {
            return nearby.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            // The position doubles as the row id, so ids move when earlier rows are removed.
            return position;
        }

        /**
         * Reuses convertView through the ViewHolder stored in its tag. It then picks a layout
         * variant from the entry's online_status.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = LayoutInflater.from(context).inflate(R.layout.member_childitem, null);
                holder = new ViewHolder();
                user1= ShareDataLocal.getInstance(context).getUserInfo();
                // 初始化

                holder.avatar = (CircularImage) convertView.findViewById(R.id.avatar);
                holder.adapter_name = (TextView) convertView.findViewById(R.id.child_text);
                holder.adapter_time = (TextView) convertView.findViewById(R.id.time);

                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.button1 = (Button) convertView.findViewById(R.id.button1);
                holder.button2 = (Button) convertView.findViewById(R.id.button2);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder) convertView.getTag();

            }
            // Both branches set text and button visibility, so a recycled row never keeps state
            // from a different kind of entry.
            if (nearby.get(position).getOnline_status().equals("0"))
            {

                holder.adapter_name.setText(nearby.get(position).getCtr_name());

                // An empty user_languagef turns translation off and clears the second text line
                // instead.
                if (user1.user_languagef.length() > 0)
                {
                    TranslateUtils.translateByHttpMasterPost1(holder.adapter_time, "auto", user1.user_languagef, nearby.get(position).getCtr_name());
                }
                else
                {
                    holder.adapter_time.setText("");
                }
                // INVISIBLE keeps the buttons' space in the layout, so rows of both kinds keep the
                // same alignment.
                holder.button1.setVisibility(View.INVISIBLE);
                holder.button2.setVisibility(View.INVISIBLE);

            }
            else
            {
                // Appends the R.string.latest_qqjnhy text to the name and shows the entry's time.
                holder.adapter_name.setText(nearby.get(position).getCtr_name() + context.getResources().getString(R.string.latest_qqjnhy));
                holder.adapter_time.setText(nearby.get(position).getUser_time());
                holder.button1.setVisibility(View.VISIBLE);
                holder.button2.setVisibility(View.VISIBLE);

                // The listeners are set again on every bind so they capture the current position,
                // not one from a previous use of this recycled view.
                holder.button1.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {

                        showInfo(position, nearby.get(position).getUser_username(), "yes");

                    }

                });
                holder.button2.setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View v)
                    {
                        showInfo(position, nearby.get(position).getUser_username(), "no");
                    }

                });
            }
            return convertView;
        }

        /**
         * Caches the child views found at inflation so later binds skip findViewById.
         */
        class ViewHolder
        {
            private TextView adapter_time;
            private TextView adapter_name;

            private CircularImage avatar;
            private Button button1;
            private Button button2;
            private TextView name;
            private RelativeLayout relativeLayout;
            private RelativeLayout relativeLayout1;
        }

    }

}
