package app.skin.callback;

/**
 * 换肤资源采集类标记
 *
 */
public interface SkinMarker {
}
