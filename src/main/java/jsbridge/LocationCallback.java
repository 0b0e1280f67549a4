/*
 * A LocationListener, created once and registered by getLocation. On each fix it stores the
 * Location in the pending request's holder and adds longitude and latitude to a new result. It
 * then sends that result, with the shared code and message cells, through the stored interface's
 * dispatchCallback to the stored callback ID. The other listener callbacks do nothing.
 */
package jsbridge;

import grid.GridManager;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import app.download.PolygonPathIterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationCallback implements LocationListener {
    /**
     * Replaced by every getLocation request, so only the latest request is answered; while null,
     * updates are ignored.
     */
    public static GridManager pendingCallback;
    public static LocationCallback instance;

    @Override
    public final void onLocationChanged(Location location) {
        // Read once into a local so the whole update uses one request even if the field changes
        // meanwhile.
        GridManager callback = pendingCallback;
        if (callback != null) {
            Location[] locationHolder = (Location[]) callback.primary;
            locationHolder[0] = location;
            JSONObject locationResult = new JSONObject();
            String[] messages = (String[]) callback.cache;
            int[] codes = (int[]) callback.items;
            if (locationHolder[0] != null) {
                try {
                    locationResult.putOpt("longtitude", locationHolder[0].getLongitude());
                    locationResult.putOpt("latitude", locationHolder[0].getLatitude());
                } catch (JSONException e) {
                    codes[0] = CommonJsInterface.FAILURE;
                    messages[0] = e.getMessage();
                }
            } else {
                codes[0] = CommonJsInterface.FAILURE;
                messages[0] = "location object is null";
            }
            String resultJson = new PolygonPathIterator(codes[0], messages[0], locationResult).toJsonString();
            ((CommonJsInterface) callback.extra).dispatchCallback((String) callback.secondary, resultJson);
        }
    }

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public final void onProviderEnabled(String provider) {
    }

    @Override
    public final void onProviderDisabled(String provider) {
    }
}
