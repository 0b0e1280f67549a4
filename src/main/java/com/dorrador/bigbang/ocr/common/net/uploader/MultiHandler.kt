/*
 * Bundles many unrelated roles into one class, and the integer kind set by the constructor picks
 * which role an instance plays. The roles include a read-only memory-mapped file, a billing event
 * logger, a slot holder, a shared OkHttp client, a JSON name matcher, a format-compliance comment
 * collector, and listeners for pages, recognition and HTTP calls. The two untyped fields primary
 * and secondary carry the state of that role, and each method casts them to the types its role
 * expects, so a method only works on an instance built by the matching constructor. For multipart
 * HTTP replies, parseMultipartBody splits the body into a text part and an image part; the text
 * becomes a bean, the image is saved, and the bean goes to an Rx emitter. Billing calls rebuild
 * the context held in primary, wrap it with an event into a message, and hand it to the logger in
 * secondary.
 */
package com.dorrador.bigbang.ocr.common.net.uploader

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.text.TextUtils
import android.widget.TextView

import billinglog.BillingEventLogger
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzjx
import com.google.android.gms.internal.play_billing.zzjz
import com.google.android.gms.internal.play_billing.zzkd
import com.google.android.gms.internal.play_billing.zzks
import com.google.android.gms.internal.play_billing.zzku
import com.google.android.gms.internal.play_billing.zzlb
import com.google.android.gms.internal.play_billing.zzli
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.gms.internal.play_billing.zzlq
import com.lowagie.text.pdf.MappedRandomAccessFile
import com.lowagie.text.pdf.PdfException
import com.dorrador.bigbang.ocr.activity.importTo.GetTextActivity
import com.dorrador.bigbang.ocr.activity.importTo.SaveToAppActivity
import com.dorrador.bigbang.ocr.cynodex.ui.activity.TopicDetailActivity
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.common.base.bean.PhotoTranslateTextBean
import com.dorrador.bigbang.ocr.common.base.bean.SingleTranslationResult
import com.dorrador.bigbang.ocr.common.net.bean.RspMsg
import com.dorrador.bigbang.ocr.common.net.interceptor.ConditionalInterceptor
import com.dorrador.bigbang.ocr.common.net.interceptor.RefreshInterceptor
import com.dorrador.bigbang.ocr.common.net.interceptor.SignatureInterceptor
import com.dorrador.bigbang.ocr.common.net.traslate.FileItemHeadersImpl
import app.common.BitmapUtil
import app.common.FileUtils
import app.common.KeyValueParser
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.common.utils.MultipartStream
import com.dorrador.bigbang.ocr.common.utils.ProviderCategory
import com.dorrador.bigbang.ocr.common.utils.ProviderNode
import com.dorrador.bigbang.ocr.common.vcode.VCodeTracker
import com.dorrador.bigbang.ocr.file.ui.callback.TextRecognizeCallback
import com.dorrador.bigbang.ocr.file.ui.presenter.RecognitionPresenter
import com.dorrador.bigbang.ocr.file.utils.JsonResultSender
import com.dorrador.bigbang.ocr.file.viewmodel.SlideRecognitionResultViewModel
import com.dorrador.bigbang.ocr.resource.R
import com.xiaojinzi.component.support.Action
import com.youth.banner.listener.OnPageChangeListener
import app.card.TaskRunnable
import app.result.ResultCallback
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import messages.Messages
import network.HttpProcessor
import slots.Slot
import slots.SlotOwner
import app.folder.TaskHandler
import javax.imageio.spi.RegisterableService
import transformers.BillingEventTransformer

import io.reactivex.ObservableEmitter

import java.io.ByteArrayOutputStream
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.PrintWriter
import java.io.StringWriter
import java.nio.ByteBuffer
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.nio.channels.spi.AbstractInterruptibleChannel
import java.nio.charset.Charset
import java.security.AccessController
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Response

import okio.Buffer
import okio.ByteString
import okio.Options

import org.json.JSONException
import org.json.JSONObject

