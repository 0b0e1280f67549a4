/*
 * Callback through which a listener is told that the picture with a given id has changed.
 */
package com.dorrador.bigbang.ocr.file.manager.observer;

public interface IPictureObserver {
    void notifyPictureDataChange(long pictureId);
}
