/*
 * Empty Serializable type, so a Model's reprint list can be written into a parcel.
 */
package com.ixrodex.imiu.vo;

import java.io.Serializable;

/**
 * 转发信息类
 */
public class Reprint implements Serializable {

	private static final long serialVersionUID = 1L;
}
