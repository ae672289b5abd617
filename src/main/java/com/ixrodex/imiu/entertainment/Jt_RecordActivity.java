/*
 * Shows the signed-in user's call records from the server in a list and lets a long press delete
 * one. onCreate loads the stored user, creates the shared FinalHttp client and calls initView,
 * which wires the long-press listener and starts record(). record() parses the JSON reply into
 * listViewData and, only when the message is "yes", binds a RecordAdapter over that same list.
 * Deleting goes from long press to showNoticeDialog to recorddelete, which removes the row from
 * listViewData and refreshes the adapter. Both requests write the shared message field.
 */
package com.ixrodex.imiu.entertainment;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Record;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Jt_RecordActivity extends BaseActivity implements View.OnClickListener {
    private ListView listView;
    private UserInfo1 user1;
    /**
     * Status string from the latest server reply; record() reads it again after its try block to
     * decide whether to bind the adapter.
     */
    private String message;
    private TextView textview;

    FinalHttp fh;
    Record record;
    /**
     * Backing list that the adapter wraps by reference: record() appends to it and recorddelete
     * removes from it by index, so list positions and adapter positions stay the same.
     */
    ArrayList<Record> listViewData = new ArrayList<Record>();
    RecordAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jtrecord);
        // record() reads user1.username, so this has to be set before initView starts the query.
        user1 = ShareDataLocal.getInstance(this).getUserInfo();
        fh = new FinalHttp();
        initView();
    }

    /**
     * 返回
     *
     * @param v
     */
    public void back(View v) {
        finish();
    }

    // 初始化界面控件
    public void initView() {
        listView = (ListView) findViewById(R.id.listView);
        textview = (TextView) findViewById(R.id.textview);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener(){
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
                //获取listview的每一条item数据(每一项)
                Record item = listViewData.get(position);
                // The int id is turned into a string so it can be appended to the delete request's
                // query string.
                String id = item.getId() + "";
                showNoticeDialog(position, id);

                // Returning false leaves the long click unconsumed, so other long-click handling
                // on the list can still run.
                return false;
            }
        });
        record();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    public void record() {
        final String progressMessage = "正在查询...";
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(progressMessage);
        pd.show();
        // The query is keyed on the stored user's username, appended to the base server address
        // taken from resources.
        String str_http = getResources().getString(R.string.url) + "Entertain_ChatRecord_Select_Servlet" + "?username=" + user1.username;
        Log.i("接通记录str_http.....", str_http + "");
        fh.get(str_http, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    message = obj.getString("message");
                    // The reply carries message "no" or "yes"; on "yes" it also has a list array
                    // whose objects hold id, name, c_key, image, city, sex and c_time.
                    if (message.equals("no")) {
                        Toast.makeText(Jt_RecordActivity.this, "查询失败", Toast.LENGTH_LONG).show();
                        pd.dismiss();
                    } else if (message.equals("yes")) {
                        JSONArray marks = obj.getJSONArray("list");
                        if (marks.length() > 0) {
                            // A missing key throws JSONException partway through the loop. Records
                            // added before that point stay in listViewData, and because message is
                            // already "yes", the check after the catch still binds them.
                            for (int i = 0; i < marks.length(); i++) {
                                JSONObject o = (JSONObject) marks.get(i);
                                Record record = new Record();
                                record.setId(o.getInt("id"));
                                record.setName(o.getString("name"));
                                record.setC_key(o.getString("c_key"));
                                record.setImage(o.getString("image"));
                                record.setCity(o.getString("city"));
                                record.setSex(o.getString("sex"));
                                record.setC_time(o.getString("c_time"));
                                // Appends without clearing, so each call adds to whatever earlier
                                // calls loaded.
                                listViewData.add(record);
                            }
                        } else {
                            // An empty list makes both the list and the textview visible; the
                            // adapter is still bound below over the empty list.
                            listView.setVisibility(View.VISIBLE);
                            textview.setVisibility(View.VISIBLE);
                            pd.dismiss();
                        }
                        pd.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                    Toast.makeText(Jt_RecordActivity.this, "查询失败", Toast.LENGTH_LONG).show();
                }
                // Putting the constant first avoids a NullPointerException when parsing failed
                // before message was ever assigned.
                if ("yes".equals(message)) {
                    adapter = new RecordAdapter(Jt_RecordActivity.this, listViewData);
                    listView.setAdapter(adapter);
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                pd.dismiss();
                Toast.makeText(Jt_RecordActivity.this, "查询失败", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Adapter over the list reference it is given. Later changes to listViewData appear after
     * notifyDataSetChanged, without a new adapter.
     */
    class RecordAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private List<Record> record;
        private ViewHolder holder;

        public RecordAdapter(Context context, List<Record> record) {
            super();
            this.context = context;
            this.record = record;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return record.size();
        }

        @Override
        public Object getItem(int position) {
            return record.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position; deletion uses the record's own id, not this value.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if(convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.jtrecord, null);
            }
            // Whatever convertView holds, it is replaced by a freshly inflated record_item row.
            // Each call builds and returns a new view, and the holder field is overwritten per
            // row.
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.record_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.imagev = (ImageView) convertView.findViewById(R.id.imagev);
            holder.city = (TextView) convertView.findViewById(R.id.city);
            holder.anhao = (TextView) convertView.findViewById(R.id.anhao);
            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.tv_view = (TextView) convertView.findViewById(R.id.tv_view);
            holder.name.setText(record.get(position).getName());
            String sex = record.get(position).getSex();
            // Only two exact sex values pick a drawable; any other value leaves imagev without an
            // image, and a null sex would throw here.
            if(sex.equals("男")){
                holder.imagev.setImageResource(R.drawable.nan1);
            }else if(sex.equals("女")){
                holder.imagev.setImageResource(R.drawable.nv1);
            }
            holder.city.setText(record.get(position).getCity());
            holder.anhao.setText(record.get(position).getC_key());
            holder.tv_view.setText(record.get(position).getC_time());
            // A single space marks a record with no avatar. Otherwise the image key is joined to a
            // fixed image host prefix and loaded, with nanb shown while loading.
            if (!record.get(position).getImage().equals(" ")) {
                FinalBitmap fb = FinalBitmap.create(context);
                fb.configLoadingImage(R.drawable.nanb);
                fb.display(holder.avatar, "http://imiu.oss-cn-beijing.aliyuncs.com/" + record.get(position).getImage());
            } else {
                holder.avatar.setBackgroundResource(R.drawable.nanb);//头像
            }
            return convertView;
        }
    }

    /**
     * Plain bundle of the row's views, filled fresh on every getView call.
     */
    class ViewHolder {
        public TextView name;
        public ImageView imagev;
        public TextView city;
        public TextView anhao;
        public ImageView avatar;
        public TextView tv_view;
    }

    /**
     * On confirm, passes the same position and id on to recorddelete; cancel only closes the
     * dialog.
     */
    private void showNoticeDialog(int position, String id) {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("确认删除吗？");
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                recorddelete(position, id);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * id is the server-side record id sent to the delete endpoint; position is the list index
     * captured at long-press time and is used to drop the row locally.
     */
    public void recorddelete(int position, String id) {
        final String progressMessage = "正在查询...";
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage(progressMessage);
        pd.show();
        String str_http = getResources().getString(R.string.url) + "Entertain_ChatRecord_Delete_Servlet" + "?id=" + id;
        // 获取网络传过来的数据都是文本，拿到JSON类型数据
        fh.get(str_http, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    message = obj.getString("message");
                    if (message.equals("no")) {
                        Toast.makeText(Jt_RecordActivity.this, "删除失败", Toast.LENGTH_LONG).show();
                        pd.dismiss();
                    } else if (message.equals("yes")) {
                        Toast.makeText(Jt_RecordActivity.this, "删除成功", Toast.LENGTH_LONG).show();
                        // Removing by index keeps listViewData and the adapter in step, because
                        // the adapter wraps this same list.
                        listViewData.remove(position);
                        // adapter is non-null here, because rows to long-press exist only after
                        // record() has bound it.
                        adapter.notifyDataSetChanged();
                        pd.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    pd.dismiss();
                    Toast.makeText(Jt_RecordActivity.this, "删除失败", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                pd.dismiss();
                Toast.makeText(Jt_RecordActivity.this, "删除失败", Toast.LENGTH_LONG).show();
            }
        });
    }
}
