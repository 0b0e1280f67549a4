/*
 * Provides stateless static helpers for small repeated steps: combining a hash, logging an
 * exception with a caller-built prefix, registering and configuring RouterBean entries, appending
 * a view's text, filling maps, reporting progress, and cloning a ScanFile with new bytes. Several
 * helpers mutate arguments the caller passes in (StringBuilders, maps, lists), so their effects
 * outlive the call. The file-level suppression lets references to declarations not normally
 * visible here compile.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dorrador.bigbang.ocr.file.ui.activity

import android.util.Log
import android.view.View
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.xiaojinzi.component.bean.RouterBean
import app.common.helpers.CompositeHelper
import kotlinx.coroutines.flow.noImpl

object TextResultUtils {

    // 1. 通用哈希计算（参数化）
    @JvmStatic
    fun combineHash(base: Int, factor: Int, input: String): Int {
        // String.hashCode may be negative, and the Int arithmetic wraps on overflow. For base 1,
        // factor 31 and "a" (hash 97), the result is 98 × 31 = 3038.
        val hash = input.hashCode()
        return (base + hash) * factor
    }

    // 2. 安全日志记录（参数化标签和内容）
    @JvmStatic
    fun logSecureError(e: Exception, prefix: StringBuilder, tag: String) {
        // The message is appended to the caller's builder, so reusing one builder accumulates
        // messages; a null message appends "null".
        prefix.append(e.message)
        Log.e(tag, prefix.toString())
    }

    // 3. 路由注册（通用方法）
    @JvmStatic
    fun registerRoute(
        baseUrl: String,
        route: String,
        routeMap: MutableMap<String, RouterBean>,
        routerBean: RouterBean,
        description: String
    ): RouterBean {
        // Any bean already stored under the concatenated key is overwritten. The returned bean is
        // a new one carrying only the description, not the one registered.
        routeMap[baseUrl + route] = routerBean
        val bean = RouterBean()
        bean.setDesc(description)
        return bean
    }

    // 4. View文本追加（通用组件）
    @JvmStatic
    fun appendViewEntry(
        view: View,
        prefix: StringBuilder,
        prefix2: String,
        output: StringBuffer,
        postfix: String
    ): StringBuilder {
        // The caller's prefix builder is mutated and its full content is copied into output; the
        // returned builder is new and starts with postfix.
        prefix.append(view)
        prefix.append(prefix2)
        output.append(prefix.toString())
        return StringBuilder(postfix)
    }

    // 5. 2节点映射键值
    @JvmStatic
    fun putCharPair(
        value1: Char,
        classData: HashMap<String, Char>,
        prefix: String,
        value2: Char,
        prefix2: String
    ) {
        // If both keys are equal, value2 overwrites value1.
        classData[prefix] = value1
        classData[prefix2] = value2
    }

    // 6. 创建只含一个键值对的Map
    @JvmStatic
    fun <V> createSingleEntryMap(key: String, value: V): HashMap<String, V> {
        val map = HashMap<String, V>()
        map[key] = value
        return map
    }

    // 7. 路由配置
    @JvmStatic
    fun configureRouteBean(bean: RouterBean, clazz: Class<*>, initialCapacity: Int) {
        bean.setTargetClass(clazz)
        // Installs an empty interceptor list presized to initialCapacity; a negative capacity
        // makes ArrayList throw IllegalArgumentException.
        bean.setPageInterceptors(ArrayList(initialCapacity))
    }

    // 9. 调用未实现的占位函数，不会正常返回
    @JvmStatic
    fun throwNotImplemented(): Nothing {
        noImpl()
    }

    // 11. 设置数据并提交
    @JvmStatic
    fun notifyProgress(prefix: String, progress: Int, helper: CompositeHelper, status: Int) {
        // The data string is prefix followed by the number, e.g. "p" and 50 give "p50"; it is set
        // before report is called.
        helper.setData(status, ("$prefix$progress"))
        helper.report()
    }

    /**
     * Same steps as logSecureError, but the line goes through the OpenSDK Log class.
     */
    @JvmStatic
    fun logOpenSdkError(
        e: Exception,
        prefix: StringBuilder,
        tag: String
    ) {
        prefix.append(e.message)
        com.tencent.mm.opensdk.utils.Log.e(tag, prefix.toString())
    }

    /**
     * Same steps as logSecureError, through android.util.Log.
     */
    @JvmStatic
    fun logAndroidError(
        e: Exception,
        prefix: StringBuilder,
        tag: String
    ) {
        prefix.append(e.message)
        Log.e(tag, prefix.toString())
    }

    /**
     * The caller's strings are not mutated; the throwable's toString follows the prefix.
     */
    @JvmStatic
    fun logThrowable(
        prefix: String,
        tag: String,
        content: Throwable
    ) {
        Log.e(tag, "$prefix$content")
    }

    // 12. 复用ScanFile副本
    @JvmStatic
    fun cloneScanFileWithBytes(file: ScanFile, prefix: String, data: ByteArray?, buffer: ArrayList<ScanFile>) {
        // The bytes are set on the object returned by clone(), and that object is appended to
        // buffer.
        val clone = file.clone()
        clone.setTempByte(data)
        buffer.add(clone)
    }
}
