package jsbridge;

import grid.GridManager;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import app.download.PolygonPathIterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationCallback implements LocationListener {
    public static GridManager pendingCallback;
    public static LocationCallback instance;

    @Override
    public final void onLocationChanged(Location location) {
        GridManager callback = pendingCallback;
        if (callback != null) {
            Location[] location1 = (Location[]) callback.primary;
            location1[0] = location;
            JSONObject result1 = new JSONObject();
            String[] messages = (String[]) callback.cache;
            int[] codes = (int[]) callback.items;
            if (location1[0] != null) {
                try {
                    result1.putOpt("longtitude", location1[0].getLongitude());
                    result1.putOpt("latitude", location1[0].getLatitude());
                } catch (JSONException e) {
                    codes[0] = CommonJsInterface.FAILURE;
                    messages[0] = e.getMessage();
                }
            } else {
                codes[0] = CommonJsInterface.FAILURE;
                messages[0] = "location object is null";
            }
            String poiList = new PolygonPathIterator(codes[0], messages[0], result1).toJsonString();
            ((CommonJsInterface) callback.extra).dispatchCallback((String) callback.secondary, poiList);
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
