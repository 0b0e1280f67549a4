/*
 * Lookup and clearing of the current user, plus phone-based search; extends BatchListener for
 * User.
 */
package app.login.user

import h.s.a.a.m1.net.callback.BatchListener
import com.dorrador.bigbang.ocr.login.bean.User

interface UserStore : BatchListener<User> {
    fun getCurrentUser(): User?
    fun clearCurrentUser()
    fun findUserByPhone(phone: String): User?
}
