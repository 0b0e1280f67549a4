/*
 * Callback that receives either a photo repair result or an error code.
 */
package app.repair;

import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean;

public interface RepairCallback {
    void onResult(RepairPhotoResultBean bean);

    void onError(String errorCode);
}
