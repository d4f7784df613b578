package com.pb.routing.internal.service;

import com.mapinfo.midev.coordsys.CoordSys;
import com.mapinfo.midev.coordsys.transform.CoordTransform;
import com.mapinfo.midev.geometry.DirectPosition;
import com.mapinfo.midev.geometry.IPoint;
import com.mapinfo.midev.unit.Velocity;
import com.mapinfo.midev.unit.VelocityUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.util.SpatialUtils;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.exceptions.RouteException;
import com.pb.routing.internal.common.RouteSegment;
import com.pb.routing.internal.service.util.CommonValidationUtil;
import com.pb.routing.internal.service.util.RoutingUtils;
import com.pb.routing.internal.update.PointExclude;
import com.pb.routing.internal.update.PointExcludeReset;
import com.pb.routing.internal.update.PointSpeedPercentageUpdate;
import com.pb.routing.internal.update.PointSpeedReset;
import com.pb.routing.internal.update.PointSpeedUpdate;
import com.pb.routing.internal.update.PointSpeedUpdateRelative;
import com.pb.routing.internal.update.RoadTypeSpeedPercentageUpdate;
import com.pb.routing.internal.update.RoadTypeSpeedReset;
import com.pb.routing.internal.update.RoadTypeSpeedUpdate;
import com.pb.routing.internal.update.RoadTypeSpeedUpdateRelative;
import com.pb.routing.internal.update.SegmentExclude;
import com.pb.routing.internal.update.SegmentExcludeReset;
import com.pb.routing.internal.update.SegmentRoadTypeReset;
import com.pb.routing.internal.update.SegmentRoadTypeUpdate;
import com.pb.routing.internal.update.SegmentSpeedPercentageUpdate;
import com.pb.routing.internal.update.SegmentSpeedReset;
import com.pb.routing.internal.update.SegmentSpeedUpdate;
import com.pb.routing.internal.update.SegmentSpeedUpdateRelative;
import com.pb.routing.internal.update.Update;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a class to convert the bean updates/reset to service level updates/reset. 
 */
public final class UpdatesAdaptor {
    /**
     * All methods are static, and the class keeps no state beyond this logger.
     */
    private static final Log log = LogFactory.getLog(UpdatesAdaptor.class);

