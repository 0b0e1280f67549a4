/*
 * Converts app records to and from their sync and storage forms, and provides small display,
 * logging, system-property and array helpers. flowToFolder and scanFileToFlow turn sync operation
 * records into folders and scan files into operation records, with encodeFolderContent writing the
 * Base64 JSON payload that flowToFolder reads back. toScanTypeCode and the type mapping in
 * flowToFolder are inverses, so "doc_scan" maps to 0 and back to "doc_scan", while any unknown
 * string also comes back as "doc_scan". isVivoLightEffectSupported keeps its answer and its
 * reflected methods in the file-level fields, so the device is queried once per process.
 */
@file:JvmName("AppUtils2")

package app.card

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import app.helpers.ScanFileHelper
import app.pay.PayOrder
import veldato.VeldaToViewParams
import com.google.gson.Gson
import com.torviria.core.utils.TorviRiaLog
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.common.utils.JsonUtils
import com.dorrador.bigbang.ocr.file.bean.Folder
import com.dorrador.bigbang.ocr.file.bean.FolderContent
import com.dorrador.bigbang.ocr.file.bean.OperationFlow
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.bean.ScanFileContent
import com.dorrador.bigbang.ocr.file.utils.ShareHelper
import sybenix.log.SybeNixLog
import java.lang.reflect.Method
import java.util.LinkedHashMap

@JvmField
var vivoLightEffectSupported: Boolean = false

/**
 * Set before the reflective lookup runs, so a lookup that throws is also remembered as unsupported
 * and is never retried.
 */
@JvmField
var isVivoLightEffectChecked: Boolean = false

/**
 * Reflected isFeatureSupport method, looked up lazily and reused on later calls.
 */
@JvmField
var featureSupportMethod: Method? = null

/**
 * Reflected getFeatureAttribute method, looked up only after the feature reports itself as
 * supported.
 */
@JvmField
var featureAttributeMethod: Method? = null

fun logError(payOrder: PayOrder?, tag: String?, message: String?, throwable: Throwable) {
    // Nothing is logged unless an order is given; the order itself is not used in the message.
    if(payOrder == null) return;
    Log.e(tag, message, throwable)
}

fun Array<Any?>.matches(offset: Int, count: Int, other: List<*>): Boolean {
    // A length mismatch fails at once. Otherwise offset + count must lie within the array, or
    // indexing throws.
    if(count != other.size) return false;
    for(i in 0 until count) {
        // Elements are compared with equals, so two null entries count as a match.
        if(this[offset + i] != other[i]) return false;
    }
    return true;
}

fun Array<Any?>.toString(offset: Int, count: Int, recursiveMarker: Collection<*>): String {
    // The capacity is only a first size estimate; the builder grows if elements print longer.
    val sb = StringBuilder(count*3+2);
    sb.append('[');
    for(i in 0 until count) {
        if(i > 0) sb.append(", ");
        val e = this[offset+i];
        // The check is by identity: an element that is the marker collection itself prints as a
        // placeholder, so a collection that contains itself does not recurse forever.
        if(e === recursiveMarker) {
            sb.append("(this Collection)");
        }
        else {
            sb.append(e);
        }
    }
    sb.append(']');
    return sb.toString();
}


/**
 * Sizes and tints up to four compound drawables from the params and puts them on the text view.
 */
