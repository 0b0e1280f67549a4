/*
 * Gson TypeToken capturing TableRecognizeResult, used to parse later table responses before their
 * single table is merged.
 */
package app.api.banner;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;

public class TableResultMergeType extends TypeToken<TableRecognizeResult> {
    public TableResultMergeType(RecognitionNetUtils owner) {
    }
}
