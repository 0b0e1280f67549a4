/*
 * Packs several unrelated helpers into one class whose three untyped fields, type, bean and extra,
 * change role depending on how the object was built or first used. As a PathIterator it walks a
 * Polygon's vertices with an optional AffineTransform. As a span helper it reads and edits int
 * arrays that hold 4-int records after a length slot. It also checks a PackageInfo's version and
 * signatures, collects errors, dispatches download tasks to a thread pool, manages boolean flags
 * and formats a JSON reply. Each method casts the fields to the types it expects, so calling a
 * method meant for another role fails with ClassCastException, and the companion object tracks one
 * global layout listener on an activity's decor view.
 */
package app.download

import android.content.pm.PackageInfo
import android.text.TextUtils
import android.util.SparseArray
import androidx.fragment.app.FragmentActivity
import app.card.logWarning
import app.common.util.card.data.type.CardTypeHelper
import app.card.CryptoHelper
import app.pay.PayOrder
import app.security.SignatureUtils
import app.log2.Logger
import com.liulishuo.filedownloader.download.DownloadLaunchRunnable
import com.liulishuo.filedownloader.util.FileDownloadExecutors
import com.liulishuo.filedownloader.util.FileDownloadProperties
import com.dorrador.bigbang.ocr.common.utils.KeyboardListener
import com.dorrador.bigbang.ocr.common.utils.LayoutChangeListener
import com.dorrador.bigbang.ocr.file.ui.fragment.SlideCallback
import java.awt.Polygon
import java.awt.geom.AffineTransform
import java.awt.geom.PathIterator
import java.nio.file.FileSystemException
import java.nio.file.Path
import java.util.ArrayList
import java.util.concurrent.BlockingQueue
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

class PolygonPathIterator : SlideCallback, PathIterator {
    /**
     * Counter or cursor whose meaning depends on the role: the vertex index while iterating, the
     * scan position in collectRanges, a minimum version code, an error count, submits since the
     * last cleanup, the count of true flags, or the JSON status.
     */
    @JvmField
    var type = 0
    /**
     * Main payload, depending on the role: a Polygon, an IntArray of records, a PackageInfo, an
     * error list, a task SparseArray, a BooleanArray, a decor view or JSON data.
     */
    @JvmField
    var bean: Any? = null
    /**
     * Secondary payload paired with bean: an AffineTransform, an output IntArray, the expected
     * key, a Path, a ThreadPoolExecutor, a KeyboardListener or message text.
     */
    @JvmField
    var extra: Any? = null

    constructor(type: Int, bean: String?, extra: JSONObject?) {
        this.type = type
        this.bean = extra
        this.extra = bean
    }

    /**
     * bean holds the source records. extra starts as a 16-int buffer whose slot 0 is 1, meaning no
     * records yet, because the count includes the slot itself. type is 1 so that collectRanges
     * begins at the first record.
     */
    constructor(spans: IntArray) {
        bean = spans
        val spanSet = IntArray(16)
        extra = spanSet
        spanSet[0] = 1
        type = 1
    }

    /**
     * type stays 0, so iteration starts at the first vertex; a null transform leaves coordinates
     * untransformed.
     */
    constructor(transform: AffineTransform?, polygon: Polygon) {
        bean = polygon
        extra = transform
        // With no vertices, type becomes 1, so isDone reports 1 > 0 at once and not even a
        // SEG_CLOSE segment is produced.
        if (polygon.npoints == 0) {
            type = 1
        }
    }

    constructor()

