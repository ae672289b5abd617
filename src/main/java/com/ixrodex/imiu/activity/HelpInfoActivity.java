package com.ixrodex.imiu.activity;

/**
 * 帮助信息（与帮助页面相同）
 */
public class HelpInfoActivity extends Help_Activity {
}
