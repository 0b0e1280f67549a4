/*
 * Pairs an optional AffineTransform with two final booleans and compares instances by value. The
 * constructor stores a copy of the transform, and getTransform hands out a fresh copy on every
 * call. equals and hashCode both go through getTransform, so a null transform behaves like the
 * identity transform.
 */
package geometry;

import java.awt.geom.AffineTransform;

public final class TransformAttributes {
    public AffineTransform transform;

    public final boolean firstFlag;

    public final boolean secondFlag;

    public TransformAttributes(AffineTransform affineTransform, boolean firstFlag, boolean secondFlag) {
        if (affineTransform != null) {
            // With a null argument the field stays null, and getTransform later substitutes
            // identity.
            this.transform = new AffineTransform(affineTransform);
        }
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    /** Returns a copy of the transform, or an identity transform when none was given. */
    public final AffineTransform getTransform() {
        if (this.transform != null) {
            return new AffineTransform(this.transform);
        }
        return new AffineTransform();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj != null) {
            try {
                TransformAttributes transformAttributes = (TransformAttributes) obj;
                // An instance built with a null transform equals one built with an identity
                // transform when the flags match, because both sides compare through getTransform.
                return this == transformAttributes || (transformAttributes.getTransform().equals(getTransform()) && transformAttributes.firstFlag == this.firstFlag && transformAttributes.secondFlag == this.secondFlag);
            } catch (ClassCastException unused) {
                // Reaching here means obj is another class, which counts as not equal.
                return false;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // This uses the same getTransform copy and flags as equals, so equal instances always
        // produce equal hashes.
        return getTransform().hashCode() ^ new Boolean(this.secondFlag).hashCode() ^ new Boolean(this.firstFlag).hashCode();
    }
}