    companion object {
        // Only the most recently added listener is kept, so removeLayoutListener can detach only
        // that one.
        @JvmField
        var layoutListener: LayoutChangeListener? = null

        // Registers a LayoutChangeListener on the activity's decor view and hands it a bare
        // instance whose bean is the decor view and whose extra is the keyboard listener; the
        // value 2 is passed through unchanged.
        fun addLayoutListener(activity: FragmentActivity, keyboardListener: KeyboardListener) {
            val viewArgs = PolygonPathIterator()
            val decorView = activity.window.decorView
            viewArgs.bean = decorView
            layoutListener = LayoutChangeListener(viewArgs, 2)
            decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            viewArgs.extra = keyboardListener
        }

        fun removeLayoutListener(activity: FragmentActivity) {
            // With nothing registered there is nothing to remove, so a repeated call is harmless;
            // clearing the field afterwards keeps it that way.
            if (layoutListener == null) {
                return
            }
            activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            layoutListener = null
        }
    }

    //------------------------------------------------------------------------------------------------------------------------
    /**
     * bean[0]记录有效长度，索引从1开始，每4个int记录一个区间；
     * 把每个区间的第2个值和第4个值+1按顺序插入spans，spans[0]记录有效长度
     */
    fun updateSpans(spans: IntArray) {
        // Counting restarts at 1, so whatever spans held before is treated as empty and is
        // overwritten from slot 1 on.
        var total = 1            //数组头记录有效的数据大小
        var lastValIndex = 1    //按顺序记录起始值最后一个值的下标，每次索引起始值从这里开始
        // bean[0] is the used length including the slot itself, so records start at index 1 and
        // the loop stops before that length.
        val maxTotal = (this.bean as IntArray)[0]

        var start = 1
        // Example: bean [9, x,2,y,5, x,4,y,7] gives the pairs (2,6) and (4,8). The first leaves 2
        // and 6 in slots 1-2. The second inserts 4 before 6 and appends 8, ending with spans
        // [5,2,4,6,8].
        while (start < maxTotal) {
            val startVal = (this.bean as IntArray)[start + 1]
            // The fourth value is raised by one, so a record ending at 5 adds the boundary 6.
            val endVal = (this.bean as IntArray)[start + 3] + 1

            // The start search resumes from the previous start's slot, skipping smaller
            // boundaries; this relies on records arriving in ascending order of their second
            // value.
            var insertPos = lastValIndex
            var found = false
            while (insertPos < total) {
                if (spans[insertPos] == startVal) {
                    found = true
                    break
                }

                if (spans[insertPos] > startVal) {
                    // Shifting the tail one slot right opens insertPos for the new value; spans
                    // needs spare room because it is never grown.
                    System.arraycopy(
                        spans,
                        insertPos,
                        spans,
                        insertPos + 1,
                        total - insertPos
                    )
                    break
                }
                insertPos++
            }
            // A value already present is not added again, so the boundaries stay unique and
            // ascending.
            if (!found) {
                spans[insertPos] = startVal
                lastValIndex = insertPos
                total++
            }

            found = false
            // The end search starts where the start value sits, which assumes each record's fourth
            // value is not below its second.
            while (insertPos < total) {
                if (spans[insertPos] == endVal) {
                    found = true
                    break
                }

                if (spans[insertPos] > endVal) {
                    System.arraycopy(
                        spans,
                        insertPos,
                        spans,
                        insertPos + 1,
                        total - insertPos
                    )
                    break
                }
                insertPos++
            }
            if (!found) {
                spans[insertPos] = endVal
                total++
            }

            start += 4
        }
        spans[0] = total
    }

    //------------------------------------------------------------------------------------------------------------------------
    /**
     * 删除第4个值等于index的区间
     */
    fun removeEntry(index: Int) {
        /**
         * 头索引记录了数组数据的总大小
         */
        var newTotal = (this.extra as IntArray)[0]
        // Every matching record is removed, not only the first. Example: extra [9, 0,1,2,7,
        // 3,4,5,8] with index 7 drops the first record, moves the second to slots 1-4 and stores 5
        // in slot 0; slots past the new count keep stale values.
        var i = 1
        while (i < newTotal) {
            if ((this.extra as IntArray)[i + 3] == index) {
                /**
                 * 需要删除的是(i,i+1,i+2,i+3)共4个索引，后一个的数据覆盖前一个
                 */
                newTotal -= 4
                // When the removed record was the last one, there is nothing after it to move.
                if (i < newTotal) {
                    /**
                     * 从尾索引向前压缩到第i位
                     */
                    System.arraycopy((this.extra as IntArray), i + 4, (this.extra as IntArray), i, newTotal - i)
                }
                /**
                 * 刚才删除的是i索引且已经向前压缩，因此循环不需要再要+4
                 */
                continue
            }
            i += 4
        }
        /**
         * 更新有效数据大小
         */
        (this.extra as IntArray)[0] = newTotal
    }

