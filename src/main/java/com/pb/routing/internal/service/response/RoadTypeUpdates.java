package com.pb.routing.internal.service.response;

/**
 * Each constructor sets the road type plus only one of speed, speedAdjustment or percentage. The
 * other two stay at null or 0. The setters allow any combination afterwards.
 */
public final class RoadTypeUpdates {
    private String roadType;

    private UpdateVelocity speed;

    /**
     * This is a primitive, so it defaults to 0. An unset percentage cannot be told apart from an
     * explicit 0.
     */
    private int percentage;

    private VelocityAdjustment speedAdjustment;

    /**
     * Default constructor. Creates a new instance of RoadTypeUpdates with
     * default values
     */
    public RoadTypeUpdates() {
    }

    /**
     * Creates a new instance of RoadTypeUpdates with the given {@code roadType}
     * and {@code speed}
     * 
     * @param roadType
     *            {@link String} representing the road type
     * @param speed
     *            {@link UpdateVelocity} representing the road speed
     */
    public RoadTypeUpdates(String roadType, UpdateVelocity speed) {
        super();
        this.roadType = roadType;
        this.speed = speed;
    }

    /**
     * Creates a new instance of RoadTypeUpdates with the given {@code roadType}
     * and {@code speedAdjustment}
     * 
     * @param roadType
     *            {@link String} representing the road type
     * @param speedAdjustment
     *            {@link VelocityAdjustment} representing the road speed
     *            adjustment
     */
    public RoadTypeUpdates(String roadType, VelocityAdjustment speedAdjustment) {
        super();
        this.roadType = roadType;
        this.speedAdjustment = speedAdjustment;
    }

    /**
     * Creates a new instance of RoadTypeUpdates with the given {@code roadType}
     * and {@code percentage}
     * 
     * @param roadType
     *            {@link String} representing the road type
     * @param percentage
     *            {@link int} representing the percentage value
     */
    public RoadTypeUpdates(String roadType, int percentage) {
        super();
        this.roadType = roadType;
        // The value is stored as given, with no range check, so negative values and values above
        // 100 are kept.
        this.percentage = percentage;
    }

    /**
     * Returns a {@link String} representing the road type
     * 
     * @return {@link String} representing the road type
     */
    public String getRoadType() {
        return roadType;
    }

    /**
     * Sets a {@link String} representing the road type
     * 
     * @param roadType
     *            {@link String} representing the road type
     */
    public void setRoadType(String roadType) {
        this.roadType = roadType;
    }

    /**
     * Returns a {@link UpdateVelocity} representing the road velocity
     * 
     * @return {@link UpdateVelocity} representing the road velocity
     */
    public UpdateVelocity getSpeed() {
        return speed;
    }

    /**
     * Sets a {@link UpdateVelocity} representing the road velocity
     * 
     * @param speed
     *            {@link UpdateVelocity} representing the road velocity
     */
    public void setSpeed(UpdateVelocity speed) {
        this.speed = speed;
    }

    /**
     * Returns a {@link int} representing the road usage percentage.
     * 
     * @return {@link int} representing the road usage percentage
     */
    public int getPercentage() {
        return percentage;
    }

    /**
     * Sets a {@link int} representing the road usage percentage.
     * 
     * @param percentage
     *            {@link int} representing the road usage percentage
     */
    public void setPercentage(int percentage) {
        // There is no range check here either. Any int is stored as given.
        this.percentage = percentage;
    }

    /**
     * Returns a {@link VelocityAdjustment} representing the road speed
     * adjustment
     * 
     * @return {@link VelocityAdjustment} representing the road speed adjustment
     */
    public VelocityAdjustment getSpeedAdjustment() {
        return speedAdjustment;
    }

    /**
     * Setsa {@link VelocityAdjustment} representing the road speed adjustment
     * 
     * @param speedAdjustment
     *            {@link VelocityAdjustment} representing the road speed
     *            adjustment
     */
    public void setSpeedAdjustment(VelocityAdjustment speedAdjustment) {
        // Nothing clears speed or percentage when an adjustment is set, so several of them can be
        // present at once.
        this.speedAdjustment = speedAdjustment;
    }

}
