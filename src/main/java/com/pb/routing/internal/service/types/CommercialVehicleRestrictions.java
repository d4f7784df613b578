package com.pb.routing.internal.service.types;

import java.io.Serializable;

/**
 * The vehicle attributes start as an empty instance, so the getter returns non-null unless the
 * setter is given null.
 */
public final class CommercialVehicleRestrictions  implements Serializable {
	private String looseningBarrierRestrictions;
	private VehicleAttributes vehicleAttributes = new VehicleAttributes();
	
	public CommercialVehicleRestrictions() {
		//Nothing to be done.
	}
	
	/**
	 * Getter method 
	 * @return String
	 */
	public String getLooseningBarrierRestrictions() {
		return looseningBarrierRestrictions;
	}

	/**
	 * Setter method 
	 * @param value
	 */
	public void setLooseningBarrierRestrictions(String value) {
		this.looseningBarrierRestrictions = value;
	}

	/**
	 * Getter method 
	 * @return VehicleAttributes
	 */
	public VehicleAttributes getVehicleAttributes() {
		return vehicleAttributes;
	}

	/**
	 * Setter method 
	 * @param value
	 */
	public void setVehicleAttributes(VehicleAttributes value) {
		this.vehicleAttributes = value;
	}
}
