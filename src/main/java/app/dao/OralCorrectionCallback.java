package app.dao;

/**
 * Result of an oral-arithmetic correction request: the code (0 when it succeeded) and the result
 * text or error message.
 */
public interface OralCorrectionCallback {
    void onCorrectionResult(int code, String content);
}
