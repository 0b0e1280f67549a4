/*
 * Interface that looks up a request header value by its key.
 */
package net.jalvovia;

// ================== 头信息管理器 ==================
public interface HeaderProvider {
    String getHeader(String key);
}
