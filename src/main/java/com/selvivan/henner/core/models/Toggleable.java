package com.selvivan.henner.core.models;

/**
 * A general interface object to denote whether the object can be toggled at the time: {@link #isEnabled()}.
 */
public interface Toggleable {

	/**
	 * Returns whether the current instance is enabled.
	 *
	 * @return TRUE if enabled, otherwise FALSE.
	 */
	boolean isEnabled();

	/**
	 * Sets the toggleable enable status.
	 *
	 * @param value Boolean-ish flag of the enable status: `true` if enabled, `false` if disabled.
	 */
	void setEnabled(boolean value);
}
