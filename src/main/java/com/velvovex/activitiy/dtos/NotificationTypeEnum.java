/*
 * Lists the notification kinds and binds each to one ActivityLogoEnum category, fixed when the
 * constant is created and read back through getActivityLogoEnum. Several kinds share a category.
 * For example, WHO_VIEWED_ME and VEE_PROFILE_LIKE_NOTIFICATION both map to PEOPLE.
 */
package com.velvovex.activitiy.dtos;

public enum NotificationTypeEnum {

    VEE_PROFILE_LIKE_NOTIFICATION(ActivityLogoEnum.PEOPLE),//people 
    VEE_COINS(ActivityLogoEnum.VEE_FLAG),
    CONVERSATION_POST_NOTIFICATION(ActivityLogoEnum.CONVERSATION), // conversation
    
    CONVERSATION_NOTIFICATION(ActivityLogoEnum.CONVERSATION), // conversation
    CONVERSATION_COMMENT_NOTIFICATION(ActivityLogoEnum.CONVERSATION),// conversation
    CONNECTION_PENDING_NOTIFICATION(ActivityLogoEnum.GROUP),//group
    GROUPS_GLOBAL_NOTIFICATION(ActivityLogoEnum.GROUP),//group
    GROUPS_DETAIL_NOTIFICATION(ActivityLogoEnum.GROUP),//group
    GROUP_PENDING_NOTIFICATION(ActivityLogoEnum.GROUP),// group
    EDIT_PROFILE_UPDATE(ActivityLogoEnum.VEE_FLAG),
    NORMAL_NOTIFICATION(ActivityLogoEnum.VEE_FLAG),
    GROUP_LISTING_NOTIFICATION(ActivityLogoEnum.GROUP),//group
    CREATE_TRIBE(ActivityLogoEnum.GROUP),
    CREATE_CONVERATION(ActivityLogoEnum.CONVERSATION),
    CONVERSATION_LISTING_POI(ActivityLogoEnum.CONVERSATION),
    CONVERSATION_POI_DETAIL(ActivityLogoEnum.CONVERSATION),
    EDIT_TAGS(ActivityLogoEnum.VEE_FLAG),
	WHO_LIKED_ME(ActivityLogoEnum.PEOPLE),
	WHO_I_LIKED(ActivityLogoEnum.PEOPLE),
	WHO_VIEWED_ME(ActivityLogoEnum.PEOPLE),
	WHO_SHORTLIST_ME(ActivityLogoEnum.PEOPLE),
	WHO_I_SHORTLIST(ActivityLogoEnum.PEOPLE);
	
	

    /**
     * Never reassigned after construction, so a type's category cannot change at run time.
     */
    private ActivityLogoEnum activityLogoEnum;

    public ActivityLogoEnum getActivityLogoEnum() {
	return activityLogoEnum;
    }

    /**
     * Enum constructors are implicitly private, and each constant above passes exactly one
     * category.
     */
    private NotificationTypeEnum(ActivityLogoEnum activityLogoEnum) {
	this.activityLogoEnum = activityLogoEnum;
    }
	

}
