package org.pelrolor.teeth.values;

import android.util.Patterns;

/**
 * Checks of the user data typed for the Newspaper
 */
public class Validator {

	public static boolean validateName(String name) {
		return name.trim().length() > 0;
	}

	public static boolean validateEmail(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
