/*
 * Adapts a platform WebBackForwardList to the IWebBackForwardList interface and hands out each
 * history entry wrapped in a WebHistoryItemWrapper. A null platform list acts as an empty history:
 * size and current index read 0, and item lookups return null.
 */
package com.vivo.v5.system;

import android.webkit.WebBackForwardList;

import com.vivo.v5.interfaces.IWebBackForwardList;
import com.vivo.v5.interfaces.IWebHistoryItem;

import java.io.Serializable;

import webview.compat.settings.WebHistoryItemWrapper;

public final class BackForwardListWrapper implements IWebBackForwardList, Serializable, Cloneable {
    private WebBackForwardList list = null;
    public BackForwardListWrapper(WebBackForwardList listSystem) {
        this.list = listSystem;
    }

    public final synchronized Object clone() throws CloneNotSupportedException
    {
        super.clone();
        // The object from super.clone() is discarded. The copy is a new wrapper around the same
        // platform list, so both wrappers read one shared history.
        return new BackForwardListWrapper(this.list);
    }

    public final synchronized IWebHistoryItem getCurrentItem()
    {
        if (getSize() == 0) {
            return null;
        }

        return wrapItemAtIndex(getCurrentIndex());
    }

    public final synchronized int getCurrentIndex()
    {
        if (this.list != null)
            return this.list.getCurrentIndex();
        return 0;
    }

    public final IWebHistoryItem getItemAtIndex(int index)
    {
        return wrapItemAtIndex(index);
    }

    public final synchronized int getSize()
    {
        if (this.list != null)
            return this.list.getSize();
        return 0;
    }

    public final synchronized WebHistoryItemWrapper wrapItemAtIndex(int index)
    {
        if (this.list != null) {
            if(list.getItemAtIndex(index) != null){
                return new WebHistoryItemWrapper(this.list.getItemAtIndex(index));
            }
        }
        return null;
    }
}
