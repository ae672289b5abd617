/*
 * Backs a feed list of posts held as Model objects, drawing one row per post and sending the row's
 * praise and comment actions to a server. getView builds every row from scratch out of the post at
 * that position: author, text, time, badges, avatar, flag, up to six picture thumbnails, praiser
 * avatars and a nested comment list. A tap on the praise area calls agree, and the send key in the
 * row's input box calls sendcomment. Each of these opens a progress dialog and issues an HTTP GET
 * through FinalHttp. On a "yes" reply it edits the Model in the shared list and calls
 * notifyDataSetChanged, so the rows are rebuilt from the changed data. The fields holder, user1,
 * commentReplyAdapter and message are shared by all rows and are overwritten by whichever row or
 * reply touched them last.
 */
package com.ixrodex.imiu.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.TranslateUtils;
import com.ixrodex.imiu.activity.ImageSelectActivity;
import com.ixrodex.imiu.activity.MyListView;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Comment;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.Praise;
import com.ixrodex.imiu.vo.UserInfo1;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import tools.Tools;

/**
 * Adapter over the caller's own list object, so changes made here to posts are visible to the
 * caller as well; item ids are simply list positions.
 */
public class FriendsAdapter extends BaseAdapter
{
    /**
     * Holds the views of the row most recently built by getView; the response callbacks in
     * sendcomment and agree read this field when their replies arrive.
     */
    private ViewHolder holder;

    /**
     * Replaced with a new FinalHttp instance by each request method before it sends.
     */
    FinalHttp fh;
    private Context context;
    /**
     * Same list instance that was passed to the constructor; agree and sendcomment mutate the
     * Model entries in place.
     */
    private List<Model> nearby;

    /**
     * Receives the "message" value of whichever server reply was parsed most recently.
     */
    private String message;
    /**
     * Logged-in user; refreshed from ShareDataLocal in getView, guanzhu and agree, while
     * sendcomment and WriteTalk read it as it stands, so at least one of those must have run
     * first.
     */
    private UserInfo1 user1;

    private Activity activity;
    private FriendsAdapter friendsAdapter;
    private LayoutInflater inflater;
    FinalBitmap fb;

    private String sex;

    /**
     * Picture names of the last row bound, split from its comma-separated image string.
     */
    String[] s;
    Model item;
    List<String> list;
    private View itemView;
    private View itemView2;
    String isgif;
    private MediaPlayer player;
    private ArrayList<Comment> comments;
    private CommentReplyAdapter commentReplyAdapter;
    /**
     * Lists created empty at construction, so they start non-null.
     */
    private ArrayList<Parcelable> dataList = new ArrayList<Parcelable>();
    List<String> simage = new ArrayList<String>();
    ArrayList<Comment> pinglun = new ArrayList<Comment>();

    /**
     * Stores the references it is given; the post list is kept as passed, not copied.
     */
    public FriendsAdapter(Context context, Activity activity,
                          List<Model> listViewData, FriendsAdapter friendsAdapter)
    {
        this.context = context;
        nearby = listViewData;
        this.activity = activity;
        this.friendsAdapter = friendsAdapter;

        // Inflater taken from the system service; getView inflates through
        // LayoutInflater.from(context) instead.
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Shared image loader; getView also creates local FinalBitmap instances for each image
        // group it loads.
        fb = FinalBitmap.create(context);

    }

    @Override
    public int getCount()
    {
        // Row count follows the list size directly, so adding or removing posts needs
        // notifyDataSetChanged to be reflected.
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

        // The position doubles as the id, so ids are not stable across inserts or removals.
        return position;
    }
    /**
     * Assigned anew on every praise-area tap; messages with what 1 or 2 adjust the praise count
     * shown on that row.
     */
    Handler handler;
    private ArrayList<View> mImagePageViewList = null;
    private ViewPager mViewPager = null;


