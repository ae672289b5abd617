/*
 * Shows Contacts rows with a name, a signature, a round avatar and a country flag. Glide loads the
 * avatar from a fixed storage base URL plus getIssueNumber(), with a default head image shown
 * until it loads. The flag is chosen by using the contact's country string as a drawable name. A
 * missing country falls back to the "guoqiimiu" drawable.
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.vo.Contacts;

import java.util.ArrayList;

public class ContactsListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	private Context context;
	private ArrayList<Contacts> contacts;
	public ContactsListAdapter(Context context, ArrayList<Contacts> contacts) {

		this.context = context;
		this.contacts = contacts;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

		if (convertView == null) {
           viewHolder=new ViewHolder();
			// Inflated with no parent and attachToRoot false, so ListView attaches the row itself.
			convertView = mInflater.inflate(R.layout.contacts_item, null, false);
            viewHolder.textview1 = (TextView) convertView.findViewById(R.id.name);
            viewHolder.textview2 = (TextView) convertView.findViewById(R.id.signature);
			viewHolder.avatar = (CircularImage) convertView.findViewById(R.id.avatar);
			viewHolder.imageview = (ImageView) convertView.findViewById(R.id.imageview);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (ViewHolder) convertView.getTag();
		}


            viewHolder.textview1.setText(contacts.get(position).getGuestname());
			viewHolder.textview2.setText(contacts.get(position).getUser_sign());
		    // Calling into() on a recycled ImageView makes Glide drop the earlier request for that
		    // view, so a reused row does not show a stale avatar.
		    Glide.with(context).load("http://imiu.oss-cn-beijing.aliyuncs.com/"
                    + contacts.get(position).getIssueNumber()).centerCrop().placeholder(R.drawable.default_man_headimage)
                    .crossFade().into(viewHolder.avatar);

			// Null, "" and " " fall back to guoqiimiu. Any other string, even two spaces, is
			// looked up as-is, and a name with no matching drawable gives id 0, which clears the
			// background.
			if (contacts.get(position).getUser_country()!=null&&!contacts.get(position).getUser_country().equals("")
					&&!contacts.get(position).getUser_country().equals(" ")){
				int i = context.getResources().getIdentifier(contacts.get(position).getUser_country(),
						"drawable", context.getPackageName());
				viewHolder.imageview.setBackgroundResource(i);
			}else{
				int i = context.getResources().getIdentifier("guoqiimiu","drawable", context.getPackageName());
				viewHolder.imageview.setBackgroundResource(i);
			}

		return convertView;
	}
	class ViewHolder {
		public TextView textview1,textview2;
		public CircularImage avatar;
		public ImageView imageview;
	}


}
