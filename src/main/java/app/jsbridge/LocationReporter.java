/*
 * Receives Android location updates and forwards each one as a JSON callback string to the sink
 * held in the static reportSink field. onLocationChanged casts that sink to LocationQueryResult
 * and stores the fix in its locations slot. It then builds a payload with status, type, data and
 * msg and hands it, with the query's text, to owner.invokeCallback. The provider and status
 * callbacks do nothing, and no update is sent while reportSink is null.
 */
package app.jsbridge;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import app.helper.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationReporter implements LocationListener {
    public static ReportSink reportSink;
    public static LocationReporter instance;

    public interface ReportSink {
    }

    @Override // android.location.LocationListener
    public void onProviderDisabled(String str) {
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(String str) {
    }

    @Override // android.location.LocationListener
    public void onStatusChanged(String str, int i, Bundle bundle) {
    }

    @Override // android.location.LocationListener
    public void onLocationChanged(Location location) {
        ReportSink reportSink2 = reportSink;
        if (reportSink2 != null) {
            // The cast throws ClassCastException if a sink of any other type was registered.
            LocationQueryResult locationQueryResult = (LocationQueryResult) reportSink2;
            locationQueryResult.locations[0] = location;
            JSONObject jSONObject = new JSONObject();
            if(locationQueryResult.locations[0] != null) {
                try {
                    // On success counts[0] and names[0] keep whatever the query already held, so
                    // status and msg come from that earlier state.
                    jSONObject.putOpt("longtitude", locationQueryResult.locations[0].getLongitude());
                    jSONObject.putOpt("latitude", locationQueryResult.locations[0].getLatitude());
                } catch (JSONException e) {
                    // A failure sets status to 0 and puts the exception text in msg, while data
                    // keeps any keys already added.
                    locationQueryResult.counts[0] = 0;
                    locationQueryResult.names[0] = e.getMessage();
                }
            } else {
                locationQueryResult.counts[0] = 0;
                locationQueryResult.names[0] = "location object is null";
            }
            int status = locationQueryResult.counts[0];
            String msg = locationQueryResult.names[0];
            JSONObject callbackParam = new JSONObject();
            try {
                callbackParam.putOpt("status", status);
                // The type field is the fixed value 2 for every payload built here.
                callbackParam.putOpt("type", 2);
                callbackParam.putOpt("data", jSONObject);
                callbackParam.putOpt("msg", msg);
            } catch (JSONException e) {
                // If building the payload fails, any keys already added are still sent by toString
                // below.
                LogHelper.logException(e, LogHelper.buildMessage("JSONException e = "), "JsCallBackParam");
            }
            String callJsCallBack = callbackParam.toString();
            locationQueryResult.owner.invokeCallback(locationQueryResult.text, callJsCallBack);
        }
    }
}
