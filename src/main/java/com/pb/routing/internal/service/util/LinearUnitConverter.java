package com.pb.routing.internal.service.util;

import com.mapinfo.midev.unit.LinearUnit;

/**
 * Converter used to convert Mapinfo LinearUnit values.
 */
public final class LinearUnitConverter implements IUnitConverter {

	/** 
	 * Source and target units used for conversion 
	 */
	private final LinearUnit m_convertFrom, m_convertTo;

    /**
     * Constructs an instance.
     * 
     * @param convertFrom Source linear unit
     * @param convertTo Target linear unit
     */
	public LinearUnitConverter(LinearUnit convertFrom, LinearUnit convertTo) {
		m_convertFrom = convertFrom;
		m_convertTo = convertTo;
	}

    @Override
    public double convert(double sourceValue) {
        // Direction is fixed at construction, always from m_convertFrom to m_convertTo. Neither
        // unit is checked for null here.
        return LinearUnit.convert(sourceValue, m_convertFrom, m_convertTo);
    }
}
