/*
 * Groups a user's name and profile picture with a post count, a flag and a list of posts, each set
 * independently. Nothing ties total_post to the size of post_data, so callers must keep the two in
 * step.
 */
package com.dranotia.userprefmodel;

import java.io.Serializable;
import java.util.List;

public class InstagramPostDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	private Integer total_post;
	private String user_name;
	private String user_profile_pic;
	/**
	 * A boxed Boolean, so it can be null as well as true or false, and unboxing it unchecked can
	 * throw.
	 */
	private Boolean is_source_user_info;
	private List<InstagramPost> post_data;

	public Integer getTotal_post() {
		return total_post;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_profile_pic() {
		return user_profile_pic;
	}

	public Boolean getIs_source_user_info() {
		return is_source_user_info;
	}

	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this object.
	 */
	public List<InstagramPost> getPost_data() {
		return post_data;
	}

	public void setTotal_post(Integer total_post) {
		this.total_post = total_post;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_profile_pic(String user_profile_pic) {
		this.user_profile_pic = user_profile_pic;
	}

	public void setIs_source_user_info(Boolean is_source_user_info) {
		this.is_source_user_info = is_source_user_info;
	}

	public void setPost_data(List<InstagramPost> post_data) {
		this.post_data = post_data;
	}

}
