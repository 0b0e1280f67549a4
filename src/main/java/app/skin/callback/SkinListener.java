package app.skin.callback;

/**
 * 换肤监听器
 *
 */
public interface SkinListener {

    /**
     * 皮肤加载失败消息
     */
    void onFailed();

    /**
     * 皮肤加载完成消息
     */
    void onSuccess();

    /**
     * 皮肤备好消息
     */
    void onStart();
}