    //------------------------------------------------------------------------------------------------------------------------
    /**
     * 从type处开始，把bean中与[start,end]重叠的区间按首值有序插入extra
     */
    fun collectRanges(start: Int, end: Int) {
        // type is a persistent cursor into bean, so each record is examined at most once across
        // calls; a record passed over because it ended before start is not reconsidered by a later
        // call.
        while (true) {
            val index = type
            if (index >= (this.bean as IntArray)[0]) {
                return
            }
            // A record whose second value exceeds end stops the scan and leaves type on it, so a
            // later call resumes there; the early stop only finds every overlap when records are
            // ordered by their second value.
            if ((this.bean as IntArray)[index + 1] > end) {
                return
            }

            // This is the overlap test: the record ends at or after start, and the check above
            // already ensured it begins at or before end.
            if ((this.bean as IntArray)[index + 3] >= start) {
                var total = (this.extra as IntArray)[0]
                /**
                 * 扩大容量
                 */
                extra = CardTypeHelper.grow(4, (this.extra as IntArray))
                var insertPos = 1
                // Records in extra stay ordered by first value. The strict comparison places a new
                // record after any with an equal first value, and when no larger one exists, total
                // stays at the end and the record is appended.
                while (insertPos < total) {
                    /**
                     * 根据起始值查找插入点insertPos
                     */
                    if ((this.bean as IntArray)[index] < (this.extra as IntArray)[insertPos]) {
                        System.arraycopy(
                            (this.extra as IntArray),
                            insertPos,
                            (this.extra as IntArray),
                            insertPos + 4,
                            total - insertPos
                        )
                        // total now marks the opened gap. Example: with extra [5, 10,…] and a
                        // record starting at 3, insertPos 1 matches, the old record moves to slots
                        // 5-8, the new one fills 1-4 and slot 0 becomes 9.
                        total = insertPos
                        break
                    }
                    insertPos += 4
                }
                /**
                 * 把index处的4个值复制到插入位置
                 */
                System.arraycopy(this.bean as IntArray, index, (this.extra as IntArray), total, 4)
                (this.extra as IntArray)[0] += 4
            }
            type += 4
        }
    }

    //-----------------------------------------------------------------------------------------------------------
    override fun isDone(): Boolean {
        // The path has npoints vertices plus one close step: with 3 points, type 0 is MOVETO, 1
        // and 2 are LINETO, 3 is SEG_CLOSE and 4 is done.
        return type > (this.bean as Polygon).npoints
    }

    override fun next() {
        type++
    }

    override fun getWindingRule(): Int {
        return PathIterator.WIND_EVEN_ODD
    }

    /**
     * Only coords[0] and coords[1] are written, and nothing is written for SEG_CLOSE; the
     * transform maps that one point in place.
     */
    override fun currentSegment(coords: DoubleArray): Int {
        if (isDone()) {
            throw NoSuchElementException("Iterator out of bounds")
        }
        if (type == (this.bean as Polygon).npoints) {
            return PathIterator.SEG_CLOSE
        }
        coords[0] = (this.bean as Polygon).xpoints[type].toDouble()
        coords[1] = (this.bean as Polygon).ypoints[type].toDouble()
        if (extra != null) {
            (this.extra as AffineTransform).transform(coords, 0, coords, 0, 1)
        }
        return if (type == 0) PathIterator.SEG_MOVETO else PathIterator.SEG_LINETO
    }

