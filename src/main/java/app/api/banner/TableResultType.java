/*
 * Gson TypeToken capturing TableRecognizeResult, used to parse the response that seeds the merged
 * table result.
 */
package app.api.banner;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.TableRecognizeResult;

public class TableResultType extends TypeToken<TableRecognizeResult> {
    public TableResultType(RecognitionNetUtils owner) {
    }
}
