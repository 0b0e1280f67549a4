/*
 * Callback that receives a single boolean result named finished for a blur.
 */
package zalrinix;

public interface BlurCallback {
    void isBlurSuccess(boolean finished);
}
