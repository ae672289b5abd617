/*
 * Shows each WorldText post as a list row with avatar, country flag, name, city, time, text, up to
 * six picture thumbnails, rose and dislike counters, and a translated copy of the text. getView
 * builds every row from the shared nearby list and attaches click handlers that open a profile,
 * open the image viewer, or call Good to vote. Good sends the vote with FinalHttp. On a "yes"
 * reply it raises the matching counter in that same list and calls notifyDataSetChanged, so the
 * rows are rebuilt from the updated data. The holder and user1 fields are overwritten on every
 * getView call and are read later by Good and its callback.
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.TranslateUtils;
import com.ixrodex.imiu.activity.ImageSelectActivity;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Details;
import com.ixrodex.imiu.vo.UserInfo1;
import com.ixrodex.imiu.vo.WorldText;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

public class WorldText_BaseAdapter extends BaseAdapter {
	private Context context; // 上下文对象
	private LayoutInflater inflater; // 声明LayoutInflater对象

	/**
	 * Holder of the row most recently built by getView; it is replaced on each call and read again
	 * inside the vote callback in Good.
	 */
	private ViewHolder holder;
	/**
	 * Backing list, stored by reference in the constructor, so votes applied in Good change the
	 * caller's WorldText objects as well.
	 */
	private List<WorldText> nearby;
	Handler handler;
	FinalHttp httpClient;
	/**
	 * Picture names of the row currently being built, split from its comma-separated c_img string;
	 * overwritten by each getView call.
	 */
	String[] imageUrls;
	List<String> list;
	/**
	 * Value of the "message" key parsed from the latest vote response.
	 */
	private String message;

	Details item;
	/**
	 * Logged-in user loaded from local shared data in getView; Good reads its username, so a vote
	 * can only be sent after getView has run at least once.
	 */
	private UserInfo1 user1;

	public WorldText_BaseAdapter(Context context, List<WorldText> listViewData) {
		this.context = context;
		nearby = listViewData;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return nearby.size();
	}

	public Object getItem(int position) {
		return nearby.get(position);
	}

	public long getItemId(int position) {
		// The row index doubles as the id, so ids follow positions rather than posts.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and the recycled convertView is ignored, so each row
		// gets its own holder and fresh listeners.
		convertView = LayoutInflater.from(context).inflate(
				R.layout.worldtext_item, null);

		holder = new ViewHolder();
		// Re-read for every row so the translation language and the voting username follow the
		// currently stored user.
		user1 = ShareDataLocal.getInstance(context).getUserInfo();

		// 获取控件对象
		holder.avatar = (CircularImage) convertView.findViewById(R.id.avatar);
		holder.im_guoqi = (ImageView) convertView.findViewById(R.id.im_guoqi);
		holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
		holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
		holder.image3 = (ImageView) convertView.findViewById(R.id.image3);
		holder.image4 = (ImageView) convertView.findViewById(R.id.image4);
		holder.image5 = (ImageView) convertView.findViewById(R.id.image5);
		holder.image6 = (ImageView) convertView.findViewById(R.id.image6);
		holder.name = (TextView) convertView.findViewById(R.id.name);
		holder.city = (TextView) convertView.findViewById(R.id.city);
		holder.time = (TextView) convertView.findViewById(R.id.time);
		holder.tv_shi = (TextView) convertView.findViewById(R.id.tv_shi);
		holder.tv_xianhua = (TextView) convertView
				.findViewById(R.id.tv_xianhua);
		holder.tv_content = (TextView) convertView
				.findViewById(R.id.tv_content);
		holder.ll = (LinearLayout) convertView.findViewById(R.id.ll);
		holder.iv_lianjie = (ImageView) convertView
				.findViewById(R.id.iv_lianjie);
		holder.iv_shi = (ImageView) convertView.findViewById(R.id.iv_shi);
		holder.iv_xianhua = (ImageView) convertView
				.findViewById(R.id.iv_xianhua);
		holder.tv_contentf = (TextView) convertView
				.findViewById(R.id.tv_contentf);

		convertView.setTag(holder);
		// A single space in c_image means the post has no avatar, and the local fallback drawable
		// is used instead of a download.
		if (!nearby.get(position).getC_image().equals(" ")) {
			FinalBitmap fb = FinalBitmap.create(context);
			fb.configLoadingImage(R.drawable.image_bord_bg);
			fb.display(holder.avatar, "http://images.example/"
					+ nearby.get(position).getC_image());

		} else {

			holder.avatar.setBackgroundResource(R.drawable.nanb);

		}
		// c_isgood "yes" shows the coloured rose and dislike icons and "no" the grey ones; any
		// other value leaves the icons from the layout.
		if (nearby.get(position).getC_isgood().equals("yes")) {
			holder.iv_xianhua
					.setImageResource(R.drawable.adapter_world_focus_rose);
			holder.iv_shi
					.setImageResource(R.drawable.adapter_world_focus_shit);
		} else if (nearby.get(position).getC_isgood().equals("no")) {
			holder.iv_xianhua
					.setImageResource(R.drawable.adapter_world_focus_rose_grey);
			holder.iv_shi
					.setImageResource(R.drawable.adapter_world_focus_shit_grey);
		}

		holder.name.setText(nearby.get(position).getC_name());

		holder.tv_content.setText(nearby.get(position).getC_text());

		holder.city.setText(nearby.get(position).getCity());
		holder.time.setText(nearby.get(position).getC_time());

		// 对链接进行处理
		if (nearby.get(position).getC_link().equals("null")
				|| nearby.get(position).getC_link().equals(" ")
				|| nearby.get(position).getC_link().equals("")) {
			// The link icon is hidden when the link is the text "null", a single space or empty;
			// otherwise it stays visible, but its click listener does nothing.
			holder.iv_lianjie.setVisibility(View.GONE);
		}
		if (nearby.get(position).getC_country() != null
				&& !nearby.get(position).getC_country().equals("")
				&& !nearby.get(position).getC_country().equals(" ")) {

			// The country value is used as a drawable name in this package; getIdentifier returns
			// 0 when no drawable has that name.
			int resId = context.getResources().getIdentifier(
					nearby.get(position).getC_country(), "drawable",
					context.getPackageName());
			holder.im_guoqi.setBackgroundResource(resId);
		} else {

			holder.im_guoqi.setBackgroundResource(R.drawable.guoqiimiu);

		}
		// The counters are ints, so they are turned into text first; passing an int straight to
		// setText would be read as a string resource id.
		holder.tv_xianhua.setText(new StringBuilder().append(
				nearby.get(position).getC_good()).toString());

		holder.tv_shi.setText(new StringBuilder().append(
				nearby.get(position).getC_bad()).toString());

		String images = nearby.get(position).getC_img();

		// A blank, empty, "null" or "null," picture string counts as no pictures, and the whole
		// thumbnail container is hidden in the else branch.
		if (!images.equals(" ") && !images.equals("")
				&& !images.equals("null,") && !images.equals("null")) {

			// Example: "a.jpg,b.jpg," splits into two entries because split drops trailing empty
			// strings, so only the two-image branch runs.
			imageUrls = images.split(",");

			FinalBitmap fb = FinalBitmap.create(context);
			fb.configLoadingImage(R.drawable.nanb);

			// Each branch loads the first n slots and hides the rest. A count above six matches no
			// branch, so no thumbnail is loaded and all six views keep their layout state.
			if (imageUrls.length == 1) {
				fb.display(holder.image1, "http://images.example/" + imageUrls[0]);
				holder.image2.setVisibility(View.INVISIBLE);
				holder.image3.setVisibility(View.INVISIBLE);
				holder.image4.setVisibility(View.INVISIBLE);
				holder.image5.setVisibility(View.INVISIBLE);
				holder.image6.setVisibility(View.INVISIBLE);
			}
			if (imageUrls.length == 2) {
				fb.display(holder.image1, "http://images.example/" + imageUrls[0]);
				fb.display(holder.image2, "http://images.example/" + imageUrls[1]);
				holder.image3.setVisibility(View.INVISIBLE);
				holder.image4.setVisibility(View.INVISIBLE);
				holder.image5.setVisibility(View.INVISIBLE);
				holder.image6.setVisibility(View.INVISIBLE);
			}
			if (imageUrls.length == 3) {
				fb.display(holder.image1, "http://images.example/" + imageUrls[0]);
				fb.display(holder.image2, "http://images.example/" + imageUrls[1]);
				fb.display(holder.image3, "http://images.example/" + imageUrls[2]);
				holder.image4.setVisibility(View.INVISIBLE);
				holder.image5.setVisibility(View.INVISIBLE);
				holder.image6.setVisibility(View.INVISIBLE);
			}
			if (imageUrls.length == 4) {
				fb.display(holder.image1, "http://images.example/" + imageUrls[0]);
				fb.display(holder.image2, "http://images.example/" + imageUrls[1]);
				fb.display(holder.image3, "http://images.example/" + imageUrls[2]);
				fb.display(holder.image4, "http://images.example/" + imageUrls[3]);
				holder.image5.setVisibility(View.INVISIBLE);
				holder.image6.setVisibility(View.INVISIBLE);
			}
			if (imageUrls.length == 5) {
				fb.display(holder.image1, "http://images.example/" + imageUrls[0]);
				fb.display(holder.image2, "http://images.example/" + imageUrls[1]);
				fb.display(holder.image3, "http://images.example/" + imageUrls[2]);
				fb.display(holder.image4, "http://images.example/" + imageUrls[3]);
				fb.display(holder.image5, "http://images.example/" + imageUrls[4]);
				// With five pictures the sixth slot uses GONE, which frees its space; the other
				// branches use INVISIBLE, which keeps the space.
				holder.image6.setVisibility(View.GONE);
			}
			if (imageUrls.length == 6) {
				fb.display(holder.image1, "http://images.example/" + imageUrls[0]);
				fb.display(holder.image2, "http://images.example/" + imageUrls[1]);
				fb.display(holder.image3, "http://images.example/" + imageUrls[2]);
				fb.display(holder.image4, "http://images.example/" + imageUrls[3]);
				fb.display(holder.image5, "http://images.example/" + imageUrls[4]);
				fb.display(holder.image6, "http://images.example/" + imageUrls[5]);
			}

		} else {
			holder.ll.setVisibility(View.GONE);
		}

		// Handlers read nearby.get(position) when clicked, not when the row was built, so they see
		// any changes made to the list since then.
		holder.iv_shi.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				WorldText model = nearby.get(position);
				String id = model.getId();
				ImageView shi = (ImageView) v;
				// "b" marks a dislike vote; the rose handler below sends "g".
				Good(id, position, "b", shi);
			}
		});
		holder.iv_xianhua.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				WorldText model = nearby.get(position);
				String id = model.getId();
				ImageView xianhua = (ImageView) v;
				Good(id, position, "g", xianhua);
			}
		});

		holder.avatar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				WorldText model = nearby.get(position);
				Intent it = new Intent();
				it.setClass(context, Nearby_PersonalActivity.class);
				it.putExtra("username", model.getC_name());
				it.putExtra("User_username", model.getC_username());
				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity.
				it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(it);

			}
		});

		holder.iv_lianjie.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		// Each thumbnail opens ImageSelectActivity with the post's whole comma-separated picture
		// string under "image", not only the tapped picture.
		holder.image1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(context, ImageSelectActivity.class);
				WorldText model = nearby.get(position);
				String images = model.getC_img();
				it.putExtra("image", images);
				context.startActivity(it);
			}
		});

		holder.image2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(context, ImageSelectActivity.class);
				WorldText model = nearby.get(position);
				String images = model.getC_img();
				it.putExtra("image", images);
				context.startActivity(it);
			}
		});

		holder.image3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(context, ImageSelectActivity.class);
				WorldText model = nearby.get(position);
				String images = model.getC_img();
				it.putExtra("image", images);
				context.startActivity(it);
			}
		});

		holder.image4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(context, ImageSelectActivity.class);
				WorldText model = nearby.get(position);
				String images = model.getC_img();
				it.putExtra("image", images);
				context.startActivity(it);
			}
		});

		holder.image5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(context, ImageSelectActivity.class);
				WorldText model = nearby.get(position);
				String images = model.getC_img();
				it.putExtra("image", images);
				context.startActivity(it);
			}
		});

		holder.image6.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent it = new Intent();
				it.setClass(context, ImageSelectActivity.class);
				WorldText model = nearby.get(position);
				String images = model.getC_img();
				it.putExtra("image", images);
				context.startActivity(it);
			}
		});

		// Translates the post text from an auto-detected language into the user's stored language
		// and writes it into tv_contentf; this runs every time a row is built.
		TranslateUtils.translateByHttpMasterPost1(holder.tv_contentf, "auto",
				user1.user_languagef, nearby.get(position).getC_text());
		return convertView;
	}

	/**
	 * Sends a vote of kind type ("g" rose, "b" dislike) on post id for the current user. On a
	 * "yes" reply it updates the post at index p in nearby and asks the list to redraw.
	 */
	public void Good(String id, final int p, final String type,
			final ImageView image) {
		httpClient = new FinalHttp();

		// Only spaces are escaped, to %20; g_type is always "c", and g_is carries the vote kind.
		String url1 = (context.getResources().getString(R.string.url)
				+ "Good_Insert_Servlet?g_fid="
				+ id
				+ "&g_username="
				+ user1.username
				+ "&g_type="
				+ "c"
				+ "&g_is="
				+ type)
				.replaceAll(" ", "%20");
		// Only onSuccess is overridden, so a failed request shows no message and changes nothing.
		httpClient.get(url1, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				try {
					JSONObject jsonObject = new JSONObject(t);
					message = jsonObject.getString("message");
					// The server answers "no" for failure, "yes" for success and "nono" when this
					// user has already voted; other values are ignored.
					if (message.equals("no")) {
						Toast.makeText(context, "失败", Toast.LENGTH_LONG).show();

					} else if (message.equals("yes")) {
						Toast.makeText(context, "成功", Toast.LENGTH_LONG).show();
						if (type.equals("g")) {

							// Both vote kinds set c_isgood to "yes", so the rebuilt row shows the
							// coloured icons. Example: c_good 4 becomes 5.
							nearby.get(p).setC_isgood("yes");
							int isgood = nearby.get(p).getC_good();
							isgood = isgood + 1;
							nearby.get(p).setC_good(isgood);
							holder.tv_xianhua.setText(new StringBuilder()
									.append(isgood).toString());
							// notifyDataSetChanged makes the list call getView again, so visible
							// rows are redrawn from the updated counts in nearby.
							WorldText_BaseAdapter.this.notifyDataSetChanged();

						} else if (type.equals("b")) {

							nearby.get(p).setC_isgood("yes");
							int isgood = nearby.get(p).getC_bad();
							isgood = isgood + 1;
							nearby.get(p).setC_bad(isgood);
							holder.tv_shi.setText(new StringBuilder()
									.append(isgood).toString());
							WorldText_BaseAdapter.this.notifyDataSetChanged();

						}
					} else if (message.equals("nono")) {
						Toast.makeText(context, "以点过了，不能重复点击", Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					// A reply that is not JSON or has no "message" key is only logged, and no
					// counter changes.
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Looked-up views for one row, stored as that row's tag; getView never reuses convertView, so
	 * this file never reads the tag back.
	 */
	class ViewHolder {
		private CircularImage avatar;
		private ImageView im_guoqi;
		private ImageView image1, image2, image3, image4, image5, image6;
		private TextView name;
		private TextView city;
		private TextView time;
		private TextView tv_shi;// 踩
		private TextView tv_xianhua;// 鲜花
		private TextView tv_content;
		private LinearLayout ll;
		private ImageView iv_lianjie, iv_shi, iv_xianhua;
		private TextView tv_contentf;// 翻译

	}
}
