package app.skin.callback;

/**
 * 换肤监听器
 *
 */
public interface SkinListener {

    /**
     * 皮肤加载完成消息
     */
    void applySkin();

    /**
     * 还原默认的皮肤主题
     */
    void resetSkin();

    /**
     * 皮肤备好消息
     */
    void onStart();
}
