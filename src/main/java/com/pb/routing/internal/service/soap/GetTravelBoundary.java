/*
 * Turns one SOAP travel boundary request into the inputs of the internal boundary computation, and
 * turns the computed result back into a SOAP response. validateRequest checks the point, the costs
 * and the propagation factors, and it throws on the first problem it finds. getIsoPreferences,
 * getAmbientSpeed, getDefaultAmbientSpeed, getBoundaryCost, getLinearUnit and getTimeUnit then
 * read the same stored request, filling in defaults and converting costs to milliseconds or feet.
 * getBoundaryCost, getLinearUnit and getTimeUnit read the cost list without null or empty checks,
 * so calling validateRequest first ensures that at least one cost exists.
 * buildTravelBoundaryResponse pairs each computed result with the request cost at the same
 * position.
 */
package com.pb.routing.internal.service.soap;

import com.mapinfo.geometry.jaxb.GeometryMarshaller;
import com.mapinfo.midev.service.units.v1.Distance;
import com.mapinfo.midev.service.units.v1.Speed;
import com.mapinfo.midev.service.units.v1.Time;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.midev.unit.TimeUnit;
import com.mapinfo.routing.service.v1.AmbientCostEntry;
import com.mapinfo.routing.service.v1.AmbientSpeedCost;
import com.mapinfo.routing.service.v1.AmbientSpeedMap;
import com.mapinfo.routing.service.v1.Cost;
import com.mapinfo.routing.service.v1.Costs;
import com.mapinfo.routing.service.v1.GetTravelBoundaryRequest;
import com.mapinfo.routing.service.v1.GetTravelBoundaryResponse;
import com.mapinfo.routing.service.v1.IsoChrone;
import com.mapinfo.routing.service.v1.IsoChroneTravelBoundary;
import com.mapinfo.routing.service.v1.IsoDistance;
import com.mapinfo.routing.service.v1.IsoDistanceTravelBoundary;
import com.mapinfo.routing.service.v1.PropagationFactorOverridesMap;
import com.mapinfo.routing.service.v1.PropagationFactorOverridesValue;
import com.mapinfo.routing.service.v1.TravelBoundary;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.RoadTypeAdapter;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.BandingStyle;
import com.pb.routing.enums.HistoricSpeedBucket;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.preferences.IsoPreferences;
import com.pb.routing.internal.response.iso.IsoResponse;
import com.pb.routing.internal.service.response.IsoResultWrapper;
import com.pb.routing.internal.service.util.IUnitConverter;
import com.pb.routing.internal.service.util.LinearUnitConverter;
import com.pb.routing.internal.service.util.RoutingUtils;
import com.pb.routing.internal.service.util.TimeUnitConverter;
import com.pb.routing.internal.service.util.UnitUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides the helper function required to build the core Get Travel Boundary.
 */

final public class GetTravelBoundary {
	/** Logger for the class */
	private static final Log log = LogFactory.getLog(GetTravelBoundary.class);
	
	/** The web service's request */
	private GetTravelBoundaryRequest m_request;
	
	/** Constructor */
	public GetTravelBoundary(GetTravelBoundaryRequest requestIn){
		// Only the reference is stored, so every later method reads the request as it is at call
		// time.
		m_request = requestIn;
	}
	
