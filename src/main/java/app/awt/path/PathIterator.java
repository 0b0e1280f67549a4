/*
 * Steps through path segments: read one with currentSegment, then advance with next until isDone.
 */
package app.awt.path;

public interface PathIterator {
    int currentSegment(float[] fArr);

    int getWindingRule();

    boolean isDone();

    void next();
}
