/*
 * Integer ids for data-binding variables, mirrored by DataBinderMapperImpl's InnerBrLookup table.
 */
package com.dorrador.bigbang.ocr.login;

public class BR {
  public static final int _all = 0;

  public static final int click = 1;

  public static final int viewModel = 2;
}
