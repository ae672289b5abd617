/*
 * Binds a list of Serve entries into world_serve rows showing name, text, the first image of a
 * comma-separated list, an optional voice clip and a link icon. Touching the voice icon plays the
 * clip from a fixed host through one player that the rows share. Tapping the image opens
 * ServImageSelectActivity with the first image name as "model". Tapping the link icon opens
 * LinkInfoActivity with the entry's link plus id as "uri" and its name as "name".
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.LinkInfoActivity;
import com.ixrodex.imiu.activity.ServImageSelectActivity;
import com.ixrodex.imiu.vo.Serve;

import java.io.IOException;
import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class World_ServeAdapter extends BaseAdapter{
	/**
	 * Shared by binding and the image click; the click splits the image list again before reading
	 * it.
	 */
	private String[] s;
	private ArrayList<Serve> listData;
	private Context mcontext;
	
	/**
	 * Shared by all rows, and each touch releases the previous player first, so at most one clip
	 * plays at a time.
	 */
	private MediaPlayer player;
	public World_ServeAdapter(ArrayList<Serve> listData,Context mcontext) {
		this.listData = listData;
		this.mcontext = mcontext;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int arg0) {
		return listData.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder ;
		// Inflates only when no view can be recycled and keeps the holder in the tag so later
		// binds skip the lookups.
		if (convertView == null) {
			convertView=LayoutInflater.from(mcontext).inflate(R.layout.world_serve, null);
			holder=new ViewHolder();	
			holder.serve_image=(ImageView)convertView.findViewById(R.id.image_slide_page);
			holder.serve_yuyin=(ImageView)convertView.findViewById(R.id.image_yuyin);
			holder.serve_name=(TextView)convertView.findViewById(R.id.serve_name);
			holder.serve_say=(TextView)convertView.findViewById(R.id.serve_say);
			holder.serve_link=(ImageView)convertView.findViewById(R.id.imageView3);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.serve_name.setText(listData.get(position).getF_name());
		holder.serve_say.setText(listData.get(position).getF_say());
		String str=listData.get(position).getF_image();
		// A blank or single-space image list clears the view so a recycled row does not keep the
		// previous entry's picture; otherwise only the first name before a comma is loaded, with
		// nanb as the placeholder.
		if(!str.equals(" ")&&!str.equals("")){
			s=str.split(",");
			FinalBitmap fb = FinalBitmap.create(mcontext);
			fb.configLoadingImage(R.drawable.nanb);
			fb.display(holder.serve_image, "http://app.example:8080/" + s[0]);
		}else{
			holder.serve_image.setImageDrawable(null);
		}
		
		if(listData.get(position).getF_voice()==null){
			holder.serve_yuyin.setVisibility(View.GONE);
		}else{
			holder.serve_yuyin.setVisibility(View.VISIBLE);
		}
		 // This check overrides the one above: a voice of " " is first made visible and then
		 // hidden here, so a null or single-space voice always leaves the icon hidden.
		 if(listData.get(position).getF_voice()==null||listData.get(position).getF_voice().equals(" ")){
			 holder.serve_yuyin.setVisibility(View.GONE);
		}else{
			holder.serve_yuyin.setVisibility(View.VISIBLE);
		}
		 holder.serve_yuyin.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				// On press the clip is fetched from the fixed host plus f_voice and starts once
				// asynchronous preparation finishes; errors are only printed, and returning true
				// consumes the whole gesture.
				if (arg1.getAction() == MotionEvent.ACTION_DOWN) {
					
					if (player != null) {
						player.release();
					}
					player = new MediaPlayer();
					try {
						player.setDataSource("http://files.example/" +listData.get(position).getF_voice());
						player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mp) {
								mp.start();
							}
						});
						player.prepareAsync();
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
				} else if (arg1.getAction() == MotionEvent.ACTION_UP) {
				}
				return true;
			}
		});
		 holder.serve_image.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Reads the current item's images at click time, so the extra always matches
					// the row that was tapped.
					String str=listData.get(position).getF_image();
					s=str.split(",");
					Intent intent=new Intent(mcontext,ServImageSelectActivity.class);
					intent.putExtra("model", s[0]);
					mcontext.startActivity(intent);
				}
			});
			// Built at bind time by plain concatenation: a link "page?id=" and an id of 7 give
			// "page?id=7".
			final String link=listData.get(position).getF_link()+listData.get(position).getId();
		 holder.serve_link.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(mcontext,LinkInfoActivity.class);
					intent.putExtra("uri",link);
					intent.putExtra("name", listData.get(position).getF_name());
					mcontext.startActivity(intent);
				}
			 });
		return convertView;
	}
	class ViewHolder{
		ImageView serve_image;
		TextView serve_name;
		TextView serve_say;
		ImageView serve_yuyin;
		ImageView serve_link;
	}
}
