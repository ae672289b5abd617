package com.ixrodex.imiu.activity;

/**
 * 打开说说里的链接（extras username 作标题, url）
 */
public class Link_Activity extends LinkInfoActivity {
	{
		nameKey = "username";
		uriKey = "url";
	}
}
