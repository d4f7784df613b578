/*
 * Static helpers for the routing service. They parse and validate request strings (point lists,
 * unit names, coordinates, numeric options), build and transform geometry types of the mapping
 * library, copy commercial-vehicle restrictions into engine vehicle attributes, and wrap errors as
 * JAX-RS JSON responses or service RoutingException objects. Two static unit sets, filled once by
 * the static initializer, back the enum-based unit checks. getDestCsTransform and transformPoint
 * work as a pair: a null transform, returned when both coordinate systems are equivalent, makes
 * transformPoint return the input position unconverted. Lookups and the void unit checks throw
 * IllegalArgumentException with bundle text when they fail, while the String-based isValid methods
 * only return false.
 */
package com.pb.routing.internal.service.util;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.transform.CoordTransform;
import com.mapinfo.midev.coordsys.util.CoordSysUtilities;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.geometry.MValue;
import com.mapinfo.midev.geometry.SpatialInfo;
import com.mapinfo.midev.geometry.impl.DirectPositionArray;
import com.mapinfo.midev.geometry.impl.Point;
import com.mapinfo.midev.service.geometries.v1.Pos;
import com.mapinfo.midev.service.units.v1.DistanceUnit;
import com.mapinfo.midev.service.units.v1.TimeUnit;
import com.mapinfo.midev.unit.Length;
import com.mapinfo.midev.unit.LinearUnit;
import com.mapinfo.routing.service.common.v1.RoutingException;
import com.pb.routing.common.VehicleAttributes;
import com.pb.routing.common.Weight;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.enums.VehicleType;
import com.pb.routing.exceptions.RoutingExceptionType;
import com.pb.routing.exceptions.RoutingRuntimeException;
import com.pb.routing.internal.service.enums.VelocityUnits;
import com.pb.routing.internal.service.types.CommercialVehicleRestrictions;
import com.pb.routing.service.rest.ErrorResponse;
import com.pb.routing.unit.WeightUnit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * The Class RoutingUtils.
 */
public final class RoutingUtils implements ApplicationContextAware
{
	
	/** The Constant log. */
	private static final Log log = LogFactory.getLog("com.pb.routing");
	
	/** The m_application context. */
	private static ApplicationContext m_applicationContext;
	
	/**
	 * Distance units accepted by isValidDistanceUnit(DistanceUnit); these five are exactly the
	 * cases UnitUtil.convertCostToMeter handles, so a unit that passes the check does not reach
	 * its default branch.
	 */
	private static Set<DistanceUnit> validDistanceUnits = new HashSet<DistanceUnit>();
	/**
	 * Time units accepted by isValidTimeUnit(TimeUnit), matching the three cases of
	 * UnitUtil.convertCostToSecond.
	 */
	private static Set<TimeUnit> validTimeUnits ;
	
	static{
		validDistanceUnits.add(DistanceUnit.YARD);
		validDistanceUnits.add(DistanceUnit.MILE);
		validDistanceUnits.add(DistanceUnit.METER);
		validDistanceUnits.add(DistanceUnit.FOOT);
		validDistanceUnits.add(DistanceUnit.KILOMETER);
		
		validTimeUnits = new HashSet<TimeUnit>();
		validTimeUnits.add(TimeUnit.MINUTE);
		validTimeUnits.add(TimeUnit.SECOND);
		validTimeUnits.add(TimeUnit.HOUR);
	}

	/**
	 * Gets the root cause message.
	 *
	 * @param exception the exception
	 * @return the root cause message
	 */
	public static String getRootCauseMessage(Throwable exception)
	{
		String message = "";
		if(exception == null)
			return message;
		
		// Walks the cause chain to the innermost throwable; its own getMessage() is returned,
		// which can be null even when outer exceptions carry text.
		while (exception.getCause()!=null) 
		{
			exception = exception.getCause();
		}
		message = exception.getMessage();
		return message;
	}

	/**
	 * Converts the boolean value to 'Y' or 'N'.
	 *
	 * @param value the value
	 * @return "Y", "N", or null if the value is null
	 */
	public static String parseBooleanValue(Boolean value)
	{
		if (value == null)
			return null;
		return value.booleanValue() ? "Y" : "N";
	}

