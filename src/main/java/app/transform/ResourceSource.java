/*
 * Chain step contract for reading the initial image bytes and writing the final ones.
 */
package app.transform;

// 资源提供者（I/O）
public interface ResourceSource extends ChainStep {
    boolean isReady();
    void setCancelled(boolean cancelled);

    byte[] readBytes();          // 提供原始bytes入链
    void writeBytes(byte[] bytes); // 写入最终bytes

    boolean isValid();
}
