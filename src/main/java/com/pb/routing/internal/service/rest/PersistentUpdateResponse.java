/*
 * Gathers persisted routing updates into two response maps, one keyed by road type and one keyed
 * by segment ID. buildPersistentUpdateResponse picks which builder to run from an update-type
 * string. Each builder walks the update list, casts each update by its type code, and merges the
 * update's value into the entry already stored for that key, or creates a new entry. Speeds are
 * converted from the engine's speed unit into the requested unit before they are stored. Nothing
 * in this class clears the maps, so repeated builds on one instance merge into the same entries.
 */
package com.pb.routing.internal.service.rest;

import com.mapinfo.midev.unit.VelocityUnit;
import com.pb.routing.common.RoadType;
import com.pb.routing.common.util.RoutingUtils;
import com.pb.routing.constants.RoutingBeanConstants;
import com.pb.routing.internal.engine.Engine;
import com.pb.routing.internal.service.response.RoadTypeUpdates;
import com.pb.routing.internal.service.response.SegmentUpdate;
import com.pb.routing.internal.service.response.UpdateVelocity;
import com.pb.routing.internal.service.response.VelocityAdjustment;
import com.pb.routing.internal.update.RoadTypeSpeedPercentageUpdate;
import com.pb.routing.internal.update.RoadTypeSpeedUpdate;
import com.pb.routing.internal.update.RoadTypeSpeedUpdateRelative;
import com.pb.routing.internal.update.SegmentExclude;
import com.pb.routing.internal.update.SegmentRoadTypeUpdate;
import com.pb.routing.internal.update.SegmentSpeedUpdate;
import com.pb.routing.internal.update.Update;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PersistentUpdateResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * One entry per road type; the entry collects the absolute speed, the relative adjustment and
     * the percentage as matching updates arrive, so several updates for the same type share one
     * entry.
     */
    private Map<RoadType, RoadTypeUpdates> m_roadTypeUpdates = new HashMap<RoadType, RoadTypeUpdates>();
    /**
     * One entry per segment ID string; the entry merges the exclude flag, the speed and the road
     * type that were reported for that segment.
     */
    private Map<String, SegmentUpdate> m_segmentUpdates = new HashMap<String, SegmentUpdate>();
    /**
     * Returns segmentIDs and their updates, populated using method createSegmentUpdateResponse of this class
     * @return
     */
    public Map<String, SegmentUpdate> getSegmentUpdates() {
        // Returns the field itself, not a copy, so changes a caller makes to the map also change
        // this response.
        return m_segmentUpdates;
    }
    /**
     * Returns roadTypes along with their updates, populated using method createRoadTypeUpdateResponse of this class
     * @return
     */
    public Map<RoadType, RoadTypeUpdates> getRoadTypeUpdates() {
        return m_roadTypeUpdates;
    }

    /**
     * This method build response for segment/roadType based on updateType parameter.
     * @param updates
     * @param updateType
     * @param velocityUnit
     */
    public void buildPersistentUpdateResponse(List<Update> updates, String updateType, String velocityUnit) {
        // Matching ignores case. "ALL" runs both builders, segments first. Any other string, such
        // as "foo", leaves both maps unchanged, and a null updateType throws NullPointerException
        // here.
        if (updateType.equalsIgnoreCase("roadType")) {
            createRoadTypeUpdateResponse(updates, velocityUnit);
        } else if (updateType.equalsIgnoreCase("Segment")) {
            createSegmentUpdateResponse(updates, velocityUnit);
        } else if (updateType.equalsIgnoreCase("ALL")) {
            createSegmentUpdateResponse(updates, velocityUnit);
            createRoadTypeUpdateResponse(updates, velocityUnit);
        }
    }
    /**
     * This method reads value from updates list as attributes which are not null.
     * The formatted response is updated in m_roadTypeUpdates.
     * it supports read for roadTypeUpdate, roadTypeSpeedUpdateRelative and roadTypeSpeedPercentageUpdate
     * @param updates
     * @param velocityUnitStr
     */
    public void createRoadTypeUpdateResponse(List<Update> updates, String velocityUnitStr) {
        for (Update update : updates) {
            // Reset for each update so that a branch never reuses the entry from the previous
            // iteration.
            RoadTypeUpdates rdUpdate = null;
            // road type speed update
            if (update.getType() == Update.ROAD_TYPE_SPEED_UPDATE) {
                RoadTypeSpeedUpdate roadTypeUpdate = (RoadTypeSpeedUpdate) update;
                // The unit string is resolved again for every update. The value is then converted
                // from Engine.ENGINE_SPEED_UNIT into that unit, and the unit's enum name is stored
                // with it.
                VelocityUnit velocityUnit = RoutingBeanConstants.getVelocityUnit(velocityUnitStr);
                float convertedVelocity = RoutingUtils.formatVelocityForUpdate(roadTypeUpdate.getVelocity().getValue(),Engine.ENGINE_SPEED_UNIT, velocityUnit);
                UpdateVelocity velocity = new UpdateVelocity(convertedVelocity, velocityUnit.name());
                // If an entry exists, only its speed is replaced, so an adjustment or percentage
                // merged earlier is kept. A second speed update for the same type overwrites the
                // first. The put below is a no-op for an existing entry, but it is needed to store
                // a new one.
                if (m_roadTypeUpdates.get(roadTypeUpdate.getRoadType()) != null) {
                    rdUpdate = m_roadTypeUpdates.get(roadTypeUpdate.getRoadType());
                    rdUpdate.setSpeed(velocity);
                } else {
                    rdUpdate = new RoadTypeUpdates(roadTypeUpdate.getRoadType().toString(), velocity);
                }
                m_roadTypeUpdates.put(roadTypeUpdate.getRoadType(), rdUpdate);
            }
            // relative road type speed update
            if ((update.getType() == Update.ROAD_TYPE_SPEED_UPDATE_RELATIVE)) {
                RoadTypeSpeedUpdateRelative roadTypeUpdate = (RoadTypeSpeedUpdateRelative) update;
                VelocityUnit velocityUnit = RoutingBeanConstants.getVelocityUnit(velocityUnitStr);
                float convertedVelocity = RoutingUtils.formatVelocityForUpdate(roadTypeUpdate.getVelocity().getValue(),Engine.ENGINE_SPEED_UNIT, velocityUnit);
                // Stored as an adjustment rather than as a speed, so it fills a separate slot in
                // the same road-type entry.
                VelocityAdjustment velocityAdjustment = new VelocityAdjustment(convertedVelocity, velocityUnit.name());
                if (m_roadTypeUpdates.get(roadTypeUpdate.getRoadType()) != null) {
                    rdUpdate = m_roadTypeUpdates.get(roadTypeUpdate.getRoadType());
                    rdUpdate.setSpeedAdjustment(velocityAdjustment);
                } else {
                    rdUpdate = new RoadTypeUpdates(roadTypeUpdate.getRoadType().toString(), velocityAdjustment);
                }
                m_roadTypeUpdates.put(roadTypeUpdate.getRoadType(), rdUpdate);
            }
            // road type speed percentage update
            if ((update.getType() == Update.ROAD_TYPE_SPEED_PERCENTAGE_UPDATE)) {
                // The percentage is copied as it is, with no unit conversion.
                RoadTypeSpeedPercentageUpdate roadTypeUpdate = (RoadTypeSpeedPercentageUpdate) update;
                if (m_roadTypeUpdates.get(roadTypeUpdate.getRoadType()) != null) {
                    rdUpdate = m_roadTypeUpdates.get(roadTypeUpdate.getRoadType());
                    rdUpdate.setPercentage(roadTypeUpdate.getPercentage());
                } else {
                    rdUpdate = new RoadTypeUpdates(roadTypeUpdate.getRoadType().toString(), roadTypeUpdate.getPercentage());
                }
                m_roadTypeUpdates.put(roadTypeUpdate.getRoadType(), rdUpdate);
            }
        }
    }

    /**
     * This method reads value from updates list as attributes which are not null.
     * The formatted response is updated in m_segmentUpdates.
     * it supports read for segmentSpeedUpdate,segmentRoadTypeUpdate and segmentExclude
     * @param updates
     * @param velocityUnitStr
     */
    public void createSegmentUpdateResponse(List<Update> updates, String velocityUnitStr) {
        // Every branch but the last ends with continue, so each update is handled by at most one
        // branch.
        for (Update update : updates) {
            SegmentUpdate segmentUpdate = null;
            // segment exclude
            if (update.getType() == Update.SEGMENT_EXCLUDE) {
                SegmentExclude exclude = (SegmentExclude) update;
                if (m_segmentUpdates.get(exclude.getSegmentID()) != null) {
                    segmentUpdate = m_segmentUpdates.get(exclude.getSegmentID());
                    // Marks an existing entry as excluded without touching any speed or road type
                    // already merged into it.
                    segmentUpdate.setExclude(true);
                } else {
                    segmentUpdate = new SegmentUpdate(exclude.getSegmentID(), true);
                }
                m_segmentUpdates.put(exclude.getSegmentID(), segmentUpdate);
                continue;
            }
            // segment speed update
            if ((update.getType() == Update.SEGMENT_SPEED_UPDATE)) {
                SegmentSpeedUpdate speedUpdate = (SegmentSpeedUpdate) update;
                VelocityUnit velocityUnit = RoutingBeanConstants.getVelocityUnit(velocityUnitStr);
                // Same conversion as for road types: engine speed unit into the requested unit,
                // with the unit name kept beside the number.
                float convertedVelocity = RoutingUtils.formatVelocityForUpdate(speedUpdate.getVelocity().getValue(),Engine.ENGINE_SPEED_UNIT, velocityUnit);
                UpdateVelocity velocity = new UpdateVelocity(convertedVelocity, velocityUnit.name());
                if (m_segmentUpdates.get(speedUpdate.getSegmentID()) != null) {
                    segmentUpdate = m_segmentUpdates.get(speedUpdate.getSegmentID());
                    segmentUpdate.setSpeed(velocity);
                } else {
                    segmentUpdate = new SegmentUpdate(speedUpdate.getSegmentID(), velocity);
                }
                m_segmentUpdates.put(speedUpdate.getSegmentID(), segmentUpdate);
                continue;
            }
            // segment road type update
            if ((update.getType() == Update.SEGMENT_ROAD_TYPE_UPDATE)) {
                SegmentRoadTypeUpdate roadTypeSegmentUpdate = (SegmentRoadTypeUpdate) update;
                if (m_segmentUpdates.get(roadTypeSegmentUpdate.getSegmentID()) != null) {
                    segmentUpdate = m_segmentUpdates.get(roadTypeSegmentUpdate.getSegmentID());
                    // Stores the road type's getName string, whereas road-type map entries are
                    // labelled with toString.
                    segmentUpdate.setRoadType(roadTypeSegmentUpdate.getRoadType().getName());
                } else {
                    segmentUpdate = new SegmentUpdate(roadTypeSegmentUpdate.getSegmentID(), roadTypeSegmentUpdate.getRoadType().getName());
                }
                m_segmentUpdates.put(roadTypeSegmentUpdate.getSegmentID(), segmentUpdate);
            }
        }
    }

}
