package com.dorrador.bigbang.ocr.person;

/**
 * Binding variable ids for this module; 0 (_all) stands for a change of the whole observed object.
 */
public class BR {
  public static final int _all = 0;
}
