/*
 * Groups public references to the widgets of a row with view type 0. Every field starts as null,
 * so code must assign each one from the inflated row before reading or writing through it.
 */
package com.ixrodex.imiu.focus.holder;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrodex.imiu.CircularImage;

//--------------------向各国说美食的ListView的元素显示类--------------------
public class ViewHolderOne
{
    /**
     * This value and ViewHolderTwo's value of 1 both stay below ItemType.ITEM_TYPE_MAX_COUNT,
     * which is 2.
     */
    public static final int ITEM_VIEW_TYPE_0 = 0;
    //文字信息布局
    public CircularImage adapter_world_focus_y_userPhotoIV = null;//用户图片
    public TextView adapter_world_focus_y_userNameTV = null;//用户名称
    public ImageView adapter_world_focus_y_userGuoqiIV = null;//用户国旗
    public TextView adapter_world_focus_y_userGuojiaTV = null;//用户国家
    public TextView adapter_world_focus_y_badTV = null;//踩
    public TextView adapter_world_focus_y_goodTV = null;//赞
    public TextView adapter_world_focus_y_contentTV = null;//菜名
    public TextView adapter_world_focus_y_topicGuojiaTV = null;//菜系
    public TextView adapter_world_focus_y_hotTV = null;//加热人数
    public TextView adapter_world_focus_y_commentsTV = null;//评论
    public TextView adapter_world_focus_y_timeTV = null;//时间
    public GridView adapter_world_focus_y_imgListGV = null;//图片布局
    public ImageView adapter_world_focus_y_linkIV = null;//外链图片
    public LinearLayout adapter_world_focus_y_commentsClick = null;//点击进入评论
    /**
     * Each click area and its icon are held in separate fields, so both the container and the
     * image must be assigned.
     */
    public LinearLayout y_badClickLL = null;//点击踩
    public ImageView y_badImg = null;//踩的图标
    public LinearLayout y_goodClickLL = null;//点击赞
    public ImageView y_goodImg = null;//赞的图标
    public TextView translation = null;//翻译button
}
