/*
 * Gson TypeToken subclass whose getType() yields TableRecognizeResult for parsing table
 * recognition responses.
 */
package app.file.share.task;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;

public class TableResultType extends TypeToken<TableRecognizeResult> {
    public TableResultType(PdfImporter pdfLoader) {
    }
}
