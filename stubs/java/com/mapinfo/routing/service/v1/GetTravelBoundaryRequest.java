/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import com.mapinfo.midev.service.geometries.v1.Point;
import com.mapinfo.midev.service.units.v1.Distance;
import com.mapinfo.routing.service.common.v1.HistoricTrafficTimeBucket;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The getTravelBoundary request: the start point (with its srsName), the costs to reach, and the
 * options of the boundary. Every option may be left out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetTravelBoundaryRequest", propOrder = {"datasetResourceName", "point", "costs", "destinationSrs",
		"maxOffroadDistance", "bandingStyle", "returnHoles", "returnIslands", "simplificationFactor",
		"historicTrafficTimeBucket", "majorRoads", "propagationFactor", "propagationFactors", "ambientSpeeds", "avoid"})
@XmlRootElement(name = "GetTravelBoundaryRequest")
public class GetTravelBoundaryRequest {

	@XmlElement(name = "DatasetResourceName")
	protected String datasetResourceName;

	@XmlElement(name = "Point", required = true)
	protected Point point;

	@XmlElement(name = "Costs", required = true)
	protected Costs costs;

	@XmlElement(name = "DestinationSrs")
	protected String destinationSrs;

	@XmlElement(name = "MaxOffroadDistance")
	protected Distance maxOffroadDistance;

	@XmlElement(name = "BandingStyle")
	protected BandingStyle bandingStyle;

	@XmlElement(name = "ReturnHoles", defaultValue = "false")
	protected Boolean returnHoles;

	@XmlElement(name = "ReturnIslands", defaultValue = "false")
	protected Boolean returnIslands;

	@XmlElement(name = "SimplificationFactor")
	protected Double simplificationFactor;

	@XmlElement(name = "HistoricTrafficTimeBucket")
	protected HistoricTrafficTimeBucket historicTrafficTimeBucket;

	@XmlElement(name = "MajorRoads")
	protected Boolean majorRoads;

	@XmlElement(name = "PropagationFactor")
	protected Double propagationFactor;

	@XmlElement(name = "PropagationFactors")
	protected PropagationFactorOverridesMap propagationFactors;

	@XmlElement(name = "AmbientSpeeds")
	protected AmbientSpeedMap ambientSpeeds;

	@XmlElement(name = "Avoid")
	protected String avoid;

	public String getDatasetResourceName() {
		return datasetResourceName;
	}

	public Point getPoint() {
		return point;
	}

	public Costs getCosts() {
		return costs;
	}

	public String getDestinationSrs() {
		return destinationSrs;
	}

	public Distance getMaxOffroadDistance() {
		return maxOffroadDistance;
	}

	public BandingStyle getBandingStyle() {
		return bandingStyle;
	}

	/**
	 * @return the value, false when the request leaves it out
	 */
	public boolean isReturnHoles() {
		if (returnHoles == null) {
			return false;
		}
		return returnHoles;
	}

	/**
	 * @return the value, false when the request leaves it out
	 */
	public boolean isReturnIslands() {
		if (returnIslands == null) {
			return false;
		}
		return returnIslands;
	}

	public Double getSimplificationFactor() {
		return simplificationFactor;
	}

	public HistoricTrafficTimeBucket getHistoricTrafficTimeBucket() {
		return historicTrafficTimeBucket;
	}

	public Boolean isMajorRoads() {
		return majorRoads;
	}

	public Double getPropagationFactor() {
		return propagationFactor;
	}

	public PropagationFactorOverridesMap getPropagationFactors() {
		return propagationFactors;
	}

	public AmbientSpeedMap getAmbientSpeeds() {
		return ambientSpeeds;
	}

	/**
	 * @return the road features to avoid, comma separated (only "TollRoad" is known)
	 */
	public String getAvoid() {
		return avoid;
	}
}
