/*
 * Gson TypeToken capturing UploadImageRecognizeResult, used to parse later per-image responses
 * before they are merged into the base.
 */
package app.api.banner;

import com.google.gson.reflect.TypeToken;
import com.dorrador.bigbang.ocr.common.base.bean.UploadImageRecognizeResult;

public class ImageResultMergeType extends TypeToken<UploadImageRecognizeResult> {
    public ImageResultMergeType(RecognitionNetUtils owner) {
    }
}