fun applyVeldaToViewParams(textView: TextView, params: VeldaToViewParams) {
    val squareSizeRes = params.squareSizeRes;
    var drawableTop: Drawable? = null;
    // Height comes from iconHeight, then heightRes, then squareSizeRes. For example, with no
    // explicit height and no heightRes but squareSizeRes set, that square dimension is used. If
    // none is set, height stays null and is passed to scaleDrawable as null.
    var height = params.iconHeight;
    if(height == null) {
        val heightRes = params.heightRes;
        if(heightRes != null) {
            height = textView.getContext().getResources().getDimensionPixelSize(heightRes.toInt());
        }
        else {
            height = null;
        }

        if(height == null) {
            if(squareSizeRes != null) {
                height = textView.getContext().getResources().getDimensionPixelSize(squareSizeRes.toInt());
            }
            else {
                height = null;
            }
        }
    }

    // Width is resolved in the same order, from iconWidth, then widthRes, then squareSizeRes. All
    // four drawables share this one width and height.
    var width = params.iconWidth;
    if(width == null) {
        val widthRes = params.widthRes;
        if(widthRes != null) {
            width = textView.getContext().getResources().getDimensionPixelSize(widthRes.toInt());
        }
        else {
            width = null;
        }

        if(width == null) {
            if(squareSizeRes != null) {
                width = textView.getContext().getResources().getDimensionPixelSize(squareSizeRes.toInt());
            }
            else {
                width = null;
            }
        }
    }

    val startRes = params.drawableStartRes;
    // A missing resource id, or a resource that yields no drawable, leaves that side empty.
    val startSource = if(startRes != null) AppCompatResources.getDrawable(textView.getContext(), startRes.toInt()) else null;
    val tint = params.tintColor;
    var drawableStart: Drawable? = null;
    if(startSource != null) {
        val context = textView.getContext();
        drawableStart = CryptoHelper.scaleDrawable(startSource, context, width, height);
        CryptoHelper.tintDrawable(drawableStart, tint);
    }

    val endRes = params.drawableEndRes;
    val endSource = if(endRes != null) AppCompatResources.getDrawable(textView.getContext(), endRes.toInt()) else null;
    var drawableEnd: Drawable? = null;
    if(endSource != null) {
        val context = textView.getContext();
        drawableEnd = CryptoHelper.scaleDrawable(endSource, context, width, height);
        CryptoHelper.tintDrawable(drawableEnd, tint);
    }

    val bottomRes = params.drawableBottomRes;
    val bottomSource = if(bottomRes != null) AppCompatResources.getDrawable(textView.getContext(), bottomRes.toInt()) else null;
    var drawableBottom: Drawable? = null;
    if(bottomSource != null) {
        val context = textView.getContext();
        drawableBottom = CryptoHelper.scaleDrawable(bottomSource, context, width, height);
        CryptoHelper.tintDrawable(drawableBottom, tint);
    }

    val topRes = params.drawableTopRes;
    val topSource = if(topRes != null) AppCompatResources.getDrawable(textView.getContext(), topRes.toInt()) else null;
    if(topSource != null) {
        val context = textView.getContext();
        drawableTop = CryptoHelper.scaleDrawable(topSource, context, width, height);
        CryptoHelper.tintDrawable(drawableTop, tint);
    }

    // In RTL layouts the start drawable goes on the right and the end drawable on the left,
    // because this setter takes left, top, right, bottom.
    if(params.isRtlLayout) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableEnd, drawableTop, drawableStart, drawableBottom);
    }
    else {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableStart, drawableTop, drawableEnd, drawableBottom);
    }

    val padding = params.compoundDrawablePadding;
    // An explicit pixel padding wins over the padding dimension resource. When neither is set, the
    // view's current padding is kept.
    if(padding != null) {
        textView.setCompoundDrawablePadding(padding.toInt());
    }
    else {
        val paddingRes = params.compoundDrawablePaddingRes;
        if(paddingRes != null) {
            textView.setCompoundDrawablePadding(textView.getContext().getResources().getDimensionPixelSize(paddingRes.toInt()));
        }
    }

    // Applied on every call, so a null description clears any previous one.
    textView.setContentDescription(params.contentDescription);
}

fun parseQuotedValue(text: String): String? {
    // Trailing empty pieces are dropped, so "a=" yields one part and the result is null. Only the
    // piece after the first "=" is used: "a=b=c" gives "b".
    val parts = text.split("=").dropLastWhile { it.isEmpty() };
    var value = if(parts.size > 1) parts[1].let {
        var it = it;
        // Every quote is stripped, not just the surrounding pair: key="v" gives v.
        if(it.contains("\"")) {
            it = it.replace("\"", "");
        }
        it
    } else {
        null;
    }

    return value;
}

fun logWarning(
    payOrder: PayOrder?,
    title: String?,
    message: String?,
    detail: String?
) {
    if(payOrder == null) return;
    // A null message or detail prints as "null" because of string concatenation, e.g. "null|x".
    Log.w(title, message + "|" + detail);
}

fun logBanner(
    tag: String?,
    message: String?
) {
    // A separator line at error level makes the following message easy to spot in logcat.
    Log.e(tag, "________________________________________________________");
    Log.e(tag, message);
}

fun encodeFolderContent(folder: Folder): String {
    // Only the count and label are stored in the payload. NO_WRAP keeps the Base64 on one line,
    // and flowToFolder decodes it with the same flag.
    val content = FolderContent(folder.getCount(), folder.getLabel())
    val json = JsonUtils.gson.toJson(content)
    val bytes = json!!.toByteArray(Charsets.UTF_8)
    val encoded = Base64.encodeToString(bytes, Base64.NO_WRAP)
    folder.getId()
    return encoded!!
}

/**
 * Unknown types, including "doc_scan", map to 0. "normal" is the one type mapped to -1.
 */
fun toScanTypeCode(type: String) = when(type) {
    "normal"->(-1);
    "table"->1;
    "recognize"->2;
    "certificate"->3;
    "photo_repair_scan"->4;
    "photo_translate"->5;
    "photo_oral_correction"->6;
    "paper_erasure"->7;
    "transform_word"->8;
    else->0;
}

