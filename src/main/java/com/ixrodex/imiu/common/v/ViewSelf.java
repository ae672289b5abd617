/*
 * Shows a paged ranking list of SelfRank entries in an XListView with pull-to-refresh and
 * load-more. onCreateView inflates the layout, starts the spinner, sets up the list and requests
 * the page at the current offset. count is that offset and moves in steps of 20. onLoadMore raises
 * it and getHttp appends the new rows to listData, while onRefresh sets it to 0 and getRefresh
 * clears listData and builds a new adapter. Both requests call the same servlet and read the same
 * fields.
 */
package com.ixrodex.imiu.common.v;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.adapter.SelfRankAdapter;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.view.XListView;
import com.ixrodex.imiu.vo.SelfRank;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.widget.ProgressWheel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A plain holder of views driven by its host activity, which must call onCreateView before any
 * list gesture can happen.
 */
public class ViewSelf
{
    private View view;
    private ProgressWheel waitProgressBar;
    private XListView listView;
    /**
     * Offset of the most recently requested page: 0, 20, 40 and so on.
     */
    private int count = 0;
    private SelfRankAdapter adapter;
    /**
     * The adapter holds this same list. getHttp appends to it and getRefresh clears and refills
     * it.
     */
    private ArrayList<SelfRank> listData = new ArrayList<SelfRank>();
    private boolean isOne = false;

    public boolean LoadOver = false;
    private BaseActivity bac;

    public ViewSelf()
    {
    }

    public ViewSelf(BaseActivity bac)
    {
        this.bac = bac;

    }

    public void onCreate()
    {
        isOne = true;
    }

    /**
     * Requests the page at the current count, which is 0 the first time, because count is not
     * reset here.
     */
    public View onCreateView()
    {
        view = LayoutInflater.from(bac).inflate(R.layout.zhandui_rank, null);
        fh = new FinalHttp();
        user = ShareDataLocal.getInstance(bac).getUserInfo();
        waitProgressBar = (ProgressWheel) view.findViewById(R.id.waitProgressBar);
        // Spins until a response handler stops it.
        waitProgressBar.spin();
        LoadOver = false;
        if (isOne == true)
        {
            isOne = true;
        }

        initView();
        getHttp(count);
        return view;
    }

    private void initView()
    {
        listView = (XListView) view.findViewById(R.id.zhandui_list);
        // Turns on both pull-to-refresh and load-more. The listener below handles both gestures.
        listView.setXListViewListener(xListViewListener);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setDivider(null);

    }

    private XListView.IXListViewListener xListViewListener = new XListView.IXListViewListener()
    {
        @Override
        public void onRefresh()
        {
            // Stops the header and footer animations and stamps the refresh time before the new
            // request has even been sent.
            ViewSelf.this.onLoad();
            listView.setPullLoadEnable(true);
            // The assignment inside the call resets the offset to 0 and also passes 0 as the
            // argument.
            getRefresh(count = 0);

        }

        @Override
        public void onLoadMore()
        {
            // The offset goes up by one page of 20, e.g. from 0 to 20 on the first load-more and
            // to 40 on the next. The footer stops right away instead of waiting for the response.
            count = count + 20;
            getHttp(count);
            listView.stopLoadMore();

        }

    };

    FinalHttp fh;
    UserInfo1 user;
    // 接收服务器发来的信息
    private String message;

