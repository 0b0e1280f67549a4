package app.download;

import java.util.Hashtable;

import app.raster.ImageTransform;

/**
 * An image read by one of the image parsers: its colour configuration and its pixel frame.
 */
public class DecodedImage {
    public final ColorConfig config;
    public final ImageTransform frame;
    public final boolean alphaPremultiplied;
    public final Hashtable<?, ?> properties;

    public DecodedImage(ColorConfig config, ImageTransform frame, boolean alphaPremultiplied,
            Hashtable<?, ?> properties) {
        this.config = config;
        this.frame = frame;
        this.alphaPremultiplied = alphaPremultiplied;
        this.properties = properties;
    }
}
