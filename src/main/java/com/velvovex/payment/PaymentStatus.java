package com.velvovex.payment;

/**
 * State of a transaction: open while the pay page runs, then SUCCESS or FAILED.
 */
public enum PaymentStatus {
	/**
	 * Read and written by name in JSON, so renaming one changes the wire value.
	 */
	IN_TRANSACTION,
	SUCCESS,
	FAILED;
}
