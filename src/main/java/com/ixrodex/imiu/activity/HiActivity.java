/*
 * Loads a list of messages from the Message_Select_Servlet once, when the activity is created, and
 * shows them in a ListView. hi() shows a progress dialog and sends a GET request with FinalHttp.
 * On a "yes" reply it turns each element of the "list" array into a Hi object holding a name, an
 * image and a text, adds it to aList, and attaches a new HiAdapter. The adapter builds one hi_item
 * row per entry and hides that row's jietou section. It loads the avatar with FinalBitmap unless
 * the image field is a single space.
 */
package com.ixrodex.imiu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.BaseActivity;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.vo.Hi;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HiActivity extends BaseActivity{
  
	HiAdapter adapter;
	public TextView iv_qk;
	FinalHttp fh;
	private PopupWindow pop = null;
	private LinearLayout ll_popup;
	private LinearLayout search_bg;
	 public TextView txtName;

	 Hi hi;
	 String message;
	 private ListView listview;
	 /**
	  * Filled by hi() and passed to the adapter by reference; since hi() runs once per onCreate,
	  * it starts empty for each load.
	  */
	 ArrayList<Hi> aList=new ArrayList<Hi>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  //去掉标题
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hi_activity);
		fh=new FinalHttp();
		
		initView();
		hi();
	}
	public void initView() {
		
		search_bg=(LinearLayout)findViewById(R.id.search_bg);
		
		listview=(ListView)findViewById(R.id.list);
	}
	
	public void back(View view){ //返回
		finish();
	}
	
	public void hi(){
		final String progressMessage="正在查询...";
		final ProgressDialog pd =new ProgressDialog(HiActivity.this);
		pd.setMessage(progressMessage);
		pd.show();
		String url =HiActivity.this.getResources().getString(R.string.url)
				+"Message_Select_Servlet";
		
		fh.get(url, new AjaxCallBack<String>() {
			
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject obj =new JSONObject(result);
					message=obj.getString("message");
	
					if(message.equals("no")){
						Toast.makeText(HiActivity.this, "查询失败", Toast.LENGTH_LONG).show();
						pd.dismiss();
					}else if(message.equals("yes")){
					
						// Each element needs "name", "image" and "text" keys. A missing key throws
						// JSONException, which the catch below handles by dismissing the dialog
						// and showing the failure toast, so the adapter is not attached.
						JSONArray marks =obj.getJSONArray("list");
						for (int i = 0 ; i< marks.length(); i++){
							JSONObject order = (JSONObject)marks.get(i);
							 hi=new Hi();
						
							hi.setUser_name(order.getString("name"));
																
							hi.setUser_image(order.getString("image"));									
							
							hi.setText(order.getString("text"));
							
							aList.add(hi);
							
						}
						pd.dismiss();
						// The adapter is created only after every element has been parsed.
						adapter=new HiAdapter(HiActivity.this, aList);
						listview.setAdapter(adapter);
					}
				
				} catch (JSONException e) {						
					e.printStackTrace();
					pd.dismiss();
					Toast.makeText(HiActivity.this, "查询失败", Toast.LENGTH_LONG).show();
				}
				
			}
		});
		
	}
	
	/**
	 * Serves rows from the Hi list given to its constructor; the position is also used as the item
	 * id.
	 */
	class HiAdapter extends BaseAdapter {

		private List<Hi> hi;
		private LayoutInflater inflater;
		private Context context;
		private ViewHolder holder;
		

		
		public HiAdapter(Context context, List<Hi> hi) {
				this.context = context;
				this.hi = hi;
				this.inflater = (LayoutInflater) context.getSystemService ( Context.LAYOUT_INFLATER_SERVICE ) ;

			}
		 
		   @Override  
		   public int getCount() {  
		      return hi.size();  
		   }  
		 
		 
		   @Override  
		   public Object getItem(int item) {  
		      return hi.get(item);  
		   }  
		 
		 
		   @Override  
		   public long getItemId(int id) {  
		      return id;  
		   }  
		 
		 
		   //创建View方法  
		   @Override  
		   public View getView(final int position, View convertview, ViewGroup parent) {  
		      View view;  
		      
		      if (convertview == null) { 
					view = LayoutInflater.from(context).inflate(R.layout.hi_activity,null);
				} 
				// A fresh hi_item view and a new holder are built on every call, and the holder is
				// kept in the adapter field rather than attached to the view.
				holder=new ViewHolder();
				view = inflater.inflate(R.layout.hi_item, null);
				holder.imageView=(CircularImage)view.findViewById(R.id.avatar);
				holder.textView=(TextView) view.findViewById(R.id.name);
				holder.textView1=(TextView) view.findViewById(R.id.city);
				holder.jietou=(RelativeLayout) view.findViewById(R.id.jietou);
				holder.jietou.setVisibility(View.GONE);
		      
				holder.textView.setText(hi.get(position).getUser_name());
				holder.textView1.setText(hi.get(position).getText());
		      
		      // A single space in the image field marks a user with no avatar. Any other value is
		      // appended to a fixed storage base URL and loaded asynchronously, with nanb shown
		      // while it loads.
		      if(!hi.get(position).getUser_image().equals(" ")){
		    	  FinalBitmap fb= FinalBitmap.create(context);    //初使化FinalBitmap模块 
				  fb.configLoadingImage(R.drawable.nanb);
		    	  fb.display(holder.imageView, "http://imiu.oss-cn-beijing.aliyuncs.com/"+hi.get(position).getUser_image());
		      }else{
		    	  holder.imageView.setBackgroundResource(R.drawable.nanb);
		      }

		      return view;  
		   }  
		   
		   /**
		    * Holds the row's avatar, name, message text and the jietou section, which is hidden
		    * for every row.
		    */
		   private class ViewHolder {
				CircularImage imageView;//头像
				TextView textView;//姓名
				TextView textView1;//内容
				RelativeLayout jietou;
			} 
	}
}
