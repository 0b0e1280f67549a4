/*
 * Wraps an IWebBackForwardList from the loaded core in the webkit-style history API, returning 0
 * or null when no core list was supplied. Each lookup wraps the core item in a new WebHistoryItem.
 * The synchronized methods share the instance lock, so getCurrentItem's size check and index
 * lookup run as one step on this wrapper.
 */
package com.vivo.v5.webkit;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IWebBackForwardList;
import com.vivo.v5.interfaces.IWebHistoryItem;

import java.io.Serializable;

@Keep
public class WebBackForwardList implements Serializable,
        Cloneable {
    private IWebBackForwardList mVivoWebBackForwardList = null;

    public WebBackForwardList(IWebBackForwardList vivoWebBackForwardList) {
        mVivoWebBackForwardList = vivoWebBackForwardList;
    }

    /* (non-Javadoc)
     * @see com.vivo.v5.interfaces.IWebBackForwardList#getCurrentIndex()
     */
    public synchronized int getCurrentIndex() {
        if (null != mVivoWebBackForwardList) {
            return mVivoWebBackForwardList.getCurrentIndex();
        } else {
            return 0;
        }
    }

    /**
     * Get the current item.
     *
     * @return the current history item
     */
    public synchronized WebHistoryItem getCurrentItem() {
        int size = getSize();
        // An empty list gives null without asking the core for an index. Example: size 3 and
        // current index 1 returns the wrapped item at index 1.
        return size == 0 ? null : getItemAtIndex(getCurrentIndex());
    }

    /**
     * Get the history item at the given index.
     *
     * @param index the index of the item to retrieve
     * @return the history item at the given index
     */
    public synchronized WebHistoryItem getItemAtIndex(int index) {
        WebHistoryItem item = null;
        // The core is asked for the item twice, once to test for null and once to wrap it; a null
        // item gives null.
        if (null != mVivoWebBackForwardList && null != mVivoWebBackForwardList.getItemAtIndex(index)) {
            IWebHistoryItem historyItem = mVivoWebBackForwardList.getItemAtIndex(index);
            item = new WebHistoryItem(historyItem);
        }
        return item;
    }

    public synchronized int getSize() {
        if (null != mVivoWebBackForwardList) {
            return mVivoWebBackForwardList.getSize();
        } else {
            return 0;
        }
    }

    public IWebBackForwardList getWebBackForwardList() {
        return mVivoWebBackForwardList;
    }

    @Override
    public synchronized WebBackForwardList clone() throws CloneNotSupportedException {
        WebBackForwardList copy = null;
        // The result of super.clone() is discarded; the copy is a new wrapper around the same core
        // list object, so the history itself is not duplicated.
        super.clone();
        copy = new WebBackForwardList(mVivoWebBackForwardList);
        return copy;
    }
}
