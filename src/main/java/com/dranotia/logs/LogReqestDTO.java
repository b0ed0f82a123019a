/*
 * Carries the two inputs of a log request, the acting user's id and an activity type, both as
 * strings under snake_case field names.
 */
package com.dranotia.logs;

import java.io.Serializable;

public class LogReqestDTO implements Serializable{


	private static final long	serialVersionUID	= 1L;
	private String from_user_id;
	private String activity_type;
	
	
	public String getFrom_user_id() {
		return from_user_id;
	}

	
	
	public String getActivity_type() {
		return activity_type;
	}

	public void setFrom_user_id(String from_user_id) {
		this.from_user_id = from_user_id;
	}

	public void setActivity_type(String activity_type) {
		this.activity_type = activity_type;
	}
	
	
		
	

}