	/**
	 * Fetch IsoPreferences from the external useful information
	 * @return IsoPreferences isoPreferences
	 */
	public IsoPreferences getIsoPreferences(){
		
		// With no max offroad distance, the scalar stays 0 and the unit stays null; a distance
		// without a unit also leaves the unit null.
		com.mapinfo.midev.service.units.v1.Distance externalDistance = m_request.getMaxOffroadDistance();
		double maxoffRoadDistanceScalar = 0;
		String maxoffRoadDistanceUnit = null;
		if(externalDistance != null){
			maxoffRoadDistanceScalar = externalDistance.getValue();
			if (externalDistance.getUom() != null) {
				maxoffRoadDistanceUnit = externalDistance.getUom().value();
			}
		}
		
        // get the BandingStyle
		BandingStyle bandingStyle = BandingStyle.DONUT;
		// DONUT is used when the banding style is missing or its value is blank.
		if(m_request.getBandingStyle()!=null){
			String bandingStyleString = m_request.getBandingStyle().value();
			if (StringUtils.isNotBlank(bandingStyleString)) {
				bandingStyle = BandingStyle.getStyle(bandingStyleString);
			}
		}
		
        // get SimplificationFactor
        Double simplificationFactor = m_request.getSimplificationFactor();
        // A missing simplification factor becomes 0.5.
        if (simplificationFactor == null) {
            simplificationFactor = 0.5D;
        }
        
        // get historicTrafficTimeBucket
        String historicTrafficTimeBucket = null;
        
        if (m_request.getHistoricTrafficTimeBucket() != null) {
            historicTrafficTimeBucket = m_request.getHistoricTrafficTimeBucket().value();
        }
        
        // A missing or blank bucket becomes "none" before it is converted to a HistoricSpeedBucket
        // below.
        if (StringUtils.isBlank(historicTrafficTimeBucket)) {
            historicTrafficTimeBucket = "none";
        }
        
        //major roads
        Boolean includeMajorRoads = m_request.isMajorRoads();
        
        // Major roads are included unless the request says otherwise.
        if (null == includeMajorRoads) {
        	includeMajorRoads = true;
        }
        
        // This default of 0.16 applies only when the request gives no factor; a supplied factor is
        // range-checked in validateRequest, not here.
        double propagationFactor = 0.16;
        
        Double propagationFactorVal = m_request.getPropagationFactor();
        
        if(null != propagationFactorVal){
        	propagationFactor = propagationFactorVal.doubleValue();
        }
        HistoricSpeedBucket historicSpeedBucket = HistoricSpeedBucket.toHistoricTrafficTimeBucket(historicTrafficTimeBucket);
        
    	LinearUnit maxOffRoadUnit = RoutingBeanConstants.getDistanceUnit(maxoffRoadDistanceUnit);
    	
    	// This can throw IllegalArgumentException when the avoid list names anything other than
    	// toll roads, so building preferences can fail at this step.
    	boolean avoidTollRoad = isAvoidTollRoad(m_request.getAvoid());
    	
    	// Delegates to the service-level class of the same simple name, passing the return-holes
    	// and return-islands flags through unchanged.
    	return com.pb.routing.internal.service.GetTravelBoundary.createIsoPreferences(maxoffRoadDistanceScalar, maxOffRoadUnit, 
                m_request.isReturnHoles(), includeMajorRoads, m_request.isReturnIslands(), simplificationFactor, bandingStyle, historicSpeedBucket,
                	propagationFactor, getPropagationFactorOverrides(m_request.getPropagationFactors()), avoidTollRoad);
	}
	
	/**
	 * Returns the propagation factor values mapped to road types
	 * @param externalPropagationFactorOverridesMap
	 * @return non-null Map<RoadType,Double> propagationMap
	 */
	public Map<RoadType, Double> getPropagationFactorOverrides(PropagationFactorOverridesMap externalPropagationFactorOverridesMap){
		// A null override map or an empty entry list yields Collections.emptyMap, which is
		// immutable, so callers must not add to the result.
		if(externalPropagationFactorOverridesMap != null && CollectionUtils.isNotEmpty(externalPropagationFactorOverridesMap
						.getPropagationFactorEntry())){
			final List<PropagationFactorOverridesValue> propagationFactorOverridesValues =
					externalPropagationFactorOverridesMap.getPropagationFactorEntry();
			final Map<RoadType, Double> propagationFactorOverridesMap = new HashMap<>();
			
			// If two entries name the same road type, the later entry overwrites the earlier one.
			// validatePropagationFactorOverrides rejects entries with no road type, so running it
			// first keeps the value() call here from failing.
			propagationFactorOverridesValues.forEach((propagationFactorValue) -> {
				double propagationFactor = propagationFactorValue.getPropagationFactor();
				propagationFactorOverridesMap.put(RoadType.getRoadType(propagationFactorValue.getRoadType().value()), propagationFactor);
            });
			return propagationFactorOverridesMap;
		}else{
			return Collections.emptyMap();
		}
	}
	
