/*
 * A pair of two typed values fixed at construction; toString joins them with a single space.
 */
package com.velvovex.dranotia.model;

public class UserData<T, U> {
	private T work;
	private U fb;

	public UserData(T work, U fb) {
		this.work = work;
		this.fb = fb;
	}

	public T getWork() {
		return work;
	}

	public U isFB() {
		return fb;
	}

	@Override
	public String toString() {
		return work + " " + fb;
	}
}
