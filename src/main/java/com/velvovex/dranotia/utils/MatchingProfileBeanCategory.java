/*
 * Serializable group that pairs a widget type string and a widget data string with a list of
 * matching profiles; the list is null until setFeeds runs and is shared by reference with the
 * caller.
 */
package com.velvovex.dranotia.utils;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchingProfileBeanCategory implements Serializable {
    private static final long serialVersionUID = -483347129187852652L;

    private String widgetType;
    private String widgetData;
    private ArrayList<MatchingProfileBean> feeds;

    /**
     * Returns the stored list itself, so changes made by the caller affect this category.
     */
    public ArrayList<MatchingProfileBean> getFeeds() {
        return feeds;
    }

    public void setFeeds(ArrayList<MatchingProfileBean> feeds) {
        this.feeds = feeds;
    }

    public String getWidgetData() {
        return widgetData;
    }

    public void setWidgetData(String widgetData) {
        this.widgetData = widgetData;
    }

    public String getWidgetType() {
        return widgetType;
    }

    public void setWidgetType(String widgetType) {
        this.widgetType = widgetType;
    }
}
