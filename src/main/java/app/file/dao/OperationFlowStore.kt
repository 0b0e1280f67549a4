/*
 * Declares a storage contract for OperationFlow records, with most operations scoped by a user id
 * string: counts, paged or ranged queries, existence checks, renames, deletions and sync-flag
 * updates. It also extends BatchListener<OperationFlow>, so an implementation receives that
 * interface's callbacks as well. Nothing here fixes call order or consistency; those are left to
 * the implementation.
 */
package app.file.dao

import h.s.a.a.m1.net.callback.BatchListener
import com.dorrador.bigbang.ocr.file.bean.OperationFlow

interface OperationFlowStore : BatchListener<OperationFlow> {
    fun clearAll()

    fun updateName(newName: String, oldName: String)

    fun countByUid(userId: String): Int

    fun deleteByUid(userId: String)

    fun resetAll()

    fun updateSyncState(ids: List<String>, synced: Boolean, uid: String): Boolean

    fun countFlows(uid: String, type: Int, key: String?): Int

    fun queryFlowsRange(uid: String, start: Int, end: Int): List<OperationFlow>

    fun queryFlowsForUid(uid: String): List<OperationFlow>

    fun queryFlows(uid: String, type: Int, key: String?): List<OperationFlow>

    fun clearSyncFlags(userId: String)

    /**
     * Unlike most queries here, this one and queryFlowsSince take a nullable uid and may return
     * null, so callers must handle a null list as well as an empty one.
     */
    fun queryFlowsInRange(uid: String?, startDate: String?, start: Int, end: Int): List<OperationFlow>?

    fun countByState(uid: String?, state: Int): Int

    fun queryFlowsByUid(uid: String): List<OperationFlow>

    fun countPending(uid: String, status: Int): Int

    fun queryFlowsSince(uid: String?, path: String?, start: Int, end: Int, key: String): List<OperationFlow>?

    fun queryUids(uid: String?, sort: Int): List<String>?

    fun countSynced(uid: String, status: Int): Int

    fun removeFlow(flowId: String)

    fun queryFlowsByPath(uid: String, path: String, time: Long): List<OperationFlow>

    fun existsFlow(uid: String, key: String): Boolean

    fun containsFlow(uid: String, key: String): Boolean

    fun queryFlowsLimited(uid: String, offset: Int, limit: Int): List<OperationFlow>

    fun countByPath(path: String): Int

    fun countByType(uid: String, type: Int): Int

    fun queryFlowsPage(uid: String, page: Int, size: Int): List<OperationFlow>
}
