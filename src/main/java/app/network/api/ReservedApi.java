/*
 * Interface without any members, so it declares no endpoints.
 */
package app.network.api;

public interface ReservedApi {
}
