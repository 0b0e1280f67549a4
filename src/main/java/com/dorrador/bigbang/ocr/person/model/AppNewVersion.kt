/*
 * Holds a new-version download link and name, and lets Android pass them between components
 * through a Parcel.
 */
package com.dorrador.bigbang.ocr.person.model

import android.os.Parcel
import android.os.Parcelable

data class AppNewVersion(var newVersionUrl: String, var newVersionName: String) : Parcelable {
    /**
     * Reads the two strings in the same order writeToParcel writes them; a null read becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "") {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(newVersionUrl)
        parcel.writeString(newVersionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppNewVersion> {
        override fun createFromParcel(parcel: Parcel): AppNewVersion {
            return AppNewVersion(parcel)
        }

        override fun newArray(size: Int): Array<AppNewVersion?> {
            return arrayOfNulls(size)
        }
    }
}