	/**
	 * Get Ambient speeds
	 * @return Map<RoadType,Double> ambientSpeeds in meters/sec
	 */
	public Map<RoadType,Double> getAmbientSpeed(){
		// A new mutable map is built on each call; road types absent from the request simply have
		// no key.
		final Map<RoadType,Double> ambientSpeeds = new HashMap<RoadType,Double>();
		final AmbientSpeedMap ambientSpeedMap = m_request.getAmbientSpeeds();
		if(ambientSpeedMap != null && ambientSpeedMap.getAmbientCostEntry() != null){
			try {
				for(AmbientCostEntry entry: ambientSpeedMap.getAmbientCostEntry()){
					// The DefaultAmbientSpeed entry is skipped here because getDefaultAmbientSpeed
					// reads it separately.
					if(!entry.getAmbientSpeedRoadType().value().equals("DefaultAmbientSpeed")){
						AmbientSpeedCost ambientSpeedCost = (AmbientSpeedCost)entry.getAmbientSpeedCost();
						Speed speed = ambientSpeedCost.getSpeed();
						// Each speed is normalised to meters per second whatever unit the request
						// used.
						double speedInMeterPerSec = UnitUtil.convertSpeedToMPS(speed.getValue(), speed.getUom());
						// The road-type name is mapped through the adapter's ambient speed table
						// to a numeric code, and that code is then turned into a RoadType.
						RoadType roadType = RoadType.getRoadType(RoadTypeAdapter.getAmbientSpeedTypeMap()
								.get(entry.getAmbientSpeedRoadType().value()).byteValue());
						ambientSpeeds.put(roadType, speedInMeterPerSec);
					}
				}
			} catch (Exception e) {
				// Any failure in the loop, including a cost that is not an AmbientSpeedCost, is
				// reported as code 3000 with message 3016 followed by the cause's message.
				throw (new RoutingRuntimeException(3000,
						RoutingBeanConstants.getBundle().getString(String.valueOf(3016))
								+ " " + e.getMessage(), null));
			}
		}
		return ambientSpeeds;
	}
	
	/**
	 * Returns the default value set for the ambient speeds
	 * @return the default speed
	 */
	public double getDefaultAmbientSpeed(){
		final AmbientSpeedMap ambientSpeedMap = m_request.getAmbientSpeeds();
		if(ambientSpeedMap != null && ambientSpeedMap.getAmbientCostEntry() != null){
			try {
				// Only the first DefaultAmbientSpeed entry counts; the method returns as soon as
				// it finds one.
				for(AmbientCostEntry entry: ambientSpeedMap.getAmbientCostEntry()){
					if(entry.getAmbientSpeedRoadType().value().equals("DefaultAmbientSpeed")){
						AmbientSpeedCost ambientSpeedCost = (AmbientSpeedCost)entry.getAmbientSpeedCost();
						Speed speed = ambientSpeedCost.getSpeed();
						double speedInMeterPerSec = UnitUtil.convertSpeedToMPS(speed.getValue(), speed.getUom());
						return speedInMeterPerSec;
					}
				}
			} catch (Exception e) {
				throw (new RoutingRuntimeException(3000,
						RoutingBeanConstants.getBundle().getString(String.valueOf(3016))
								+ " " + e.getMessage(), null));
			}
		}
		// 0.0 is returned when there is no ambient speed map or no default entry.
		return .0;
	}
	
