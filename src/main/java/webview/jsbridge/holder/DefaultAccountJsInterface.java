/*
 * Extends FolderClassifyCallback and exposes one eagerly created shared instance.
 */
package webview.jsbridge.holder;

public final class DefaultAccountJsInterface extends FolderClassifyCallback {


    public static final DefaultAccountJsInterface instance = new DefaultAccountJsInterface();

}
