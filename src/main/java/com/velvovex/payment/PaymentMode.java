package com.velvovex.payment;

/**
 * How a transaction is paid.
 */
public enum PaymentMode {
	/**
	 * Sent by name in JSON, so renaming a constant changes the value on the wire.
	 */
	DEBIT_CARD,
	COINS;
}
