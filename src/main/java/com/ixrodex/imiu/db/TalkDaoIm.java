/*
 * Shared contract of the post DAOs, each bound to one table of Model rows.
 */
package com.ixrodex.imiu.db;

import com.ixrodex.imiu.vo.Model;

import java.util.ArrayList;

public interface TalkDaoIm {
	void insert(Model modle);

	ArrayList<Model> query();

	void delete();

}
