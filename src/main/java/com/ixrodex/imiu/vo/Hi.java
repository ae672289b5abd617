package com.ixrodex.imiu.vo;

/**
 * 打招呼信息类, the same record as Search
 */
public class Hi extends Search {
}