	/**
	 * Creates the list.
	 *
	 * @param pts the pts
	 * @return the list
	 */
	public static List<Map<String, String>> createPointList(String pts)
	{
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		
		String[] ptParts = pts.split(",");
		// The last comma-separated token is left out of the pairs: "1,2,3,4,X" has 5 tokens,
		// length is 4, and the loop yields (1,2) and (3,4).
		int length = ptParts.length - 1;
		validatePointList(length);
		// i advances twice per pass, once in the loop header and once in the Latitude line, so
		// tokens are read as longitude then latitude.
		for (int i = 0; i < length; i++)
		{
			Map<String, String> innerMap = new HashMap<String, String>(2);
			innerMap.put("Longitude", ptParts[i]);
			innerMap.put("Latitude", ptParts[++i]);
			list.add(innerMap);
		}
		return list;
	}
	
	private static void validatePointList(int length) {

		// Rejects input with no tokens before the last one or with an odd count of them, e.g.
		// "1,2,3" gives length 2 and is accepted, while "1,2" gives length 1 and throws.
		if ((length <= 0) || (length % 2 != 0)) {
			String message = RoutingBeanConstants.getBundle().getString(String.valueOf(4106));
			log.error(message);
			throw new IllegalArgumentException(message);
		}
	}
	
	/**
	 * Gets the error response.
	 *
	 * @param message the message
	 * @return the error response
	 */
	public static Response getErrorResponse(String message)
	{
		// The message string itself is the entity, unlike getJSONErrorResponse, which wraps it in
		// a map; the status here is always 404.
		return Response.status(Response.Status.NOT_FOUND).entity(message).type(MediaType.APPLICATION_JSON_TYPE).build();
	}
	
	/**
	 * Gets the jSON error response.
	 *
	 * @param message the message
	 * @return the jSON error response
	 */
	public static Response getJSONErrorResponse(String message)
	{
		Map<String, Object> response = new HashMap<String, Object>();
		// Wrapping the message under the key "value" makes the serialized body an object with one
		// field rather than a bare string.
		response.put("value", message);
		return Response.status(Response.Status.NOT_FOUND).entity(response).type(MediaType.APPLICATION_JSON_TYPE).build();
	}
	
	/**
	 * Gets the jSON error response.
	 *
	 * @param status the status
	 * @param message the message
	 * @return the jSON error response
	 */
	public static Response getJSONErrorResponse(Response.Status status, String message)
	{
		Map<String, String> response = new HashMap<String, String>();
		response.put("value", message);
		return Response.status(status).entity(response).type(MediaType.APPLICATION_JSON_TYPE).build();
	}
	
	/**
	 * Gets the jSON error response.
	 *
	 * @param status the status
	 * @param errorResponse the error response
	 * @return the jSON error response
	 */
	public static Response getJSONErrorResponse(Response.Status status, ErrorResponse errorResponse)
	{
		return Response.status(status).entity(errorResponse).type(MediaType.APPLICATION_JSON_TYPE).build();
	}

