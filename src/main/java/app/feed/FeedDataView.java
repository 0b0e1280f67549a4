/*
 * View contract for a feed: receives loaded pages and banner data, and the outcome of collect and
 * like actions by list position.
 */
package app.feed;

import java.util.ArrayList;

import loading.LoadingView;

public interface FeedDataView extends LoadingView {

  void onLoadData(ArrayList data, int page, boolean shield);

  void onLoadBanner(ArrayList data);

  void onCollectResult(boolean success, boolean action, int position);

  void onLikeResult(boolean success, boolean action, int position);

}
