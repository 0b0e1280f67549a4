/*
 * Declares storage for search history: insert, save, list with a limit, list all, and clear; it is
 * also releasable.
 */
package app.file.dao2;

import com.dorrador.bigbang.ocr.file.bean.SearchHistory;

import java.util.List;

import h.s.a.a.m1.net.callback.Releasable;

public interface SearchHistoryDao extends Releasable {

   long insertSearchHistory(SearchHistory searchHistory);

   List<SearchHistory> getSearchHistory(int limit);

   void saveSearchHistory(SearchHistory searchHistory);

   void clearSearchHistory();

   List<SearchHistory> getAllSearchHistory();
}
