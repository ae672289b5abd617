/*
 * Fills a list view with BaseItem entries, each cast to User, and draws one user card per row. The
 * card's background, size and position inside its RelativeLayout depend on two things: the item
 * type (0 top-left, 1 top-right, 2 centre, 3 bottom-left, 4 bottom-right) and the user's bgTag,
 * which picks between the f* and t* drawable sets. getView reuses inflated rows through a
 * ViewHolder kept in the view's tag. It loads the avatar with Glide, sets a badge drawable looked
 * up by name, and a click opens Nearby_PersonalActivity for that user.
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.bean.BaseItem;
import com.ixrodex.imiu.bean.User;
import com.ixrodex.imiu.holder.ViewHolder;

import java.util.List;

public class AirBallonAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    /**
     * The caller's list is held directly; addItem appends to it and calls notifyDataSetChanged so
     * the list redraws.
     */
    private List<BaseItem> mData = null;
    Context context;

    public AirBallonAdapter(Context context, List<BaseItem> list) {
        this.context = context;
        mInflater = LayoutInflater.from(context);
        mData = list;
    }

    public void addItem(BaseItem item) {
        mData.add(item);
        notifyDataSetChanged();


    }


    @Override
    public int getItemViewType(int position) {
        // The list view requires this value to lie in 0 to getViewTypeCount() minus 1, so every
        // item type must be 0–4. Because rows are recycled per type, a reused view always comes
        // from an item of the same type.
        return mData.get(position).getItem_type();
    }

    @Override
    public int getViewTypeCount() {
        return 5;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the item id.
        return position;
    }


    @Override
    public View getView(int position, View view, ViewGroup parent) {
        String bgTag;
        ViewHolder holder;
        // Every item is cast to User, so any BaseItem that is not a User throws ClassCastException
        // here.
        bgTag = ((User) mData.get(position)).getBgTag();
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.adapter_item, null, false);
            holder.tv_content = (TextView) view.findViewById(R.id.adapter_item_content);
            // Long signatures are cut off with an ellipsis at the end.
            holder.tv_content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            bgTag.equals("1");

            holder.tv_name = (TextView) view.findViewById(R.id.adapter_item_name);
            holder.iv_photo = (ImageView) view.findViewById(R.id.adapter_item_photo);
            holder.iv_ensign = (ImageView) view.findViewById(R.id.adapter_item_ensign);
            holder.adapter_item_rl = (RelativeLayout) view.findViewById(R.id.adapter_item_rl);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // When bgTag is "1", cards use the f1–f4 drawables at 150×182 dp, or 140×190 dp for types
        // 1 and 3. Otherwise they use t1–t5 at 200×200 dp, or 190×190 dp for types 1 and 3.
        if (bgTag.equals("1")) {
            RelativeLayout.LayoutParams laye = new RelativeLayout.LayoutParams(dip2px(context, 150), dip2px(context, 182));
            // Margins are raw pixels; types 0, 1 and 3 replace them, while types 2 and 4 keep 80
            // on the left and right.
            laye.setMargins(80, 0, 80, 0);
            int itemType = mData.get(position).getItem_type();
            if (itemType == 0) {
                holder.adapter_item_rl.setBackgroundResource(R.drawable.f1);
                laye.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                laye.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                laye.setMargins(100, 0, 0, 0);
            } else if (itemType == 1) {
                laye = new RelativeLayout.LayoutParams(dip2px(context, 140), dip2px(context, 190));
                holder.adapter_item_rl.setBackgroundResource(R.drawable.f2);
                laye.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                laye.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                laye.setMargins(0, 0, 80, 0);
            } else if (itemType == 2) {
                holder.adapter_item_rl.setBackgroundResource(R.drawable.f3);
                laye.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (itemType == 3) {
                laye = new RelativeLayout.LayoutParams(dip2px(context, 140), dip2px(context, 190));
                holder.adapter_item_rl.setBackgroundResource(R.drawable.f4);
                laye.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                laye.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                laye.setMargins(80, 0, 0, 0);
            } else if (itemType == 4) {
                holder.adapter_item_rl.setBackgroundResource(R.drawable.f2);
                laye.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                laye.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            // Layout params are set on every bind, because a recycled view still carries those of
            // its previous item.
            holder.adapter_item_rl.setLayoutParams(laye);
        } else {
            RelativeLayout.LayoutParams laye = new RelativeLayout.LayoutParams(dip2px(context, 200), dip2px(context, 200));
            laye.setMargins(80, 0, 80, 0);
            int itemType = mData.get(position).getItem_type();
            if (itemType == 0) {
                holder.adapter_item_rl.setBackgroundResource(R.drawable.t1);
                laye.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                laye.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                laye.setMargins(100, 0, 0, 0);
            } else if (itemType == 1) {
                laye = new RelativeLayout.LayoutParams(dip2px(context, 190), dip2px(context, 190));
                holder.adapter_item_rl.setBackgroundResource(R.drawable.t2);
                laye.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                laye.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                laye.setMargins(0, 0, 80, 0);
            } else if (itemType == 2) {
                holder.adapter_item_rl.setBackgroundResource(R.drawable.t3);
                laye.addRule(RelativeLayout.CENTER_IN_PARENT);
            } else if (itemType == 3) {
                laye = new RelativeLayout.LayoutParams(dip2px(context, 190), dip2px(context, 190));
                holder.adapter_item_rl.setBackgroundResource(R.drawable.t4);
                laye.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                laye.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                laye.setMargins(80, 0, 0, 0);
            } else if (itemType == 4) {
                holder.adapter_item_rl.setBackgroundResource(R.drawable.t5);
                laye.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                laye.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            holder.adapter_item_rl.setLayoutParams(laye);
        }



        // The user's sex picks the man or woman placeholder while the image loads; any other value
        // only logs and leaves the image view as it was.
        String type = ((User) mData.get(position)).getUser_sex();
        String path = ((User) mData.get(position)).getImagePath();
        // The image URL is a fixed base address followed by the user's stored image path.
        String url = "http://imiu.oss-cn-beijing.aliyuncs.com/"+path;
            if (type.equals("男")){
                Glide.with(context).load(url).centerCrop().placeholder(R.drawable.default_man_headimage).crossFade().into(holder.iv_photo);
            }else if (type.equals("女")){
                Glide.with(context).load(url).centerCrop().placeholder(R.drawable.default_women_headimage).crossFade().into(holder.iv_photo);
            }else {
                Log.e("","owang\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002");
            }
            holder.tv_name.setText(((User) mData.get(position)).getUser_name());
            holder.tv_content.setText(((User) mData.get(position)).getUser_sign());
            // The listener is replaced on every bind so it uses this position.
            // FLAG_ACTIVITY_NEW_TASK is added because context may not be an Activity, and starting
            // an activity from another kind of context requires that flag.
            holder.adapter_item_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Log.e("","" +  ((User) mData.get(position)).getUser_name());
                    Log.e("","" +  ((User) mData.get(position)).getUser_sign());
                    Log.e("","" +  ((User) mData.get(position)).getEnsign());
                    Intent intent = new Intent(context, Nearby_PersonalActivity.class);
                    intent.putExtra("username", ((User) mData.get(position)).getUser_name());
                    intent.putExtra("User_username", ((User) mData.get(position)).getUser_username());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            });

            String ensignUrl = ((User) mData.get(position)).getEnsign();
            // Turns the ensign string into a drawable resource id by name; an unknown name gives
            // 0, and setBackgroundResource(0) clears the background.
            int ensignImage = context.getResources().getIdentifier(ensignUrl, "drawable",context.getPackageName());
            holder.iv_ensign.setBackgroundResource(ensignImage);

        return view;
    }

    /**
     * Converts dp to pixels, rounding to nearest: at density 2.0, 150 dp gives 150 × 2 + 0.5 =
     * 300.5, truncated to 300.
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
