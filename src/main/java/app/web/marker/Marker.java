/*
 * Declares no members, so implementing it only tags a type.
 */
package app.web.marker;

public interface Marker {
}
