package com.velvovex.dranotia.utils.actionitemutils;

/**
 * One entry of a QuickAction menu: the id handed to the click listener and the title shown.
 */
public class ActionItem {

    /**
     * Both fields are final, so an item cannot change after it is added to a QuickAction.
     */
    private final String actionId;
    private final String title;

    public ActionItem(String actionId, String title) {
        this.actionId = actionId;
        this.title = title;
    }

    public String getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }
}
