// Stand-in for JetpackMvvm (me.hgj.jetpackmvvm): the outcome of a file download.
package me.hgj.jetpackmvvm.ext.download

sealed class DownloadResultState {

    data class Success(val filePath: String, val totalBytes: Long) : DownloadResultState()

    data class Error(val errorMsg: String?) : DownloadResultState()
}
