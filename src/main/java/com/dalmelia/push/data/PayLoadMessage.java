package com.dalmelia.push.data;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A pushed message; sound is null when the push asks for none.
 */
public class PayLoadMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	public String appId;
	public String alert;
	public String sound;
	public HashMap<String, String> customDictionary = new HashMap<String, String>();
}
