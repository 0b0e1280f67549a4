/*
 * Declares an empty Room DAO type for signatures, with no queries.
 */
package app.file.dao

import androidx.room.Dao

@Dao
interface SignatureDao
