// Stand-in for the app's native OCR library (its .so is not in the tree). The key it held stays out: the
// answer is the same kind of placeholder the code gives for the app id next to it.
package jni;

public final class OcrNative {
    public static String getApiKey() {
        return "YOUR_FUZZY_API_KEY";
    }
}
