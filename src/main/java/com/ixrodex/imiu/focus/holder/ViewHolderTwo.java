/*
 * Groups widget references for a row with view type 1. They fall into two blocks: the poster's own
 * widgets (z_ fields, plus a translation button) and a second block of yw_ fields, along with a
 * clickable layout for viewing the original. Every field starts as null until it is assigned from
 * the inflated row.
 */
package com.ixrodex.imiu.focus.holder;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ViewHolderTwo
{
    /**
     * An instance field like the rest, even though it is declared ahead of the static constant.
     */
    public RelativeLayout yuanwenchakan = null;//原文查看跳转
    /**
     * Pairs with ViewHolderOne's value of 0. Both stay under ItemType.ITEM_TYPE_MAX_COUNT, which
     * is 2.
     */
    public static final int ITEM_VIEW_TYPE_1 = 1;
    //图文布局
    public ImageView adapter_world_focus_z_userPhotoIV = null;//用户头像
    public TextView adapter_world_focus_z_userNameTV = null;//用户名称
    public TextView adapter_world_focus_z_badTV = null;//踩
    public TextView adapter_world_focus_z_goodTV = null;//赞
    public ImageView adapter_world_focus_z_userGuoqiIV = null;//用户国旗
    public TextView adapter_world_focus_z_userGuojiaTV = null;//用户国家
    public TextView adapter_world_focus_z_contentTV = null;//内容
    public TextView adapter_world_focus_z_timeTV = null;//时间
    public GridView adapter_world_focus_z_imgListGV = null;//内容部分显示的图片列表
    public ImageView adapter_world_focus_z_linkIV = null;//外链图片
    public TextView adapter_world_focus_z_translation = null;//翻译button

    public LinearLayout z_badClickLL = null;//点击踩
    public LinearLayout z_goodClickLL = null;//点击赞
    public ImageView z_badIV = null;//踩动画
    public ImageView z_goodIV = null;//赞动画
    //分享人布局
    public ImageView yw_userPhotoIV = null;//用户头像
    public TextView yw_userNameTV = null;//用户名称
    public TextView yw_topicGuojiaTV = null;//来自话题
    public TextView yw_hotTV = null;//几个人加热
    public TextView yw_contentTV = null;//内容标题（文字）
    public ImageView yw_infoIV = null;//显示图片（或视频）
    public ImageView yw_userGuoqiIV = null;//用户国旗
    public TextView yw_userGuojiaTV = null;//用户国家名称


}