	/**
	 * Gets the value.
	 *
	 * @param abbr - Expects US
	 * @param allValues the all values
	 * @return the value
	 */
	public static String getValue(String abbr, Map<String, String> allValues)
	{
		// Exact, case-sensitive key lookup; a missing key or one mapped to null throws with the
		// bundle text followed by the key.
		String value = allValues.get(abbr);
		if (value == null)
		{
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(4107)) + abbr);
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(4107)) + abbr);
		}
		return value;
	}

	/**
	 * Gets the abbr.
	 *
	 * @param value - Expects United States
	 * @param allValues the all values
	 * @return the abbr
	 */
	public static String getAbbr(String value, Map<String, String> allValues)
	{
		// Reverse lookup by linear scan; if several keys share the value, which key comes back
		// depends on the map's iteration order.
		for (Map.Entry<String, String> entry : allValues.entrySet()) {
			if (entry.getValue().equals(value))
				return entry.getKey();
		}
		log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(4108)) + value);
		throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(4108)) + value);
	}

	/**
	 * Transform point.
	 *
	 * @param x the x
	 * @param y the y
	 * @param z the z
	 * @param csTransform the cs transform
	 * @return the transformed position
	 */
	public static DirectPosition transformPoint(double x, double y, int z, final CoordTransform csTransform)
	{
		try {
			// A null transform, as getDestCsTransform returns for equivalent coordinate systems,
			// means no conversion: the point comes back in its input coordinates.
			if (csTransform == null) {
				return new DirectPosition(x, y, z);
			}
			DirectPosition sdp = new DirectPosition(x, y, z);
			DirectPosition ddp = new DirectPosition();
			return csTransform.transform(sdp, ddp);
		}
		catch (Exception e) {
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(4111)));
			// Any failure, checked or unchecked, is logged and rethrown as a RuntimeException
			// carrying only the original message, or a bundle fallback text when that message is
			// null.
			throw new RuntimeException(e.getMessage() != null ? e.getMessage() : RoutingBeanConstants.getBundle().getString(String.valueOf(4110)));
		}
	}

	/**
	 * Same as the three-coordinate overload, but the given MValue is set on the source position,
	 * and on the returned one when no transform is applied.
	 */
	public static DirectPosition transformPoint(double x, double y, int z, final CoordTransform csTransform, MValue mvalue) {
		try {
			if (csTransform == null) {
				return new DirectPosition(x, y, z, mvalue);
			}
			DirectPosition sdp = new DirectPosition(x, y, z, mvalue);
			DirectPosition ddp = new DirectPosition();
			return csTransform.transform(sdp, ddp);
		}
		catch (Exception e) {
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(4111)));
			throw new RuntimeException(e.getMessage() != null ? e.getMessage() : RoutingBeanConstants.getBundle().getString(String.valueOf(4110)));
		}
	}
	
	/**
	 * Convert i point list to route point.
	 *
	 * @param pointList the point list
	 * @return the route points
	 */
	public static DirectPositionArray convertIPointListToRoutePoint(List<IPoint> pointList) {
		// A null list yields an empty array instead of an exception.
		DirectPositionArray routePoints = new DirectPositionArray(pointList != null ? pointList.size() : 0);
		int i = 0;

		if (pointList != null) {
			for (IPoint point : pointList) {
				// Only X and Y are copied; z is set to 0.0 for every point.
				DirectPosition routePoint = new DirectPosition(point.getX(), point.getY(), 0.0);
				routePoints.add(i++, routePoint);
			}
		}
		return routePoints;
	}

	/**
	 * Sets the application context.
	 *
	 * @param applicationContext the new application context
	 * @throws BeansException the beans exception
	 */
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
	{
		// Spring calls this on the bean instance, but the value goes into a static field, so the
		// context is held at class level rather than per instance.
		m_applicationContext = applicationContext;
	}
	
	public static CoordTransform getDestCsTransform(final CoordSys destCoordSys, final CoordSys routeCoordSys) {		 
		// Returns null when the systems are equivalent, which transformPoint treats as no
		// conversion; otherwise the transform maps from routeCoordSys to destCoordSys.
		return destCoordSys.equivalent(routeCoordSys) ? null : routeCoordSys.createCoordTransform(destCoordSys);
	}
	
	public static String[] splitPointOld(String point) {
		String[] pointIngredients = point.split(",");
		// At least three comma-separated parts are required, e.g. "1.5,2.5,X" passes while
		// "1.5,2.5" throws.
		if (pointIngredients == null || pointIngredients.length < 3) {
			log.error(RoutingBeanConstants.getBundle().getString(String.valueOf(4103)));
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(4103)));
		}
		return pointIngredients;
	}
	
	public static boolean isValidTimeUnit(String inputUnit) {
		boolean validUnit = false;
		// Case-insensitive match against the abbreviations from MapUnitsUtil; the loop stops at
		// the first hit.
		for (String timeUnit : MapUnitsUtil.getTimeUnitAbbrs()) {
			if (inputUnit.equalsIgnoreCase(timeUnit)) {
				validUnit = true;
				break;
			}
		}
		return validUnit;
	}
	
	
	public static boolean isValidIsoTimeUnit(String inputUnit) {

		boolean validUnit = isValidTimeUnit(inputUnit);
		// Besides the abbreviations checked by isValidTimeUnit, the full names Second, Minute and
		// Hour are accepted in any case.
		if (inputUnit.equalsIgnoreCase("Second") || inputUnit.equalsIgnoreCase("Minute") || inputUnit.equalsIgnoreCase("Hour")) {
			validUnit = true;
		}
		return validUnit;
	}
	
	public static boolean isValidDistanceUnit(String inputUnit) {

		boolean validUnit = false;
		// Compares with the names of LinearUnit's constants, ignoring case, not with codes or
		// abbreviations.
		for (LinearUnit distanceUnit : LinearUnit.values()) {
			if (inputUnit.equalsIgnoreCase(distanceUnit.name())) {
				validUnit = true;
				break;
			}
		}
		return validUnit;
	}
	
	public static String getLinearUnitFromCode(String code) {
		// Resolves the code through getFromMapInfoCode and returns the constant's name; an unknown
		// code gives null and throws with the code in the message.
		LinearUnit value = LinearUnit.getFromMapInfoCode(code);
		if (value == null) {
			log.error(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(4107, new Object[] { code }));
			throw new IllegalArgumentException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(4107, new Object[] { code }));
		}
		return value.name();
	}
	
	public static boolean isValidAngularUnit(String inputUnit) {
		
		boolean validUnit = false;
		for (String angularUnit : MapUnitsUtil.getAngularUnitAbbrs()) {
			if (inputUnit.equalsIgnoreCase(angularUnit)) {
				validUnit = true;
				break;
			}
		}
		return validUnit;
	}
	
	public static boolean isValidVelocityUnit(String inputUnit) {
		
		boolean validUnit = false;
		for(VelocityUnits velocityUnit: VelocityUnits.values()){
			// Trimming makes surrounding whitespace irrelevant; repeating it on each pass does not
			// change the value after the first.
			inputUnit = StringUtils.trim(inputUnit);
			if(inputUnit.equalsIgnoreCase(velocityUnit.getAbbr())){
				validUnit = true;
				break;
			}
		}
		return validUnit;
	}

	public static IPoint toIPoint(String x, String y, CoordSys coordSys) 
	{
		// Blank input (null, empty or whitespace only) is rejected before parsing with one
		// message, and unparsable numbers get a different one.
		if (StringUtils.isBlank(x) || StringUtils.isBlank(y))
		{
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(4114)));
		}
		
		double locX = 0;
		double locY = 0;
		
		try
		{
			locX = Double.parseDouble(x);
			locY = Double.parseDouble(y);
		}
		catch (NumberFormatException nfe)
		{
			log.error(nfe);
			throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(String.valueOf(4115)));
		}
		
		return toIPoint(locX, locY, coordSys);
	}
	
	public static IPoint toIPoint(double locX, double locY, CoordSys coordSys) 
	{
		// The point carries spatial info built from coordSys, so x and y are taken as coordinates
		// in that system with no transform.
		SpatialInfo spatialInfo = SpatialInfo.create(coordSys);
		DirectPosition dp = new DirectPosition(locX, locY);
		return new Point(spatialInfo, dp);
	}
	
	public static com.mapinfo.midev.service.geometries.v1.Point toPoint(double locX, double locY, final CoordSys coordSys) {
		Pos pos = new Pos();
		pos.setX(locX);
		pos.setY(locY);
		com.mapinfo.midev.service.geometries.v1.Point point = new com.mapinfo.midev.service.geometries.v1.Point();
		point.setPos(pos);
		// The service-level point identifies its coordinate system by an SRS name string derived
		// from coordSys.
		point.setSrsName(CoordSysUtilities.getSRSName(coordSys));
		return point;
	}
	
	/**
	 * Copies the road type priorities into a new map.
	 *
	 * @param roadTypesPriority the road type priorities
	 * @return a copy of the road type priorities
	 */
	public static Map<String, String> populateRoadTypesPriority(final Map<String, String> roadTypesPriority) {
		
		Map<String, String> options = new HashMap<String, String>();
		// Shallow copy: later changes to the returned map do not reach the caller's map.
		options.putAll(roadTypesPriority);
		return options;
	}
	
	public static VehicleAttributes populateVehicleAttributes(CommercialVehicleRestrictions cvr) {
		
		com.pb.routing.internal.service.types.VehicleAttributes vehicleAttributesFrom = cvr.getVehicleAttributes();
		VehicleType vehicleType = VehicleType.getValue(vehicleAttributesFrom.getVehicleType()); 
		VehicleAttributes vehicleAttributesTo  = new VehicleAttributes(vehicleType);

		String looseningBarrierRestrictions = cvr.getLooseningBarrierRestrictions();
		// Only "Y" or "N", in any case, set the flag; any other value, including null, leaves it
		// at the VehicleAttributes default.
		if ("Y".equalsIgnoreCase(looseningBarrierRestrictions)) {
			vehicleAttributesTo.setLooseningBarrierRestrictions(true);
		}
		else if ("N".equalsIgnoreCase(looseningBarrierRestrictions)) {
			vehicleAttributesTo.setLooseningBarrierRestrictions(false);
		}
		LinearUnit vehicleLengthUnit = RoutingBeanConstants.getDistanceUnit(vehicleAttributesFrom.getLengthUnit());
		float vehicleLength = vehicleAttributesFrom.getLength();
		// A zero dimension counts as not given and stays unset, e.g. length 0 sets nothing, while
		// 12.5 becomes a Length of 12.5 in the resolved unit; the unit is looked up even when
		// unused.
		if (vehicleLength != 0) {
			vehicleAttributesTo.setLength(new Length(vehicleLength, vehicleLengthUnit));
		}
		LinearUnit vehicleWidthUnit = RoutingBeanConstants.getDistanceUnit(vehicleAttributesFrom.getWidthUnit());
		float vehicleWidth = vehicleAttributesFrom.getWidth();
		if (vehicleWidth != 0) {
			vehicleAttributesTo.setWidth(new Length(vehicleWidth, vehicleWidthUnit));
		}
		
		LinearUnit vehicleHeightUnit = RoutingBeanConstants.getDistanceUnit(vehicleAttributesFrom.getHeightUnit());
		float vehicleHeight = vehicleAttributesFrom.getHeight();
		if (vehicleHeight != 0) {
			vehicleAttributesTo.setHeight(new Length(vehicleHeight, vehicleHeightUnit));
		}
		
		WeightUnit vehicleWeightUnit = RoutingBeanConstants.getWeightUnit(vehicleAttributesFrom.getWeightUnit());
		float vehicleWeight = vehicleAttributesFrom.getWeight();
		// Weight follows the same zero-means-unset rule but uses a WeightUnit.
		if (vehicleWeight != 0) {
			vehicleAttributesTo.setWeight(new Weight(vehicleWeight, vehicleWeightUnit));
		}
		
		return vehicleAttributesTo;
	}
	
	
	public static void isValidTimeUnit(TimeUnit value){
		// Throws for any unit outside validTimeUnits, so returning normally means MINUTE, SECOND
		// or HOUR; null also fails because the set holds no null.
		if(!validTimeUnits.contains(value)){
			throw new IllegalArgumentException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(4118,new  Object[] {value}));
		}
	}
	
	public static void isValidDistanceUnit(DistanceUnit value){
		
		// Throws for any unit outside validDistanceUnits, including null, so returning normally
		// means one of the five units UnitUtil.convertCostToMeter converts.
		if(!validDistanceUnits.contains(value)){
			throw new IllegalArgumentException(com.pb.routing.common.util.RoutingUtils.getRoutingBundleMessage(4119,new  Object[] {value}));
		}
	}
	
	public static RoutingException buildRoutingException(RoutingRuntimeException ex) {
		
		RoutingException routingException = new RoutingException();
		// The numeric error code is stored in its string form, and the error type is taken from
		// the exception.
		routingException.setErrorCode(String.valueOf(ex.getErrorCode()));
		routingException.setErrorType(ex.getErrorType());
		routingException.setMessage(ex.getMessage());
		
		return routingException;
	}
	
	public static RoutingException buildRoutingException(com.pb.routing.exceptions.RoutingException ex) {
		
		RoutingException routingException = new RoutingException();
		routingException.setErrorCode(String.valueOf(ex.getCode()));
		// For this overload the type is always ROUTING_ENGINE_EXCEPTION, whatever the exception
		// holds.
		routingException.setErrorType(RoutingExceptionType.ROUTING_ENGINE_EXCEPTION.toString());
		routingException.setMessage(ex.getMessage());
		
		return routingException;
	}
	
	public static boolean isEmpty(Object object) {

		// Only null counts as empty; an empty string or collection returns false.
		if (object == null) {
			return true;
		}

		return false;
	}
	
	public static float convertVelocity(String velocity){
		// Blank or unparsable input returns 0, so callers cannot tell 0 from missing or bad input,
		// e.g. "abc" and "" both give 0 while "12.5" gives 12.5.
		if(StringUtils.isNotBlank(velocity)){
			try{
				return Float.parseFloat(velocity);
			}catch(NumberFormatException e){
				return 0;
			}
		}else{
			return 0;
		}
	}
	
	public static float convertVelocityAdjustment(String velocityAdjustment){
		// Same zero fallback as convertVelocity; a signed text such as "-10" parses to -10.
		if(StringUtils.isNotBlank(velocityAdjustment)){
			try{
				return Float.parseFloat(velocityAdjustment);
			}catch(NumberFormatException e){
				return 0;
			}
		}else{
			return 0;
		}
	}
	
	public static int convertPercentage(String percentage){
		// Integer parsing only: "12" gives 12, but "12.5" and "12%" fall back to 0.
		if(StringUtils.isNotBlank(percentage)){
			try{
				return Integer.parseInt(percentage);
			}catch(NumberFormatException e){
				return 0;
			}
		}else{
			return 0;
		}
	}

}