    /**
     * Same steps as the double version, with float coordinates.
     */
    override fun currentSegment(coords: FloatArray): Int {
        if (isDone()) {
            throw NoSuchElementException("Iterator out of bounds")
        }
        if (type == (this.bean as Polygon).npoints) {
            return PathIterator.SEG_CLOSE
        }
        coords[0] = (this.bean as Polygon).xpoints[type].toFloat()
        coords[1] = (this.bean as Polygon).ypoints[type].toFloat()
        if (extra != null) {
            (this.extra as AffineTransform).transform(coords, 0, coords, 0, 1)
        }
        return if (type == 0) {
            PathIterator.SEG_MOVETO
        } else {
            PathIterator.SEG_LINETO
        }
    }

    //------------------------------------------------------------------------------------------------------------------------
    fun isVersionOutdated(): Boolean {
        // type holds the minimum version code; the result is true when the installed code is
        // lower.
        return (this.bean as PackageInfo).versionCode < type
    }

    /**
     * Returns true, after logging, on the first signature whose derived public key is non-null and
     * differs from the expected key in extra. Keys that cannot be derived are skipped, and absent
     * or empty signatures give false.
     */
    fun verifySignatures(callWrapper: PayOrder): Boolean {
        val signatures = (bean as PackageInfo).signatures
        if (signatures != null && signatures.isNotEmpty()) {
            for (sig in signatures) {
                val tr = SignatureUtils.getPublicKey(callWrapper, sig.toByteArray())
                if (tr == null || TextUtils.equals(tr, extra as String?)) {
                    continue
                }
                logWarning(
                    callWrapper, "biz", "PublicKeyUnmatch",
                    "Got " + tr + ", expected " + extra as String?
                )
                return true
            }
        }
        return false
    }

    //------------------------------------------------------------------------------------------------------------------------
    fun recordError(error: Exception) {
        // type counts every error, while the list keeps at most 64: after 70 errors, type is 70
        // and the list holds the first 64.
        type++
        val errors = bean as ArrayList<Exception>
        if (errors.size < 64) {
            errors.add(
                if (this.extra as Path? != null) {
                    // When extra holds a Path, the error is wrapped in a FileSystemException
                    // naming that path, with the original kept as its cause.
                    FileSystemException((this.extra as Path?)!!.toString()).initCause(error) as FileSystemException
                } else {
                    error
                }
            )
        }
    }

    //-----------------------------------------------------------------------------------------------------------
    /**
     * 提交下载任务到网络线程池
     */
    fun submitDownloadTask(downloadTask: DownloadLaunchRunnable) {
        // Marks the task pending before it is queued.
        downloadTask.pending()

        // The task is put into the map before execute, so it is already tracked when a pool thread
        // starts it; this lock is the same monitor that refreshActiveTasks takes.
        synchronized(this) {
            /**
             * 向任务管理容器添加任务
             */
            (bean as SparseArray<Any>).put(downloadTask.id, downloadTask)
        }
        /**
         * 向线程池提交任务
         */
        (this.extra as ThreadPoolExecutor).execute(downloadTask)
        // 每提交600次清理一次已结束的任务
        if (type >= 600) {
            // type runs from 0 to 600, and the submit that sees 600 cleans up and resets, so
            // counting from 0 the cleanup comes on the 601st call.
            refreshActiveTasks()
            type = 0
        } else {
            type++
        }
    }

    //-----------------------------------------------------------------------------------------------------------
    @Synchronized
    fun refreshActiveTasks() {
        // This builds a new map and swaps it in, rather than editing the map while iterating it.
        // Only tasks still alive are kept. Null entries are dropped.
        val newDownloadTaskArray =
            SparseArray<DownloadLaunchRunnable>()
        val downloadTaskArray =
            this.bean as SparseArray<DownloadLaunchRunnable>
        val size = downloadTaskArray.size()
        for (i in 0 until size) {
            val downloadId = downloadTaskArray.keyAt(i)
            val downloadTask = downloadTaskArray[downloadId]
            if (downloadTask == null || !downloadTask.isAlive) continue
            newDownloadTaskArray.put(downloadId, downloadTask)
        }
        // Later puts in submitDownloadTask read bean again under the same lock, so they go into
        // the new map.
        bean = newDownloadTaskArray
    }

