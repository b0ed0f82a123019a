/*
 * Bean pairing a Hashtable of ChatHistoryBean entries keyed by string with a separate list of
 * message id strings; the accessors store and return the same references they are given.
 */
package com.privaria.model;

import com.privaria.utils.ChatHistoryBean;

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
