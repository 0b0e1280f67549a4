package com.dorrador.bigbang.ocr.login.bean;

/**
 * The "result" of a phone-number code or token request (BaseData&lt;PhoneNumberLoginToken&gt;): the
 * callers only take success from it and read none of its fields.
 */
public class PhoneNumberLoginToken {
}
