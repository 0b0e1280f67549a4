package app.photo.repair.facade;

import com.dorrador.bigbang.photo.repair.model.RepairPhotoResultBean;

import org.jetbrains.annotations.NotNull;

/**
 * Result of a photo repair started through RepairPhotoFacade.
 */
public interface RepairPhotoListener {
    void onSuccess(@NotNull RepairPhotoResultBean result);

    void onFailure(int code, @NotNull String message);
}
