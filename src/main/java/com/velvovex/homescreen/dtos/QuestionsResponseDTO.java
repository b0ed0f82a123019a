/*
 * A plain Serializable bean with no Jackson annotations, so its property names come from the
 * getters and setters. That includes the spelling anserText.
 */
package com.velvovex.homescreen.dtos;

import java.io.Serializable;

/**
 * A user's yes/no answer to a home grid question, sent as it is.
 */
public class QuestionsResponseDTO implements Serializable {

	private static final long serialVersionUID = 1L;
	private String userId;
	private String questionId;
	/**
	 * The name is kept as spelled; it sets the property name anserText.
	 */
	private String anserText;

	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getQuestionId() {
		return questionId;
	}
	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}
	public String getAnserText() {
		return anserText;
	}
	public void setAnserText(String anserText) {
		this.anserText = anserText;
	}
}