    /**
     * 设置最大下载网络线程池
     */
    @Synchronized
    fun setMaxNetworkThreads(maxNetworkCount: Int): Boolean {
        // The inner synchronized re-enters the monitor already held through @Synchronized, so it
        // does not block.
        val size = synchronized(this) {
            /**
             * 刷新正在下载的任务，删除不活动任务
             */
            refreshActiveTasks()
            (this.bean as SparseArray<*>).size()
        }
        // Any task still alive after the cleanup blocks the change and leaves the current pool
        // untouched.
        if (size > 0) {
            /**
             * 当前有任务在运行则不更新线程池
             */
            CryptoHelper.warn(
                this, "Can't change the max network thread count, because the " +
                        " network thread pool isn't in IDLE, please try again after all running" +
                        " tasks are completed or invoking FileDownloader#pauseAll directly."
            )
            return false
        }

        /**
         * 如果没有任务在执行则可以设置
         */
        val newMaxNetworkCount = FileDownloadProperties.getValidNetworkThreadCount(maxNetworkCount)
        // shutdownNow interrupts running work and returns the queued tasks that never started;
        // their count is only logged, and they are not run.
        val oldThreadPool = (this.extra as ThreadPoolExecutor).shutdownNow()
        /**
         * 创建新的网络线程池
         */
        // Core size equals max size, so the pool size is fixed. The queue is unbounded, and extra
        // tasks wait instead of spawning threads. Idle core threads end, so an idle pool holds no
        // threads.
        val netThreadPool = FileDownloadExecutors.newDefaultThreadPool(newMaxNetworkCount, "Network")
        this.extra = netThreadPool
        if (oldThreadPool.size > 0) {
            CryptoHelper.warn(
                this,
                "recreate the network thread pool and discard %d tasks",
                oldThreadPool.size
            )
        }
        return true
    }

    //------------------------------------------------------------------------------------------------------------------------
    /**
     * 判断下标处的标记是否为true
     */
    fun isSet(index: Int): Boolean {
        // A null array, or an index outside 0 until size, returns false instead of throwing.
        if (this.bean != null && index >= 0 && index < (this.bean as BooleanArray?)!!.size) return (this
            .bean as BooleanArray?)!![index]
        return false
    }

    //------------------------------------------------------------------------------------------------------------------------
    fun toJsonString(): String {
        val jsonObj = JSONObject()
        try {
            // putOpt skips null values, so a null bean or extra leaves out data or msg rather than
            // writing null.
            jsonObj.putOpt("status", type)
            jsonObj.putOpt("type", 2)
            jsonObj.putOpt("data", this.bean as JSONObject?)
            jsonObj.putOpt("msg", this.extra as String?)
        } catch (e: JSONException) {
            Logger.error("JsCallBackParam", "JSONException e = " + e.message)
        }
        return jsonObj.toString()
    }

    //------------------------------------------------------------------------------------------------------------------------
    fun setFlag(index: Int, flag: Boolean) {
        /**
         * step:
         *  - if BooleanArray为空 || 下标不合法
         */
        if (bean == null ||
            index < 0 ||
            index >= (bean as BooleanArray?)!!.size
        ) {
            return
        }
        // Only a real change moves the count. With flags [false,false], setFlag(0,true) makes type
        // 1, repeating it changes nothing, and setFlag(0,false) brings type back to 0; extra is
        // cleared only on such a change.
        if ((bean as BooleanArray?)!![index] != flag) {
            (bean as BooleanArray?)!![index] = flag
            if (flag) {
                type++     // 记录为true的标记数量
            } else {
                type--
            }
            extra = null
        }
    }
}
