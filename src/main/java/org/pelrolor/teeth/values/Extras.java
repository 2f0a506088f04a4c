/*
 * String constants used as preference keys and intent extras; each value equals its own constant
 * name.
 */
package org.pelrolor.teeth.values;

public class Extras {

	// ////////////// Keys ////////////////
	public static final String KEY_NEWSPAPER = "KEY_NEWSPAPER";

	
	//////////// Extras ////////////////
	public static final String EXTRA_RATE_ME_DONT_SHOW = "EXTRA_RATE_ME_DONT_SHOW";
	public static final String EXTRA_TIMER = "EXTRA_TIMER";
	
}
