package com.pb.routing.internal.service.util;

import java.util.List;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

/**
 * Facilitates json conversions.
 */
public final class JSONConverter {

    /**
     * Private constructor.
     */
    private JSONConverter() {}

    /**
     * Gets json value of specified object.
     *
     * @param obj Object
     * @return JSON value of the specified object
     */
    public static JSON toJson(final Object obj) {
        // Scalars and null are wrapped as {"value": ...}. Null becomes an explicit JSON null under
        // that key.
        if (obj == null || (obj instanceof String) || (obj instanceof Number) || (obj instanceof Boolean)) {
            final JSONObject json = new JSONObject();
            json.put("value", obj != null ? obj : JSONNull.getInstance());
            return json;
        } else if (obj instanceof JSON) {
            return (JSON) obj;
        } else if ((obj instanceof List<?>) || (obj.getClass().isArray())) {
            return JSONArray.fromObject(obj);
        }
        // Any other object goes through JSONObject conversion.
        return JSONObject.fromObject(obj);
    }
}
