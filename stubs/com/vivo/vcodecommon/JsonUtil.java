// Stand-in for vivo's VCode tracking SDK (com.vivo.vcodecommon.JsonUtil): the JSON body of a module config request.
package com.vivo.vcodecommon;

import com.vivo.vcodeimpl.net.RequestConfigDto;

import org.json.JSONObject;

public final class JsonUtil {
    private JsonUtil() {
    }

    public static String requestConfigDto2json(RequestConfigDto dto) {
        return dto == null ? null : new JSONObject().toString();
    }
}
