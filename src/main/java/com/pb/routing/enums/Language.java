package com.pb.routing.enums;

import com.pb.routing.common.util.RoutingUtils;

import java.util.Locale;

/**
 * The language of the street names and directions of a route, named by its ISO 639 code.
 */
public enum Language {

	ENGLISH("en"), FRENCH("fr");

	private final String m_value;

	private Language(final String value) {
		m_value = value;
	}

	/**
	 * @return the language code, for example "en"
	 */
	public String getValue() {
		return m_value;
	}

	/**
	 * @return the locale of the language, whose toString() is the language code
	 */
	public Locale getLocale() {
		return new Locale(m_value);
	}

	/**
	 * Finds the language by its code ("en", "fr"), ignoring case and surrounding spaces.
	 *
	 * @throws IllegalArgumentException (message 3209) for any other value, null included
	 */
	public static Language toLanguage(final String input) {
		for (Language language : values()) {
			if (language.m_value.equalsIgnoreCase(input == null ? null : input.trim())) {
				return language;
			}
		}
		throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(3209, new Object[] { input }));
	}
}
