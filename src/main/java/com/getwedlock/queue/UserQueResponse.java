package com.getwedlock.queue;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * A user's place in the waiting queue, held in the cached UserDTO under "uqr"; no caller reads
 * any of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserQueResponse implements Serializable {

	/**
	 * Fixed at 1; changing it stops earlier serialized copies from being read back.
	 */
	private static final long serialVersionUID = 1L;
}
