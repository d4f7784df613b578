/*
 * Maps section names to constants by matching a trimmed input, ignoring case, against each
 * constant's value.
 */
package com.pb.routing.internal.service.enums;

import com.pb.routing.common.util.RoutingUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Section enums
 * 
 */
public enum Section {
    SERVICE_IDENTIFICATION("serviceIdentification"), SERVICE_PROVIDER("serviceProvider"), OPERATIONS_METADATA(
            "operationsMetadata"), DATABASES("databases");;

    private String m_value;

    private Section(String value) {
        m_value = value;
    }

    public String getValue() {
        return m_value;
    }

    /**
     * Trims the input and compares it ignoring case, so " Databases " gives DATABASES. A null or
     * unmatched input ends in an IllegalArgumentException carrying bundle message 4188.
     */
    public static Section toSection(String input) {
        for (Section section : Section.values()) {
            if (section.getValue().equalsIgnoreCase(StringUtils.trim(input))) {
                return section;
            }
        }

        throw new IllegalArgumentException(RoutingUtils.getRoutingBundleMessage(4188, new Object[] { input }));
    }
}
