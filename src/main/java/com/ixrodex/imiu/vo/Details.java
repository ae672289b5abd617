package com.ixrodex.imiu.vo;

import java.util.ArrayList;

/**
 * 个人说说信息类, a Model read by city and comment list
 */
public class Details extends Model {

	public String getCity() {
		return getF_city();
	}

	public ArrayList<Comment> getCommentlist() {
		return getComments();
	}
}
