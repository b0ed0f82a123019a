package com.velvovex.dranotia.model;

/**
 * Generic pair; the getter names say nothing about the types T and U actually hold.
 */
public class UserData<T, U> {
	private T _t;
	private U _u;

	public UserData(T t, U u) {
		_t = t;
		_u = u;
	}

	public T getWork() {
		return _t;
	}

	public U isFB() {
		return _u;
	}

	@Override
	public String toString() {
		// Nulls print as "null", e.g. "null null".
		return _t + " " + _u;
	}
}
