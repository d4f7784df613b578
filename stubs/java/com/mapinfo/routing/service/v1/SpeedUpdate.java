/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import com.mapinfo.midev.service.units.v1.Speed;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A change of speed: a percentage, a new speed, or a speed adjustment (added to the speed); any
 * of them may be given.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SpeedUpdate", propOrder = {"percentage", "speed", "speedAdjustment"})
public class SpeedUpdate {

	@XmlElement(name = "Percentage")
	protected Integer percentage;

	@XmlElement(name = "Speed")
	protected Speed speed;

	@XmlElement(name = "SpeedAdjustment")
	protected Speed speedAdjustment;

	public Integer getPercentage() {
		return percentage;
	}

	public Speed getSpeed() {
		return speed;
	}

	public Speed getSpeedAdjustment() {
		return speedAdjustment;
	}
}