    /**
     * Inflates a new friends_item view on each call and ignores convertView. Every row is
     * therefore rebuilt entirely from its Model, which is why the request callbacks can refresh
     * the whole list with notifyDataSetChanged.
     */
    @Override
    public View getView(final int position,View convertView,ViewGroup parent)
    {
        View v = LayoutInflater.from(context).inflate(R.layout.friends_item,
                null);

        // Refreshes user1 here so the later sendcomment and WriteTalk calls have a logged-in user
        // to read.
        user1 = ShareDataLocal.getInstance(context).getUserInfo();
        // A new holder per row replaces the shared field, so from here on holder points at this
        // row's views.
        holder = new ViewHolder();

        holder.password = (EditText) v.findViewById(R.id.password);
        holder.name = (TextView) v.findViewById(R.id.name);
        holder.img_sex = (ImageView) v.findViewById(R.id.img_sex);
        holder.tvContent = (TextView) v.findViewById(R.id.tvContent);
        holder.tvContentf=(TextView)v.findViewById(R.id.tvContentf);
        holder.avatar = (ImageView) v.findViewById(R.id.avatar);
        holder.time = (TextView) v.findViewById(R.id.time);
        holder.lv_user_comment_replys=(MyListView)v.findViewById(R.id.lv_user_comment_replys);
        holder.layout=(LinearLayout)v.findViewById(R.id.layout);


        holder.city = (TextView) v.findViewById(R.id.city);
        holder.imageview = (ImageView) v.findViewById(R.id.imageview);

        holder.imageV = (ImageView) v.findViewById(R.id.imageV);

        holder.tv_dz = (TextView) v.findViewById(R.id.tv_dz);
        holder.tv_zan = (TextView) v.findViewById(R.id.tv_zan);
        holder.layout_zan = (HorizontalScrollView) v.findViewById(R.id.layout_zan);
        holder.iv_z = (ImageView) v.findViewById(R.id.iv_z);
        holder.imageView3=(ImageView) v.findViewById(R.id.imageView3);
        holder.linearLayout1=(LinearLayout)v.findViewById(R.id.linearLayout1);
        holder.mGalleryLinearLayout = (LinearLayout) v.findViewById(R.id.galleryLinearLayout);
        holder.mLayoutInflater = LayoutInflater.from(context);
        holder.layout_image=(LinearLayout)v.findViewById(R.id.layout_image);
        holder.image1=(ImageView)v.findViewById(R.id.image1);
        holder.image2=(ImageView)v.findViewById(R.id.image2);
        holder.image3=(ImageView)v.findViewById(R.id.image3);
        holder.image4=(ImageView)v.findViewById(R.id.image4);
        holder.image5=(ImageView)v.findViewById(R.id.image5);
        holder.image6=(ImageView)v.findViewById(R.id.image6);
        v.setTag(holder);

        // Final copy of the position for use in the click listeners below.
        final int currentPosition=position;

        isgif = nearby.get(position).getIsgif();

        // Praise area tap: refreshes the list, then sends the toggle for this post's id through
        // agree.
        holder.linearLayout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                FriendsAdapter.this.notifyDataSetChanged();

                Model item2=nearby.get(currentPosition);
                int i=item2.getId();
                // Passes this row's praise icon, although the reply handler in agree updates
                // holder.iv_z rather than this argument.
                agree(currentPosition,i,holder.iv_z);

                // Counts are worked out from the stored t_count string, so what 1 with t_count "5"
                // shows 6 and what 2 shows 4. A t_count that is not numeric makes parseInt throw
                // NumberFormatException.
                handler=new Handler(){

                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what==1) {
                            String s=nearby.get(currentPosition).getT_count();
                            int i=Integer.parseInt(s);
                            holder.tv_dz.setText(i+1+"");
                        }else if (msg.what==2) {
                            String s=nearby.get(currentPosition).getT_count();
                            int i=Integer.parseInt(s);
                            holder.tv_dz.setText(i-1+"");
                        }

                    }

                };



            }
        });

        // The imageV badge is shown only when getUser_ver is exactly "yes"; any other value,
        // including a different letter case, hides it.
        if (nearby.get(position).getUser_ver().equals("yes")) {
            holder.imageV.setVisibility(View.VISIBLE);
        } else {
            holder.imageV.setVisibility(View.GONE);
        }

        // Shows the praise count string as stored; agree keeps this string updated after each
        // successful toggle.
        holder.tv_dz.setText(nearby.get(position).getT_count());
        holder.city.setText(nearby.get(position).getF_city());

        // For each Praise entry, inflates a gallery_item, loads that praiser's image with the nanb
        // placeholder and appends it to the gallery row. When the list is null or empty,
        // layout_zan keeps its layout-defined visibility.
        if (nearby.get(position).getAgreec() != null
                && nearby.get(position).getAgreec().size() > 0) {
            holder.layout_zan.setVisibility(View.VISIBLE);
            for (int i = 0; i < nearby.get(position).getAgreec().size(); i++) {
                itemView = holder.mLayoutInflater.inflate(R.layout.gallery_item, null);
                // Overwritten on each pass, so after the loop it holds only the last avatar view.
                holder.imageView = (CircularImage) itemView.findViewById(R.id.imageView);
                FinalBitmap fb = FinalBitmap.create(context);
                fb.configLoadingImage(R.drawable.nanb);
                fb.display(holder.imageView, "http://media.example/" + nearby.get(position).getAgreec().get(i).getImage());
                holder.mGalleryLinearLayout.addView(itemView);

            }

        }
        // Only IME_ACTION_SEND triggers a comment. Returning true consumes every editor action,
        // and the trimmed text is sent even when it is empty.
        holder.password.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                String searchStr = v.getText().toString().trim();



                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendcomment(position, nearby.get(position).getId(),searchStr);
                }

                return true;
            }
        });


        // The link icon is hidden for an empty or single-space link; any other value leaves its
        // layout visibility unchanged.
        if (nearby.get(position).getF_link().equals("") || nearby.get(position).getF_link().equals(" ")) {
            holder.imageView3.setVisibility(View.GONE);
        }

        // Voice clip URL formed from the media base plus the getYuyin name and an ".amr" suffix;
        // here it is only logged.
        final String voiceUrl = "http://media.example/" + nearby.get(position).getYuyin() + ".amr";
        Log.e("", "aaaaaaaaaaaaaaaaaa" + voiceUrl);

        sex = nearby.get(position).getSex();

        // 头像
        holder.avatar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View arg0)
            {

                // Username read when the tap happens; it is sent under both "User_username" and
                // "username".
                String s=nearby.get(currentPosition).getF_username();

                Intent it = new Intent();
                it.setClass(context, Nearby_PersonalActivity.class);

                it.putExtra("User_username", nearby.get(currentPosition).getF_username());
                it.putExtra("Sex", nearby.get(currentPosition).getSex());
                it.putExtra("username", s);
                context.startActivity(it);

            }
        });

        // Praise icon reflects getTurn: "yes" selects zanl, any other value zanll.
        if (nearby.get(position).getTurn().equals("yes"))
        {
            holder.iv_z.setImageResource(R.drawable.zanl);
        }
        else
        {
            holder.iv_z.setImageResource(R.drawable.zanll);
        }
        /** 姓名 */
        holder.name.setText(nearby.get(position).getName());
        /** 内容 */
        holder.tvContent.setText(nearby.get(position).getContent());
        /** 时间 */
        holder.time.setText(nearby.get(position).getDate());


        // Compares the sex string with the Chinese word for male; every other value gets the girl
        // icon.
        if (sex.equals("男")) {
            holder.img_sex.setImageResource(R.drawable.nearby_personal_boy);

        } else {
            holder.img_sex.setImageResource(R.drawable.nearby_personal_girl);
        }

        // A single space marks a missing avatar and shows the nanb background; an empty string
        // still goes to the loader branch.
        if (!nearby.get(position).getImage().equals(" ")) {
            FinalBitmap fb = FinalBitmap.create(context);
            fb.configLoadingImage(R.drawable.nanb);
            fb.display(holder.avatar, "http://media.example/" + nearby.get(position).getImage());
        } else {
            holder.avatar.setBackgroundResource(R.drawable.nanb);
        }


        // Each bind creates a CommentReplyAdapter over the Model's own comment list, so comments
        // added to that list show up on the next rebuild. The shared commentReplyAdapter field
        // ends up holding the last row's adapter.
        if (nearby.get(position).getComments() != null) {
            comments = nearby.get(position).getComments();
            commentReplyAdapter = new CommentReplyAdapter(context, nearby.get(position).getComments());
            holder.lv_user_comment_replys.setAdapter(commentReplyAdapter);
        }

        // The image string is a comma-separated list of picture names, and the values " ", "",
        // "null," and "null" hide the whole picture area. For example, "a.jpg,b.jpg" splits to two
        // names: image1 and image2 load, and image3 to image6 become INVISIBLE. split drops
        // trailing empty parts, so "a.jpg," counts as one name. With more than six names no branch
        // matches, and the six views keep their layout state.
        String str = nearby.get(position).getShuoimage();
        if (str.equals(" ") || str.equals("") || str.equals("null,") || str.equals("null")) {
            holder.layout_image.setVisibility(View.GONE);
        } else {
            s = str.split(",");
            FinalBitmap fb = FinalBitmap.create(context);
            fb.configLoadingImage(R.drawable.nanb);
            if (s.length == 1) {
                fb.display(holder.image1, "http://media.example/" + s[0]);
                holder.image2.setVisibility(View.INVISIBLE);
                holder.image3.setVisibility(View.INVISIBLE);
                holder.image4.setVisibility(View.INVISIBLE);
                holder.image5.setVisibility(View.INVISIBLE);
                holder.image6.setVisibility(View.INVISIBLE);
            }
            if (s.length == 2) {
                fb.display(holder.image1, "http://media.example/" + s[0]);
                fb.display(holder.image2, "http://media.example/" + s[1]);
                holder.image3.setVisibility(View.INVISIBLE);
                holder.image4.setVisibility(View.INVISIBLE);
                holder.image5.setVisibility(View.INVISIBLE);
                holder.image6.setVisibility(View.INVISIBLE);
            }
            if (s.length == 3) {
                fb.display(holder.image1, "http://media.example/" + s[0]);
                fb.display(holder.image2, "http://media.example/" + s[1]);
                fb.display(holder.image3, "http://media.example/" + s[2]);
                holder.image4.setVisibility(View.INVISIBLE);
                holder.image5.setVisibility(View.INVISIBLE);
                holder.image6.setVisibility(View.INVISIBLE);
            }
            if (s.length == 4) {
                fb.display(holder.image1, "http://media.example/" + s[0]);
                fb.display(holder.image2, "http://media.example/" + s[1]);
                fb.display(holder.image3, "http://media.example/" + s[2]);
                fb.display(holder.image4, "http://media.example/" + s[3]);
                holder.image5.setVisibility(View.INVISIBLE);
                holder.image6.setVisibility(View.INVISIBLE);
            }
            if (s.length == 5) {
                fb.display(holder.image1, "http://media.example/" + s[0]);
                fb.display(holder.image2, "http://media.example/" + s[1]);
                fb.display(holder.image3, "http://media.example/" + s[2]);
                fb.display(holder.image4, "http://media.example/" + s[3]);
                fb.display(holder.image5, "http://media.example/" + s[4]);
                // With five pictures, the sixth slot is GONE instead of INVISIBLE, so it takes no
                // space in the row.
                holder.image6.setVisibility(View.GONE);
            }
            if (s.length == 6) {
                fb.display(holder.image1, "http://media.example/" + s[0]);
                fb.display(holder.image2, "http://media.example/" + s[1]);
                fb.display(holder.image3, "http://media.example/" + s[2]);
                fb.display(holder.image4, "http://media.example/" + s[3]);
                fb.display(holder.image5, "http://media.example/" + s[4]);
                fb.display(holder.image6, "http://media.example/" + s[5]);
            }
        }
        // The flag drawable is looked up by using the country string as a resource name. When no
        // drawable has that name, getIdentifier returns 0, and setBackgroundResource(0) clears the
        // background. Empty or single-space values use guoqi0.
        if (nearby.get(position).getCountry().equals("") || nearby.get(position).getCountry().equals(" ")) {
            holder.imageview.setBackgroundResource(R.drawable.guoqi0);
        } else {
            int b = context.getResources().getIdentifier(nearby.get(position).getCountry(), "drawable",
                    context.getPackageName());
            holder.imageview.setBackgroundResource(b);
        }
        // Each of the six thumbnails opens ImageSelectActivity with the post's full
        // comma-separated image string under "image", whichever thumbnail was tapped.
        holder.image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent();
                it.setClass(context, ImageSelectActivity.class);
                Model item2 = nearby.get(position);
                String str = item2.getShuoimage();

                it.putExtra("image", str);
                context.startActivity(it);

            }
        });
        holder.image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent();
                it.setClass(context, ImageSelectActivity.class);
                Model item2 = nearby.get(position);
                String str = item2.getShuoimage();
                it.putExtra("image", str);
                context.startActivity(it);
            }
        });
        holder.image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent();
                it.setClass(context, ImageSelectActivity.class);
                Model item2 = nearby.get(position);
                String str = item2.getShuoimage();
                it.putExtra("image", str);
                context.startActivity(it);
            }
        });
        holder.image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent();
                it.setClass(context, ImageSelectActivity.class);
                Model item2 = nearby.get(position);
                String str = item2.getShuoimage();
                it.putExtra("image", str);
                context.startActivity(it);
            }
        });
        holder.image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent();
                it.setClass(context, ImageSelectActivity.class);
                Model item2 = nearby.get(position);
                String str = item2.getShuoimage();
                it.putExtra("image", str);
                context.startActivity(it);
            }
        });
        holder.image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent it = new Intent();
                it.setClass(context, ImageSelectActivity.class);
                Model item2 = nearby.get(position);
                String str = item2.getShuoimage();
                it.putExtra("image", str);
                context.startActivity(it);
            }
        });
        // Reads the user again to get the target language. When it is non-empty, the post content
        // is handed to TranslateUtils with source "auto" so that the result is written into
        // tvContentf.
        UserInfo1 userf = ShareDataLocal.getInstance(context).getUserInfo();
        if (userf.user_languagef.length()>0)

        {
            TranslateUtils.translateByHttpMasterPost1(holder.tvContentf, "auto",userf.user_languagef,nearby.get(position).getContent());

        }
        return v;
    }


    /**
     * Sends a follow request for the username s on behalf of the current user.
     */
    public void guanzhu(String s, String xb)
    {
        fh = new FinalHttp();
        user1 = ShareDataLocal.getInstance(context).getUserInfo();

        ProgressDialog pd=new ProgressDialog(context);
        String progressMessage="正在关注...";
        // The message reads "following..." in Chinese while the request runs.
        pd.setMessage(progressMessage);


        pd.show();

        String url = context.getResources().getString(R.string.url) + "Attent_Insert_Servlet?username="+user1.username
                + "&friendusername=" + s;
        // Usernames are concatenated without encoding, so only literal spaces are made URL-safe
        // here, by turning them into %20.
        url = url.replaceAll(" ", "%20");
        fh.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    message = obj.getString("message");

                    // On "no", shows a failure toast; on "yes", refreshes the list. Both branches
                    // close the dialog.
                    if (message.equals("no"))
                    {
                        Toast.makeText(context, "关注失败", Toast.LENGTH_LONG).show();
                        pd.dismiss();

                    }
                    else if (message.equals("yes"))
                    {
                        notifyDataSetChanged();
                        pd.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 发送评论到服务器
     */
    public void sendcomment(final int position,int id,final String commentString){

        // Posts the comment for post id and, on success, appends it locally to the post's
        // comments. The Model then shows the comment without reloading the feed.
        fh = new FinalHttp();
        String progressMessage="正在评论请稍等...";
        ProgressDialog pd=new ProgressDialog(context);
        pd.setMessage(progressMessage);
        pd.show();
        // The comment text goes through encodeParam, while the username is not encoded. c_image is
        // a single space, which the next step turns into %20.
        String url = context.getResources().getString(R.string.url) + "F_Comment_Insert_Servlet?c_fid=" + id+
                "&c_username="+user1.username+
                "&c_text="+encodeParam(commentString)+
                "&c_image="+" ";
        // Affects only spaces that were not encoded, such as those in the username or c_image.
        // encodeParam has already turned spaces in the text into %20, so "hi there" arrives as
        // "hi%20there".
        url=url.replaceAll(" ", "%20");
        Log.e("","url:"+url);
        // Final alias so that the anonymous callback can dismiss the dialog.
        final ProgressDialog finalPd = pd;
        fh.get(url, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    message = obj.getString("message");
                    if (message.equals("no")){

                        Toast.makeText(context, "评论失败", Toast.LENGTH_LONG).show();
                        finalPd.dismiss();

                    }else if (message.equals("yes")) {

                        // Hides the keyboard for the input box in the row that holder points at,
                        // which is the last row built.
                        Tools.keyboardControl(false, activity, holder.password);
                        Toast.makeText(context, "评论成功", Toast.LENGTH_LONG).show();
                        // A post with no comment list gets a new empty list, and a new adapter is
                        // bound to it so the append below has somewhere to go.
                        if (nearby.get(position).getComments()==null) {
                            nearby.get(position).setComments(new ArrayList<Comment>());
                            commentReplyAdapter = new CommentReplyAdapter(context, nearby.get(position).getComments());
                        }
                        // Builds the local copy from the logged-in user: id is the post id, time
                        // is the Chinese text for "just now", and the image path is
                        // username/username.
                        Comment newComment = new Comment();
                        newComment.setId(id+"");
                        newComment.setName(user1.user_openname);
                        newComment.setText(commentString);
                        newComment.setImage(user1.username+"/"+user1.username);
                        newComment.setTime("刚刚");
                        newComment.setC_country(user1.user_country);
                        // Appended to the Model's own list, which the next getView rebuilds from.
                        nearby.get(position).getComments().add(newComment);
                        holder.lv_user_comment_replys.setAdapter(commentReplyAdapter);
                        // The full notifyDataSetChanged that follows rebuilds every row from
                        // nearby, so the new comment appears through the Model even if holder
                        // belongs to another row.
                        commentReplyAdapter.notifyDataSetChanged();

                        notifyDataSetChanged();
                        finalPd.dismiss();
                    }
                } catch (JSONException e) {
                    // A malformed reply is logged, and the dialog is still closed.
                    e.printStackTrace();
                    finalPd.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // Network or HTTP failure only closes the dialog; no data is changed.
                finalPd.dismiss();
            }
        });
    }

    /**
     * 点赞或取消点赞
     */
    public void agree(final int p,int i, final ImageView imagezan) {

        // Toggles the user's praise on post i. The server answers "yes" when a praise was added,
        // "nono" when one was removed and "no" on failure, and each answer closes the dialog.
        fh = new FinalHttp();
        user1 = ShareDataLocal.getInstance(context).getUserInfo();
        String progressMessage="正在提交请稍等...";
        ProgressDialog pd=new ProgressDialog(context);
        pd.setMessage(progressMessage);
        pd.show();
        // Unlike the other requests, this URL gets no space replacement or encoding.
        String str_http = context.getResources().getString(R.string.url) + "F_Turn_Insert_Servlet?t_fid=" + i
                + "&t_username=" + user1.username;
        final ProgressDialog finalPd = pd;
        fh.get(str_http, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    message = obj.getString("message");



                    if (message.equals("no"))
                    {
                        finalPd.dismiss();
                    }
                    else if (message.equals("yes"))
                    {
                        // Adding a praise marks turn "yes" and raises the stored count by one, for
                        // example "5" to "6", so rebuilt rows show the new value.
                        nearby.get(p).setTurn("yes");
                        holder.iv_z.setImageResource(R.drawable.zanl);
                        String s=nearby.get(p).getT_count();
                        int i=Integer.parseInt(s)+1;
                        nearby.get(p).setT_count(i+"");
                        holder.tv_dz.setText(i+"");
                        // Joins the existing praiser names before adding the current user, so
                        // names A and B give "A,B,我". With none, the text is just "我" (me), and
                        // the praiser strip is made visible.
                        String string = "";

                        for (int j = 0; j < nearby.get(p).getAgreec().size(); j++) {
                            if (j==0) {

                                string =nearby.get(p).getAgreec().get(j).getName();
                            }else {

                                string =string+","+nearby.get(p).getAgreec().get(j).getName();
                            }



                        }

                        if ("".equals(string)) {
                            holder.layout_zan.setVisibility(View.VISIBLE);
                            holder.tv_zan.setText("我");
                        }else {
                            holder.tv_zan.setText(string+","+"我");
                        }
                        // Adds a Praise carrying the current username so that a later "nono" reply
                        // can find and remove it by t_username.
                        Praise cc=new Praise();
                        cc.setName("我");
                        cc.setT_username(user1.username);
                        cc.setImage(user1.username+"/"+user1.username);
                        nearby.get(p).getAgreec().add(cc);
                        // Rebuilds all rows from the Model, which replaces the direct icon and
                        // count edits made above on holder's row.
                        notifyDataSetChanged();

                        finalPd.dismiss();
                    } else if (message.equals("nono")) {
                        // Removing a praise marks turn "no" and lowers the stored count by one,
                        // for example "6" to "5".
                        nearby.get(p).setTurn("no");
                        holder.iv_z.setImageResource(R.drawable.zanll);
                        String s=nearby.get(p).getT_count();
                        int i=Integer.parseInt(s)-1;
                        nearby.get(p).setT_count(i+"");
                        holder.tv_dz.setText(i+"");
                        // Removes every entry whose t_username matches the user. Stepping j back
                        // after each removal re-checks the element that shifted into that slot.
                        // For example, [me, X, me] becomes [X, me] at j 0, X is kept, and the last
                        // entry is removed at j 1.
                        for (int j = 0; j < nearby.get(p).getAgreec().size(); j++) {
                            if (user1.username.equals(nearby.get(p).getAgreec().get(j).getT_username())) {
                                nearby.get(p).getAgreec().remove(j);
                                j--;
                            }

                        }
                        notifyDataSetChanged();

                        finalPd.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    finalPd.dismiss();
                }
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                finalPd.dismiss();
            }
        });

    }

    /**
     * 转发到朋友圈
     */

    public void WriteTalk(String say, final String type)
    {

        // Posts a friend-ring entry with the encoded text and the given type. Voice time is fixed
        // at 10, the city at Beijing, and image, voice and position are single spaces. No progress
        // dialog is shown, and user1 must already be set.
        String position = " ";
        String url1 = context.getResources().getString(R.string.url) + "FriendRing_Insert_Servlet?username="
                + user1.username+ "&say=" + encodeParam(say) + "&image=" + " "+ "&voice=" + " "
                + "&voicetime=" + 10 + "&city=" + "北京" + "&position="
                + position+ "&type=" + type;

        // Turns the single-space placeholder fields into %20; the text was already encoded by
        // encodeParam.
        url1 = url1.replaceAll(" ", "%20");
        // Local client that shadows the fh field; only this request uses it.
        final FinalHttp fh = new FinalHttp();
        fh.get(url1, new AjaxCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                try {
                    JSONObject obj = new JSONObject(t);
                    message = obj.getString("message");

                    if (message.equals("no"))
                    {
                        Toast.makeText(context, "转发失败", Toast.LENGTH_LONG).show();
                        Log.e("","转发失败！！");
                    }
                    else if (message.equals("yes"))
                    {
                        Log.e("","转发成功！！");
                        Toast.makeText(context, "转发成功！！", Toast.LENGTH_LONG).show();


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * URLEncoder produces form encoding, where a space becomes "+". Replacing "+" with %20 gives
     * the usual URL form, and a literal plus is safe because it was already encoded as %2B. For
     * example, "a b+c" becomes "a%20b%2Bc". UTF-8 is always supported on Java platforms, so the
     * exception branch is not expected to run.
     */
    private static String encodeParam(String value)
    {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Plain container for one row's views; a new one is created on every getView, because rows are
     * never recycled.
     */
    class ViewHolder
    {
        /**
         * The row's comment input box, whose send action calls sendcomment.
         */
        EditText password;
        private ImageView image1;
        private ImageView image2;
        private ImageView image3;
        private ImageView image4;
        private ImageView image5;
        private ImageView image6;

        public TextView time;
        public ImageView imageV;
        public TextView name;
        public ImageView img_sex;
        public LinearLayout layout;
        public TextView tvContent;
        public TextView tvContentf;
        public ImageView avatar;
        EditText commons_ed;
        public LinearLayout linearLayout1;
        public TextView image;
        private MyListView lv_user_comment_replys;

        private LinearLayout mGalleryLinearLayout;
        /**
         * Inflater used to create each praiser avatar view for the gallery strip.
         */
        private LayoutInflater mLayoutInflater;

        private LayoutInflater mLayoutInflater2;

        private LinearLayout layout_image;


        public TextView city;

        public ImageView imageView3;
        public ImageView imageview;

        /**
         * Shows the praise count; it is set from t_count in getView and in the agree callback.
         */
        public TextView tv_dz;

        public TextView tv_zan;

        /**
         * Horizontal strip of praiser avatars, made visible when the post has at least one praise.
         */
        public HorizontalScrollView layout_zan;

        public ImageView iv_z;
        /**
         * Reassigned for each praiser avatar inflated, so it holds only the most recent one.
         */
        private CircularImage imageView;
    }


}
