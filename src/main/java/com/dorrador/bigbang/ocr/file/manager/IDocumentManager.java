/*
 * Declares storage operations for Document records, plus PDF creation either from scan files or
 * from a file path.
 */
package com.dorrador.bigbang.ocr.file.manager;

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager;
import com.dorrador.bigbang.ocr.file.bean.Document;
import com.dorrador.bigbang.ocr.file.bean.ScanFile;

import java.util.List;

public interface IDocumentManager extends IBaseManager {
    void insertDocument(Document document);

    void updateDocument(Document document);

    List<Document> queryAllDocuments();

    List<Document> queryDocumentsByTimeAndType(long time, String type);

    void deleteDocument(Document document);

    void deleteDocumentList(List<Document> documents);

    void createPdf(String fileName, List<ScanFile> scanFiles, ICreatePdf iCreatePdf);

    void createPdf(String fileName, String filePath, ICreatePdf iCreatePdf);

    /**
     * Both createPdf overloads return nothing and report only through this callback:
     * onCreateSuccess receives the resulting path, and onCreateFiled signals failure without
     * details.
     */
    interface ICreatePdf {
        void onCreateSuccess(String path);

        void onCreateFiled();
    }
}
