/*
 * Lists the kinds of product that can be bought; their names travel as Intent extras and are
 * compared as strings.
 */
package com.velvovex.payment;

public enum ProductType {
	PLAN, 
	COINS;
}
