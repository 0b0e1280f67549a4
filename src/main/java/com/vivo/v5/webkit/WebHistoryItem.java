package com.vivo.v5.webkit;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.vivo.v5.interfaces.IWebHistoryItem;

/**
 * Wraps one history entry. With no delegate, the getters return a null favicon, id 0 and empty
 * strings.
 */
@Keep
public class WebHistoryItem implements Cloneable {
    private IWebHistoryItem mVivoWebHistoryItem = null;

    public WebHistoryItem(IWebHistoryItem historyItem) {
        mVivoWebHistoryItem = historyItem;
    }

    /**
     * Get the favicon for this item.
     *
     * @return the favicon for this item or null if no favicon was specified
     */
    public Bitmap getFavicon() {
        if (null != mVivoWebHistoryItem) {
            return mVivoWebHistoryItem.getFavicon();
        } else {
            return null;
        }
    }

    public int getId() {
        if (null != mVivoWebHistoryItem) {
            return mVivoWebHistoryItem.getId();
        } else {
            return 0;
        }
    }

    /**
     * Get the original url for this item.
     *
     * @return the original url for this item
     */
    public String getOriginalUrl() {
        if (null != mVivoWebHistoryItem) {
            return mVivoWebHistoryItem.getOriginalUrl();
        } else {
            return "";
        }
    }

    /**
     * Get the document title for this item.
     *
     * @return the document title for this item or an empty string
     */
    public String getTitle() {
        if (null != mVivoWebHistoryItem) {
            return mVivoWebHistoryItem.getTitle();
        } else {
            return "";
        }
    }

    /**
     * Get the url for this item.
     *
     * @return the url for this item
     */
    public String getUrl() {
        if (null != mVivoWebHistoryItem) {
            return mVivoWebHistoryItem.getUrl();
        } else {
            return "";
        }
    }

    @Override
    public synchronized WebHistoryItem clone() throws CloneNotSupportedException {
        WebHistoryItem copy = null;
        // The result is discarded. The copy wraps the same delegate object, so both reflect the
        // same entry.
        super.clone();
        copy = new WebHistoryItem(mVivoWebHistoryItem);
        return copy;
    }
}
