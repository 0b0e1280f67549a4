package app.dao;

import dao.HttpResponseCallback;

/**
 * 回调结果
 */
public interface WordConvertCallback extends HttpResponseCallback {
}
