package com.ixrodex.imiu.vo;

/**
 * 亲密好友信息类, the same record as Search
 */
public class Friend extends Search {
}
