package com.pb.routing.internal.update;

/**
 * An update that can apply to a single request as well as be stored: every speed, exclusion and
 * road type update. Resets are plain updates, since they only undo stored updates.
 */
public abstract class TransientUpdate extends Update {
}
