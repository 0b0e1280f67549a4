/*
 * A Gson TypeToken subclass that fixes the deserialization type to UploadImageRecognizeResult. The
 * constructor argument is ignored.
 */
package app.file.share.task;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;

/**
 * 用于 Gson 反序列化 UploadImageRecognizeResult 的类型
 */
public class UploadImageResultType extends TypeToken<UploadImageRecognizeResult> {
    public UploadImageResultType(RecognizeResultParser owner) {}
}
