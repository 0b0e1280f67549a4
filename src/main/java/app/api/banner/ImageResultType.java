/*
 * Gson TypeToken capturing UploadImageRecognizeResult, used to parse the response that seeds the
 * merged text result.
 */
package app.api.banner;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;

public class ImageResultType extends TypeToken<UploadImageRecognizeResult> {
    public ImageResultType(RecognitionNetUtils owner) {
    }
}
