package listener;

/**
 * What a web view tells about its scrolling: the page's toolbar switches between its immersive and
 * normal style (see ToolbarController). No method is called through the interface itself.
 */
public interface OnScrollChangeListener {
}
