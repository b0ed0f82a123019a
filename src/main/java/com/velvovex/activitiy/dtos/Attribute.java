/*
 * Keys for the per-notification data map in NotificationMessage, covering ids, profile fields,
 * images, counts and age.
 */
package com.velvovex.activitiy.dtos;

public enum Attribute {

    COMMENTS,
    LIKES,
    PROFILE_CHAR,
    PROFILE_IMAGE,
    FULL_NAME,
    SHORT_NAME,
    EDUCATION,
    PROFESSION,
    NEW_REQUESTS,
    GROUP_ID,
    POST_ID,
    COMMENT_ID,
    FROM_USER_ID,
    TO_USER_ID,
    USER_ID,
    LOCATION,
    IMAGE,
    POST_IMAGE,
    COMMENT_IMAGE,
    AGE;

}
