/*
 * Stand-in for the outside MapInfo routing service's generated SOAP contract (v1), written from
 * its callers in this project. JAXB-annotated because the SOAP messages carry them.
 */
package com.mapinfo.routing.service.v1;

import com.mapinfo.midev.service.units.v1.DistanceUnit;
import com.mapinfo.midev.service.units.v1.TimeUnit;
import com.mapinfo.routing.service.common.v1.HistoricTrafficTimeBucket;
import com.mapinfo.routing.service.common.v1.RoadTypePreferences;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The getRouteCostMatrix request: the start and end points and the options of the routes. Every
 * option may be left out.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RouteCostMatrixRequest", propOrder = {"datasetResourceName", "startPoints", "endPoints",
		"destinationSrs", "optimizeBy", "returnDistance", "distanceUnit", "returnTime", "timeUnit",
		"returnOptimalRoutesOnly", "majorRoads", "historicTrafficTimeBucket", "roadTypePreferences",
		"localRoadsLoadFactor", "avoid", "transientUpdates"})
@XmlRootElement(name = "RouteCostMatrixRequest")
public class RouteCostMatrixRequest {

	@XmlElement(name = "DatasetResourceName")
	protected String datasetResourceName;

	@XmlElement(name = "StartPoints", required = true)
	protected Points startPoints;

	@XmlElement(name = "EndPoints", required = true)
	protected Points endPoints;

	@XmlElement(name = "DestinationSrs")
	protected String destinationSrs;

	@XmlElement(name = "OptimizeBy")
	protected OptimizeBy optimizeBy;

	@XmlElement(name = "ReturnDistance")
	protected Boolean returnDistance;

	@XmlElement(name = "DistanceUnit")
	protected DistanceUnit distanceUnit;

	@XmlElement(name = "ReturnTime")
	protected Boolean returnTime;

	@XmlElement(name = "TimeUnit")
	protected TimeUnit timeUnit;

	@XmlElement(name = "ReturnOptimalRoutesOnly")
	protected Boolean returnOptimalRoutesOnly;

	@XmlElement(name = "MajorRoads")
	protected Boolean majorRoads;

	@XmlElement(name = "HistoricTrafficTimeBucket")
	protected HistoricTrafficTimeBucket historicTrafficTimeBucket;

	@XmlElement(name = "RoadTypePreferences")
	protected RoadTypePreferences roadTypePreferences;

	@XmlElement(name = "LocalRoadsLoadFactor")
	protected Integer localRoadsLoadFactor;

	@XmlElement(name = "Avoid")
	protected String avoid;

	@XmlElement(name = "TransientUpdates")
	protected TransientUpdates transientUpdates;

	public String getDatasetResourceName() {
		return datasetResourceName;
	}

	public Points getStartPoints() {
		return startPoints;
	}

	public Points getEndPoints() {
		return endPoints;
	}

	public String getDestinationSrs() {
		return destinationSrs;
	}

	public OptimizeBy getOptimizeBy() {
		return optimizeBy;
	}

	public void setOptimizeBy(OptimizeBy optimizeBy) {
		this.optimizeBy = optimizeBy;
	}

	public Boolean isReturnDistance() {
		return returnDistance;
	}

	public DistanceUnit getDistanceUnit() {
		return distanceUnit;
	}

	public void setDistanceUnit(DistanceUnit distanceUnit) {
		this.distanceUnit = distanceUnit;
	}

	public Boolean isReturnTime() {
		return returnTime;
	}

	public TimeUnit getTimeUnit() {
		return timeUnit;
	}

	public void setTimeUnit(TimeUnit timeUnit) {
		this.timeUnit = timeUnit;
	}

	public Boolean isReturnOptimalRoutesOnly() {
		return returnOptimalRoutesOnly;
	}

	public Boolean isMajorRoads() {
		return majorRoads;
	}

	public void setMajorRoads(Boolean majorRoads) {
		this.majorRoads = majorRoads;
	}

	public HistoricTrafficTimeBucket getHistoricTrafficTimeBucket() {
		return historicTrafficTimeBucket;
	}

	public void setHistoricTrafficTimeBucket(HistoricTrafficTimeBucket historicTrafficTimeBucket) {
		this.historicTrafficTimeBucket = historicTrafficTimeBucket;
	}

	public RoadTypePreferences getRoadTypePreferences() {
		return roadTypePreferences;
	}

	public Integer getLocalRoadsLoadFactor() {
		return localRoadsLoadFactor;
	}

	public String getAvoid() {
		return avoid;
	}

	public TransientUpdates getTransientUpdates() {
		return transientUpdates;
	}
}
