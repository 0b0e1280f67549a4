package app.skin.callback;

/**
 * 自动换肤
 */
public interface SkinRefresher {
    /**
     * 换肤的执行方法
     */
    void refresh();
}
