/*
 * Holds one process-wide document tool manager, built in the static initializer right after a
 * recognition manager is constructed and not kept.
 */
package app.docs;

import com.dorrador.bigbang.ocr.algoLibs.manager.DocToolManagerImpl;
import com.dorrador.bigbang.ocr.algoLibs.manager.DocumentRecognitionManagerImpl;

/**
 * Process-wide document tool instance.
 */
public abstract class DocToolHolder {
    public static final DocToolManagerImpl docTools;

    static {
        new DocumentRecognitionManagerImpl();
        docTools = new DocToolManagerImpl();
    }
}
