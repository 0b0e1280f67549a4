/*
 * Abstract type joining ClosedRange, Iterable and MappedMarker, adding no members of its own.
 */
package range;

import markers.MappedMarker;

public abstract class AbstractClosedRange implements ClosedRange, Iterable, MappedMarker {
}
