/*
 * Routes three callback interfaces of one handler to a TopicDetailActivity: item clicks like the
 * topic, banner clicks open or close a full-screen preview of the topic's images, and run()
 * finishes the activity. Only run() reads kind, and every kind value ends in finish().
 */
package com.dorrador.bigbang.ocr.cynodex.ui.activity

import com.dorrador.bigbang.ocr.cynodex.ui.fragment.PicImmersiveFragment
import com.xiaojinzi.component.support.Action
import com.youth.banner.listener.OnBannerListener
import listener.ItemClickListener
import java.util.ArrayList

class BannerImageClickHandler(val activity: TopicDetailActivity, private val kind: Int) :
    Action, OnBannerListener<String>, ItemClickListener {

    /** Kind 6: a double tap on the page likes the topic (never unlikes it). */
    override fun onItemClick() {
        activity.toggleLike(true)
    }

    override fun OnBannerClick(data: String?, position: Int) {
        val host = activity
        val banner = host.pictureBanner!!

        // A null topic or a null image list leaves this list empty, and an empty list makes the
        // click do nothing.
        val items = ArrayList<String>()
        host.topic?.let { topic ->
            // Module 0 previews only the first image
            if (topic.module == 0) {
                topic.getImageList()?.get(0)?.let { items.add(it) }
            } else {
                topic.getImageList()?.let { items.addAll(it) }
            }
        }
        if (items.size > 0) {
            // Works as a toggle: with no preview open it builds and shows one, otherwise this
            // click only dismisses the open one.
            if (host.secondaryImmersive == null) {
                host.secondaryImmersive = PicImmersiveFragment()
                // The start index is the banner's currentItem minus one, so currentItem 1 opens
                // the list at item 0.
                host.secondaryImmersive?.updateItems(banner.currentItem - 1, items)
                host.secondaryImmersive?.showFrom(host.supportFragmentManager, banner)
                host.secondaryImmersive?.dismissListener = TopicPreviewListener(host, 7)
            } else {
                host.secondaryImmersive?.dismissAllowingStateLoss()
            }
        }
    }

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
