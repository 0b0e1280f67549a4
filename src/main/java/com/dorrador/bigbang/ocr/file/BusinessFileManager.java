/*
 * Static accessors for the file module's logic managers, each fetched from the shared
 * BaseHttpLogicManagerPortal singleton by its concrete class. Each call looks the manager up again
 * through getInstance() rather than caching it here. Callers receive it typed as an interface or
 * DAO rather than as the concrete manager class. The class holds no state of its own.
 */
package com.dorrador.bigbang.ocr.file;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.dorrador.bigbang.ocr.common.base.framework.logicmanager.http.BaseHttpLogicManagerPortal;
import com.dorrador.bigbang.ocr.file.manager.CacheManager;
import com.dorrador.bigbang.ocr.file.manager.DocumentManager;
import com.dorrador.bigbang.ocr.file.manager.FileSyncManager;
import com.dorrador.bigbang.ocr.file.manager.FolderManager;
import com.dorrador.bigbang.ocr.file.manager.ICacheManager;
import com.dorrador.bigbang.ocr.file.manager.IDocumentManager;
import com.dorrador.bigbang.ocr.file.manager.IFolderManager;
import com.dorrador.bigbang.ocr.file.manager.IPictureManager;
import com.dorrador.bigbang.ocr.file.manager.ISearchManager;
import com.dorrador.bigbang.ocr.file.manager.ISignatureInfoDbManager;
import com.dorrador.bigbang.ocr.file.manager.IdPhotoLogic;
import com.dorrador.bigbang.ocr.file.manager.ImageRecordManager;
import com.dorrador.bigbang.ocr.file.manager.OcrManager;
import com.dorrador.bigbang.ocr.file.manager.OperationFlowManager;
import com.dorrador.bigbang.ocr.file.manager.PictureManager;
import com.dorrador.bigbang.ocr.file.manager.SearchHistoryManager;
import com.dorrador.bigbang.ocr.file.manager.SignatureInfoDbManager;
import com.dorrador.bigbang.ocr.file.manager.UserManager;
import com.dorrador.bigbang.ocr.login.db.IUserManager;

import app.dao.OralCorrectionService;

import app.file.dao.OperationFlowDao;
import app.file.dao.OperationFlowDaoBase;

@Keep
public class BusinessFileManager {

    @NonNull
    public static ICacheManager cacheManager() {
        return BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(CacheManager.class);
    }

    @NonNull
    public static IDocumentManager documentManager() {
        return BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(DocumentManager.class);
    }

    @NonNull
    public static IFolderManager folderManager() {
        return BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(FolderManager.class);
    }

    @NonNull
    public static IPictureManager pictureManager() {
        return BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(PictureManager.class);
    }

    @NonNull
    public static ISearchManager searchManager() {
        // The search accessor is backed by SearchHistoryManager, so the ISearchManager it returns
        // is that history manager.
        return BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(SearchHistoryManager.class);
    }

    /**
     * The capitalised method name matches the imported UserManager class, but inside the body
     * UserManager.class still refers to that class, not to this method.
     */
    @NonNull
    public static IUserManager UserManager() {
        return BaseHttpLogicManagerPortal.getInstance()
                .findByLogicManagerClass(UserManager.class);
    }

    /**
     * The OCR accessor returns the OcrManager lookup typed as OralCorrectionService, not as an
     * OcrManager-specific interface.
     */
    @NonNull
    public static OralCorrectionService ocrManager() {
        return BaseHttpLogicManagerPortal.getInstance()
            .findByLogicManagerClass(OcrManager.class);
    }

    /**
     * Here OperationFlowDao is app.file.dao.OperationFlowDao, which is a different type from the
     * app.dao.OperationFlowDao returned by fileSyncManager below.
     */
    @NonNull
    public static OperationFlowDao operationFlowManager() {
        return BaseHttpLogicManagerPortal.getInstance()
                .findByLogicManagerClass(OperationFlowManager.class);
    }

    @NonNull
    public static OperationFlowDaoBase imageRecordManager() {
        return BaseHttpLogicManagerPortal.getInstance()
                .findByLogicManagerClass(ImageRecordManager.class);
    }

    /**
     * Uses the fully qualified app.dao.OperationFlowDao because the short name is already imported
     * from app.file.dao.
     */
    @NonNull
    public static app.dao.OperationFlowDao fileSyncManager() {
        return BaseHttpLogicManagerPortal.getInstance()
                .findByLogicManagerClass(FileSyncManager.class);
    }

    /**
     * 获取证件照管理类
     */
    @NonNull
    public static IdPhotoLogic idPhotoLogic() {
        // Unlike the other accessors, IdPhotoLogic is both the lookup key and the returned type.
        return BaseHttpLogicManagerPortal.getInstance()
                .findByLogicManagerClass(IdPhotoLogic.class);
    }

    /**
     * 获取签名数据管理类
     */
    @NonNull
    public static ISignatureInfoDbManager signatureInfoManager() {
        return BaseHttpLogicManagerPortal.getInstance()
                .findByLogicManagerClass(SignatureInfoDbManager.class);
    }
}
