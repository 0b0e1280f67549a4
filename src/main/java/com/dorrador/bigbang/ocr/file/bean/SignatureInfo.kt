package com.dorrador.bigbang.ocr.file.bean

import android.graphics.Color
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 签名图信息表
 * [id]：签名图ID，自增
 * [uuid]：签名图的唯一ID
 * [Entity(tableName)]：指定表名
 * [PrimaryKey(autoGenerate=true)]：签名图的ID为主键，设置为自增
 * [ColumnInfo(name)]：指定列名
 * [color]：签名主颜色
 */
@Entity(tableName = "signature_info")
data class SignatureInfo(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "uuid")
    val uuid: String,
    @ColumnInfo(name = "path")
    val path: String,
    @ColumnInfo(name = "deleted")
    val  deleted: Boolean,
    @ColumnInfo(name = "date")
    val date: Long,
    @ColumnInfo(name = "width")
    val width: Int,
    @ColumnInfo(name = "height")
    val height: Int,
    @ColumnInfo(name = "stickerInfo")
    var stickerInfo: String = "",
    @ColumnInfo(name = "color")
    var color: Int = Color.parseColor("#FF010000"),
    @ColumnInfo(name = "type")
    var type: String = "scan"
)
