package app.upload;

/**
 * Result of one tracking-file upload: ScanFileHelper.uploadFile reports 6 for input it rejects;
 * other codes come from the upload request's callback.
 */
public interface UploadCallback {
    void onResult(int code);
}
