/*
 * Chain step that only carries a mutable array of image bytes.
 */
package app.transform;

public final class ImageBytesHolder implements ChainStep {
    public byte[] bytes;
}
