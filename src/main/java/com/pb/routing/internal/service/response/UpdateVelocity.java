package com.pb.routing.internal.service.response;

/**
 * A speed read back from a persistent update, converted to the unit asked for; the unit is held by
 * its name (for example "MPH").
 */
public final class UpdateVelocity {
    private final float velocity;

    private final String velocityUnit;

    public UpdateVelocity(float velocity, String velocityUnit) {
        this.velocity = velocity;
        this.velocityUnit = velocityUnit;
    }

    public float getVelocity() {
        return velocity;
    }

    public String getVelocityUnit() {
        return velocityUnit;
    }
}