    /**
     * The count parameter hides the field and is final, so the callback can tell which offset this
     * request asked for.
     */
    private void getHttp(final int count)
    {
        String str = view.getResources().getString(R.string.url) + "FlyTo_Personal_Servlet?count=" + count;
          fh.get(str, new AjaxCallBack<String>()
          {
        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg)
        {
            super.onFailure(t, errorNo, strMsg);
            Log.e("", strMsg);
            // Rolls the offset back only if this request's offset is still the current one. For
            // example, if a request for 40 fails, the field goes back to 20 and the next load-more
            // asks for 40 again. If a refresh has set the field to 0 in the meantime, nothing
            // changes.
            if (count > 0 && ViewSelf.this.count == count)
            {
                ViewSelf.this.count = count - 20;
            }
            Toast.makeText(bac, "加载失败", Toast.LENGTH_LONG).show();
            waitProgressBar.stopSpinning();
        }

        @Override
        public void onSuccess(String t)
        {
            super.onSuccess(t);
            try
            {
                JSONObject obj = new JSONObject(t);
                message = obj.getString("message");
                // A "no" answer shows a message but leaves count at the offset already requested.
                if (message.equals("no"))
                {
                    Toast.makeText(bac, "加载失败", Toast.LENGTH_LONG).show();
                    waitProgressBar.stopSpinning();
                }
                else if (message.equals("yes"))
                {

                    // The first successful load creates the adapter over listData. Later loads
                    // only append rows and notify it.
                    if (adapter == null)
                    {

                        JSONArray marks = obj.optJSONArray("list");
                        for (int i = 0; i < marks.length(); i++)
                        {
                            JSONObject o = marks.optJSONObject(i);
                            SelfRank self = new SelfRank();
                            // getInt and getString throw JSONException if a field is missing or
                            // has the wrong type. Rows parsed before the bad one stay in listData.
                            self.setId(o.getInt("id"));
                            self.setFtr_image(o.getString("ftr_image"));
                            self.setFtr_name(o.getString("ftr_name"));
                            self.setFtr_sum(o.getInt("ftr_sum"));
                            self.setFtr_time(o.getString("ftr_time"));
                            self.setFtr_username(o.getString("ftr_username"));
                            self.setFtr_fid(o.getInt("ftr_fid"));
                            self.setFtr_country(o.getString("ftr_country"));
                            self.setFtr_uimage(o.getString("ftr_uimage"));
                            self.setFtr_uname(o.getString("ftr_uname"));
                            listData.add(self);
                        }
                        adapter = new SelfRankAdapter(listData, bac);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        JSONArray marks = obj.optJSONArray("list");
                        for (int i = 0; i < marks.length(); i++)
                        {
                            JSONObject o = marks.optJSONObject(i);
                            SelfRank self = new SelfRank();
                            self.setId(o.getInt("id"));
                            self.setFtr_image(o.getString("ftr_image"));
                            self.setFtr_name(o.getString("ftr_name"));
                            self.setFtr_sum(o.getInt("ftr_sum"));
                            self.setFtr_time(o.getString("ftr_time"));
                            self.setFtr_username(o.getString("ftr_username"));
                            self.setFtr_fid(o.getInt("ftr_fid"));
                            self.setFtr_country(o.getString("ftr_country"));
                            self.setFtr_uimage(o.getString("ftr_uimage"));
                            self.setFtr_uname(o.getString("ftr_uname"));
                            listData.add(self);
                        }
                        adapter.notifyDataSetChanged();
                    }
                    waitProgressBar.stopSpinning();
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
                waitProgressBar.stopSpinning();
            }

        }

          });

    }

    /**
     * Formats the refresh time as date and time separated by four spaces.
     */
    private void onLoad()
    {
        listView.stopRefresh();
        listView.stopLoadMore();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd    HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        String str = formatter.format(curDate);
        listView.setRefreshTime(str);
    }

    /**
     * Calls the same servlet as getHttp but replaces the list's contents instead of adding to
     * them. A failure is only logged, so the current rows stay.
     */
    private void getRefresh(int count)
    {
        String str = view.getResources().getString(R.string.url) + "FlyTo_Personal_Servlet?count=" + count;
        fh.get(str, new AjaxCallBack<String>()
        {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg)
            {
                super.onFailure(t, errorNo, strMsg);
                Log.e("", strMsg);
            }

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
                        Toast.makeText(bac, "加载失败", Toast.LENGTH_LONG).show();
                        waitProgressBar.stopSpinning();
                    }
                    else if (message.equals("yes"))
                    {

                        JSONArray marks = obj.optJSONArray("list");
                        // The list is cleared before parsing, so a JSONException partway through
                        // leaves only the rows parsed up to that point.
                        listData.clear();
                        for (int i = 0; i < marks.length(); i++)
                        {
                            JSONObject o = marks.optJSONObject(i);
                            SelfRank self = new SelfRank();
                            self.setId(o.getInt("id"));
                            self.setFtr_image(o.getString("ftr_image"));
                            self.setFtr_name(o.getString("ftr_name"));
                            self.setFtr_sum(o.getInt("ftr_sum"));
                            self.setFtr_time(o.getString("ftr_time"));
                            self.setFtr_username(o.getString("ftr_username"));
                            self.setFtr_fid(o.getInt("ftr_fid"));
                            self.setFtr_country(o.getString("ftr_country"));
                            self.setFtr_uimage(o.getString("ftr_uimage"));
                            self.setFtr_uname(o.getString("ftr_uname"));
                            listData.add(self);
                        }
                    // Replaces any earlier adapter. getHttp then finds it non-null, so later
                    // load-mores append to this one.
                    adapter = new SelfRankAdapter(listData, bac);
                    listView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                        waitProgressBar.stopSpinning();
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                    waitProgressBar.stopSpinning();
                }

            }

        });

    }
}
