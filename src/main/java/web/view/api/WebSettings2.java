/*
 * Settings for a web view: switches for JavaScript, database, DOM storage, app cache and automatic
 * image loading, plus text zoom and cache mode.
 */
package web.view.api;

public interface WebSettings2 {

    void setJavaScriptEnabled(boolean flag);

    void setTextZoom(int textZoom);

    void setDatabaseEnabled(boolean flag);

    void setDomStorageEnabled(boolean flag);

    void setAppCacheEnabled(boolean flag);

    void setLoadsImagesAutomatically(boolean flag);

    boolean getLoadsImagesAutomatically();

    void setCacheMode(int mode);
}