	/**
	 * Returns one integer per request cost, in request order: milliseconds for time costs and feet
	 * for distance costs. Values are rounded up, so a cost of 1 meter (about 3.28 feet) becomes 4.
	 */
	public int[] getBoundaryCost(){
		int[] costValueRequest = new int[m_request.getCosts().getCost().size()];
    	try{
    		int indexCosts = 0;
    		for(Cost cost :m_request.getCosts().getCost()){
    			int costval = 0;
    			if(cost instanceof IsoChrone){
	    			//Time in milliseconds
	    			Time time = ((IsoChrone) cost).getTime();
					IUnitConverter converter = new TimeUnitConverter(
							UnitMapper.getTimeUnitFromAbbr(time.getUom().value()), TimeUnit.MILLISECOND);
	    			// For example, 1.5 seconds converts to 1500 ms, and ceil leaves it at 1500.
	    			costval = (int) Math.ceil(converter.convert(time.getValue()));
	    		}
	    		else{
	    			//Distance in Feet
	    			Distance distance = ((IsoDistance) cost).getDistance();
					IUnitConverter converter = new LinearUnitConverter(
							UnitMapper.getLinearUnitFromAbbr(distance.getUom().value()), LinearUnit.FT);
	    			costval = (int) Math.ceil(converter.convert(distance.getValue()));
	    		}
    			// This IllegalArgumentException is caught by the enclosing catch and rethrown as a
    			// RoutingRuntimeException carrying the root cause message.
    			if(costval < 0){
    				log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(3001)));
		    		throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(3001)));
		    	}
    			costValueRequest[indexCosts++] = costval;
    		}
    	} catch(Exception e) {
    		throw (new RoutingRuntimeException(3000,
					RoutingUtils.getRootCauseMessage(e),
					null));
		}
    	return costValueRequest;
	}
	
	public LinearUnit getLinearUnit(){
		// Only the first cost is checked, because validateRequest rejects mixed time and distance
		// costs. FT matches the unit getBoundaryCost converts distances to.
		if(m_request.getCosts().getCost().get(0) instanceof IsoDistance){
			return LinearUnit.FT;
		}
		return null;
	}
	
	public TimeUnit getTimeUnit(){
		// MILLISECOND matches the unit getBoundaryCost converts times to; null means the costs are
		// distances.
		if(m_request.getCosts().getCost().get(0) instanceof IsoChrone){
			return TimeUnit.MILLISECOND;
		}
		return null;
	}
	
    /**
     * Validates the travel boundary request.
     */
    public void validateRequest(){
    	
    	// Checks run in this order: point, costs, the global propagation factor, then the
    	// overrides. The first failure is thrown, so later problems go unreported.
    	Costs isoRequestCosts = m_request.getCosts();
    	// A point that has a position must also name its spatial reference (error 4109). A missing
    	// point or position fails with 4139.
    	if(m_request.getPoint() != null && m_request.getPoint().getPos() != null ){
    		if(StringUtils.isBlank(m_request.getPoint().getSrsName())){
            	throw(new IllegalArgumentException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(4109, null)));
    		}
    	}
    	else{
			throw(new RoutingRuntimeException(3000,
					RoutingBeanConstants.getBundle().getString(String.valueOf(4139)), null));
		}
    	// A missing or empty cost list fails with 3007.
    	if(isoRequestCosts == null || isoRequestCosts.getCost() == null || isoRequestCosts.getCost().size() == 0){
    		throw(new RoutingRuntimeException(3000,
					RoutingBeanConstants.getBundle().getString(String.valueOf(3007)), null));
    	}
    	else{
    		boolean isIsoChrone = false, isIsoDistance = false;
    		// Each cost must carry its time or distance (3012), a unit (3014) and a positive value
    		// (3015).
    		for(Cost cost : isoRequestCosts.getCost()){
    			if(cost instanceof IsoChrone){
    				Time time = ((IsoChrone) cost).getTime();
    				if(time == null){
    					throw(new RoutingRuntimeException(3000,
    							RoutingBeanConstants.getBundle().getString(String.valueOf(3012)), null));
        			}
    				validateCostValueAndUnit(time.getUom(), time.getValue());
    				isIsoChrone = true;
	    		}
	    		else{
	    			Distance distance = ((IsoDistance) cost).getDistance();
	    			if(distance == null){
	    				throw(new RoutingRuntimeException(3000,
    							RoutingBeanConstants.getBundle().getString(String.valueOf(3012)), null));
	    			}
	    			validateCostValueAndUnit(distance.getUom(), distance.getValue());
    				isIsoDistance = true;
	    		}
    		}
    		//Throw an exception if the costs are mixed
    		if(isIsoChrone && isIsoDistance){
    			throw(new RoutingRuntimeException(3000,
    							RoutingBeanConstants.getBundle().getString(String.valueOf(3013)), null));
    		}
    	}
    	//Validate Propagation factor value
    	final Double propagationFactorVal = m_request.getPropagationFactor();
    	if(null != propagationFactorVal){
    		double propagationFactor = propagationFactorVal.doubleValue();
    		// The outer range test matches the one inside validatePropagationFactor, so that call
    		// is reached only for out-of-range values and always throws; for example, 1.2 produces
    		// error 3029.
    		if(propagationFactor < 0.0 || propagationFactor > 1){
    			validatePropagationFactor(propagationFactor);
			}
    	}
    	// Overrides are checked even when the global factor is absent.
    	validatePropagationFactorOverrides(m_request.getPropagationFactors());
    }
    
    /**
     * Validates propagation factor overrides.
     * 
     * @param externalPropagationFactorOverridesMap
     */
    public void validatePropagationFactorOverrides(PropagationFactorOverridesMap externalPropagationFactorOverridesMap){
    	if(externalPropagationFactorOverridesMap != null && CollectionUtils.isNotEmpty(externalPropagationFactorOverridesMap.getPropagationFactorEntry())){
			final List<PropagationFactorOverridesValue> propagationFactorOverridesValues =
					externalPropagationFactorOverridesMap.getPropagationFactorEntry();
			
			// The factor's range is checked before the road type, so an entry with both problems
			// reports the range error.
			propagationFactorOverridesValues.forEach((propagationFactorValue) -> {
				double propagationFactor = propagationFactorValue.getPropagationFactor();
				validatePropagationFactor(propagationFactor);
				if(propagationFactorValue.getRoadType() == null){
					throw(new RoutingRuntimeException(3711,
							RoutingBeanConstants.getBundle().getString(String.valueOf(3711)), null));
				}
            });
		}
    }
    
    /**
     * Validates the propagation factor
     * 
     * @param propagationFactor
     * @throws RoutingRuntimeException if the factor is outside 0 to 1
     */
	private void validatePropagationFactor(double propagationFactor){
		// Both bounds are inclusive: 0 and 1 are accepted.
		if(propagationFactor < 0.0 || propagationFactor > 1){
			log.error(com.pb.routing.common.util.RoutingUtils.
					getRoutingBundleMessage(3029,new Object[]{propagationFactor}));
	    	throw(new RoutingRuntimeException(3000,
	    			com.pb.routing.common.util.RoutingUtils.
	    			getRoutingBundleMessage(3029,new Object[]{propagationFactor}), null));
	    }
	}

    /**
     * Validates the Cost's unit and value
     * 
     * @param unit
     * @param value
     */
	private void validateCostValueAndUnit(Object unit, double value){
		if(unit == null){
			throw(new RoutingRuntimeException(3000,
					RoutingBeanConstants.getBundle().getString(String.valueOf(3014)), null));
		}
		// Zero is rejected as well as negative values, so a cost of 0 minutes fails with 3015.
		if(value <= 0){
			throw(new RoutingRuntimeException(3000,
					RoutingBeanConstants.getBundle().getString(String.valueOf(3015)), null));
		}
	}
	
	/**
	 * Builds the travel boundary response
	 * 
	 * @param isoResponse
	 * @param requestCosts 
	 * @return travelBoundaryResponse
	 */
	public GetTravelBoundaryResponse buildTravelBoundaryResponse(IsoResponse isoResponse, Costs requestCosts){
		GetTravelBoundaryResponse travelBoundaryResponse = new GetTravelBoundaryResponse();
		// Boundaries are added to the list returned by the new response, so it is filled in the
		// same order as the results.
		List<TravelBoundary> travelBoundaries = travelBoundaryResponse.getTravelBoundary();
		int index = 0;
		try {
			// The IsoResponse must be the internal GetTravelBoundaryResponse; any other type fails
			// the cast and is reported as code 3100.
			List<IsoResultWrapper> isoResultWrapperList = java.util.Arrays.asList(((com.pb.routing.internal.service.response.GetTravelBoundaryResponse) isoResponse)
					.getIsoResultWrapper());
			for(IsoResultWrapper isoResultWrapper : isoResultWrapperList){
				// each result belongs to the request cost at the same position
				Cost cost = requestCosts.getCost().get(index);
				if(cost instanceof IsoChrone){
					IsoChroneTravelBoundary isoChroneTravelBoundary = new IsoChroneTravelBoundary();
					isoChroneTravelBoundary.setMultiPolygon((com.mapinfo.midev.service.geometries.v1.MultiPolygon) GeometryMarshaller
							.marshal(isoResultWrapper.getGeometry()));
					// The request's own cost object is placed in the output, so each boundary
					// echoes the cost value and unit the caller sent.
					isoChroneTravelBoundary.setIsoChroneCost((IsoChrone) cost);
					travelBoundaries.add(isoChroneTravelBoundary);
				}
				else{
					IsoDistanceTravelBoundary isoDistanceTravelBoundary = new IsoDistanceTravelBoundary();
					isoDistanceTravelBoundary.setMultiPolygon((com.mapinfo.midev.service.geometries.v1.MultiPolygon) GeometryMarshaller
							.marshal(isoResultWrapper.getGeometry()));
					isoDistanceTravelBoundary.setIsoDistanceCost((IsoDistance)cost);
					travelBoundaries.add(isoDistanceTravelBoundary);
				}
				index++;
			}
		} catch (Exception e) {
			// The whole exception is kept as the cause rather than only its message, unlike the
			// other wrappers in this class.
			throw(new RoutingRuntimeException(3100, e, null));
		}
		return travelBoundaryResponse;
	}

	/*
	 * Checks whether the avoid value asks to avoid toll roads; any other road type is rejected.
	 * 
	 * @param avoidValue
	 * 
	 * @return true if toll roads are to be avoided.
	 */
	private boolean isAvoidTollRoad(String avoidValue) {

		boolean avoidTollRoad = false;

		// A null or blank avoid value means toll roads are not avoided and nothing is thrown.
		if (!StringUtils.isBlank(avoidValue)) {

			StringBuilder invalidRoadType = new StringBuilder();

			// Entries are comma-separated, trimmed and compared case-insensitively, so "TollRoad,
			// Ferry" sets the flag for the first entry and records "Ferry," for the second. A
			// leading comma produces an empty entry, which is also recorded as invalid.
			String[] roadTypeNames = avoidValue.split(",");

			for (String roadTypeName : roadTypeNames) {

				roadTypeName = roadTypeName.trim();
				if ("TollRoad".equalsIgnoreCase(roadTypeName)) {
					avoidTollRoad = true;
				} else {
					invalidRoadType.append(roadTypeName).append(",");
				}

			}

			// Any unrecognised entry fails the whole call, even if TollRoad was also present.
			if (invalidRoadType.length() > 0) {
				throw new IllegalArgumentException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(
						3211,
						new Object[] { invalidRoadType.substring(0, invalidRoadType.length() - 1) }));
			}

		}

		return avoidTollRoad;

	}
}
