/*
 * Five lowercase enum constants naming actions, from like through pair.
 */
package com.velvovex.dranotia.model;

public enum Action {
	like, dislike, superlike, breakup, pair;
}