/**
 * Implements Action, the OkHttp Callback, the page listener and the recognition and translation
 * callbacks together. Which of these overrides does anything useful depends on kind and on what
 * the constructor stored.
 */
class MultiHandler : Action, Callback,
    OnPageChangeListener, TextRecognizeCallback,
    TranslationResultListener {
    /**
     * Kind 6 maps the whole file at path s read-only. primary holds the MappedByteBuffer and
     * secondary holds the channel, and closeMappedBuffer releases both. A missing path fails with
     * FileNotFoundException from FileInputStream.
     */
    @Throws(FileNotFoundException::class)
    constructor(s: String) {
        this.kind = 6
        this.primary = null
        this.secondary = null
        val fileChannel : FileChannel = FileInputStream(s).channel
        val mode = FileChannel.MapMode.READ_ONLY
        // FileChannel.map cannot map a region larger than Integer.MAX_VALUE bytes. A 3 GB file
        // therefore takes the else branch, and its size appears in the message.
        if (fileChannel.size() <= 2147483647L/*Integer.MAX_VALUE*/) {
            this.secondary = fileChannel
            val map: MappedByteBuffer = fileChannel.map(mode, 0L, fileChannel.size())
            this.primary = map
            // load() asks the system to bring the mapped pages into memory now, so later reads
            // need not fault them in one by one.
            map.load()
        } else {
            throw PdfException(IOException("The PDF file is too large. Max 2GB. Size: " + fileChannel.size()))
        }
    }

    /**
     * Kind 5 keeps the logging context s in primary. It puts a BillingEventLogger in secondary,
     * whose transport sends proto-encoded messages to the CCT destination under the
     * "PLAY_BILLING_LIBRARY" name.
     */
    constructor(context : Context , s : zzku) {
        this.kind = 5
        val eventLogger : BillingEventLogger = BillingEventLogger()
        try {
            TransportRuntime.initialize(context)
            eventLogger.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                .getTransport("PLAY_BILLING_LIBRARY", zzlk::class.java, Encoding.of("proto"),
                    BillingEventTransformer()
                )
        }
        catch (th : Throwable) {
            // Any failure while setting up the transport runtime only marks the logger disabled.
            // The constructor still completes, and secondary is set either way.
            eventLogger.disabled = true
        }
        this.secondary = eventLogger
        this.primary = s
    }

    /**
     * Kind 16 fills primary with five Slot objects, indexed 0 to 4, each holding a reference back
     * to this instance. secondary keeps the owner.
     */
    constructor(owner: SlotOwner) {
        this.kind = 16
        this.secondary = owner
        this.primary = ArrayList<Any?>()
        var i = 0
        while (i < 5) {
            (this.primary as ArrayList<Any?>).add(Slot(this, i))
            i++
        }
    }

    companion object {
        @JvmField
        @Volatile
        var instance: MultiHandler? = null

        /** JSON escapes for the characters below 0x80 that a quoted string must escape. */
        private val REPLACEMENT_CHARS: Array<String?> = arrayOfNulls<String>(128).also { table ->
            for (i in 0..31) {
                table[i] = String.format("\\u%04x", i)
            }
            table['"'.code] = "\\\""
            table['\\'.code] = "\\\\"
            table['\t'.code] = "\\t"
            table['\b'.code] = "\\b"
            table['\n'.code] = "\\n"
            table['\r'.code] = "\\r"
            table['\u000c'.code] = "\\f"
        }

        /**
         * Uses double-checked locking. Because instance is volatile, a thread that sees it
         * non-null also sees a fully built object. Kind 0 falls into the constructor's default
         * branch, so the shared instance holds the OkHttp client in primary.
         */
        @JvmStatic
        fun getInstance(): MultiHandler {
            if (instance == null) {
                synchronized(MultiHandler::class.java) {
                    if (instance == null) {
                        instance =
                            MultiHandler(0)
                    }
                }
            }
            return instance!!
        }

        /**
         * Gives the decimal value followed by its hex form, so 255 yields "255 (ff)". Negative
         * numbers show their two's-complement hex, so -1 yields "-1 (ffffffff)".
         */
        @JvmStatic
        fun formatHex(i: Int) : String {
            val sb : StringBuilder = StringBuilder()
            sb.append(i)
            sb.append(" (")
            sb.append(Integer.toHexString(i))
            sb.append(")")
            return sb.toString()
        }

        /**
         * Reads the parts separated by boundary bArr. It keeps only form-data parts named "image",
         * as raw bytes, and "text", decoded as UTF-8. The result may lack either key. The stream
         * is closed in finally even when parsing throws, and a failure while closing is logged,
         * not thrown.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun parseMultipartBody(inputStream: InputStream?, bArr: ByteArray): HashMap<String?, Any?> {
            var name: String?
            val hashMap: HashMap<String?, Any?> = HashMap()
            val v: MultipartStream = MultipartStream(inputStream, bArr)
            try {
                // skipPreamble returns false when no first boundary is found, so the loop is
                // skipped and an empty map is returned.
                var e: Boolean = v.skipPreamble()
                while (e) {
                    val headers = AppUtils.parseHeaders(v.readHeaders())
                    AppUtils.getFileName(headers)
                    val header: String? = headers.getHeader("Content-disposition")
                    var `val`: String? = null
                    // The prefix test uses Locale.ENGLISH so that locale case rules cannot change
                    // the match. The parser lowercases parameter names, so "Name=" is also found.
                    if (header != null && header.lowercase(Locale.ENGLISH).startsWith("form-data")) {
                        val x: KeyValueParser = KeyValueParser()
                        x.lowerCaseNames = true
                        val `map` = x.parse(header, ';')
                        name = `map`.get("name") as String?
                        if (name != null) {
                            name = name.trim()
                        }
                    } else {
                        name = null
                    }

                    val byteArrayOutputStream = ByteArrayOutputStream()
                    // The body is read even for parts that are not kept, because that is what
                    // moves the stream on to the next boundary.
                    v.readBodyData(byteArrayOutputStream)
                    if (name != null) {
                        // If two parts share a name, the later part overwrites the earlier one in
                        // the map.
                        if (TextUtils.equals(name,"image")){
                            hashMap[name] = byteArrayOutputStream.toByteArray()
                        }else if(TextUtils.equals(name,"text")){
                            `val`  = String(byteArrayOutputStream.toByteArray(), Charset.forName("UTF-8"))
                            hashMap[name] = `val`
                        }
                    }
                    // readBoundary reports whether another part follows. The closing boundary
                    // returns false and ends the loop.
                    e = v.readBoundary()
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close()
                    } catch (e2: IOException) {
                        LogUtils.error("MultipartResponseUtil extractResponse error:  $e2")
                    }
                }
            }
            return hashMap
        }

        /**
         * Builds each name's quoted JSON form and collects them into okio Options for matching.
         * The result is kind 4, with a copy of the names in primary and the Options in secondary.
         * For the input he"y the buffer holds "he\"y"; after the leading quote is dropped, the
         * option is he\"y" followed by its closing quote.
         */
        @JvmStatic
        fun createJsonOptions(vararg strArr: String): MultiHandler {
            return try {
                val byteStringArray: Array<ByteString?> = arrayOfNulls<ByteString>(strArr.size)
                val buffer = Buffer()
                for (i in strArr.indices) {
                    val str: String = strArr[i]
                    val v = REPLACEMENT_CHARS
                    var last = 0
                    // 34 is the ASCII double quote.
                    buffer.writeByte(34)
                    val length: Int = str.length
                    for (index in 0 until length) {
                        val charAt: Char = str.get(index)
                        val replacement: String
                        // ASCII characters look up the table, and a null entry continues so the
                        // character stays in the pending run. Above ASCII only U+2028 and U+2029
                        // are escaped, since JavaScript treats them as line terminators.
                        if (charAt < '\u0080') {
                            replacement = v[charAt.code] ?: continue
                        } else if (charAt == '\u2028') {
                            replacement = "\\u2028"
                        } else {
                            if (charAt != '\u2029') {
                                continue
                            }
                            replacement = "\\u2029"
                        }
                        // last marks where the unwritten run of plain characters starts, so each run
                        // between escapes is written in one call.
                        if (last < index) {
                            buffer.writeUtf8(str,  last, index)
                        }
                        buffer.writeUtf8(replacement)
                        // The next plain run starts just after the character that was escaped.
                        last = index + 1
                    }
                    // Writes the tail after the last escape. A string with no escapes is written
                    // here in one piece.
                    if (last < length) {
                        buffer.writeUtf8(str, last, length)
                    }
                    buffer.writeByte(34)
                    // Drops the opening quote. readByteString then consumes the rest, which leaves
                    // the buffer empty for the next name.
                    buffer.readByte()
                    byteStringArray[i] = buffer.readByteString()
                }
                @Suppress("UNCHECKED_CAST")
                MultiHandler(
                    4,
                    strArr.clone(),
                    Options.of(*(byteStringArray as Array<ByteString>)),
                    false
                )
            } catch (e: IOException) {
                // Only the in-memory okio Buffer is used here, so an IOException is treated as
                // impossible and rethrown as an AssertionError.
                throw AssertionError(e)
            }
        }
    }

    // selects the role this instance plays in each callback
    @JvmField
    val kind: Int
    /**
     * What this field holds depends on kind: for example the mapped buffer, the billing context,
     * the HTTP client, the Rx emitter or the slot list.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Also depends on kind: for example the file channel, the BillingEventLogger, the comment
     * list, the HttpProcessor or the path for the saved image.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Stores the three values as given. createJsonOptions builds its kind 4 result through this
     * constructor.
     */
    constructor(kind: Int, primary: Any?, secondary: Any?, flag:Boolean) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Note the argument order, secondary first and kind last, which differs from the four-argument
     * constructor.
     */
    constructor(secondary: Any?, primary: Any?, kind: Int){
            this.kind = kind
            this.secondary = secondary
            this.primary = primary
    }

    /**
     * Kind 13 gets two empty Rects and kind 14 leaves both fields null. Kind 17 becomes a
     * compliance collector with an empty comment list, and "ignore" is the format name that
     * toString prints. Every other kind builds an OkHttp client into primary.
     */
    constructor(kind: Int) {
        this.kind = kind
        when(kind){
            13 -> {
                primary = Rect()
                secondary = Rect()
            }
            14 -> {
            }
            17 -> {
                secondary = ArrayList<Any?>()
                primary = "ignore"
            }
            else -> {
                var mOkHttpClient: OkHttpClient? = null

                val build: OkHttpClient.Builder = OkHttpClient.Builder()
                    .addInterceptor(SignatureInterceptor())
                    .addInterceptor(ConditionalInterceptor())

                // Application interceptors run in the order added, so RefreshInterceptor sees the
                // response first on its way back. A whole call is capped at 60 s and connecting at
                // 10 s.
                mOkHttpClient = build.callTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .addInterceptor(RefreshInterceptor())
                    .retryOnConnectionFailure(true)
                    .build()

                primary = mOkHttpClient
            }
        }

    }

    /**
     * Sends {success, random, code, status} to the JsonResultSender in primary, with random taken
     * from the string in secondary. If building the object throws JSONException, nothing is sent.
     */
    fun sendResult(code: JSONObject?, status: String?, success: Boolean) {
        try {
            (this.primary as JsonResultSender).send(
                JSONObject().put("success", success).put("random", this.secondary as String?)
                    .put("code", code).put("status", status)
            )
        } catch (e: JSONException) {
            // ignored
        }
    }

    /**
     * Rebuilds the context in primary with i and stores it, so i carries over to later log calls.
     * A non-zero j goes only into a copy used for this one event. Every failure is logged under
     * "BillingLogger" and swallowed.
     */
    fun logWithQuantity(event: zzjz, i: Int, j: Long) {
        try {
            val builder : zzks = (this.primary as zzku).zzn() as zzks
            builder.zza(i)
            var loggingContext : zzku = builder.zzf() as zzku
            this.primary = loggingContext
            if(j!=0L){
                val builder2 : zzks = loggingContext.zzn() as zzks
                builder2.zzm(j)
                loggingContext = builder2.zzf() as zzku
            }
            this.logEventInternal(event, loggingContext)
        }catch (th:Throwable){
            zze.zzm("BillingLogger", "Unable to log.", th)
        }
    }


    /**
     * Copies the event with its details carrying z. The stored context is left unchanged, and a
     * non-zero j again only affects a copy for this call.
     */
    fun logWithFlag(event: zzjz, j: Long, z:Boolean) {
        try {
            val eventBuilder : zzjx = event.zzn() as zzjx
            // The library's event details hold the flag as an int (1 set, 0 clear).
            eventBuilder.zzm(zzlb.zzc().zza(if (z) 1 else 0).zzf() as zzlb)
            val updatedEvent : zzjz = eventBuilder.zzf() as zzjz
            val loggingContext: zzku?
            if(j==0L){
                loggingContext = this.primary as zzku?
            } else {
                val builder : zzks = (this.primary as zzku).zzn() as zzks
                builder.zzm(j)
                loggingContext = builder.zzf() as zzku
            }
            this.logEventInternal(updatedEvent, loggingContext)
        }catch (th:Throwable){
            zze.zzm("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Combines the two methods above. i is stored into primary the same way logWithQuantity stores
     * it, the flag is added to a copy of the event, and j applies only to this call.
     */
    fun logWithQuantityAndFlag(event: zzjz, i: Int, j: Long, z: Boolean) {
        try {
            val builder : zzks = (this.primary as zzku).zzn() as zzks
            builder.zza(i)
            this.primary = builder.zzf() as zzku
            val eventBuilder : zzjx = event.zzn() as zzjx
            // The library's event details hold the flag as an int (1 set, 0 clear).
            eventBuilder.zzm(zzlb.zzc().zza(if (z) 1 else 0).zzf() as zzlb)
            val updatedEvent : zzjz = eventBuilder.zzf() as zzjz
            val loggingContext: zzku?
            if(j==0L){
                loggingContext = this.primary as zzku?
            } else {
                val builder2 : zzks = (this.primary as zzku).zzn() as zzks
                builder2.zzm(j)
                loggingContext = builder2.zzf() as zzku
            }
            this.logEventInternal(updatedEvent, loggingContext)
        }catch (th:Throwable){
            zze.zzm("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Logs the event with the stored context exactly as it is.
     */
    fun logBillingEvent(event: zzjz) {
        try {
            this.logEventInternal(event, this.primary as zzku?)
        }catch (th:Throwable){
            zze.zzm("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * Wraps an account event together with the stored context, using a different builder setter
     * from logEventInternal, and sends it through the logger in secondary.
     */
    fun logAccountEvent(event: zzlq) {
        try {
            val `this` : BillingEventLogger = this.secondary as BillingEventLogger
            val builder : zzli = zzlk.zzc()
            builder.zzo(this.primary as zzku?)
            builder.zzp(event)
            `this`.log(builder.zzf()  as zzlk)
        }catch (th:Throwable){
            zze.zzm("BillingLogger", "Unable to log.", th)
        }
    }

    /**
     * A null event is dropped silently. Otherwise the context and the event become one message for
     * the logger in secondary, and failures are caught here as well as in the callers.
     */
    fun logEventInternal(event: zzjz?, loggingContext: zzku?) {
        if(event != null) {
            try {
                val builder : zzli = zzlk.zzc()
                builder.zzo(loggingContext)
                builder.zza(event)
                val message: zzlk = builder.zzf() as zzlk
                (this.secondary as BillingEventLogger).log(message)
            }catch (th:Throwable){
                zze.zzm("BillingLogger", "Unable to log.", th)
            }
        }
    }

    /**
     * Works like logEventInternal but for the other event type, which goes through its own builder
     * setter.
     */
    fun logEventWithType(event: zzkd?, loggingContext: zzku?) {
        if(event != null) {
            try {
                val builder : zzli = zzlk.zzc()
                builder.zzo(loggingContext)
                builder.zzm(event)
                (this.secondary as BillingEventLogger).log(builder.zzf() as zzlk)
            } catch (th: Throwable) {
                zze.zzm("BillingLogger", "Unable to log.", th)
            }
        }
    }

    /**
     * Expects secondary to be a list, such as the one the kind 17 constructor creates, and appends
     * the comment to it.
     */
    fun addComment(comment : String) {
        (this.secondary as ArrayList<Any?>).add(comment)
    }

    /**
     * Returns true as soon as actual matches a valid value. Otherwise it records a comment and
     * returns false. valid {1,2} with actual 3 gives "version: Unexpected value: (valid: {1 (1), 2
     * (2)}, actual: 3 (3))". A single valid value gets no braces, and an empty array gives
     * "(valid: , actual: ...)". The 43 is only the builder's starting capacity.
     */
    fun checkVersion(actual: Int, valid: IntArray) : Boolean{
        for (i in valid.indices){
            if(actual == valid[i]){
                return true
            }
        }
        val sb : StringBuilder = StringBuilder(43)
        sb.append("version: Unexpected value: (valid: ")
        if (valid.size > 1) {
            sb.append('{')
        }
        for (i in valid.indices){
            if(i > 0){
                sb.append(", ")
            }
            sb.append(formatHex(valid[i]))
        }
        if(valid.size > 1){
            sb.append('}')
        }
        sb.append(", actual: "+formatHex(actual)+")")
        addComment(sb.toString())

        return false
    }

    /**
     * Both bounds are inclusive, and nothing is recorded when the value fits. min 0, max 10,
     * actual 12 with id "len" records "len: bounds check: 0 <= 12 <= 10: false".
     */
    fun checkBounds(min : Int , max : Int , actual : Int , id : String) {
        if((actual < min) || (actual > max)){
            addComment("$id: bounds check: $min <= $actual <= $max: false")
        }
    }

    /**
     * A length mismatch is reported once and ends the check. Otherwise only the first differing
     * byte is reported. Bytes are signed, so 0xff shows as "-1 (ffffffff)".
     */
    fun checkSignature(valid : ByteArray , actual: ByteArray) {
        if(valid.size != actual.size){
            addComment("Signature: Unexpected length: (expected: ${valid.size}, actual: ${actual.size})")
            return
        }
        for (index in valid.indices){
            if(valid[index] != actual[index]){
                addComment("Signature: Unexpected value: (expected: ${formatHex(valid[index].toInt())}, actual: ${formatHex(actual[index].toInt())})")
                return
            }
        }
    }

    /**
     * Only kind 6 releases anything when the object is collected. Because closeMappedBuffer nulls
     * both fields, a finalizer run after an explicit close finds nothing to do.
     */
    @Throws(Throwable::class)
    protected fun finalize() {
        when (this.kind) {
            6 -> {
                closeMappedBuffer()
            }
        }
    }

    /**
     * Unmaps a direct buffer right away instead of waiting for garbage collection, then closes the
     * channel. A second call finds both fields null and does nothing.
     */
    @Throws(IOException::class)
    fun closeMappedBuffer() {
        val byteBuffer: ByteBuffer? = this.primary as MappedByteBuffer?
        if (byteBuffer != null && byteBuffer.isDirect) {
            MappedRandomAccessFile.clean(byteBuffer)
        }
        this.primary = null
        val fileChannel: AbstractInterruptibleChannel? = this.secondary as FileChannel?
        if (fileChannel != null) {
            fileChannel.close()
        }
        this.secondary = null
    }

    /**
     * A null provider throws IllegalArgumentException. primary maps category classes to
     * ProviderCategory objects, and p is added to every category whose class it is an instance of.
     * Each category keeps one provider per concrete class, and the object p displaces is removed
     * from nodeMap.
     */
    fun registerService(p : Any?) {
        if(p == null) {
            throw IllegalArgumentException(Messages.getString("imageio.5E"))
        }
        val iterator = (this.primary as HashMap<*, *>).entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if ((entry.key as Class<*>).isAssignableFrom(p.javaClass)) {
                val category: ProviderCategory = entry.value as ProviderCategory
                val record: ProviderNode = ProviderNode()
                HashSet<Any?>()
                record.provider = p
                val records: HashMap<Any?, Any?> = category.nodeMap
                records[p] = record
                val previous = category.providers.put(p.javaClass, p)
                if (previous != null) {
                    records.remove(previous)
                }
            }
        }
        if(p is RegisterableService){
            val s : RegisterableService = p
        }
    }

    /**
     * Hands a TaskRunnable with code 23 to the view model in secondary, which runs it on the main
     * thread.
     */
    override fun onError() {
        val handler = app.task.TaskRunnable(this, 23)
        (secondary as SlideRecognitionResultViewModel).runOnMain(handler)
    }

    /**
     * Forwards both progress values to the presenter in secondary.
     */
    override fun onProgress(p0: Int, p1: Int) {
        RecognitionPresenter.updateLoadingProgress(secondary as RecognitionPresenter, p0, p1)
    }

    /**
     * A null result throws at the !! check. The content is replaced with the string in primary,
     * and the result is posted to shareLiveData, which accepts any thread. The event is then
     * reported with the view model's files, and loading is set to false through setValue, which
     * expects the main thread.
     */
    override fun onResult(p0: SingleTranslationResult?) {
        p0!!.setContent(primary  as String?)
        with(secondary as SlideRecognitionResultViewModel) {
            shareLiveData.postValue(p0)
            SlideRecognitionResultViewModel.reportTranslateEvent(this, true, "", files)
            loading.setValue(false)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * The indicator is 1-based, so position 0 out of 3 images shows "1/3". currentPosition is
     * updated even when the indicator view is null.
     */
    override fun onPageSelected(position: Int) {
        var _this = primary as TopicDetailActivity
        var tv_num: TextView? = _this.indicatorView
        if (tv_num != null) {
            var with = secondary as Topic
            tv_num.text = "${position + 1}/${with.getImageList().size}"
        }
        _this.currentPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * Passes the string in primary as the result argument and null as the final argument.
     */
    override fun onComplete(isImageLight: Boolean, isBlurCastShadow: Boolean, importType: String?,
                            documentList: ArrayList<*>?) {
        // 调用封装后的接口返回结果
        RecognitionPresenter.reportRecognizeResult(secondary as RecognitionPresenter,
            isImageLight,
            isBlurCastShadow,
            importType,
            primary as String?,
            documentList, null)
    }

    /**
     * Both branches report the size of the list in primary with "pic", then finish the activity
     * reached through the payload of the TaskRunnable in secondary. Kind 1 expects a
     * GetTextActivity and every other kind a SaveToAppActivity, and any other type fails the cast.
     */
    override fun run() {
        when(kind){
            1-> {
                VCodeTracker.INSTANCE.reportSchemeExport((primary as java.util.ArrayList<Any?>).size, "pic")
                (((secondary as app.task.TaskRunnable).payload as TaskHandler).secondary as GetTextActivity).finish()
            }
            else -> {
                VCodeTracker.INSTANCE.reportSchemeExport((primary as java.util.ArrayList<Any?>).size, "pic")
                (((secondary as app.task.TaskRunnable).payload as TaskHandler).secondary as SaveToAppActivity).finish()
            }
        }
    }

    /**
     * For kind 3 the error is posted to the processor's handler, so the callback runs on that
     * handler's thread; with no callback nothing is posted. Other kinds send the error to the
     * emitter and then complete it, and Rx ignores that onComplete after a terminal onError.
     */
    override fun onFailure(call: Call, e: IOException) {
        when(this.kind){
            3-> {
                if ((this.primary as ResultCallback?) == null) {
                    val tag = LogUtils.TAG
                }else{
                    val dispatcher : HttpProcessor = this.secondary as HttpProcessor
                    dispatcher.handler.post(TaskRunnable(2, this, e, false))
                }
            }
            else->{
                val observableEmitter : ObservableEmitter<Any> = primary as ObservableEmitter<Any>
                observableEmitter.onError(e)
                observableEmitter.onComplete()
                call.cancel()
            }
        }
    }

    /**
     * Kind 3 reads the body as a string. A read failure goes through onFailure, so the callback
     * sees one error path. Otherwise the success flag, status code and body go to postResponse.
     */
    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        when(kind){
            3->{
                response.body!!.contentLength()
                val tag = LogUtils.TAG
                response.body!!.toString()
                val successful = response.isSuccessful
                val code = response.code
                val string = try {
                    response.body!!.string()
                } catch (e: IOException) {
                    onFailure(call, e)
                    return
                }
                (this.secondary as HttpProcessor).postResponse(this.primary as ResultCallback?, successful, code, string, "", "")
            }
            else->{
                val s = primary as ObservableEmitter<Any>
                try {
                    // The image is saved before the bean is emitted, so subscribers find the file
                    // already written to the path in secondary. A missing image part fails the
                    // ByteArray cast, and the catch below turns that into onError.
                    if (response.isSuccessful && response.body != null) {
                        val body = response.body
                        val multiValueMap = parseMultipartBody(
                            body!!.byteStream(),
                            AppUtils.getMultipartBoundary(response.headers["Content-Type"]).toByteArray()
                        )
                        val s3 = multiValueMap["text"] as String?
                        val string = s3

                        val photoTranslateTextBean: PhotoTranslateTextBean =
                            JsonUtils.gson.fromJson(string, PhotoTranslateTextBean::class.java)
                        val bArr = multiValueMap["image"] as ByteArray
                        BitmapUtil.saveBitmapJpg(BitmapFactory.decodeByteArray(bArr, 0, bArr.size),
                            secondary as String)
                        s.onNext(photoTranslateTextBean)
                    } else if (response.body != null) {
                        val string2 = response.body!!.string()
                        // The error message depends only on whether the network is available: the
                        // server-error tip when it is, the no-network tip when not. An empty error
                        // body produces no onError at all, only the completion in finally.
                        if (!TextUtils.isEmpty(string2)) {
                            val code = (JsonUtils.gson.fromJson(string2, RspMsg::class.java) as RspMsg<*>).code
                            val tag = LogUtils.TAG
                            val s4: ObservableEmitter<*> = s
                            val message = if (FileUtils.isNetworkAvailable()) {
                                AppUtils.application.getString(R.string.sync_server_error_tip)
                            } else {
                                AppUtils.application.getString(R.string.sync_no_net_tip)
                            }
                            s4.onError(Throwable(message))
                        }
                    } else {
                        s.onError(Throwable(response.message))
                    }
                } catch (e: Exception) {
                    s.onError(e)
                } finally {
                    // Runs on every path: the call is cancelled and the emitter completed, whether
                    // it emitted a value, an error or nothing.
                    call.cancel()
                    s.onComplete()
                }
            }
        }
    }

    /**
     * For kind 17 prints "Format Compliance: " with the name in primary, then each comment
     * tab-indented and numbered from 1, or "\tNo comments." when the list is empty, and ends with
     * a blank line. Lines use the platform line separator, and other kinds use the default
     * toString.
     */
    override fun toString() : String {
        when (this.kind){
            17 -> {
                val stringWriter : StringWriter = StringWriter()
                val printWriter = PrintWriter(stringWriter)
                printWriter.println("Format Compliance: "+ this.primary as String?)
                val comments : ArrayList<*> = this.secondary as ArrayList<*>
                if (comments.isEmpty()) {
                    printWriter.println("\tNo comments.")
                }else{
                    for (i in comments.indices) {
                        val number: Int = i + 1
                        printWriter.println("\t" + number + ": " + comments.get(i) as String?)
                    }
                }
                printWriter.println("")
                printWriter.flush()
                return stringWriter.buffer.toString()
            }
            else -> {
                return super.toString()
            }
        }
    }
}