    /**
     * This method gets the point updates either exclude/speed update/speed % update/relative speed update.
     * @param pt para is route point for the updates.
     * @param exclude String denotes the point to be excluded for the route computation.
     * @param percentage int denotes the percentage of speed update.
     * @param velocity float denotes the speed update
     * @param velocityAdjustment float denotes the relative speed update
     * @param velocityUnit String denotes the speed unit
     * @param coordSys coordinate system of the route the point is transformed into.
     * @return updateList list of updates.
     */
    public static List<Update> createPointUpdate(IPoint pt, String exclude, int percentage, float velocity, float velocityAdjustment, String velocityUnit, CoordSys coordSys){
        Double longPt = pt.getX();
        Double latPt = pt.getY();
        
        // X is checked before Y, so a point lacking both reports only the X message.
        if ( longPt == null ){
            throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
                    String.valueOf(4133)));
        } else if ( latPt == null ){
            throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
                    String.valueOf(4134)));
        }
        
        boolean isExclude = exclude != null;
        // This only tells whether any speed field is set. Setting more than one of percentage,
        // velocity and adjustment is rejected later, inside the try, by checkValidSpeedUpdate.
        boolean isSpeedUpdate = percentage != 0 || velocity != 0 || velocityAdjustment != 0;
        
        // Exactly one of exclude or speed update must be requested, so the returned list always
        // holds a single update.
        checkValidPointUpdate(isExclude, isSpeedUpdate);
        
        CoordSys beanCoordSys = pt.getCoordSys();
        
        List<Update> updateList = new ArrayList<Update>();
        
        // Only the steps inside this try are wrapped: any exception here, including an
        // IllegalArgumentException from the percentage or speed range checks, is logged and
        // rethrown as a RuntimeException carrying only the root cause message. The null-coordinate
        // and update-count checks above sit outside it and reach the caller as
        // IllegalArgumentException.
        try{
            
            CoordTransform coordTransform = SpatialUtils.getCsTransform(beanCoordSys, coordSys);
            
            // The point is moved from its own coordinate system into the route's system, with z
            // fixed at 0, so the update matches route geometry.
            DirectPosition routePt  = RoutingUtils.transformPoint(longPt, latPt, 0, coordTransform);
            
            if (isExclude){
                updateList.add(convertPointExclude(routePt, exclude));
            }
            
            if (isSpeedUpdate){
                updateList.add(convertPointSpeedUpdate(routePt, percentage, velocity, velocityAdjustment, velocityUnit));
            }
            
            
        } catch(Exception e){
            log.error(e);
            throw new RuntimeException(RoutingUtils.getRootCauseMessage(e));
        }
        
        return updateList;
        
    }
    
    /**
     * This method gets the segment updates either exclude/speed update/speed % update/relative speed update and set the road type. 
     * @param segmentIDVal String denotes the segment Id for the updates.
     * @param exclude String denotes the segment to be excluded for the route computation.
     * @param percentage int denotes the percentage of speed update.
     * @param velocity float denotes the speed update
     * @param velocityAdjustment float denotes the relative speed update
     * @param velocityUnit String denotes the speed unit
     * @param roadType String denotes the roadType for updates.
     * @return updateList list of updates.
     */
    
    public static List<Update> createSegmentUpdate(String segmentIDVal, String exclude, int percentage,
            float velocity, float velocityAdjustment, String velocityUnit, String roadType) {

        // A null segment ID fails here with a NullPointerException before validation. Surrounding
        // whitespace is ignored.
        String segmentID = segmentIDVal.trim();
        
        if ( !RouteSegment.isValidId(segmentID) ){
          throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
                  String.valueOf(4135)));
        }
        
        boolean isExclude = exclude != null;
        boolean isSpeedUpdate = percentage != 0 || velocity != 0 || velocityAdjustment != 0;
        boolean isRoadType = roadType != null;
        
        // Exclude and speed update cannot be combined, but a road type may accompany either one.
        // The list therefore holds one or two updates, in the order exclude, road type, speed.
        checkValidSegmentUpdate(isExclude, isSpeedUpdate, isRoadType);
        
        List<Update> updateList = new ArrayList<Update>();
        
        try{
            if (isExclude){
                updateList.add(convertSegmentExclude(segmentID, exclude));
            }
            
            if (isRoadType){
                updateList.add(setRoadType(roadType,segmentID));
            }
            
            if (isSpeedUpdate){
                updateList.add(convertSegmentSpeedUpdate(segmentID, percentage, velocity, velocityAdjustment, velocityUnit));
            }
                        
        } catch(Exception e){
            log.error(e);
            throw new RuntimeException(RoutingUtils.getRootCauseMessage(e));
        }
        
        return updateList;
    }
    
    /**
     * This method gets the roadType updates such as speed update/speed percent update/ relative speed update. 
     * @param roadTypeVal String denotes the roadType.
     * @param percentage int denotes the percentage of speed update.
     * @param velocity float denotes the speed update
     * @param velocityAdjustment float denotes the relative speed update
     * @param velocityUnit String denotes the speed unit
     * @return updateList list of updates.
     */
    
    public static List<Update> createRoadTypeUpdate(String roadTypeVal, int percentage, float velocity,
            float velocityAdjustment, String velocityUnit){

        boolean isSpeedUpdate = percentage != 0 || velocity != 0 || velocityAdjustment != 0;
        
        // An update with no speed field set is rejected here, outside the try, and surfaces as
        // IllegalArgumentException.
        checkValidRoadTypeUpdate(isSpeedUpdate);
        
        List<Update> updateList = new ArrayList<Update>();
        
        try{
            // A blank or unknown road type fails inside the try and therefore reaches the caller
            // as a RuntimeException.
            updateList.add(convertRoadTypeSpeedUpdate(roadTypeVal, percentage, velocity, velocityAdjustment, velocityUnit));
            

        } catch(Exception e){
            log.error(e);
            throw new RuntimeException(RoutingUtils.getRootCauseMessage(e));
        }
        
        return updateList;
    }
    
    
    
    /**
     * This method gets the updates for resetting the point updates such as speed reset/exclude reset.
     * @param pt IPoint denotes the point for reset updates
     * @param resetType String denotes the type of reset update.
     * @param coordSys coordinate system of the route the point is transformed into.
     * @return resetList list of reset.
     */
    
    public static List<Update> createPointReset( IPoint pt, String resetType, CoordSys coordSys){
       
        List<Update> resetList = new ArrayList<Update>();
        
        Double longPt = pt.getX();
        Double latPt = pt.getY();
        if ( longPt == null ){
            throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
                    String.valueOf(4133)));
        } else if ( latPt == null ){
            throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
                    String.valueOf(4134)));
        }
        CoordSys beanCoordSys = pt.getCoordSys();
        try{
            
            CoordTransform coordTransform = SpatialUtils.getCsTransform(beanCoordSys, coordSys);
            
            DirectPosition routePt  = RoutingUtils.transformPoint(longPt, latPt, 0, coordTransform);
            
            // A null or blank reset type returns an empty list. The point is still checked and
            // transformed first, so bad coordinates fail anyway.
            if ( !StringUtils.isBlank(resetType) ){
                resetList.add(convertPointReset(routePt,resetType));   
            }
        } catch(Exception e){
            log.error(e);
            throw new RuntimeException(RoutingUtils.getRootCauseMessage(e));
        }    
        
        return resetList;
    }
    
    /**
     * This method gets the updates for resetting the segment updates such as speed reset/exclude reset/roadType reset.
     * @param segmentID String denotes the segmentID for reset updates
     * @param resetType String denotes the type of reset update.
     * @return resetList list of reset.
     */
    public static List<Update> createSegmentReset(String segmentID, String resetType){
        
        List<Update> resetList = new ArrayList<Update>();
        
        // Unlike createSegmentUpdate, the ID is validated as given, without trimming.
        if ( !RouteSegment.isValidId(segmentID) ){
            throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
                    String.valueOf(4135)));
        }
        
        // A null or blank reset type yields an empty list rather than an error.
        if ( !StringUtils.isBlank(resetType) ){

            resetList.add(convertSegmentReset(segmentID,resetType));
            
        }
        return resetList;
    }

    /**
     * This method gets the updates for resetting the road type speed updates.
     * @param roadType String denotes the roadType for reset updates
     * @return resetList list of reset.
     */
   
    public static List<Update> createRoadTypeReset(String roadType){
        
        List<Update> resetList = new ArrayList<Update>();
        
        // There is no try block here, so an invalid road type propagates directly as
        // IllegalArgumentException.
        resetList.add(convertRoadTypeReset(roadType));
        
        return resetList;
    }
    
    
    //
    // ===================== Business Logic Section =====================>
    //

    
    /**
     * The <code>convertPointExclude</code> method returns the <code>PointExclude</code> object which 
     * is used to exclude the updates by passing the route point instance (<code>routePoint</code>).
     * @param routePoint The point that must be excluded for the updates
     * @param excludeVal any non-null value requests the exclude
     * @return <code>PointExclude</code> object for exclude, or <code>null</code> if <code>excludeVal</code> is null.
     */
    public static Update convertPointExclude(DirectPosition routePoint, String excludeVal)
            throws RouteException {
        PointExclude exclude = null;
        if (excludeVal != null) {
            // Any non-null excludeVal triggers the exclude, whatever its text. With the guard in
            // createPointUpdate, null is never returned on that path.
            exclude = new PointExclude(routePoint);
        }
        return exclude;
    }
    /**
     * This <code>convertPointSpeedUpdate</code> method returns the <code>PointSpeedUpdate</code> object
     * which is used to update the speed by passing the route point instance (<code>routePt</code>),
     * speed value (<code>velocityVal</code>),  percentage value (<code>percentageVal</code>),
     * speed adjustment value (<code>velocityAdjustmentVal</code>), velocity unit (<code>velocityUnitVal</code>)
     * @param routePt The point that must be updated for speed
     * @param percentageVal <code>int</code> value for speed update
     * @param velocityVal <code>float</code> value for speed update 
     * @param velocityAdjustmentVal <code>float</code> value for speed update
     * @param velocityUnitVal velocity unit as <code>String</code> value for speed update
     * @return <code>PointSpeedUpdate</code> object for speed update.
     */
    public static Update convertPointSpeedUpdate(DirectPosition routePt, int percentageVal,
            float velocityVal, float velocityAdjustmentVal, String velocityUnitVal) throws RouteException {

        Update update = null;

        // Exactly one of the three values is non-zero after this check, so at most one branch
        // below assigns update and none overwrites another.
        checkValidSpeedUpdate(velocityVal, velocityAdjustmentVal, percentageVal);

        // The unit is resolved even for a percentage update, which does not use it.
        VelocityUnit velocityUnit = RoutingBeanConstants.getVelocityUnit(velocityUnitVal);

        if (velocityVal != 0) {
            // An absolute velocity must be strictly positive. A negative value is rejected here
            // rather than treated as a decrease.
            update = new PointSpeedUpdate(routePt, new Velocity(readPositiveUnitValue(velocityVal), velocityUnit));
        } else if (velocityAdjustmentVal != 0 || percentageVal != 0) {

            if (percentageVal != 0) {
                // The sign gives the direction and the magnitude is range-checked, e.g. -25
                // becomes 25, passes the 1..100 check and is sent as -25.
                int percentage = Math.abs(percentageVal);
                if (percentageVal < 0) {
                    percentage = createPercentageDecrease(percentage);
                    update = new PointSpeedPercentageUpdate(routePt, percentage);
                } else {
                    percentage = createPercentageIncrease(percentage);
                    update = new PointSpeedPercentageUpdate(routePt, percentage);
                }
            }
            if (velocityAdjustmentVal != 0) {
                float velocityAdjustment = Math.abs(velocityAdjustmentVal);
                if (velocityAdjustmentVal < 0) {
                    // The magnitude must be positive and the sign is restored afterwards, e.g. -5
                    // becomes 5.0 and the relative velocity is -5.0 in the given unit.
                    update = new PointSpeedUpdateRelative(routePt, new Velocity(readPositiveUnitValue(velocityAdjustment) * -1, velocityUnit));
                } else {
                    update = new PointSpeedUpdateRelative(routePt,  new Velocity(readPositiveUnitValue(velocityAdjustment), velocityUnit));
                }
            }
        }

        return update;
    }
    
    // RouteSegment Updates
    /**
     * The <code>convertSegmentExclude</code> method returns the <code>SegmentExclude</code> object which is used to
     * exclude the updates by passing the route segment id (<code>segmentID</code>).
     * @param segmentID The segment that must be excluded for the updates
     * @param excludeVal any non-null value requests the exclude
     * @return <code>SegmentExclude</code> object for exclude, or <code>null</code> if <code>excludeVal</code> is null.
     */
    public static Update convertSegmentExclude(String segmentID, String excludeVal) {
        SegmentExclude exclude = null;
        if (excludeVal != null) {
            // Any non-null excludeVal triggers the exclude, whatever its text.
            exclude = new SegmentExclude(segmentID);
        }
        return exclude;
    }
    /**
     * This <code>convertSegmentSpeedUpdate</code> method returns the <code>SegmentSpeedUpdate</code> object which is used
     * to update the speed by passing the route segment id (<code>segmentID</code>), speed value
     * (<code>velocityVal</code>), percentage value (<code>percentageVal</code>),  speed adjustment value
     * (<code>velocityAdjustmentVal</code>), velocity unit (<code>velocityUnitVal</code>)
     * @param segmentID The segment that must be updated for speed
     * @param percentageVal <code>int</code> value for speed update
     * @param velocityVal <code>float</code> value for speed update 
     * @param velocityAdjustmentVal <code>float</code> value for speed update
     * @param velocityUnitVal velocity unit as <code>String</code> value for speed update 
     * @return <code>SegmentSpeedUpdate</code> object for speed update.
     */
    public static Update convertSegmentSpeedUpdate(String segmentID, int percentageVal,
            float velocityVal, float velocityAdjustmentVal, String velocityUnitVal) throws RouteException {

        Update update = null;

        checkValidSpeedUpdate(velocityVal, velocityAdjustmentVal, percentageVal);

        VelocityUnit velocityUnit = RoutingBeanConstants.getVelocityUnit(velocityUnitVal);

        if (velocityVal != 0) {
            update = new SegmentSpeedUpdate(segmentID, new Velocity(readPositiveUnitValue(velocityVal), velocityUnit));
        } else if (velocityAdjustmentVal != 0 || percentageVal != 0) {

            if (percentageVal != 0) {
                int percentage = Math.abs(percentageVal);
                if (percentageVal < 0) {
                    percentage = createPercentageDecrease(percentage);
                    update = new SegmentSpeedPercentageUpdate(segmentID, percentage);
                } else {
                    percentage = createPercentageIncrease(percentage);
                    update = new SegmentSpeedPercentageUpdate(segmentID, percentage);
                }

            }
            if (velocityAdjustmentVal != 0) {
                float velocityAdjustment = Math.abs(velocityAdjustmentVal);
                if (velocityAdjustmentVal < 0) {
                    update = new SegmentSpeedUpdateRelative(segmentID, new Velocity(readPositiveUnitValue(velocityAdjustment) * -1, velocityUnit));
                } else {
                    update = new SegmentSpeedUpdateRelative(segmentID, new Velocity(readPositiveUnitValue(velocityAdjustment), velocityUnit));
                }
            }
        }

        return update;
    }
    /**
     * This <code>convertRoadTypeSpeedUpdate</code> method returns the <code>RoadTypeSpeedUpdate</code> object which is 
     * used to update the speed  by passing the road type instance (<code>roadTypeVal</code>), speed value
     * (<code>velocityVal</code>), percentage value (<code>percentageVal</code>),  speed adjustment value
     * (<code>velocityAdjustmentVal</code>), velocity unit (<code>velocityUnitVal</code>)
     * @param roadTypeVal The roadType that must be updated for speed
     * @param percentageVal <code>int</code> value for speed update
     * @param velocityVal <code>float</code> value for speed update 
     * @param velocityAdjustmentVal <code>float</code> value for speed update
     * @param velocityUnitVal velocity unit as <code>String</code> value 
     * @return <code>RoadTypeSpeedUpdate</code> object for speed update.
     */
    // Road Type Updates
    public static Update convertRoadTypeSpeedUpdate(String roadTypeVal,
            int percentageVal, float velocityVal, float velocityAdjustmentVal, String velocityUnitVal) 
            throws RouteException {

        Update update = null;

        checkValidSpeedUpdate(velocityVal, velocityAdjustmentVal, percentageVal);

        // The road type is resolved before the velocity unit, so a bad road type is reported
        // first.
        RoadType roadType = convertRoadType(roadTypeVal);

        VelocityUnit velocityUnit = RoutingBeanConstants.getVelocityUnit(velocityUnitVal);

        if (velocityVal != 0) {
            update = new RoadTypeSpeedUpdate(roadType, new Velocity(readPositiveUnitValue(velocityVal), velocityUnit));
        } else if (velocityAdjustmentVal != 0 || percentageVal != 0) {

            if (percentageVal != 0) {
                int percentage = Math.abs(percentageVal);
                if (percentageVal < 0) {
                    percentage = createPercentageDecrease(percentage);
                    update = new RoadTypeSpeedPercentageUpdate(roadType, percentage);
                } else {
                    percentage = createPercentageIncrease(percentage);
                    update = new RoadTypeSpeedPercentageUpdate(roadType, percentage);
                }
            }
            if (velocityAdjustmentVal != 0) {
                float velocityAdjustment = Math.abs(velocityAdjustmentVal);
                if (velocityAdjustmentVal < 0) {
                    update = new RoadTypeSpeedUpdateRelative(roadType, new Velocity(readPositiveUnitValue(velocityAdjustment) * -1, velocityUnit));
                } else {
                    update = new RoadTypeSpeedUpdateRelative(roadType, new Velocity(readPositiveUnitValue(velocityAdjustment), velocityUnit));
                }
            }
        }

        return update;
    }
    
    public static Update setRoadType(String roadTypeVal, String segmentID){
        // A blank road type is rejected by convertRoadType before the update is built.
        RoadType roadType =convertRoadType(roadTypeVal);
        return new SegmentRoadTypeUpdate(segmentID,roadType);
    }
    
    
    // Point Reset
    /**
     * The <code>convertPointReset</code>  method returns the <code>Update</code> object such as exclude or speed
     * which is used to reset the point updates by passing the route point instance (<code>routePt</code>) and reset
     * type (<code>resetType</code>) such as speed or exclude.
     * @param routePt The user provided point that must be resetted for the updates
     * @param resetType Reset type is the command like 'speed' or 'exclude' to reset the point updates
     * @return <code>PointSpeedReset</code> or <code>PointExcludeReset</code> object for reset updates.
     */
    public static Update convertPointReset(DirectPosition routePt, String resetType) {
        Update update;
        // The type is matched case-insensitively, so "SPEED" and "Exclude" are accepted. A null
        // type throws NullPointerException here, and any other text throws
        // IllegalArgumentException.
        if (resetType.equalsIgnoreCase("speed")) {
            update = new PointSpeedReset(routePt);
        } else if (resetType.equalsIgnoreCase("exclude")) {
            update = new PointExcludeReset(routePt);
        } else {
            throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
                    String.valueOf(3717)));
        }
        return update;
    }

    // RouteSegment Reset
    /**
     * The <code>convertSegmentReset</code> method returns the <code>Update</code> object such as exclude or speed
     * which is used to reset the segment updates by passing the route segment id (<code>segmentID</code>)
     * and reset type (<code>resetType</code>) such as speed or exclude or road type.
     *  
     * @param segmentID String denotes the segmentID for reset updates
     * @param resetType reset type is the command like 'speed' or 'exclude' or 'roadType'
     * @return <code>SegmentSpeedReset</code>, <code>SegmentExcludeReset</code> or <code>SegmentRoadTypeReset</code>
     *         object for reset updates.
     */
    public static Update convertSegmentReset(String segmentID, String resetType) {
        Update update;
        // Accepts "speed", "exclude" or "roadType" in any letter case. A null type throws
        // NullPointerException.
        if (resetType.equalsIgnoreCase("speed")) {
            update = new SegmentSpeedReset(segmentID);
        } else if (resetType.equalsIgnoreCase("exclude")) {
            update = new SegmentExcludeReset(segmentID);
        } else if (resetType.equalsIgnoreCase("roadType")) {
            update = new SegmentRoadTypeReset(segmentID);
        } else {
            throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
                    String.valueOf(3718)));
        }
        return update;
    }
    /**
     * The <code>convertRoadTypeReset</code> method returns the <code>RoadTypeSpeedReset</code> object which is
     * used to reset the road type speed updates by passing the road type instance (<code>roadTypeVal</code>) 
     * @param roadTypeVal The roadType that must be resetted for speed updates
     * @return <code>RoadTypeSpeedReset</code> object for reset updates.
     */
    public static Update convertRoadTypeReset(String roadTypeVal) {
        RoadType roadType = convertRoadType(roadTypeVal);
        return new RoadTypeSpeedReset(roadType);
    }
    //
    // =================== Business Logic Section <=====================
    //
    //
    // =================== Validation logic Section ====================>
    // =================== Speed Updates Validations ===================>
    private static int createPercentageIncrease(int percentage) throws RouteException {

        checkValidPercentage(percentage);

        // The value is returned unchanged once it lies within 1..100.
        return percentage;

    }

    private static int createPercentageDecrease(int percentage) throws RouteException {

        checkValidPercentage(percentage);

        // Negation restores the decrease direction after validation, e.g. 30 is returned as -30.
        return percentage * -1;
    }
    public static void checkValidPercentage(int val) {

        // Only 1 to 100 inclusive is allowed. Callers pass an absolute value, and
        // Math.abs(Integer.MIN_VALUE) stays negative, so that input is rejected here as well.
        if (val <= 0 || val > 100) {
            throw new IllegalArgumentException(
                    RoutingBeanConstants.getBundle().getString(String.valueOf(3715)));
        }

    }
    public static double readPositiveUnitValue(float val) {

        // Zero is rejected too. A value that passes is widened to double without loss.
        if (val <= 0) {
            throw new IllegalArgumentException(
                    RoutingBeanConstants.getBundle().getString(String.valueOf(3716)));
        }
        return ((double) val);
    }
    public static void checkValidSpeedUpdate(float velocityVal,
            float velocityAdjustment, int percentageVal) {
        // Counts how many of the three speed fields are non-zero. The result must be exactly 1: 0
        // and 2 or 3 raise different messages.
        int noOfSpeedUpdates = (velocityVal != 0 ? 1 : 0) + ((percentageVal != 0) ? 1 : 0)
                + ((velocityAdjustment != 0) ? 1 : 0);

        if (noOfSpeedUpdates == 0) {
            throw new IllegalArgumentException(
                    RoutingBeanConstants.getBundle().getString(String.valueOf(3713)));

        } else if (noOfSpeedUpdates > 1) {
            throw new IllegalArgumentException(
                    RoutingBeanConstants.getBundle().getString(
                            String.valueOf(3714)));
        }
    }
    /**
     * This <code>checkValidPointUpdate</code> method validates the point updates.
     * @param isExclude Exclude update as <code>boolean</code>.
     * @param isSpeedUpdate Speed update as <code>boolean</code>.
     */
    public static void checkValidPointUpdate(boolean isExclude, boolean isSpeedUpdate){
        // Requires exactly one of exclude or speed update. The second check runs only when the
        // first did not throw.
        int noOfPointUpdates = (isExclude ? 1:0) + (isSpeedUpdate ? 1 : 0);
        
        if (noOfPointUpdates < 1){
            throw new IllegalArgumentException(
                    RoutingBeanConstants.getBundle().getString(String.valueOf(3707)));
            
        } if (noOfPointUpdates > 1){
            
            throw new IllegalArgumentException(
                    RoutingBeanConstants.getBundle().getString(String.valueOf(3708)));
        }  
    }
    
    /**
     * This <code>checkValidSegmentUpdate</code> method validates the segment updates.
     * @param isExclude Exclude update as <code>boolean</code>.
     * @param isSpeedUpdate Speed update as <code>boolean</code>.
     * @param isRoadType roadType update as <code>boolean</code>.
     */
    public static void checkValidSegmentUpdate(boolean isExclude, boolean isSpeedUpdate, boolean isRoadType){
        // Road type alone is accepted, and so is road type together with exclude or speed. Only
        // exclude plus speed, or nothing at all, is rejected.
        if ( isExclude && isSpeedUpdate){
          throw new IllegalArgumentException(
                  RoutingBeanConstants.getBundle().getString(String.valueOf(3708)));
        } else if (!isRoadType && !isExclude && !isSpeedUpdate){
            throw new IllegalArgumentException(
                    RoutingBeanConstants.getBundle().getString(String.valueOf(3709)));
        }
    }
    
    public static RoadType convertRoadType( String roadTypeVal){
        RoadType roadType = null;
        
        // Blank input is rejected here, so validateRoadType never sees a null or blank string.
        if ( StringUtils.isBlank(roadTypeVal) ){
          throw new IllegalArgumentException(
                  RoutingBeanConstants.getBundle().getString(
                          String.valueOf(3710)));
        }
        
       roadType = CommonValidationUtil.validateRoadType(roadTypeVal);
        
        return roadType;

    }
    /**
     * This <code>checkValidRoadTypeUpdate</code> validates the road type updates.
     * @param isSpeedUpdate Speed update as <code>boolean</code>.
     */
    public static void checkValidRoadTypeUpdate(boolean isSpeedUpdate){
        if (!isSpeedUpdate){
          throw new IllegalArgumentException(RoutingBeanConstants.getBundle().getString(
                  String.valueOf(3712)));
        }
    }

    //
    // =================== Validation logic Section <=====================
    //

}
