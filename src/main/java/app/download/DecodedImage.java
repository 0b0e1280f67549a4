package app.download;

import java.util.Hashtable;

import java.awt.image.WritableRaster;

/**
 * An image read by one of the image parsers: its colour configuration and its pixel frame.
 */
public class DecodedImage {
    public final ColorConfig config;
    public final WritableRaster frame;
    public final boolean alphaPremultiplied;
    public final Hashtable<?, ?> properties;

    public DecodedImage(ColorConfig config, WritableRaster frame, boolean alphaPremultiplied,
            Hashtable<?, ?> properties) {
        this.config = config;
        this.frame = frame;
        this.alphaPremultiplied = alphaPremultiplied;
        this.properties = properties;
    }
}
