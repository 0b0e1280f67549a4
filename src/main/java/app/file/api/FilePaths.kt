/*
 * Builds storage paths for scan files and folders by joining the root directory, the item's
 * creation time, a subfolder for each kind of file and the file name. Each call reads the root
 * again from the file contents manager, so paths follow any change of root. Only thumbPathForId
 * calls FileUtils.ensureDir on its directory; the other methods only build strings.
 */
package app.file.api

import app.util2.AppUtils
import app.common.FileUtils
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.ScanFile

/**
 * 文件路径管理器
 *
 * 负责管理所有与扫描文件(`ScanFile`)相关的存储路径。它遵循一套严格的目录结构，
 * 确保不同类型的文件（如照片、裁剪图、临时文件等）能够有序地存放在指定位置。
 *
 * 所有路径最初都由 [AppUtils.fileContentsManager] 的 getRootDir 提供一个根目录，
 * 并在此基础上构建特定于文件的子路径。
 */
object FilePaths {
    /**
     * Read from the file contents manager on every access and never cached here.
     */
    @JvmStatic
    val rootDir: String
        get() = AppUtils.fileContentsManager().getRootDir()

    /**
     * The trailing slash lets callers append a file name directly.
     */
    @JvmStatic
    fun resolveDir(dir: String?): String {
        return AppUtils.getServiceProvider().getSubPath(dir) + "/"
    }

    @JvmStatic
    fun cropPath(scanFile: ScanFile): String {
        // Example: root /r, createTime 1700 and fileName a.jpg give /r/1700/cropPath/a.jpg; the
        // sibling methods differ only in the subfolder name.
        return this.rootDir + "/" + scanFile.createTime + "/cropPath/" + scanFile.fileName
    }


    @JvmStatic
    fun tempPath(scanFile: ScanFile): String {
        return this.rootDir + "/" + scanFile.createTime + "/tempPath/" + scanFile.fileName
    }

    @JvmStatic
    fun tempPhotoPath(scanFile: ScanFile): String {
        return this.rootDir + "/" + scanFile.createTime + "/tempPhoto/" + scanFile.fileName
    }

    @JvmStatic
    fun thumbPath(scanFile: ScanFile): String {
        return this.rootDir + "/" + scanFile.createTime + "/thumb/" + scanFile.fileName
    }

    @JvmStatic
    fun photoPath(scanFile: ScanFile): String {
        return this.rootDir + "/" + scanFile.createTime + "/photo/" + scanFile.fileName
    }

    @JvmStatic
    fun signaturePath(scanFile: ScanFile): String {
        return this.rootDir + "/" + scanFile.createTime + "/signaturePath/" + scanFile.fileName
    }

    /**
     * 获取 A4 图片路径
     * 文件带有用户时使用根目录下的 a4Path 目录，否则使用文件自身的 a4ImgPath（为空时返回空字符串）
     * @param scanFile 扫描文件
     * @return A4 图片路径
     */
    @JvmStatic
    fun resolveA4Path(scanFile: ScanFile): String {
        val result = if (scanFile.getUser() != null && !scanFile.getUser()
                .isEmpty()
        ) this.rootDir + "/" + scanFile.createTime + "/a4Path/" + scanFile.fileName else (if ((scanFile.getA4ImgPath()
                == null)
        ) "" else scanFile.getA4ImgPath())
        LogUtils.info("FilePathManager getA4Path = $result")
        return result
    }

    @JvmStatic
    fun thumbPathForId(createTime: Long, id: String): String {
        val dirPath = this.rootDir + "/" + createTime + "/thumb/"
        FileUtils.ensureDir(dirPath)
        // Example: createTime 5 and id abc give <root>/5/thumb/abc.jpg.
        return dirPath + id + ".jpg"
    }

    @JvmStatic
    fun folderThumbPath(folder: Folder): String {
        // Folder thumbnails share the thumb subfolder with scan files but are named by folder id
        // instead of file name.
        return thumbPathForId(folder.getCreateTime(), folder.getId())
    }
}
