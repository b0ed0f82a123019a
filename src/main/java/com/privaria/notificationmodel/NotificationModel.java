/*
 * Serializable wrapper holding a list of UserNotificationModel items as data; the setter keeps the
 * given list reference.
 */
package com.privaria.notificationmodel;

import com.velvovex.dranotia.model.UserNotificationModel;

import java.io.Serializable;
import java.util.ArrayList;

public class NotificationModel  implements Serializable{
	private static final long serialVersionUID = 1L;
	ArrayList<UserNotificationModel> data;

	public ArrayList<UserNotificationModel> getData() {
		return data;
	}

	public void setData(ArrayList<UserNotificationModel> data) {
		this.data = data;
	}
}
