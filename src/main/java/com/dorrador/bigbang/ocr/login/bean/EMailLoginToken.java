package com.dorrador.bigbang.ocr.login.bean;

/**
 * The "result" of an email code, register or password request (BaseData&lt;EMailLoginToken&gt;): the
 * callers only take success from it and read none of its fields.
 */
public class EMailLoginToken {
}
