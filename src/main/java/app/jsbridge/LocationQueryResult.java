package app.jsbridge;

import android.location.Location;

public class LocationQueryResult implements LocationReporter.ReportSink {
    public final String[] names;
    public final int[] counts;
    public final String text;
    public final Location[] locations;
    /**
     * The interface owning this callback.
     */
    public final JsBridgeInterface owner;

    /**
     * Class Constructor.
     * @param owner
     * @param locations
     * @param counts
     * @param names
     * @param text
     */
    public LocationQueryResult(JsBridgeInterface owner, Location[] locations, int[] counts, String[] names, String text) {
        this.owner = owner;
        this.locations = locations;
        this.counts = counts;
        this.names = names;
        this.text = text;
    }

}
