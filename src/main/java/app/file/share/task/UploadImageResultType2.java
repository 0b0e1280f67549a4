/*
 * Gson TypeToken subclass whose getType() yields UploadImageRecognizeResult, used when parsing
 * text recognition responses.
 */
package app.file.share.task;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;

public class UploadImageResultType2 extends TypeToken<UploadImageRecognizeResult> {
    public UploadImageResultType2(PdfImporter pdfLoader) {
    }
}
