/*
 * Binds each post in a shared list of Model objects to a freshly inflated private_item row,
 * showing the author name, avatar, flag and sex icon, the praise avatars, a comment list and up to
 * six images, all loaded from the media host through FinalBitmap. getView reads the logged-in user
 * from ShareDataLocal. For rows whose author matches that user, it installs a long-click that
 * opens showNoticeDialog. Confirming the dialog calls delete, which sends a GET to the server. On
 * a "yes" reply, delete removes the item from the same list and calls notifyDataSetChanged so the
 * list redraws without it.
 */
package com.ixrodex.imiu.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.MyListView;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Comment;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.Praise;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivateAdapter extends BaseAdapter {
	private LayoutInflater inflater;// 获取系统服务。
	private Context	context;
	/**
	 * Held by reference, not copied, so removals made by delete change the caller's list too.
	 */
	private List<Model>	nearby;
	private PrivateAdapter friendsAdapter;
	private UserInfo1 user1;
	/**
	 * Overwritten on every getView call; the long-click closure uses the captured position, not
	 * this field.
	 */
	private ViewHolder	holder;
	FinalBitmap					fb;
	private ArrayList<View> mImagePageViewList = null;
	private ViewPager mViewPager = null;
	private ArrayList<Parcelable> dataList = new ArrayList<Parcelable>();
	private CommentReplyAdapter commentReplyAdapter;
	List<String> simage =new ArrayList<String>();
	String[] s;
	String isgif;
	Model item;
	ArrayList<Comment>pinglun = new ArrayList<Comment>();
	FinalHttp fh;
	private View itemView;
	Handler handler;
	private String sex;
	private MediaPlayer player;
	List<String>list;
	private Activity activity;
	private ArrayList<Comment>comments;
	private String message;

	/**
	 * The caller passes in friendsAdapter; it is only stored here.
	 */
	public PrivateAdapter(Context context, Activity activity,
            List<Model> listViewData,
            PrivateAdapter friendsAdapter) {
        this.context = context;
        nearby = listViewData;
        this.activity = activity;
        this.friendsAdapter = friendsAdapter;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);// 从上下文获取系统服务对象，通过此对象可以把布局文件转换为View对象
        fb = FinalBitmap.create(context);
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
		 View view;
		 // A new row is inflated on every call and convertView is never reused, so the praise
		 // gallery below always starts empty and added avatars never pile up.
		 view =LayoutInflater.from(context).inflate(R.layout.private_item, null);
		 // Re-read on each bind and compared with the post's author further down to decide whether
		 // deletion is offered.
		 user1 = ShareDataLocal.getInstance(context).getUserInfo();
         holder = new ViewHolder();
		 holder.name = (TextView) view.findViewById(R.id.name);// 获取嵌入到Textview的实例
		 holder.img_sex =  (ImageView) view.findViewById(R.id.img_sex);
		 holder.tvContent = (TextView) view.findViewById(R.id.tvContent);
		 holder.tvContentf= (TextView) view.findViewById(R.id.tvContentf);
		 holder.avatar = (ImageView) view.findViewById(R.id.avatar);
		 holder.time = (TextView) view.findViewById(R.id.time);
		 holder.lv_user_comment_replys =(MyListView) view.findViewById(R.id.lv_user_comment_replys);
		 holder.layout = (LinearLayout) view.findViewById(R.id.layout);
		 holder.city = (TextView) view.findViewById(R.id.city);
		 holder.imageview = (ImageView) view.findViewById(R.id.imageview);
		 holder.imageV = (ImageView) view.findViewById(R.id.imageV);
		 holder.tv_dz=(TextView) view.findViewById(R.id.tv_dz);
		 holder.tv_zan=(TextView) view.findViewById(R.id.tv_zan);
		 holder.layout_zan=(HorizontalScrollView) view.findViewById(R.id.layout_zan);
		 holder.iv_z=(ImageView) view.findViewById(R.id.iv_z);
		 holder.imageView3 =(ImageView) view.findViewById(R.id.imageView3);
		 holder.linearLayout1 =(LinearLayout) view.findViewById(R.id.linearLayout1);
		 holder.mGalleryLinearLayout = (LinearLayout) view.findViewById(R.id.galleryLinearLayout);
		 holder.mLayoutInflater = LayoutInflater.from(context);
		 holder.layout_image=(LinearLayout) view.findViewById(R.id.layout_image);
		 holder.image1 =(ImageView) view.findViewById(R.id.image1);
		 holder.image2 =(ImageView) view.findViewById(R.id.image2);
		 holder.image3 =(ImageView) view.findViewById(R.id.image3);
		 holder.image4 =(ImageView) view.findViewById(R.id.image4);
		 holder.image5 =(ImageView) view.findViewById(R.id.image5);
		 holder.image6 =(ImageView) view.findViewById(R.id.image6);
		 holder.rl1 =(RelativeLayout) view.findViewById(R.id.rl1);
		 view.setTag(holder);
		 final int currentPosition = position;
		 isgif = nearby.get(position).getIsgif();
		 // The imageV badge shows only when getUser_ver() is exactly "yes"; any other value hides
		 // it.
		 if(nearby.get(position).getUser_ver().equals("yes")){
			 holder.imageV.setVisibility(View.VISIBLE);
		 }else{
			 holder.imageV.setVisibility(View.GONE);
		 }
		 
		 holder.tv_dz.setText(nearby.get(position).getT_count());
		 holder.city.setText(nearby.get(position).getF_city());
		 /* 点赞 */
         if(nearby.get(position).getAgreec()!=null && nearby.get(position).getAgreec().size()>0){
         	holder.layout_zan.setVisibility(View.VISIBLE);
         	for (int i = 0; i < nearby.get(position).getAgreec().size(); i++) {
         		itemView = holder.mLayoutInflater.inflate(R.layout.gallery_item, null);
         		holder.imageView = (CircularImage) itemView.findViewById(R.id.imageView);
         		 // Each praise avatar gets its own loader instance, which shadows the field fb,
         		 // with nanb shown until the download finishes.
         		 FinalBitmap	fb = FinalBitmap.create(context);
         		 fb.configLoadingImage(R.drawable.nanb);
				fb.display(holder.imageView, "http://media.example/"+nearby.get(position).getAgreec().get(i).getImage());
				holder.mGalleryLinearLayout.addView(itemView);
			}}
         // imageView3 is hidden when the link is "" or a single space; otherwise it keeps its
         // layout visibility.
         if (nearby.get(position).getF_link() .equals("")||nearby.get(position).getF_link() .equals(" ")) {
        	 holder.imageView3.setVisibility(View.GONE);
         }
		 // The voice URL is the media host plus getYuyin() plus ".amr"; here it is only written to
		 // the log.
		 String voiceUrl = "http://media.example/"+nearby.get(position).getYuyin()+".amr";
		 Log.e("", "aaaaaaaaaaaaaaaaaa" +voiceUrl);
		 sex = nearby.get(position).getSex();
		 // The zanl icon is shown when getTurn() is "yes", and zanll is shown for any other value.
		 if (nearby.get(position).getTurn().equals("yes")) {
			holder.iv_z.setImageResource(R.drawable.zanl);
		} else {
			holder.iv_z.setImageResource(R.drawable.zanll);
		}
		 holder.name.setText(nearby.get(position).getName());
		 holder.tvContent.setText(nearby.get(position).getContent());
		 holder.time.setText(nearby.get(position).getDate());
		 //判断男女。
		 if (sex.equals("男")) {
			holder.img_sex.setImageResource(R.drawable.nearby_personal_boy);
		} else {
			holder.img_sex.setImageResource(R.drawable.nearby_personal_girl);
		}
		// Only a single space counts as no avatar and shows the nanb background; any other value,
		// even "", is sent to the loader.
		if(!nearby.get(position).getImage().equals(" ")){
			FinalBitmap fb = FinalBitmap.create(context);
			fb.configLoadingImage(R.drawable.nanb);
			fb.display(holder.avatar,"http://media.example/"+ nearby.get(position).getImage());
		}else{
			holder.avatar.setBackgroundResource(R.drawable.nanb);
		}
		  //评论。
		  if(nearby.get(position).getComments()!=null) {
				comments = nearby.get(position).getComments();
				commentReplyAdapter = new CommentReplyAdapter(context, nearby.get(position).getComments());
				holder.lv_user_comment_replys.setAdapter(commentReplyAdapter);
			}
		 /* 图片 */
		 String str = nearby.get(position).getShuoimage();
			// The four values " ", "", "null," and "null" all mean the post has no pictures and
			// hide the whole image block.
			if(str.equals(" ")||str.equals("")||str.equals("null,")||str.equals("null")){
				holder.layout_image.setVisibility(View.GONE);
			}else{
				// Example: "a.jpg,b.jpg" splits into two names, so image1 and image2 load and
				// image3 to image6 become INVISIBLE, keeping their space in the layout.
				s = str.split(",");
			    FinalBitmap fb=net.tsz.afinal.FinalBitmap.create(context);
			    fb.configLoadingImage(R.drawable.nanb);
				  if(s.length==1){
					  fb.display(holder.image1,"http://media.example/"+s[0]);
					  holder.image2.setVisibility(View.INVISIBLE);
					  holder.image3.setVisibility(View.INVISIBLE);
					  holder.image4.setVisibility(View.INVISIBLE);
					  holder.image5.setVisibility(View.INVISIBLE);
					  holder.image6.setVisibility(View.INVISIBLE);
				  }
				  if(s.length==2){
					  fb.display(holder.image1,"http://media.example/"+s[0]);
					  fb.display(holder.image2,"http://media.example/"+s[1]);
					  holder.image3.setVisibility(View.INVISIBLE);
					  holder.image4.setVisibility(View.INVISIBLE);
					  holder.image5.setVisibility(View.INVISIBLE);
					  holder.image6.setVisibility(View.INVISIBLE);
				  }
				  if(s.length==3){
					  fb.display(holder.image1,"http://media.example/"+s[0]);
					  fb.display(holder.image2,"http://media.example/"+s[1]);
					  fb.display(holder.image3,"http://media.example/"+s[2]);
					  holder.image4.setVisibility(View.INVISIBLE);
					  holder.image5.setVisibility(View.INVISIBLE);
					  holder.image6.setVisibility(View.INVISIBLE);
				  }
				  if(s.length==4){
					  fb.display(holder.image1,"http://media.example/"+s[0]);
					  fb.display(holder.image2,"http://media.example/"+s[1]);
					  fb.display(holder.image3,"http://media.example/"+s[2]);
					  fb.display(holder.image4,"http://media.example/"+s[3]);
					  holder.image5.setVisibility(View.INVISIBLE);
					  holder.image6.setVisibility(View.INVISIBLE);
				  }
				  if(s.length==5){
					  fb.display(holder.image1,"http://media.example/"+s[0]);
					  fb.display(holder.image2,"http://media.example/"+s[1]);
					  fb.display(holder.image3,"http://media.example/"+s[2]);
					  fb.display(holder.image4,"http://media.example/"+s[3]);
					  fb.display(holder.image5,"http://media.example/"+s[4]);
					  // With five images the sixth slot is GONE rather than INVISIBLE, so it takes
					  // no space.
					  holder.image6.setVisibility(View.GONE);
				  }
				  if(s.length==6){
					  fb.display(holder.image1,"http://media.example/"+s[0]);
					  fb.display(holder.image2,"http://media.example/"+s[1]);
					  fb.display(holder.image3,"http://media.example/"+s[2]);
					  fb.display(holder.image4,"http://media.example/"+s[3]);
					  fb.display(holder.image5,"http://media.example/"+s[4]);
					  fb.display(holder.image6,"http://media.example/"+s[5]);
				  }
			}
		   // A blank country shows the guoqi0 flag; otherwise the country string is used as a
		   // drawable resource name.
		   if(nearby.get(position).getCountry().equals("")||nearby.get(position).getCountry().equals(" ")){
			   holder.imageview.setBackgroundResource(R.drawable.guoqi0);
	       }else{
	    	   // getIdentifier returns 0 when no drawable has that name, and
	    	   // setBackgroundResource(0) then leaves the flag with no background.
	    	   int resId = context.getResources().getIdentifier(nearby.get(position).getCountry(), "drawable",context.getPackageName());
	    	   holder.imageview.setBackgroundResource(resId);
	       }
		   // The delete long-click is attached only to posts whose getF_username() equals the
		   // logged-in user's username.
		   if(nearby.get(currentPosition).getF_username().equals(user1.username)){
			   holder.rl1.setOnLongClickListener(new View.OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					Model item = nearby.get(position);
					int i=item.getId();
					showNoticeDialog(i,position);
					// Returning false leaves the long-click unconsumed, so other handlers on the
					// view can still run.
					return false;
				}
			});
		   }
		return view;
	}
	
	/**
	 * i is the post id sent to the server, and id is the list position to remove on success.
	 */
	private void showNoticeDialog(final int i,final int id) {
		new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage("确认删除吗？")
				.setPositiveButton("确认",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								delete(i,id);
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						}).show();
	}
	/**
	 * The progress dialog is shown before the request and dismissed when the reply's message is
	 * "yes" or "no", or when the request fails or its reply cannot be parsed.
	 */
	public void delete(final int i, final int position) {
		fh = new FinalHttp();
		String progressMessage = "正在提交请稍等...";
		final ProgressDialog pd = new ProgressDialog(context);
		pd.setMessage(progressMessage);
		pd.show();
		// The request URL is the R.string.url base followed by FriendRing_Delete_Servlet?id= and
		// the post id, so post 42 yields ...FriendRing_Delete_Servlet?id=42.
		String str_http = context.getResources().getString(R.string.url) + "FriendRing_Delete_Servlet?id="+i;
		fh.get(str_http, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject obj;
					obj = new JSONObject(t);
					// The reply must be a JSON object with a "message" string; a missing key or
					// invalid JSON lands in the catch block.
					message = obj.getString("message");
					if (message.equals("no")) {
						Toast.makeText(context, "删除失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					} else if (message.equals("yes")) {
						Toast.makeText(context, "已删除", Toast.LENGTH_LONG).show();
						// The index removed is the one captured when the row was bound, and
						// notifyDataSetChanged makes the list call getView again for the remaining
						// items.
						nearby.remove(position);
						notifyDataSetChanged();
						pd.dismiss();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, "删除失败", Toast.LENGTH_LONG).show();
					pd.dismiss();
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Toast.makeText(context, "删除失败", Toast.LENGTH_LONG).show();
				pd.dismiss();
			}

		});
	}

	/**
	 * Gathers the row's child views so that getView fills them in one place; the holder is stored
	 * as the view's tag but is never read back.
	 */
	class ViewHolder{
		public TextView name;
		public TextView tvContent,tvContentf;
		public ImageView avatar;
		public TextView image;
		private CircularImage imageView;
		public TextView time;
		public ImageView img_sex;
		public LinearLayout layout;
		public TextView city;
		public ImageView imageview;
		public ImageView imageV;
		public TextView tv_dz;
		public TextView tv_zan;
		public HorizontalScrollView layout_zan;
		public ImageView iv_z;
		private MyListView lv_user_comment_replys;
		public ImageView imageView3;
		public LinearLayout linearLayout1;
		private LinearLayout mGalleryLinearLayout;
		private LinearLayout layout_image;
		private ImageView image1;
		private ImageView image2;
		private ImageView image3;
		private ImageView image4;
		private ImageView image5;
		private ImageView image6;
		private LayoutInflater mLayoutInflater;
		private RelativeLayout rl1;
	}
}