/**
 * Throws NumberFormatException if the property holds a non-numeric value. The default is passed as
 * text, so a missing property parses back to it.
 */
fun getSystemPropertyFloat(key: String?, defaultValue: Float) = getSystemProperty(key, defaultValue.toString())!!.toFloat();

fun getSystemProperty(key: String?, defaultValue: String?): String? {
    var value: String? = defaultValue
    try {
        // SystemProperties is reached through reflection. Any failure, such as the class or method
        // not being found, is swallowed and the default is returned.
        val propertiesClass = Class.forName("android.os.SystemProperties")
        val getMethod = propertiesClass.getMethod("get", String::class.java, String::class.java)
        value = getMethod.invoke(propertiesClass, key, value) as String?
    }
    catch(ex: Exception) {
    }
    return value
}

fun getRefreshRateBucket(context: Context): Int {
    val refreshRate = (context.getSystemService("window") as WindowManager).getDefaultDisplay().getRefreshRate()
    val logEnabled = SybeNixLog.enabled
    // Rounds the display rate to a common bucket: 59.9 gives 60, 75 gives 72, 100 gives 90, 130
    // gives 120 and 145 gives 144. Rates under 20 and from 150 up are returned truncated, e.g.
    // 165.
    return if(refreshRate < 20) {
        refreshRate.toInt()
    }
    else if(refreshRate < 59) {
        30;
    }
    else if(refreshRate < 65) {
        60;
    }
    else if(refreshRate < 90) {
        72;
    }
    else if(refreshRate < 120) {
        90;
    }
    else if(refreshRate < 140) {
        120
    }
    else {
        if(refreshRate < 150) 144 else refreshRate.toInt()
    }
}

fun isVivoLightEffectSupported(): Boolean {
    if(isVivoLightEffectChecked) {
        return vivoLightEffectSupported;
    }

    isVivoLightEffectChecked = true;
    try {
        val featureClass = Class.forName("android.util.FtFeature")
        if(featureSupportMethod == null) {
            featureSupportMethod = featureClass.getDeclaredMethod("isFeatureSupport", String::class.java)
            featureSupportMethod!!.setAccessible(true)
        }

        // Passing null as the receiver works only for a static method; a null or false result
        // counts as unsupported.
        val supported = featureSupportMethod!!.invoke(null, "vivo.software.torviria.diffused.light") as Boolean?
        val result: Boolean
        if(supported != null && supported) {
            if(featureAttributeMethod == null) {
                featureAttributeMethod = featureClass.getDeclaredMethod("getFeatureAttribute", String::class.java, String::class.java, String::class.java)
                featureAttributeMethod!!.setAccessible(true)
            }

            // The feature counts as supported only when its version attribute, with "1" as the
            // fallback, is exactly "6". TextUtils.equals treats a null reply as not equal.
            result = TextUtils.equals("6", featureAttributeMethod!!.invoke(featureClass, "vivo.software.torviria.diffused.light", "version", "1") as String?);
        }
        else {
            result = false
        }

        vivoLightEffectSupported = result;
    }
    catch(ex: Exception) {
        TorviRiaLog.logDebugTagged("VLightEffectUtils", "isFeatureSupport failed");
        vivoLightEffectSupported = false;
    }

    return vivoLightEffectSupported;
}

// Weighted luminance of an RGB color, true when it is bright.
fun isLightColor(color: Int): Boolean {
    // The masks pick the blue, green and red bytes, and their weights add up to 128, so the shift
    // divides back to a 0–255 scale. White gives 255*128 >> 7 = 255 and is light. Gray 0x808080
    // gives 128 and is not.
    val luminance = (color and 255) * 15 + ((color and 65280 shr 8) * 75 + (color and 16711680 shr 16) * 38);
    return if(luminance shr 7 > 200) true else false;
}

