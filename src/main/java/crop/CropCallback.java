package crop;

/**
 * Receives the avatar the person centre's crop view produced, to upload it.
 */
public interface CropCallback {
    void uploadAvatar(String cropImagePath);
}
