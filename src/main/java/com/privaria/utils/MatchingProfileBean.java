package com.privaria.utils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable profile of one matched user. Every field is a public String except the album array
 * and the rolling icons list, so callers may bypass the accessors.
 */
public class MatchingProfileBean implements Serializable{

	/**
	 * Fixed version id; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 51509435506904735L;

	public  String userId;
	public  String userName;
	public  String userLocation;
	public  String userProfilePic;
	public  String userWorkStatus1;
	public  String userWorkStatus2;
	public  String userWorkStatus3;
	public  String dob;
	public  String userAbout;
	public  String age;
	public  String distance;
	public  String sunsign_compatibility_text;
	public  String my_sunsign;
	public  String match_sunsign;
	public  String punching_word;
	public  String commom_interest;
	/**
	 * Held as a raw string, not a parsed array; callers parse it themselves.
	 */
	public  String commonFriendsJArray;
	public  String user_interest_food;
	public  String user_interest_movies;
	public  String user_interest_music;
	public  String education1;
	public  String education2;
	public  String education3;
	public  String isHidden;
	public  String isFeatured;
	public  ArrayList<String> arrListRollingIcons;
	/**
	 * The only field with a default, so its getter returns "" rather than null until set.
	 */
	public String familyRelationShipJArray="";
	public String lastLat;
	public String lastLong;
	public String lastLocation;
	public String lastTime;
	/**
	 * Returned and stored by reference; changes made through the getter show up in this bean.
	 */
	public String userAlbum[];
	public String orgnization_name;
	public String orgnization_location;
	
	 
	 
	
	 /**
	 * @return the userAlbum
	 */
	public String[] getUserAlbum() {
		return userAlbum;
	}
	/**
	 * @param userAlbum the userAlbum to set
	 */
	public void setUserAlbum(String[] userAlbum) {
		this.userAlbum = userAlbum;
	}
	/**
	 * @return the userId
	 */
	public  String getUserId() {
		return userId;
	}
	/**
	 * @param userId the userId to set
	 */
	public  void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * @return the userName
	 */
	public  String getUserName() {
		return userName;
	}
	/**
	 * @param userName the userName to set
	 */
	public  void setUserName(String userName) {
		this.userName = userName;
	}
	/**
	 * @return the userLocation
	 */
	public  String getUserLocation() {
		return userLocation;
	}
	/**
	 * @param userLocation the userLocation to set
	 */
	public  void setUserLocation(String userLocation) {
		this.userLocation = userLocation;
	}
	/**
	 * @return the userProfilePic
	 */
	public  String getUserProfilePic() {
		return userProfilePic;
	}
	/**
	 * @param userProfilePic the userProfilePic to set
	 */
	public  void setUserProfilePic(String userProfilePic) {
		this.userProfilePic = userProfilePic;
	}
	/**
	 * @return the userWorkStatus1
	 */
	 public  String getUserWorkStatus1() {
		return userWorkStatus1;
	}
	/**
	 * @param userWorkStatus1 the userWorkStatus1 to set
	 */
	 public  void setUserWorkStatus1(String userWorkStatus1) {
		 this.userWorkStatus1 = userWorkStatus1;
	 } 
	 /**
	 * @return the userWorkStatus2
	 */
	 public  String getUserWorkStatus2() {
		return userWorkStatus2;
	}
	/**
	 * @param userWorkStatus2 the userWorkStatus2 to set
	 */
	 public  void setUserWorkStatus2(String userWorkStatus2) {
		 this.userWorkStatus2 = userWorkStatus2;
	 }
	 /**
	 * @return the userWorkStatus3
	 */
	 public  String getUserWorkStatus3() {
		return userWorkStatus3;
	}
	/**
	 * @param userWorkStatus3 the userWorkStatus3 to set
	 */
	 public  void setUserWorkStatus3(String userWorkStatus3) {
		 this.userWorkStatus3 = userWorkStatus3;
	 }
	 /**
	 * @return the dob
	 */
	 public  String getUserDOB() {
		return dob;
	}
	/**
	 * @param dob the dob to set
	 */
	 public  void setUserDOB(String dob) {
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
	 /**
	 * @return the userAbout
	 */
	 public  String getUserAbout() {
		return userAbout;
	}
	/**
	 * @param userAbout the userAbout to set
	 */
	 public  void setUserAbout(String userAbout) {
		 this.userAbout = userAbout;
	 }
	 /**
	 * @return the distance
	 */
	 public  String getUserDistance() {
		return distance;
	}
	/**
	 * @param distance the distance to set
	 */
	 public  void setUserDistance(String distance) {
		 this.distance = distance; 
	 }
	 /**
	 * @return the age
	 */
	 public  String getUserAge() {
		return age;
	}
	/**
	 * @param age the age to set
	 */
	 public  void setUserAge(String age) {
		 this.age = age; 
	 }
	 /**
	 * @return the sunsign_compatibility_text
	 */
	 public  String getSunSignCompatibilityText() {
		return sunsign_compatibility_text;
	}
	/**
	 * @param sunsign_compatibility_text the sunsign_compatibility_text to set
	 */
	 public  void setSunSignCompatibilityText(String sunsign_compatibility_text) {
		 this.sunsign_compatibility_text = sunsign_compatibility_text; 
	 }
	 /**
	 * @return the my_sunsign
	 */
	 public  String getMySunSign() {
		return my_sunsign;
	}
	/**
	 * @param my_sunsign the my_sunsign to set
	 */
	 public  void setMySunSign(String my_sunsign) {
		 this.my_sunsign = my_sunsign;
	 }
	 /**
	 * @return the match_sunsign
	 */
	 public  String getMatchSunSign() {
		return match_sunsign;
	}
	/**
	 * @param match_sunsign the match_sunsign to set
	 */
	 public  void setMatchSunSign(String match_sunsign) {
		 this.match_sunsign = match_sunsign;
	 }
	 /**
	 * @return the punching_word
	 */
	 public  String getPunchingWord() {
		return punching_word;
	}
	/**
	 * @param punching_word the punching_word to set
	 */
	 public  void setPunchingWord(String punching_word) {
		 this.punching_word = punching_word;
	 }
	 /**
	 * @return the commonFriendsJArray
	 */
	public  String getCommonFriendsJArray() {
		return commonFriendsJArray;
	}
	/**
	 * @param commonFriendsJArray the commonFriendsJArray to set
	 */
	public  void setCommonFriendsJArray(String commonFriendsJArray) {
		this.commonFriendsJArray = commonFriendsJArray;
	} 
	/**
	 * @return the commom_interest
	 */
	public  String getCommonInterestJArray() {
		return commom_interest;
	}
	/**
	 * @param commom_interest the commom_interest to set
	 */
	public  void setCommonInterestJArray(String commom_interest) {
		this.commom_interest = commom_interest;
	}
	/**
	 * @return the user_interest_music
	 */
	public  String getUserInterestMusicJArray() {
		return user_interest_music;
	}
	/**
	 * @param user_interest_music the user_interest_music to set
	 */
	public  void setUserInterestMusicJArray(String user_interest_music) {
		this.user_interest_music = user_interest_music;
	}
	/**
	 * @return the user_interest_movies
	 */
	public  String getUserInterestMoviesJArray() {
		return user_interest_movies;
	}
	/**
	 * @param user_interest_movies the user_interest_movies to set
	 */
	public  void setUserInterestMoviesJArray(String user_interest_movies) {
		this.user_interest_movies = user_interest_movies;
	}  
	/**
	 * @return the user_interest_food
	 */
	public  String getUserInterestFoodJArray() {
		return user_interest_food;
	}
	/**
	 * @param user_interest_food the user_interest_food to set
	 */
	public  void setUserInterestFoodJArray(String user_interest_food) {
		this.user_interest_food = user_interest_food;
	}  
	 public  String getEducation1() {
		return education1;
	}
	 public  void setEducation1(String education1) {
		 this.education1 = education1;
	 }
	 /**
	 * @return the education2
	 */
	 public  String getEducation2() {
		return education2;
	}
	/**
	 * @param education2 the education2 to set
	 */
	 public  void setEducation2(String education2) {
		 this.education2 = education2; 
	 } 
	 public  String getEducation3() {
		return education3;
	}
	 public  void setEducation3(String education3) {
		 this.education3 = education3; 
	 } 
	 public String getIsHidden() { 
		return isHidden;
	}
	public void setIsHidden(String isHidden) {
		this.isHidden = isHidden;
	}
	public String getIsFeatured() {
		return isFeatured;
	}
	public void setIsFeatured(String isFeatured) {
		this.isFeatured = isFeatured;
	}
	/**
	 * Returns the live list, not a copy; null until set.
	 */
	public ArrayList<String> getRollingiconsArray() {
		return arrListRollingIcons;
	}
	public void setRollingiconsArray(ArrayList<String> arrListRollingIcons) {
		this.arrListRollingIcons = arrListRollingIcons;
	}
	public String getFamilyRelationShipJArray() {
		return familyRelationShipJArray;
	}
	/**
	 * The parameter name drops the JArray suffix but sets the same field.
	 */
	public void setFamilyRelationShipJArray(String familyRelationShip) {
		this.familyRelationShipJArray = familyRelationShip;
	}
	
}
