package com.ixrodex.imiu.vo;

/**
 * 通知分组信息类
 */
public class Group {
}
