/*
 * Declares search-history storage: reading every entry or at most a given number, inserting,
 * updating and deleting single entries, and clearing them all.
 */
package com.dorrador.bigbang.ocr.file.manager;

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager;
import com.dorrador.bigbang.ocr.file.bean.SearchHistory;

import java.util.List;

public interface ISearchManager extends IBaseManager {
    List<SearchHistory> querySearchHistoriesLimit(int limit);

    List<SearchHistory> querySearchHistories();

    long insertSearchHistory(SearchHistory searchHistory);

    void clearSearchHistories();

    void deleteSearchHistory(SearchHistory searchHistory);

    int updateSearchHistory(SearchHistory searchHistory);
}
