/*
 * Each match criterion carries a percentage weight. Six weights of 14 plus the 16 for COMMUNITIES
 * add up to 100, and the setter changes the single shared constant for every user of it.
 */
package com.velvovex.dranotia.model;

public enum MatchCriteria {

	INCOME(14), EDUCATION(14), PROFESSION(14), RELIGION(14), COMMUNITIES(16), USERTAGS(14), LOCATION(14);
	
	private Integer percentageCriteria;
	
	private MatchCriteria(Integer percentageCriteria){
		this.percentageCriteria = percentageCriteria;
	}

	public Integer getPercentageCriteria() {
		return percentageCriteria;
	}

	public void setPercentageCriteria(Integer percentageCriteria) {
		this.percentageCriteria = percentageCriteria;
	}
}
