/*
 * Shows one post in detail and lets the user like it, comment on it or delete it, each through a
 * GET request to a servlet under the base URL in R.string.url. onCreate reads the post model and
 * the reprint, like and comment lists from the launching Intent, then initView fills the header
 * views and loads the comments that belong to this post into listpl. Each request method shows a
 * ProgressDialog, reads the "message" field of the JSON reply into the shared message field, and
 * updates the model, views or listpl on success. PinglunAdapter renders listpl into the comment
 * list.
 */
package com.ixrodex.imiu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.utils.ScrollViewListview;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Comment;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.Praise;
import com.ixrodex.imiu.vo.Reprint;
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

/**
 * 说说详情
 * 
 */
public class WorldDetailActivity extends BaseActivity implements
		OnClickListener {
	
	/**
	 * Base prepended to the relative image paths of the author avatar, the first post image and
	 * each commenter avatar.
	 */
	private static final String AVATAR_PREFIX = "http://media.example/";
	
	private TextView name,adr, tvContent, time,tv_pinglun,tv_dz,tv_zf;
	private String message, names;
	private ImageView avatar, image_slide_page, jiaweihaoyou,iv_shanchu;
	private ImageView imageview,imagezan,image_yuyin,imageView3;
	/**
	 * Reset to 1 in onCreate and set to 2 after a successful comment; because it is public and
	 * static, its value stays readable after this screen finishes.
	 */
	public static int COMMENT = 1;
	private UserInfo1 user1;
	FinalHttp fh;
	Button btnSendComment;
	EditText etComment;
	private String sex;
	private String content, image, date;
	private String turn;
	ViewHolder holder;
	LinearLayout layout;
    PinglunAdapter	padapter;
	private String  address;
	String[] images;
	private Praise praise;
	List<String> list;
	private Model model;
    private ScrollViewListview lv_pinglun;
	/**
	 * Filled from Intent extras in onCreate; an extra that is absent leaves its field null.
	 */
	ArrayList<Reprint> listreprint;
    ArrayList<Praise> listObj;
    ArrayList<Comment> listpinglun;
	ArrayList<Reprint> reprint=new ArrayList<Reprint>();
    ArrayList<Praise> listzan=new ArrayList<Praise>();
    /**
     * The list PinglunAdapter displays. initView fills it with copies of this post's comments, and
     * sendcomment appends to it.
     */
    ArrayList<Comment> listpl=new ArrayList<Comment>();
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, because Android rejects window
		// features once the content has been set.
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_worlddetail1);
		// Resizing keeps the comment box above the soft keyboard, and the keyboard stays hidden
		// until the user taps the input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		fh = new FinalHttp();
		user1 = ShareDataLocal.getInstance(this).getUserInfo();
		
		
		// These extras must be read before initView, which dereferences model and iterates
		// listpinglun.
		listreprint = (ArrayList<Reprint>) this.getIntent().getSerializableExtra("reprint");
		listObj = (ArrayList<Praise>) this.getIntent().getSerializableExtra("zan");
		listpinglun=(ArrayList<Comment>) this.getIntent().getSerializableExtra("pinglun");
		model = this.getIntent().getParcelableExtra("model");
		initView();
		
		COMMENT = 1;
		
	}

	
	
	/**
	 * Sends a fixed query with wid=0 and only dismisses the dialog; the parsed reply is left in
	 * the message field.
	 */
	public void world(){
		
		String loadingText = "正在查询...";
		// 提交请求并解析json
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(loadingText);
		pd.show();
		String str_http = getResources().getString(R.string.url);
		str_http = str_http+"WorldRing_Select_Servlet?wid="+0;
		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(WorldDetailActivity.this, "失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						pd.dismiss();						
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}
			}
		});	
		
	}

	/**
	 * Binds the views and click listeners, then fills them from model. Fields of model are
	 * dereferenced directly, so model must be non-null.
	 */
	public void initView() {
		image_yuyin = (ImageView)findViewById(R.id.image_yuyin);
		imageView3 = (ImageView)findViewById(R.id.imageView3);
		iv_shanchu = (ImageView)findViewById(R.id.iv_shanchu);
		iv_shanchu.setOnClickListener(this);
		tv_zf = (TextView)findViewById(R.id.tv_zf);
		tv_pinglun = (TextView)findViewById(R.id.tv_pinglun);
		tv_dz = (TextView)findViewById(R.id.tv_dz);
		btnSendComment = (Button)findViewById(R.id.btnSendComment);
		btnSendComment.setOnClickListener(this);
		layout=(LinearLayout) findViewById(R.id.layout);
		etComment = (EditText)findViewById(R.id.etComment);
		lv_pinglun = (ScrollViewListview) findViewById(R.id.lv_pinglun);
		name = (TextView) findViewById(R.id.name);
		adr= (TextView) findViewById(R.id.city);
		tvContent = (TextView) findViewById(R.id.tvContent);
		avatar = (ImageView) findViewById(R.id.avatar);
		time = (TextView) findViewById(R.id.time);
		image_slide_page = (ImageView) findViewById(R.id.image_slide_page);
		jiaweihaoyou = (ImageView) findViewById(R.id.image_guanzhu);
		imagezan=(ImageView) findViewById(R.id.imagezan);
	    imageview=(ImageView) findViewById(R.id.imageview);
	    // The tapped view is passed to agree, so the icon it changes is the same one the user
	    // touched.
	    imagezan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
	
				int id = model.getId();
				ImageView imagezan = (ImageView) v;
				agree(id,imagezan);
			}
		});
	    // A turn value of "yes" means the current user has already liked the post, so the liked
	    // icon is shown.
	    if(model.getTurn().equals("yes")){
			imagezan.setImageResource(R.drawable.yizan);
		}else{
			
			imagezan.setImageResource(R.drawable.zan);
		}
		
	    // The delete icon is visible only when the logged-in username equals the post author's
	    // username.
	    if(user1.username.equals(model.getF_username())){
	    	iv_shanchu.setVisibility(View.VISIBLE);
	    }else{
			iv_shanchu.setVisibility(View.GONE);
	    }
	    
	    // Keeps only comments whose id string equals this post's id: for a model id of 42, a
	    // comment with id "42" is copied into listpl and all others are skipped.
	    if(listpinglun!=null){
	    for(int i=0;i<listpinglun.size();i++){
	    	String  id=Integer.toString(model.getId());
	    	if(id.equals(listpinglun.get(i).getId())){
	    		Comment comment = new Comment();
	    		comment.setId(listpinglun.get(i).getId());
			    comment.setName(listpinglun.get(i).getName());
			    comment.setImage(listpinglun.get(i).getImage());
			    comment.setText(listpinglun.get(i).getText());
			    comment.setTime(listpinglun.get(i).getTime());
			    comment.setC_country(listpinglun.get(i).getC_country());
			    listpl.add(comment);
	    	}
	    	
	    }
	    }
	    // The reprint, comment and like counts come from model as strings, and agree later
	    // rewrites the like count.
	    tv_zf.setText(model.getR_count());
		tv_pinglun.setText(model.getC_count());
		tv_dz.setText(model.getT_count());
		System.out.println(listzan);
		name.setText(model.getName());
		adr.setText(model.getF_city());
		tvContent.setText(model.getContent());
		time.setText(model.getDate());
		String sex=model.getSex();
		String turn=model.getTurn();
		
		// A country value is used as a drawable resource name. An empty or single-space value
		// falls back to the default flag.
		if (!model.getCountry().equals("")&&!model.getCountry().equals(" ")) {
			int resId = getResources().getIdentifier(model.getCountry(), "drawable",this.getPackageName());
			imageview.setBackgroundResource(resId);
		} else {
			imageview.setBackgroundResource(R.drawable.guoqiimiu);
		}
		// A blank or single-space link hides imageView3; otherwise its layout visibility is kept.
		if (model.getF_link().equals("")||model.getF_link().equals(" ")) {
			imageView3.setVisibility(View.GONE);
		} 

		if (model.getYuyin()==null) {
			image_yuyin.setVisibility(View.GONE);
		} 
		
		// A single space marks a post with no avatar path, and the default avatar is shown
		// instead.
		if (!model.getImage().equals(" ")) {
			FinalBitmap fb=FinalBitmap.create(this);
			fb.configLoadingImage(R.drawable.nanb);
			fb.display(avatar,AVATAR_PREFIX + model.getImage());
		} else {
			avatar.setBackgroundResource(R.drawable.nanb);
		}
		
		String shuoImage=model.getShuoimage();
		Log.e("", "有木有图片啊："+shuoImage);
		// The image field is a comma-separated list of paths, and only the first is displayed:
		// "a.jpg,b.jpg" loads AVATAR_PREFIX + "a.jpg".
		if(!shuoImage.equals(" ")){
			images = shuoImage.split(",");
			FinalBitmap fb=FinalBitmap.create(this);
			fb.configLoadingImage(R.drawable.nanb);
			fb.display(image_slide_page,AVATAR_PREFIX + images[0]);
		}
		
		lv_pinglun.setVisibility(View.VISIBLE);
		// The adapter keeps a reference to listpl, so later additions to that list appear after
		// notifyDataSetChanged.
		padapter=new PinglunAdapter(WorldDetailActivity.this,listpl);
		lv_pinglun.setAdapter(padapter);
	}

	
	public void back(View view) {
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent();
		switch (v.getId()) {
		// Rebuilds the adapter over the current listpl and shows the list again.
		case R.id.pinglun:
				lv_pinglun.setVisibility(View.VISIBLE);
				padapter=new PinglunAdapter(WorldDetailActivity.this,listpl);
				lv_pinglun.setAdapter(padapter);
			break;
		case R.id.btnSendComment:
			String teString=etComment.getText().toString();
			// Empty input is rejected before any dialog or request starts.
			if (TextUtils.isEmpty(teString)) {
				Toast.makeText(WorldDetailActivity.this,
						R.string.User_name_cannot_be_empty,
						Toast.LENGTH_SHORT).show();
				return;
			}
			sendcomment();
			break;
		case R.id.iv_shanchu:
			delete(model.getId());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Posts the text of etComment as a comment on this post. If the server accepts it, the comment
	 * is added locally instead of the list being reloaded.
	 */
	public void sendcomment(){
		
		String loadingText = "正在评论请稍等...";
		// 提交请求并解析json
		final ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(loadingText);
		pd.show();
		String url= getResources().getString(R.string.url);
		String commentText;
		try {
			// UTF-8 encoding turns spaces into "+" and escapes "&" and "=", so the text cannot
			// split the query string.
			commentText = URLEncoder.encode(etComment.getText().toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			commentText = etComment.getText().toString();
		}
		// The username is appended without encoding, and c_image is sent as a single space.
		url=url+"F_Comment_Insert_Servlet?c_fid="+model.getId()+"&c_username="+user1.username+"&c_text="+commentText+"&c_image="+" ";
		// Turns the spaces that were not encoded into %20, including the trailing c_image value,
		// so that one becomes "%20".
		String encodedUrl = url.replaceAll(" ", "%20");
		fh.get(encodedUrl, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(WorldDetailActivity.this, "评论失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						Toast.makeText(WorldDetailActivity.this, "评论成功", Toast.LENGTH_LONG).show();
						COMMENT = 2;
						
					    // The new comment is built from the current user's data with an empty id
					    // and a placeholder time, because the reply carries only the message.
					    Comment newComment=new Comment();
					    newComment.setId("");
					    newComment.setName(user1.username);
					    newComment.setText(etComment.getText().toString());
					    Log.e("", "有木有 "+etComment.getText().toString());
					    newComment.setImage(user1.username + "/" + user1.username);
					    newComment.setC_country(user1.user_country);
					    newComment.setTime("刚刚");
					    listpl.add(newComment);
					    // notifyDataSetChanged must run before setSelection so that the list knows
					    // the new last position when it scrolls there.
					    padapter.notifyDataSetChanged();
						lv_pinglun.setSelection(listpl.size() - 1);
						pd.dismiss();
						etComment.setText("");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
					Toast.makeText(WorldDetailActivity.this, "评论失败", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
				Toast.makeText(WorldDetailActivity.this, "评论失败", Toast.LENGTH_LONG).show();
			}
		});
		
		
	}
	
	
	
	/**
	 * Deletes the post with the given id. On "yes" the activity finishes, so the caller sees the
	 * post gone only if it refreshes its own data.
	 */
	public void delete(int i){
		// Replaces the shared FinalHttp with a fresh instance for this request.
		fh = new FinalHttp();
		String loadingText = "正在提交请稍等...";
		final ProgressDialog pd = new ProgressDialog(WorldDetailActivity.this);
		pd.setMessage(loadingText);
		pd.show();
		String str_http= getResources().getString(R.string.url);
		str_http=str_http+"FriendRing_Delete_Servlet?id="+i;
		
		fh.get(str_http, new AjaxCallBack<String>() {
			
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(WorldDetailActivity.this, "删除失败", Toast.LENGTH_LONG)
								.show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						Toast.makeText(WorldDetailActivity.this, "已删除", Toast.LENGTH_LONG).show();
						WorldDetailActivity.this.finish();
						pd.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
				Toast.makeText(WorldDetailActivity.this, "删除失败", Toast.LENGTH_LONG).show();
			}
		});
		
	}
	
	
	

	/**
	 * Toggles the like on the post through the server. "yes" means the post is now liked and
	 * "nono" means the like was removed; the count is changed to match.
	 */
	public void agree(int i,final ImageView imagezan) {
		fh = new FinalHttp();
		String loadingText = "正在提交请稍等...";
		final ProgressDialog pd = new ProgressDialog(
				WorldDetailActivity.this);
		pd.setMessage(loadingText);
		pd.show();	
		String str_http= getResources().getString(R.string.url);
		// The user and the post are identified only by username and post id, and the server
		// decides whether this call likes or unlikes.
		str_http=str_http+"F_Turn_Insert_Servlet?t_fid="+i+"&t_username="+user1.username;
		fh.get(str_http, new AjaxCallBack<String>() {

			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj = new JSONObject(t);
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(WorldDetailActivity.this, "点赞失败", Toast.LENGTH_LONG)
								.show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						model.setTurn("yes");
						imagezan.setImageResource(R.drawable.yizan);
						String countText=model.getT_count();
						// The stored count is a string, so it is parsed, adjusted and written back
						// to both model and tv_dz: "5" becomes 6 on "yes" and 4 on "nono".
						int likeCount=Integer.parseInt(countText)+1;
						model.setT_count(likeCount+"");							
						tv_dz.setText(likeCount+"");
                        pd.dismiss();

					}else if (message.equals("nono")) {
                        model.setTurn("no");
                        imagezan.setImageResource(R.drawable.zan);
                        String countText=model.getT_count();
                        int likeCount=Integer.parseInt(countText)-1;
                        model.setT_count(likeCount+"");
                        tv_dz.setText(likeCount+"");
                        pd.dismiss();
                    }
				} catch (JSONException e) {
					e.printStackTrace();
					pd.dismiss();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				pd.dismiss();
				Toast.makeText(WorldDetailActivity.this, "点赞失败", Toast.LENGTH_LONG).show();
			}
		});
	}

	
	
	
	
	
	
