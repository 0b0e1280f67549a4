/*
 * Singleton that builds the ApiService once and keeps shared in-memory state: a config cache keyed
 * by int, the main and comment topic lists, and two string-keyed boolean maps. createPaintTask
 * wraps a PaintTaskFetcher in an Observable.
 */
package cynodex.api

import com.dorrador.bigbang.ocr.cynodex.network.CynoDexRetrofitManager
import com.dorrador.bigbang.ocr.cynodex.network.RspMsg
import com.dorrador.bigbang.ocr.cynodex_api.bean.ConfigBean
import com.dorrador.bigbang.ocr.cynodex_api.bean.PaintTask
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import com.dorrador.bigbang.ocr.common.utils.log.LogUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

object CynoDexRepository {
    @JvmField
    val service: ApiService

    @JvmField
    val configCache = mutableMapOf<Int, ConfigBean?>()
    @JvmField
    val topicList = mutableListOf<Topic>()
    @JvmField
    val commentTopicList = mutableListOf<Topic>()
    @JvmField
    val checkedMap = mutableMapOf<String, Boolean>()
    @JvmField
    val visibleMap = mutableMapOf<String, Boolean>()

    init {
        // 确保 Retrofit 管理器已初始化
        CynoDexRetrofitManager.instance
        LogUtils.b("CynoDexRetrofitManager", "createService")
        // This runs once, on first access to the object, so all callers share one service.
        service = CynoDexRetrofitManager.retrofit.create(ApiService::class.java)
    }

    @JvmStatic
    fun createPaintTask(filepath: String?): Observable<RspMsg<PaintTask>> {
        // Observable.create runs the fetcher anew on each subscription.
        @Suppress("UNCHECKED_CAST")
        return Observable.create(PaintTaskFetcher(filepath) as ObservableOnSubscribe<RspMsg<PaintTask>>)
    }

    @JvmStatic
    fun clearTopicList(type: Int) {
        // Type 0 clears topicList, and any other value, such as 1 or -1, clears commentTopicList.
        if (type == 0) {
            topicList.clear()
        } else {
            commentTopicList.clear()
        }
    }
}
