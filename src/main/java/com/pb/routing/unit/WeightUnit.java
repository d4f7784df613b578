package com.pb.routing.unit;

/**
 * Units of weight, for the weight of a vehicle and the weight limits of road segments. Each unit
 * knows its abbreviation, its name and its size in kilograms.
 */
public enum WeightUnit {

	KILOGRAM("kg", "Kilogram", 1.0),
	POUND("lb", "Pound", 0.45359237),
	METRIC_TONNES("mt", "Metric Tonnes", 1000.0),
	TON("t", "Ton", 907.18474);

	private final String m_abbr;

	private final String m_value;

	private final double m_kilograms;

	private WeightUnit(final String abbr, final String value, final double kilograms) {
		m_abbr = abbr;
		m_value = value;
		m_kilograms = kilograms;
	}

	/**
	 * @return the abbreviation, for example "kg"
	 */
	public String getAbbr() {
		return m_abbr;
	}

	/**
	 * @return the name, for example "Kilogram"
	 */
	public String getValue() {
		return m_value;
	}

	/**
	 * Converts a weight from this unit into another.
	 */
	public double convert(final double value, final WeightUnit to) {
		return value * m_kilograms / to.m_kilograms;
	}
}