fun flowToFolder(flow: OperationFlow?, folder: Folder?): Folder? {
    // A null flow returns null. A null folder with a non-null flow throws.
    if(flow == null) return null;
    folder!!.setId(flow.getFid());
    folder.setUpdateTime(flow.getUpdateTime());
    folder.setParentFileId(flow.getPid());
    folder.setVersion(flow.getVersion());
    val opType = flow.getOpType();
    // Delete and move copy only the id, timestamps, parent and version. Rename also copies the
    // title. Any other operation falls through to a full copy.
    if(opType != null) {
        when(opType) {
            "delete" -> {
                return folder;
            }
            "rename" -> {
                folder.setName(flow.getTitle());
                return folder;
            }
            "move" -> {
                return folder;
            }
        }
    }

    folder.setCreateTime(flow.getCreateTime());
    folder.setName(flow.getTitle());
    val type = when(flow.getType()) {
        -1 -> "normal";
        1 -> "table";
        2 -> "recognize";
        3 -> "certificate";
        4 -> "photo_repair_scan";
        5 -> "photo_translate";
        6 -> "photo_oral_correction";
        7 -> "paper_erasure";
        8 -> "transform_word";
        else -> "doc_scan";
    }
    folder.setType(type);
    folder.setUid(flow.getUid());
    // Sync status is reset to 0 on every full copy, whatever the folder held before.
    folder.setSyncStatus(0);
    folder.setSyncTime(flow.getSyncTime());
    folder.setSize(flow.getSize());
    folder.setCardType(flow.getCardType());
    val content = flow.getContent();
    // An empty or null content leaves the label untouched. Content that is exactly "{}" is parsed
    // as raw JSON. Anything else is treated as Base64 JSON, as written by encodeFolderContent.
    if(!TextUtils.isEmpty(content)) {
        val folderContent: FolderContent;
        if("{}" != content) {
            val bytes = Base64.decode(content, Base64.NO_WRAP);
            val json = String(bytes, Charsets.UTF_8);
            folder.getId();
            folder.getId();
            folderContent = JsonUtils.gson.fromJson(json, FolderContent::class.java);
        }
        else {
            folder.getId();
            folderContent = JsonUtils.gson.fromJson(content, FolderContent::class.java);
        }
        val label = folderContent.getLabel();
        // A missing label is stored as an empty string rather than null.
        folder.setLabel(label ?: "");
    }
    return folder;
}

fun scanFileToFlow(file: ScanFile, opType: String, uid: String?): OperationFlow {
    val flow = OperationFlow()
    // Each call creates a new random id, so converting the same file twice gives two distinct
    // operations.
    flow.setId(ToastUtils.randomUuid())
    flow.setFid(file.getFileId())
    flow.setUid(uid)
    flow.setType(toScanTypeCode(file.getType()))
    flow.setPid(file.getParentFileId())
    flow.setStatus(0)
    flow.setUpdateTime(file.getUpdateTime())
    flow.setOpType(opType)
    flow.setFType(3)
    flow.setTitle(file.getFileName())
    flow.setCreateTime(file.getCreateTime())
    flow.setSize(file.getFileSize().toInt())
    flow.setSyncTime(file.getSyncTime())
    flow.setCardType(file.getCardType())
    // LinkedHashMap keeps "table" before "text" in the JSON, and null results are passed to Gson
    // as-is.
    val recognizeMap = LinkedHashMap<String, String>()
    recognizeMap.put("table", file.getExcelResult())
    recognizeMap.put("text", file.getRecognize())
    val gson: Gson = JsonUtils.gson
    flow.setRecognizeContent(gson.toJson(recognizeMap))
    // Delete, rename and move operations return without the content payload. Any other operation
    // type gets the full ScanFileContent below.
    when(opType) {
        "delete"->{
            return flow
        }

        "rename"->{
            flow.setTitle(file.getFileName())
            return flow
        }

        "move"->{
            return flow
        }
    }

    val content = ScanFileContent()
    content.coords = file.getCoords()
    content.groupId = file.getGroupId()
    content.cropCoords = file.getCropCoords()
    content.color = file.getColor()
    content.angle = file.getAngle()
    content.initAngle = file.getInitAngle()
    content.watermark = file.getWatermark()
    content.hasCutWater = file.getHasCutWater()
    content.cutWaterStatus = file.getCutWaterStatus()
    content.cutWaterFailMsg = file.getCutWaterFailMsg()
    content.hasErase = file.getHasErase()
    content.repairFlag = file.getRepairFlag()
    content.request = file.getRequest()
    content.errorMsg = file.getErrorMsg()
    content.haveA4Image = file.getHaveA4Image()
    content.applyColorStatus = file.getApplyColorStatus()
    content.filterColorFailMsg = file.getFilterColorFailMsg()
    content.orgCardType = file.getOrgCardType()
    // The recognition flags are set only when there is non-empty text or table output.
    if(!TextUtils.isEmpty(file.getRecognize())) {
        content.setHasRecText()
    }

    if(!TextUtils.isEmpty(file.getExcelResult())) {
        content.setHasRecTable()
    }

    val json = gson.toJson(content)
    // Encoded the same way as folder content: UTF-8 JSON in single-line Base64.
    val encoded = Base64.encodeToString(json!!.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    file.getFileId()
    flow.setContent(encoded!!)

    return flow
}

fun Array<Any?>.fill(begin: Int, end: Int) {
    // Clears the range from begin up to but not including end. An empty range changes nothing, and
    // indices outside the array throw.
    for(i in begin until end) {
        this[i] = null;
    }
}
