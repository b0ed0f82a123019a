/*
 * Serializable record for one chat pair: channel, user, picture, name, location, device,
 * save-history flag, last activity and message, a status string, and a Date used for sorting.
 * Every field is text except sortByDate, which its setter builds by parsing a string.
 */
package com.velvovex.dranotia.utils;

import java.io.Serializable;
import java.util.Date;

public class PairDetailBean implements Serializable {
    private static final long serialVersionUID = 51509435506903735L;
    private String channelId;
    private String pairUserId;
    private String pairProfilePic;
    private String pairLocation;
    private String pairName;
    private String pairDevice;
    private String pairSaveHistory;
    private String lastActivity;
    private String lastMessage;
    /**
     * Null until setSortBydate runs, so any sort using getSortBydate must handle null.
     */
    private Date sortByDate;
    private String userStatus;

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getPairUserId() {
        return pairUserId;
    }

    public void setPairUserId(String pairUserId) {
        this.pairUserId = pairUserId;
    }

    public String getPairProfilePic() {
        return pairProfilePic;
    }

    public void setPairProfilePic(String pairProfilePic) {
        this.pairProfilePic = pairProfilePic;
    }

    public String getPairLocation() {
        return pairLocation;
    }

    public void setPairLocation(String pairLocation) {
        this.pairLocation = pairLocation;
    }

    public String getPairSaveHistory() {
        return pairSaveHistory;
    }

    public void setPairSaveHistory(String pairSaveHistory) {
        this.pairSaveHistory = pairSaveHistory;
    }

    public String getPairName() {
        return pairName;
    }

    public void setPairName(String pairName) {
        this.pairName = pairName;
    }

    public String getPairDevice() {
        return pairDevice;
    }

    public void setPairDevice(String pairDevice) {
        this.pairDevice = pairDevice;
    }

    /**
     * getPairLastActivity and setPairLastActivity reach the lastActivity field.
     */
    public String getPairLastActivity() {
        return lastActivity;
    }

    public void setPairLastActivity(String lastActivity) {
        this.lastActivity = lastActivity;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    /**
     * Returns the stored Date object itself, so changing it alters this bean's sort key.
     */
    public Date getSortBydate() {
        return sortByDate;
    }

    /**
     * Parses with the deprecated Date(String) constructor, which follows Date.parse rules and
     * throws IllegalArgumentException for null or for text it cannot parse, leaving the old value
     * in place.
     */
    public void setSortBydate(String sortByDate) {
        Date sDate = new Date(sortByDate);
        this.sortByDate = sDate;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
