/*
 * Refresh header that also receives a no-more-data flag and returns a boolean.
 */
package app.refresh.listener;

public interface ExtendedRefreshHeader extends RefreshHeader {
    boolean onNoMoreData(boolean noMoreData);
}
