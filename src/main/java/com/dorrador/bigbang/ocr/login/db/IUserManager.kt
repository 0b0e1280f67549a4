/*
 * Extends RecordDao with user lookups and a current-user notion, and re-declares the two RecordDao
 * insert forms: single item returning a Long, and a list.
 */
package com.dorrador.bigbang.ocr.login.db

import com.dorrador.bigbang.ocr.login.bean.User
import dao.RecordDao

interface IUserManager : RecordDao {
    fun queryAll(): ArrayList<*>
    fun queryByUid(uid: String?): User?
    fun update(item: Any)
    override fun insert(item: Any): Long
    fun delete(item: Any)

    fun queryCurUser(): User?
    fun deleteCurUser()
    override fun insert(items: java.util.ArrayList<*>)
}
