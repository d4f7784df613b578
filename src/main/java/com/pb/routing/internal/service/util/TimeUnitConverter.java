/*
 * Adapts the library's static TimeUnit conversion to IUnitConverter, fixing source and target
 * units at construction so each convert call passes only the value.
 */
package com.pb.routing.internal.service.util;

import com.mapinfo.midev.unit.TimeUnit;

public final class TimeUnitConverter implements IUnitConverter
{
	private final TimeUnit m_convertFrom;
	private final TimeUnit m_convertTo;
	
	public TimeUnitConverter(TimeUnit convertFrom, TimeUnit convertTo)
	{
		m_convertFrom = convertFrom;
		m_convertTo = convertTo;
	}
	
	@Override
	public double convert(double value)
	{
		return TimeUnit.convert(value, m_convertFrom, m_convertTo);
	}
}
