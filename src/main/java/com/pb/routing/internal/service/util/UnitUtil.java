/*
 * Converts speeds to metres per second and integer distance or time costs to metres or seconds
 * with a switch on the unit; unlisted units throw IllegalArgumentException.
 */
package com.pb.routing.internal.service.util;

import com.mapinfo.midev.service.units.v1.DistanceUnit;
import com.mapinfo.midev.service.units.v1.SpeedUnit;
import com.mapinfo.midev.service.units.v1.TimeUnit;

public final class UnitUtil {

	private UnitUtil() {

	}

	public static double convertSpeedToMPS(double speed, SpeedUnit uom) {

		double convertedSpeed = speed;

		switch (uom) {
		case KPH:
			convertedSpeed = speed * 1000 / 3600;
			break;
		case MPH:
			// Uses 1609.34 metres per mile, e.g. 60 mph gives 60 * 1609.34 / 3600, about 26.82
			// m/s.
			convertedSpeed = (speed * 1609.34) / 3600;
			break;
		case FPS:
			convertedSpeed = speed * 0.3048;
			break;
		case MPS:
			break;
		default:
			throw new IllegalArgumentException();
		}

		return convertedSpeed;
	}

	public static int convertCostToMeter(int value, DistanceUnit uom) {

		int costValue = value;
		switch (uom) {
		case KILOMETER:
			costValue = value * 1000;
			break;
		case MILE:
			// Uses a whole 1609 metres per mile in int arithmetic, so 2 miles gives 3218.
			costValue = value * 1609;
			break;
		case METER:
			break;
		case YARD:
			// The int cast truncates, e.g. 10 yards gives 9.144, stored as 9.
			costValue = (int) (value * 0.9144);
			break;
		case FOOT:
			costValue = (int) (value * 0.3048);
			break;
		default:
			throw new IllegalArgumentException("DistanceUnit Not supported " + uom.value());
		}
		return costValue;
	}

	/**
	 * Converts a time cost to seconds.
	 *
	 * @param value the cost in the given unit
	 * @param uom the time unit of the cost
	 * @return the cost in seconds
	 */
	public static int convertCostToSecond(int value, TimeUnit uom) {

		int costValue = value;
		switch (uom) {
		case MINUTE:
			// Int arithmetic, e.g. 2 minutes gives 120 seconds and 2 hours gives 7200.
			costValue = value * 60;
			break;
		case HOUR:
			costValue = value * 60 * 60;
			break;
		case SECOND:
			break;
		default:
			throw new IllegalArgumentException("TimeUnit Not supported " + uom.value());
		}

		return costValue;
	}
	
}
