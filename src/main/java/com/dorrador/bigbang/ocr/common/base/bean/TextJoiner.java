/*
 * Appends a separator and a mark to a caller's builder and returns the full text.
 */
package com.dorrador.bigbang.ocr.common.base.bean;

/**
 * @description 串接字符串
 */
public abstract class TextJoiner {

  /**
   * Mutates body itself, so the caller sees the appended text too. For example, "ab" with space "
   * " and sign "," becomes "ab ,".
   */
  public static String appendValues(StringBuilder body, String space, String sign) {
    return body.append(space).append(sign).toString();
  }
}
