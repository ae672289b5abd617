package com.ixrodex.imiu.activity;

/**
 * 查看说说的第一张图片（extra model = 图片名）
 */
public class AImageSelectActivity extends ServImageSelectActivity {
}
