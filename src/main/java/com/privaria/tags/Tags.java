package com.privaria.tags;

import java.io.Serializable;

/**
 * A tag token of ContactsCompletionView: its text and, for a tag known to the server, its id
 * (null for one the user typed).
 */
public class Tags implements Serializable {

	private static final long serialVersionUID = 1L;
	private String tag;
	private String id;

	public Tags(String tag, String id) {
		this.tag = tag;
		// id stays null for text the user typed; getTag gives the shown text.
		this.id = id;
	}

	public String getTag() {
		return tag;
	}
}
