/*
 * Contract for the contacts table DAO, implemented by ContactsDao over SQLite.
 */
package com.ixrodex.imiu.db;

import com.ixrodex.imiu.vo.Contacts;

import java.util.ArrayList;

public interface ContactsDaoIm {
	void delete(int id);

	void delete();

	void update();

	ArrayList<Contacts> query();

	void add(Contacts question);

}
