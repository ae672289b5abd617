/*
 * Shows Model posts as "hot" list rows. Each row has an author avatar and name, a city label, a
 * country flag, two stat labels, the post's first image, its text and a translation of the text.
 * The logged-in user's info is read from ShareDataLocal once in the constructor, and its language
 * is the translation target for every row. Images come from a fixed storage base URL plus a stored
 * name. Flags are found by using the country string as a drawable name, with guoqiimiu as the
 * fallback. Tapping the avatar opens Nearby_PersonalActivity with the post author's name and
 * username.
 */
package com.ixrodex.imiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrodex.imiu.CircularImage;
import com.ixrodex.imiu.R;
import com.ixrodex.imiu.TranslateUtils;
import com.ixrodex.imiu.activity.Nearby_PersonalActivity;
import com.ixrodex.imiu.utils.ShareDataLocal;
import com.ixrodex.imiu.vo.Model;
import com.ixrodex.imiu.vo.UserInfo1;

import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;

public class HotAdapter extends BaseAdapter {
    private List<Model> list;
    FinalHttp fh;
    private String ay_say,message;
    /**
     * Holds the parts of the image string split during the last bind; only index 0 is read.
     */
    private String[] s;
    /**
     * Shared across getView calls; it holds only the holder of the row bound most recently.
     */
    ViewHolder holder;
    private UserInfo1 user1;

    private Context mcontext;

    public HotAdapter(List<Model> list, Context mcontext){
        super();
        this.list=list;
        this.mcontext=mcontext;
        // Read once here, so a language change saved later is not picked up until a new adapter is
        // created.
        user1 = ShareDataLocal.getInstance(mcontext).getUserInfo();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mcontext).inflate(R.layout.hot_item, null);
                holder.user_image = (CircularImage) convertView.findViewById(R.id.user_image);
                holder.user_name = (TextView) convertView.findViewById(R.id.user_name);
                holder.country_img = (ImageView) convertView.findViewById(R.id.country_img);
                holder.country = (TextView) convertView.findViewById(R.id.country);
                holder.chat = (TextView) convertView.findViewById(R.id.chat);
                holder.hot = (TextView) convertView.findViewById(R.id.hot);
                holder.chat_image=(ImageView) convertView.findViewById(R.id.chat_image);
                holder.chat_content=(TextView) convertView.findViewById(R.id.chat_content);
                holder.translation=(TextView) convertView.findViewById(R.id.translation);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // A new FinalBitmap is created for each row bind.
            FinalBitmap fb = FinalBitmap.create(mcontext);
            fb.display(holder.user_image,"http://imiu.oss-cn-beijing.aliyuncs.com/"
                            + list.get(position).getImage()
            );
            holder.user_name.setText(list.get(position).getName());
            holder.country.setText(list.get(position).getF_city());
            // Null, "" and " " fall back to guoqiimiu; any other string is used as a drawable
            // name, and a name with no match gives id 0.
            if (list.get(position).getCountry()!=null&&!list.get(position).getCountry().equals("")&&
                    !list.get(position).getCountry().equals(" ")){
                int i = mcontext.getResources().getIdentifier(list.get(position).getCountry(),
                        "drawable", mcontext.getPackageName());
                holder.country_img.setBackgroundResource(i);
            }else{
                holder.country_img.setBackgroundResource(R.drawable.guoqiimiu);
             }
            // Together with the next line this forms a label like "X / 12": getF_country() plus a
            // space, then "/ " plus the count.
            holder.chat.setText(list.get(position).getF_country()+" ");
            holder.hot.setText("/ "+list.get(position).getF_count());
            // Shuoimage is a comma-separated list of image names. "", " " and "null" show
            // imiu_def, and otherwise only the first entry is loaded; "a.jpg,b.jpg" loads the base
            // URL plus "a.jpg".
            String str=list.get(position).getShuoimage();
            if(str.equals(" ")||str.equals("")||str.equals("null")){
                holder.chat_image.setImageResource(R.drawable.imiu_def);
            }else {
                s = str.split(",");
                FinalBitmap fb2 = FinalBitmap.create(mcontext);
                fb2.display(holder.chat_image,
                        "http://imiu.oss-cn-beijing.aliyuncs.com/"
                                + s[0]);
            }
            holder.chat_content.setText(list.get(position).getContent());
            // Translates from an auto-detected language into the language saved in the
            // constructor.
            TranslateUtils.translateByHttpMasterPost1(holder.translation, "auto", user1.user_languagef,list.get(position).getContent());
            // The listener reads the list at the captured position when tapped, not the item seen
            // at bind time.
            holder.user_image.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    String username = list.get(position).getF_username();
                    // No NEW_TASK flag is added here, so this relies on mcontext being an Activity
                    // context.
                    Intent it = new Intent();
                    it.setClass(mcontext, Nearby_PersonalActivity.class);
                    it.putExtra("username", list.get(position).getName()); // 名字
                    it.putExtra("User_username", username); // 用户名
                    mcontext.startActivity(it);

                }
            });

        return convertView;
    }

    class ViewHolder {
        private CircularImage user_image;
        private TextView user_name,country;
        private TextView chat,hot,chat_content,translation;
        private ImageView country_img,chat_image;
    }


}
