/*
 * Serializable profile record for a matched user: identity, location, age, sun-sign text,
 * interests, education and work. Most text fields start as empty strings, so reading one before it
 * is set gives "" rather than null. The age starts at 0, and the album array and the social
 * education and work models start as null. Fields are public and also have getters and setters
 * that return or assign references directly, so a caller holding a returned list or array shares
 * it with the bean.
 */
package com.velvovex.dranotia.utils;

import com.velvovex.dranotia.model.UserSocialEducationModel;
import com.velvovex.dranotia.model.UserSocialOccupationModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MatchingProfileBean implements Serializable {
    /**
     * Java serialization pairs this number with the class name, so sharing ChatHistoryBean's value
     * does not mix the two types.
     */
    private static final long serialVersionUID = 51509435506904735L;
    /**
     * Defaults to 0 until setUserAge runs, so 0 cannot be told apart from an unset age.
     */
    public int age;
    public String userId = "";
    public String userName = "";
    public String userLocation = "";
    public String userProfilePic = "";
    public String userWorkStatus = "";
    public String userWorkStatusPrimary = "";
    public String userWorkStatusSocialOne = "";
    public String userWorkStatusSocialTwo = "";
    public String userWorkStatusSocialThree = "";
    public String userAnnualIncome = "";
    public String dob = "";
    /**
     * Latitude and longitude are stored as strings, so no numeric range is checked here.
     */
    public String lastLat = "";
    public String lastLong = "";
    public String lastLocation = "";
    public String lastTime = "";
    public String userAbout = "";
    /**
     * distance is read and written through getUserDistance and setUserDistance.
     */
    public String distance = "";
    /**
     * The compatibility text and both signs are plain strings held exactly as given.
     */
    public String sunsign_compatibility_text = "";
    public String my_sunsign = "";
    public String match_sunsign = "";
    public String punching_word = "";
    /**
     * Held as a raw string, not a parsed array; the accessors named with JArray return it
     * unchanged.
     */
    public String commonFriendsJArray = "";
    /**
     * commom_interest is reached through getCommonInterestJArray and setCommonInterestJArray.
     */
    public String commom_interest = "";
    public String user_interest_music = "";
    public String user_interest_movies = "";
    public String user_interest_food = "";
    /**
     * educationFirst is reached through getEducation and setEducation; the second and third fields
     * have their own accessors.
     */
    public String educationFirst = "";
    public String educationSecond = "";
    public String familyRelationShipJArray = "";

    /**
     * Null until set, unlike the string fields, so callers must null-check these lists and models
     * before iterating.
     */
    public ArrayList<UserSocialEducationModel> userLinkedInEducation = null;
    public ArrayList<UserSocialEducationModel> userFbEducation = null;
    /**
     * userEpEducation is typed as an occupation model, not an education model.
     */
    public UserSocialOccupationModel userEpEducation = null;

    public ArrayList<UserSocialOccupationModel> userLinkedInWork = null;
    public ArrayList<UserSocialOccupationModel> userFbWork = null;
    public UserSocialOccupationModel userEpWork = null;

    public String educationThird = "";

    /**
     * Null until setUserAlbum runs; the setter keeps the caller's array itself, so later changes
     * to that array show here.
     */
    public String userAlbum[];

    /**
     * userWorkStatus, userWorkStatusPrimary and the three Social fields are separate strings with
     * no link between them in this class.
     */
    public String getUserWorkStatus() {
        return userWorkStatus;
    }

    public void setUserWorkStatus(String userWorkStatus) {
        this.userWorkStatus = userWorkStatus;
    }

    /**
     * Returns the stored array itself, so writes into it change this bean.
     */
    public String[] getUserAlbum() {
        return userAlbum;
    }

    public void setUserAlbum(String userAlbum[]) {
        this.userAlbum = userAlbum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserLocation() {
        return userLocation;
    }

    public void setUserLocation(String userLocation) {
        this.userLocation = userLocation;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public void setUserProfilePic(String userProfilePic) {
        this.userProfilePic = userProfilePic;
    }

    /**
     * Reads and writes the dob field.
     */
    public String getUserDOB() {
        return dob;
    }

    public void setUserDOB(String dob) {
        this.dob = dob;
    }

    public String getLastLat() {
        return lastLat;
    }

    public void setLastLat(String lastLat) {
        this.lastLat = lastLat;
    }

    public String getLastLong() {
        return lastLong;
    }

    public void setLastLong(String lastLong) {
        this.lastLong = lastLong;
    }

    public String getLastLocation() {
        return lastLocation;
    }

    public void setLastLocation(String lastLocation) {
        this.lastLocation = lastLocation;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getUserAbout() {
        return userAbout;
    }

    public void setUserAbout(String userAbout) {
        this.userAbout = userAbout;
    }

    public String getUserDistance() {
        return distance;
    }

    public void setUserDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Age is the only int field and is stored with no range check.
     */
    public int getUserAge() {
        return age;
    }

    public void setUserAge(int age) {
        this.age = age;
    }

    public String getSunSignCompatibilityText() {
        return sunsign_compatibility_text;
    }

    public void setSunSignCompatibilityText(String sunsign_compatibility_text) {
        this.sunsign_compatibility_text = sunsign_compatibility_text;
    }

    public String getMySunSign() {
        return my_sunsign;
    }

    public void setMySunSign(String my_sunsign) {
        this.my_sunsign = my_sunsign;
    }

    public String getMatchSunSign() {
        return match_sunsign;
    }

    public void setMatchSunSign(String match_sunsign) {
        this.match_sunsign = match_sunsign;
    }

    public String getPunchingWord() {
        return punching_word;
    }

    public void setPunchingWord(String punching_word) {
        this.punching_word = punching_word;
    }

    public String getCommonFriendsJArray() {
        return commonFriendsJArray;
    }

    public void setCommonFriendsJArray(String commonFriendsJArray) {
        this.commonFriendsJArray = commonFriendsJArray;
    }

    public String getCommonInterestJArray() {
        return commom_interest;
    }

    public void setCommonInterestJArray(String commom_interest) {
        this.commom_interest = commom_interest;
    }

    public String getUserInterestMusicJArray() {
        return user_interest_music;
    }

    public void setUserInterestMusicJArray(String user_interest_music) {
        this.user_interest_music = user_interest_music;
    }

    public String getUserInterestMoviesJArray() {
        return user_interest_movies;
    }

    public void setUserInterestMoviesJArray(String user_interest_movies) {
        this.user_interest_movies = user_interest_movies;
    }

    public String getUserInterestFoodJArray() {
        return user_interest_food;
    }

    public void setUserInterestFoodJArray(String user_interest_food) {
        this.user_interest_food = user_interest_food;
    }

    //Work and Occupations
    public String getEducation() {
        return educationFirst;
    }

    public void setEducation(String education) {
        this.educationFirst = education;
    }

    /**
     * Annual income is text, so no currency or number format is applied.
     */
    public String getUserAnnualIncome() {
        return userAnnualIncome;
    }

    public void setUserAnnualIncome(String userAnnualIncome) {
        this.userAnnualIncome = userAnnualIncome;
    }

    public String getUserWorkStatusPrimary() {
        return userWorkStatusPrimary;
    }

    public void setUserWorkStatusPrimary(String userWorkStatusPrimary) {
        this.userWorkStatusPrimary = userWorkStatusPrimary;
    }

    public String getUserWorkStatusSocialOne() {
        return userWorkStatusSocialOne;
    }

    public void setUserWorkStatusSocialOne(String userWorkStatusSocialOne) {
        this.userWorkStatusSocialOne = userWorkStatusSocialOne;
    }

    public String getUserWorkStatusSocialTwo() {
        return userWorkStatusSocialTwo;
    }

    public void setUserWorkStatusSocialTwo(String userWorkStatusSocialTwo) {
        this.userWorkStatusSocialTwo = userWorkStatusSocialTwo;
    }

    public String getUserWorkStatusSocialThree() {
        return userWorkStatusSocialThree;
    }

    public void setUserWorkStatusSocialThree(String userWorkStatusSocialThree) {
        this.userWorkStatusSocialThree = userWorkStatusSocialThree;
    }

    public String getEducationSecond() {
        return educationSecond;
    }

    public void setEducationSecond(String educationSecond) {
        this.educationSecond = educationSecond;
    }

    public String getEducationThird() {
        return educationThird;
    }

    public void setEducationThird(String educationThird) {
        this.educationThird = educationThird;
    }

    public ArrayList<UserSocialEducationModel> getUserLinkedInEducation() {
        return userLinkedInEducation;
    }

    /**
     * Stores the given list reference; a caller that later adds to that list changes this bean.
     */
    public void setUserLinkedInEducation(ArrayList<UserSocialEducationModel> userLinkedInEducation) {
        this.userLinkedInEducation = userLinkedInEducation;
    }

    public ArrayList<UserSocialEducationModel> getUserFbEducation() {
        return userFbEducation;
    }

    public void setUserFbEducation(ArrayList<UserSocialEducationModel> userFbEducation) {
        this.userFbEducation = userFbEducation;
    }

    /**
     * Returns an occupation model, the same type that getUserEpWork returns.
     */
    public UserSocialOccupationModel getUserEpEducation() {
        return userEpEducation;
    }

    public void setUserEpEducation(UserSocialOccupationModel userEpEducation) {
        this.userEpEducation = userEpEducation;
    }

    public ArrayList<UserSocialOccupationModel> getUserLinkedInWork() {
        return userLinkedInWork;
    }

    public void setUserLinkedInWork(ArrayList<UserSocialOccupationModel> userLinkedInWork) {
        this.userLinkedInWork = userLinkedInWork;
    }

    /**
     * The getter is spelled getUserFbwork and the setter setUserFbWork, so bean introspection sees
     * them as two properties.
     */
    public ArrayList<UserSocialOccupationModel> getUserFbwork() {
        return userFbWork;
    }

    public void setUserFbWork(ArrayList<UserSocialOccupationModel> userFbWork) {
        this.userFbWork = userFbWork;
    }

    public UserSocialOccupationModel getUserEpWork() {
        return userEpWork;
    }

    public void setUserEpWork(UserSocialOccupationModel userEpWork) {
        this.userEpWork = userEpWork;
    }

    public String getFamilyRelationShipJArray() {
        return familyRelationShipJArray;
    }

    /**
     * Stores the parameter named familyRelationShip into familyRelationShipJArray, as a raw
     * string.
     */
    public void setFamilyRelationShipJArray(String familyRelationShip) {
        this.familyRelationShipJArray = familyRelationShip;
    }
}