/**
 * Inner adapter for the comment rows. It takes its count from nearby but reads each row's data
 * from the enclosing listpl, so the two lists must be the same object, as both constructor calls
 * pass listpl.
 */
class PinglunAdapter extends BaseAdapter{
		
		private Context context;
		private LayoutInflater inflater;
		private ArrayList<Comment> nearby=null;
	
		public PinglunAdapter(Context context,ArrayList<Comment> nearby) {
			super();
			this.context = context;
			this.nearby=nearby;
			inflater= (LayoutInflater) context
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
			// Rows have no stable ids, so the position is used.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {			
			if(convertView!=null){
				holder = (ViewHolder) convertView.getTag(R.layout.activity_worlddetail);
			}
			// A new row is inflated on every call, so each row gets its own views and the views of
			// a recycled row are not reused.
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.worldd_pingl_item, null);
			holder.cimagev = (ImageView) convertView
					.findViewById(R.id.avatar);
			holder.cname = (TextView) convertView
					.findViewById(R.id.name);
			holder.ctime = (TextView) convertView
					.findViewById(R.id.time);
			holder.content = (TextView) convertView
					.findViewById(R.id.content);
			holder.imageview = (ImageView) convertView
	        .findViewById(R.id.imageview);
			// A BitmapUtils instance is created for each row and loads the commenter avatar from
			// AVATAR_PREFIX plus the stored path, which for a just-posted comment is
			// "username/username".
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			bitmapUtils.display(holder.cimagev, AVATAR_PREFIX+listpl.get(position).getImage());
			Log.e("", "评论："+listpl.get(position).getImage());
			holder.cname.setText(listpl.get(position).getName());
			holder.ctime.setText(listpl.get(position).getTime());
			holder.content.setText(listpl.get(position).getText());
			// Uses the same flag rule as the header: the country is a drawable name, and a blank
			// or single-space value gets the default flag.
			if (!listpl.get(position).getC_country().equals("")&&!listpl.get(position).getC_country().equals(" ")) {
				int resId = context.getResources()
						.getIdentifier(listpl.get(position).getC_country(), "drawable",
								context.getPackageName());
				holder.imageview.setBackgroundResource(resId);
			} else {
				holder.imageview.setBackgroundResource(R.drawable.guoqiimiu);
			}
			return convertView;
		}
		
		
		
	}
	
	
/**
 * Holds the views of one comment row. getView assigns only cimagev, cname, ctime, content and
 * imageview.
 */
public static class ViewHolder {
		
		public TextView name;  
		public TextView content; 
		public ImageView imagev;  
	    public ImageView imageview;   
	    
	    public ImageView cimagev;
	    public TextView cname;
	    public TextView ctime;
}
}
