/*
 * A plain holder that pairs a string-keyed table of ChatHistoryBean entries with a separate list
 * of message id strings. Both stay null until their setters run, and the getters return the stored
 * references.
 */
package com.velvovex.dranotia.model;

import com.velvovex.dranotia.utils.ChatHistoryBean;

import java.util.ArrayList;
import java.util.Hashtable;

public class AllChatsFromDatabase {

	private Hashtable<String, ChatHistoryBean> hashTable;
	private ArrayList<String> arrListMessageIds;

	public Hashtable<String, ChatHistoryBean> getHashTable() {
		return hashTable;
	}

	public void setHashTable(Hashtable<String, ChatHistoryBean> hashTable) {
		this.hashTable = hashTable;
	}

	public ArrayList<String> getArrListMessageIds() {
		return arrListMessageIds;
	}

	public void setArrListMessageIds(ArrayList<String> arrListMessageIds) {
		this.arrListMessageIds = arrListMessageIds;
	}

}
