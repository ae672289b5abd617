/*
 * Lists SelfRank entries in self_rank rows that show a user name, a sum, an avatar and a country
 * flag, reusing rows through the ViewHolder tag. The flag is looked up as a drawable whose
 * resource name equals getFtr_country(). Blank country values show guoqi0 instead.
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.vo.SelfRank;

import java.util.ArrayList;

import net.tsz.afinal.FinalBitmap;

public class SelfRankAdapter extends BaseAdapter {
	private ArrayList<SelfRank> list;
	Context mcontext;
	
	public SelfRankAdapter(ArrayList<SelfRank> list, Context mcontext){
		this.list = list;
		this.mcontext = mcontext;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * getItem always returns null and getItemId always returns 0, so callers must use the list
	 * they passed in.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are inflated only for a new row, and recycled rows have every field reassigned
		// below.
		if(convertView==null){
			
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mcontext).inflate(R.layout.self_rank,
					null);
			holder.country = (ImageView) convertView
					.findViewById(R.id.country);
			holder.image = (CircularImage) convertView.findViewById(R.id.self_image);
			holder.name = (TextView) convertView
					.findViewById(R.id.team_name);
			holder.sum = (TextView) convertView
					.findViewById(R.id.team_counts);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.name.setText(list.get(position).getFtr_uname());
		// Appending "" makes the sum a String, so setText shows it as text.
		holder.sum.setText(list.get(position).getFtr_sum()+"");
		FinalBitmap fb=net.tsz.afinal.FinalBitmap.create(mcontext);
        fb.configLoadingImage(R.drawable.nanb);
        // The avatar URL is the media host plus getFtr_uimage(), with nanb shown while it loads.
        fb.display(holder.image, "http://media.example/"+list.get(position).getFtr_uimage());
        // Only "" and a single space count as blank and get the guoqi0 flag.
        if(list.get(position).getFtr_country().equals("")||list.get(position).getFtr_country().equals(" ")){
			   holder.country.setBackgroundResource(R.drawable.guoqi0);
	       }else{
	    	   // getIdentifier returns 0 when no drawable has that name, and
	    	   // setBackgroundResource(0) then clears the flag's background.
	    	   int resId = convertView.getResources().getIdentifier(list.get(position).getFtr_country(),"drawable",mcontext.getPackageName());
	    	   holder.country.setBackgroundResource(resId);
	       }
		
		return convertView;
	}
	
	class ViewHolder {
		CircularImage image;
		TextView name;
		TextView sum;
		ImageView country;
	}
	
	
}
