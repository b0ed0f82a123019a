/*
 * Four logo categories, one of which NotificationTypeEnum assigns to each notification type.
 */
package com.velvovex.activitiy.dtos;

public enum ActivityLogoEnum {

    PEOPLE,
    CONVERSATION,
    GROUP,
    VEE_FLAG;

}
