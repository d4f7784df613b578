/*
 * Maps exact, case-sensitive unit names to the library's TimeUnit and LinearUnit constants. Any
 * other name, or null, raises UnsupportedOperationException, so neither method ever returns null.
 */
package com.pb.routing.internal.service.soap;

import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;

public class UnitMapper{

	
	/**
	 * Accepts only "Minute", "Hour" and "Second"; for example, "minute" or "Minutes" throws.
	 */
	public static TimeUnit getTimeUnitFromAbbr(String abbr) {
		TimeUnit tunit = null;
		if (abbr != null) {
			switch (abbr) {
			case "Minute":
				tunit = TimeUnit.MINUTE;
				break;
			case "Hour":
				tunit = TimeUnit.HOUR;
				break;
			case "Second":
				tunit = TimeUnit.SECOND;
				break;
			default:
				throw new UnsupportedOperationException("TimeUnit not supported " + abbr);
			}
            return tunit;
		} else {
			throw new UnsupportedOperationException("TimeUnit not supported " + abbr);
		}
	}

	
	
	/**
	 * Accepts only "Foot", "Yard", "Meter", "Kilometer" and "Mile". The error message says
	 * DistanceUnit even though the result is a LinearUnit.
	 */
	public static LinearUnit getLinearUnitFromAbbr(String abbr) {
		  LinearUnit linearUnit = null;
		  if (abbr != null) {
			switch (abbr) {
			case "Foot":
				linearUnit = LinearUnit.FOOT;
				break;
			case "Yard":
				linearUnit = LinearUnit.YARD;
				break;
			case "Meter":
				linearUnit = LinearUnit.METER;
				break;
			case "Kilometer":
				linearUnit = LinearUnit.KILOMETER;
				break;
			case "Mile":
				linearUnit = LinearUnit.MILE;

				break;
			default:
				throw new UnsupportedOperationException("DistanceUnit not supported " + abbr);
			}
               return linearUnit;
		} else {
			throw new UnsupportedOperationException("DistanceUnit not supported " + abbr);
		  }
	}
}
