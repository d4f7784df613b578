package com.pb.routing.internal.service.util;

/**
 * Interface for a unit converter.
 */
public interface IUnitConverter {

    /**
     * Converts the source unit value to that of the target units value.
     *
     * @param sourceValue  Source value
     * @return Converted target value
     */
    double convert(double sourceValue);
}
