/*
 * Runs after a game round: it reads the round's extras, posts the player's score to the server and
 * fetches the room's per-player scores, then fills a table sorted from highest to lowest score and
 * shows their total. saveScore and showCounts both start from onCreate and run asynchronously,
 * with no ordering between them, so the fetched table may or may not already include the score
 * just sent. Both read roomId, username, type and s, which onCreate sets before calling them. A
 * background thread waits three seconds, sets the static isGame flag, opens the next screen chosen
 * by the "type" extra and finishes this one.
 */
package com.ixrodex.imiu.activity.play;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.vo.GameCounts;
import com.ixrodex.imiu.vo.SelfRank;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Collections;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowGameCounts extends BaseActivity {

    int roomId;
    private Intent intent;
    private Bundle bundle;
    String username;
    private FinalHttp fh;
    String gameTime;
    /**
     * gameTime split on single spaces; saveScore sends only the second token, so gameTime must
     * contain a space or s[1] throws ArrayIndexOutOfBoundsException.
     */
    String[] s;
    String integrate;
    String romNo;
    /**
     * Sent as the type query parameter: 1 when romNo equals "1", otherwise 0.
     */
    int type;
    /**
     * Chooses the screen opened after the delay: 1, 2 or 3 each open a different activity, and any
     * other value only finishes this one.
     */
    int byType;
    /**
     * Holds the sorted counts; the displayed total is summed from it before the table loop appends
     * the counts a second time.
     */
    private List<Integer> list2 = new ArrayList<>();
    private  ArrayList<GameCounts> list = new ArrayList<>();
    /**
     * Raw rows parsed from the server response, later copied into list as name/score pairs and
     * sorted.
     */
    private  ArrayList<SelfRank> listcount = new ArrayList<>();
    String message;
    /**
     * Public and static so other classes can read it; set to true just before navigating and back
     * to false only in the byType 3 branch.
     */
    public static boolean isGame = false;
    public static String show = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_counts);
        intent = getIntent();
        bundle = intent.getExtras();
        fh = new FinalHttp();
        gameTime = bundle.getString("gameTime");
        integrate = bundle.getString("integrate");
        romNo = bundle.getString("romNo");
        roomId = bundle.getInt("roomId");
        username = bundle.getString("username");
        byType =bundle.getInt("type");

        s=gameTime.split(" ");

        // romNo must be non-null here, or equals throws.
        if (romNo.equals("1")){
            type=1;
        }else {
            type=0;
        }
        saveScore();
        showCounts();
        // Sleeping on a separate thread keeps the UI thread free, so the results stay on screen
        // for about three seconds.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(3000);
                    isGame = true;
                    Bundle bun=new Bundle();
                    // Each branch passes the room id as "id" and the string "true" as "isTag" to
                    // the next screen.
                    if (byType==1){
                      Intent   intent = new Intent(ShowGameCounts.this, IntoMyGame.class);
                        bun.putString("isTag","true");
                        bun.putInt("id", roomId);
                        intent.putExtras(bun);
                        startActivity(intent);
                        finish();
                    }else if (byType==2){
                        Intent   intent = new Intent(ShowGameCounts.this, RandomJoinGame.class);
                        bun.putInt("id", roomId);
                        bun.putString("isTag","true");
                        intent.putExtras(bun);
                        startActivity(intent);
                        finish();
                    }else if (byType==3){
                        Intent   intent = new Intent(ShowGameCounts.this, FastCreateGame.class);
                        bun.putInt("id", roomId);
                        bun.putString("isTag","true");
                        intent.putExtras(bun);
                        startActivity(intent);
                        finish();
                       isGame = false;
                    }


                    // Reached for every byType value, so the screen always closes once the delay
                    // ends.
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * 更改排名表中的现积分
     */
    private void saveScore() {
        // Parameters are concatenated without URL encoding, so a username containing spaces or '&'
        // changes the query.
        String str = getResources().getString(R.string.url) + "FlyToer_Insert_Servlet?fid="+roomId+"&username="+username+"&sum="+integrate+"&type="+type+"&gametime="+s[1];
        fh.get(str, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    // The response is expected to be a JSON object with a "message" field: "no"
                    // shows a failure toast and "yes" does nothing; optString returns "" when the
                    // field is missing, so neither branch runs.
                    JSONObject obj = new JSONObject(t);
                    message = obj.optString("message");
                    if (message.equals("no")) {
                        Toast.makeText(ShowGameCounts.this, "加载失败", Toast.LENGTH_LONG).show();
                    } else if (message.equals("yes")){

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 显示飞行员排名后的积分
     */
    private void showCounts() {
        String str=getResources().getString(R.string.url)+"Fly_Select_Id_All_Servlet?id="+roomId+"&username="+username;
        Log.e("","str = "+str);
        Ion.with(this).load(str).asString().setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // A non-null e means the request itself failed, which leads to the error toast in
                // the else branch.
                if (e == null) {
                 try {
                        JSONObject obj = new JSONObject(result);
                        message = obj.optString("message");
                        if (message.equals("no")){
                            Toast.makeText(ShowGameCounts.this, "加载失败", Toast.LENGTH_LONG).show();
                        }else if (message.equals("yes")){
                            // Each element's fields are read with getInt/getString, which throw
                            // JSONException on a missing or mistyped key; the catch below then
                            // shows a toast and returns before any table is drawn.
                            JSONArray arr = obj.optJSONArray("list_flytoer");
                            for (int i=0;i<arr.length();i++){
                        JSONObject ob = arr.optJSONObject(i);
                                SelfRank selfrank = new SelfRank();
                                selfrank.setId(ob.getInt("id"));
                                selfrank.setFtr_fid(ob.getInt("ftr_fid"));
                                selfrank.setFtr_image(ob.getString("ftr_image"));
                                selfrank.setFtr_username(ob.getString("ftr_username"));
                                selfrank.setFtr_name(ob.getString("ftr_name"));
                                selfrank.setFtr_time(ob.getString("ftr_time"));
                                selfrank.setFtr_sum(ob.getInt("ftr_sum"));
                                Log.e("","ftr_fid "+ob.getString("ftr_image"));
                                Log.e("","ftr_sum "+ob.getInt("ftr_sum"));
                                listcount.add(selfrank);
                            }
                    }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        Toast.makeText(ShowGameCounts.this, "加载失败", Toast.LENGTH_LONG).show();
                        return;
                    }
            // Sorts by score, highest first: scores 5, 9, 7 become 9, 7, 5. Ties compare as 0, and
            // Collections.sort is stable, so equal scores keep their server order.
            Comparator<GameCounts> byCount = new Comparator<GameCounts>() {
                        @Override
                        public int compare(GameCounts o1, GameCounts o2) {
                            return o1.getCount() > o2.getCount() ? -1 :
                                    (o1.getCount() == o2.getCount() ? 0 : 1);
                        }
                    };
                    List<GameCounts> person2s = new ArrayList<GameCounts>();
                    for (int i = 0; i < listcount.size(); i++) {
                        person2s.add(new GameCounts(listcount.get(i).getFtr_name(),listcount.get(i).getFtr_sum()));
                    }
                    Collections.sort(person2s, byCount);
                    for (GameCounts person: person2s) {
                        System.out.println(person.getName() + " " + person.getCount());
                        list.add(person);
                    }
                    for (int i = 0;i<list.size();i++){
                        int count = list.get(i).getCount();
                        list2.add(count);
                    }
                    // Total of all scores, e.g. 9 + 7 + 5 = 21, shown in the sum view.
                    int sum = 0;
                    for (int value : list2) {
                        sum += value;
                    }
                    TextView tv = (TextView) findViewById(R.id.sum);
                    tv.setText(sum+"");
                    tv.setTextSize(20);

                    TableLayout table = (TableLayout) findViewById(R.id.table);

                    // Builds one TableRow per player: the name in yellow, then the score in white.
                    for (int i = 0;i<list.size();i++){
                        int count = list.get(i).getCount();
                        list2.add(count);
                        TableRow table1 = new TableRow(ShowGameCounts.this);
                        TextView textView = new TextView(ShowGameCounts.this);
                        textView.setText(list.get(i).getName());
                        textView.setTextSize(20);
                        textView.setTextColor(Color.YELLOW);

                        // The width of 500 is in raw pixels, not dp, so the name column looks
                        // narrower on denser screens.
                        textView.setLayoutParams(new TableRow.LayoutParams(500, ViewGroup.LayoutParams.WRAP_CONTENT));

                        TextView textView2 = new TextView(ShowGameCounts.this);
                        textView2.setText(list.get(i).getCount() + "");
                        textView2.setTextSize(20);
                        textView2.setTextColor(Color.WHITE);
                        textView2.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        table1.addView(textView);
                        table1.addView(textView2);
                        table.addView(table1, new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }

            } else {
                Toast.makeText(ShowGameCounts.this, "Error loading tweets", Toast.LENGTH_LONG).show();
            }
            }
        });

    }

}
