/*
 * Extends the base manager with single insertion returning a long, and list insertion.
 */
package dao;

import com.dorrador.bigbang.ocr.common.base.framework.basemanager.IBaseManager;

import java.util.ArrayList;

public interface RecordDao extends IBaseManager {


    long insert(Object object);

    void insert(ArrayList<?> arrayList);
}
