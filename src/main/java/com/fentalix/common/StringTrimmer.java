/*
 * Small string helper that returns the suffix starting at an index.
 */
package com.fentalix.common;

public final class StringTrimmer {
	/**
	 * The rest of s from index on, e.g. ("1_0_", 2) gives "0_".
	 */
	public static String substringFrom(String s, int index) {
		return s.substring(index);
	}
}
