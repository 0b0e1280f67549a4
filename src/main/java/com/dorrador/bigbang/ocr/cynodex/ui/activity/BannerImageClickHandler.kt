package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.cynodex.ui.fragment.PicImmersiveFragment
import com.dorrador.bigbang.ocr.common.base.manager.ActivityDismissCallback
import com.xiaojinzi.component.support.Action
import com.youth.banner.listener.OnBannerListener
import app.bubble.ItemClickListener
import java.util.ArrayList

class BannerImageClickHandler(private val activity: TopicDetailActivity, private val kind: Int) :
    Action, OnBannerListener<Any?>, ItemClickListener {

    override fun OnBannerClick(data: Any?, position: Int) {
        // This only checks the type. The value itself is not used.
        data as String?

        val host = activity
        val banner = host.banner!!

        val items = ArrayList<String>()
        host.topic?.let { topic ->
            // Module 0 previews only the first image
            if (topic.module == 0) {
                // Throws if a module-0 topic has an empty image list.
                topic.getImageList()?.get(0)?.let { items.add(it) }
            } else {
                topic.getImageList()?.let { items.addAll(it) }
            }
        }
        if (items.size > 0) {
            // This toggles like the avatar preview: a tap while bannerFragment is held dismisses
            // it instead of opening another.
            if (host.bannerFragment == null) {
                host.bannerFragment = PicImmersiveFragment()
                // Starts at one before the banner's current item. For example, current item 1
                // opens image 0.
                host.bannerFragment?.updateItems(banner.currentItem - 1, items)
                host.bannerFragment?.showFrom(host.supportFragmentManager, banner)
                host.bannerFragment?.dismissListener =
                    ActivityDismissCallback(
                        host,
                        7
                    )
            } else {
                host.bannerFragment?.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Every kind finishes the activity.
     */
    override fun run() {
        val host = activity
        when (kind) {
            0 -> {
                host.finish()
            }
            1 -> {
                host.finish()
            }
            2 -> {
                host.finish()
            }
            else -> {
                host.finish()
            }

        }
    }

}
