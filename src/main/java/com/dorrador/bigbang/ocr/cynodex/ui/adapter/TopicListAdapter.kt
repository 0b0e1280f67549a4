/*
 * Binds Topic records into list cells whose layout and content depend on the type field. Type 0
 * inflates item_topic_hot and shows the full hot-feed card with time, counts, favourite and share
 * controls. Other types inflate item_topic and show a task-style card whose image area depends on
 * the topic status; type 2 also replaces the author with the logged-in user from loginApi. A
 * status of -100 is treated as an invisible placeholder slot. Every other status ends with the
 * error label, like visibility, enlarged touch areas and click listeners, which pass this adapter
 * and the position to TopicActionListener or TopicClickListener.
 */
package com.dorrador.bigbang.ocr.cynodex.ui.adapter

import app.adapter.TopicActionListener
import app.adapter.TopicClickListener
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.common.TouchAreaExpander
import androidx.recyclerview.widget.RecyclerView
import bgcolor.BgColorPicker
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.makeramen.roundedimageview.RoundedImageView
import com.dorrador.bigbang.ocr.cynodex.R
import com.dorrador.bigbang.ocr.cynodex_api.bean.Topic
import app.util2.AppUtils
import com.dorrador.bigbang.ocr.common.utils.ToastUtils
import com.dorrador.bigbang.ocr.login.api.ILoginModuleApi
import app.topic.tasks.TopicShareHelper
import app.common2.CommonUtils2

open class TopicListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * context must be assigned before the first view holder is created, because inflation and
     * every Glide call use it.
     */
    lateinit var context: Context

    var items: ArrayList<Topic> = ArrayList()

    var itemWidth: Int = 0

    var columnWidth: Int = 0

    /**
     * When true, the last item gets an extra 200 dp of height below its image.
     */
    var hasFooter: Boolean = false
    /**
     * Selects the layout and the binding path: 0 is the hot-feed card, any other value is the task
     * card, and 2 additionally shows the current user's avatar and nickname.
     */
    var type = 0
    lateinit var callback: TopicShareHelper
    /**
     * This is read only when type is 2, but it must be initialised before binding such a list, or
     * the bind throws.
     */
    lateinit var loginApi: ILoginModuleApi

    /**
     * Both item layouts are bound through this single holder, so each id looked up here is
     * expected in both. The bind code dereferences most of these fields without null checks.
     */
    open class Holder(hotView: View) :
        RecyclerView.ViewHolder(hotView) {

        val rootView = hotView.findViewById<View>(R.id.rootView)

        val contentLayout = hotView.findViewById<View>(R.id.content_layout)
        val imageContent = hotView.findViewById<View>(R.id.image_content)
        val lottieView = hotView.findViewById<LottieAnimationView>(R.id.lottie_view)
        val image = hotView.findViewById<ImageView>(R.id.image)
        val secondImage = hotView.findViewById<ImageView>(R.id.image1)
        val avatar = hotView.findViewById<RoundedImageView>(R.id.avatar)
        val nickName = hotView.findViewById<TextView>(R.id.nick)
        val likeCount = hotView.findViewById<TextView>(R.id.likeNum)
        val likeIcon = hotView.findViewById<ImageView>(R.id.like)
        val commentCount = hotView.findViewById<TextView>(R.id.commentNum)
        val commentIcon = hotView.findViewById<ImageView>(R.id.comment)
        val createTime = hotView.findViewById<TextView>(R.id.create_time)
        val shareIcon = hotView.findViewById<ImageView>(R.id.share)
        val shareText = hotView.findViewById<TextView>(R.id.shareText)
        val collectIcon = hotView.findViewById<ImageView>(R.id.collect)
        val collectCount = hotView.findViewById<TextView>(R.id.collectNum)
        val errorText = hotView.findViewById<TextView>(R.id.error_dsp)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = if (type == 0) {
            LayoutInflater.from(context)
                .inflate(R.layout.item_topic_hot, parent, false)
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.item_topic, parent, false)
        }

        return Holder(view)
    }

    /**
     * isListEmpty decides the empty case, so an empty list yields a count of 0.
     */
    override fun getItemCount(): Int {
        return if (AppUtils.isListEmpty(items)) {
            0
        } else items!!.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as Holder
        val topicStatus = items!![position]
        val status = topicStatus.status

        // These locals shadow the fields and read them once, so the whole bind uses one consistent
        // width and type.
        val itemWidth = itemWidth
        val type = type
        //处理占位状态
        if (status == -100) {
            if (type == 0) {
                holder.contentLayout.layoutParams.height = AppUtils.dpToPx(80f)
            } else {
                holder.contentLayout.layoutParams.height = AppUtils.dpToPx(120f)
            }
            holder.contentLayout.layoutParams.width = itemWidth
            holder.contentLayout.visibility = View.INVISIBLE
            return
        }

        // A recycled holder may have been a placeholder, so visibility and the layout size are
        // reset before real content is bound.
        holder.contentLayout.visibility = View.VISIBLE
        holder.contentLayout.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        holder.contentLayout.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT

        var avatarStr: String? = topicStatus.avatar
        var namStr: String? = topicStatus.nickname

        // Type 2 ignores the topic's own author and shows the logged-in user's avatar and nickname
        // instead.
        if (type == 2) {
            avatarStr = loginApi.userInfo.avatar
            namStr = loginApi.userInfo.nick
        }


        Glide.with(context)
            .load(avatarStr)
            .error(com.dorrador.bigbang.ocr.common.ui.R.drawable.default_avatar)
            .into(holder.avatar)

        holder.nickName.text = namStr

        val contentView = holder.imageContent
        val collectView = holder.collectIcon
        val itemRootView = holder.rootView
        val lottieView = holder.lottieView
        val likeCountView = holder.likeCount
        val likeIconView = holder.likeIcon


        val imageView = holder.image

        val secondImageView = holder.secondImage


        if (type == 0) {

            // A topic with no images falls back to the given default rather than throwing on the
            // missing index.
            val imageUrl = AppUtils.getListItemOrDefault(topicStatus.getImageList(), 0, "") as String
            val module = topicStatus.module

            if (1 == module) {
                // Module 1 lays out two images side by side, each half the column width. With
                // columnWidth 400 and scale 1.5, each image is 200 px wide and 300 px tall.
                imageView.layoutParams.height = (topicStatus.getScale()
                        * (columnWidth / 2).toFloat()).toInt()
                imageView.layoutParams.width = columnWidth / 2
                secondImageView.layoutParams.height = (topicStatus.getScale()
                        * (columnWidth / 2).toFloat()).toInt()
                secondImageView.layoutParams.width = columnWidth / 2

                val imageUrl1 = AppUtils.getListItemOrDefault(topicStatus.getImageList(), 1, "") as String
                Glide.with(context)
                    .load(imageUrl1)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(BgColorPicker.pickRandomBgColor())
                    .error(BgColorPicker.pickRandomBgColor())
                    .into(secondImageView)
                secondImageView.visibility = View.VISIBLE
            } else {
                // The single-image case uses the full column width for both the image and the
                // Lottie view. With columnWidth 400 and scale 0.75, both are 400 × 300 px.
                imageView.layoutParams.height =
                    (topicStatus.getScale() * columnWidth.toFloat()).toInt()
                imageView.layoutParams.width = columnWidth

                secondImageView.visibility = View.GONE

                lottieView.layoutParams.height =
                    (topicStatus.getScale() * columnWidth.toFloat()).toInt()
                lottieView.layoutParams.width = columnWidth
            }

            itemRootView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            // The footer space is added only to the last item. With a 300 px image, that item is
            // 300 px plus 200 dp tall.
            if (hasFooter && position + 1 == items!!.size) {
                itemRootView.layoutParams.height =
                    imageView.layoutParams.height + AppUtils.dpToPx(200f)
            } else {
                itemRootView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            Glide.with(context)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(BgColorPicker.pickRandomBgColor())
                .error(BgColorPicker.pickRandomBgColor())
                .into(imageView)

            // create_time is converted to a Long before formatting as a relative time, and the
            // favourite and like counts go through formatCount.
            holder.createTime.text = ToastUtils.formatTimeAgo(topicStatus.create_time.toLong())
            holder.collectCount.text = CommonUtils2.formatCount(topicStatus.favorite_count)

            collectView.setImageDrawable(
                AppUtils.application.getDrawable(
                    if (topicStatus.hasFavorite()) R.drawable.ic_topic_collected else R.drawable.ic_topic_collect
                )
            )
            likeCountView.text = CommonUtils2.formatCount(topicStatus.up_count)
            likeIconView.setImageDrawable(
                AppUtils.application.getDrawable(
                    if (topicStatus.hasUp()) R.drawable.ic_heart_full else R.drawable.ic_heart
                )
            )

            // Appending to an empty string only converts comment_count to text; the value is shown
            // unformatted.
            holder.commentCount.text = StringBuilder().append(topicStatus.comment_count).append("").toString()
        } else {
            val status1 = topicStatus.status
            // Only statuses 0, 1, 2 and 5 with at least one image show a picture. Any other
            // status, or an empty or null image list, falls through to the fixed 64 dp status
            // slot.
            if (status1 != 0 && status1 != 1 && status1 != 2 && status1 != 5
                || topicStatus.getImageList() == null || topicStatus.getImageList().size <= 0
            ) {
                // no displayable image: fixed-size slot with the status animation or icon
                contentView.setBackgroundResource(R.drawable.task_item_bg)
                imageView.layoutParams.height = AppUtils.dpToPx(64f)
                imageView.layoutParams.width = AppUtils.dpToPx(64f)
                // Status -1 plays the looping task_ing.json animation. Any other status here
                // cancels the animation and shows the static status_3 drawable in the same Lottie
                // view.
                if (topicStatus.status == -1) {
                    imageView.visibility = View.GONE
                    lottieView.visibility = View.VISIBLE
                    lottieView.setAnimation("task_ing.json")
                    lottieView.playAnimation()
                } else {
                    imageView.visibility = View.GONE
                    lottieView.visibility = View.VISIBLE
                    lottieView.cancelAnimation()
                    lottieView.setImageResource(com.dorrador.bigbang.ocr.cynodex.R.drawable.status_3)
                }
            } else {
                // The picture is stretched with FIT_XY to exactly itemWidth by itemWidth × scale.
                // For example, itemWidth 300 and scale 1.2 give a 300 × 360 px image.
                val firstImage = topicStatus.getImageList()[0]
                contentView.setBackgroundDrawable(null)
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                imageView.visibility = View.VISIBLE

                lottieView.visibility = View.GONE

                imageView.layoutParams.height = (itemWidth * topicStatus.getScale()).toInt()
                imageView.layoutParams.width = itemWidth
                Glide.with(context)
                    .load(firstImage)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(BgColorPicker.pickRandomBgColor())
                    .error(BgColorPicker.pickRandomBgColor())
                    .into(imageView)
            }

            val upCount = topicStatus.up_count
            var umStr: String? = upCount.toString()

            // Counts from 10000 up are shown in units of ten thousand with one decimal and the 万
            // suffix. 12345 becomes "1.2万", while 20000 becomes "2.0万" and then "2万" once ".0" is
            // removed.
            if (upCount >= 10000) {
                umStr = String.format("%.1f", upCount / 10000.0) + "万"
                if (umStr.contains(".0")) {
                    umStr = umStr.replace(".0", "")
                }
            }

            likeCountView.text = umStr
            likeIconView.setImageDrawable(
                AppUtils.application.getDrawable(
                    if (topicStatus.hasUp()) R.drawable.ic_heart_full_small else R.drawable.ic_heart_small
                )
            )

            // The task card takes its width from itemWidth rather than matching its parent, unlike
            // the type 0 card.
            itemRootView.layoutParams.width = itemWidth
            if (hasFooter && position + 1 == items!!.size) {
                itemRootView.layoutParams.height =
                    imageView.layoutParams.height + AppUtils.dpToPx(200f)
            } else {
                itemRootView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }


        val status1 = topicStatus.status
        val errorDsp = holder.errorText

        // Each branch sets the error label and the author views, so a recycled holder never keeps
        // a stale label. Status 7 reads as a paint failure, -1 as painting in progress, and 3, 4
        // or 6 as a verification failure.
        when (status1) {
            7 -> {
                errorDsp.visibility = View.VISIBLE
                errorDsp.setText(com.dorrador.bigbang.ocr.resource.R.string.paint_fail)
                holder.avatar.visibility = View.VISIBLE
                holder.nickName.visibility = View.VISIBLE
            }
            -1 -> {
                errorDsp.visibility = View.VISIBLE
                errorDsp.setText(com.dorrador.bigbang.ocr.resource.R.string.paint_task_ing)
                holder.avatar.visibility = View.VISIBLE
                holder.nickName.visibility = View.VISIBLE
            }
            3, 4, 6 -> {
                errorDsp.visibility = View.VISIBLE
                errorDsp.setText(com.dorrador.bigbang.ocr.resource.R.string.verify_fail)
                holder.avatar.visibility = View.VISIBLE
                holder.nickName.visibility = View.VISIBLE
            }
            else -> {
                errorDsp.visibility = View.GONE
                holder.avatar.visibility = View.VISIBLE
                holder.nickName.visibility = View.VISIBLE
            }
        }

        val status2 = topicStatus.status
        // Likes are shown only for statuses 1 and 5, for every list type, even though the count
        // and icon were filled in above.
        if (status2 == 1 || status2 == 5) {
            likeIconView.visibility = View.VISIBLE
            likeCountView.visibility = View.VISIBLE
        } else {
            likeIconView.visibility = View.GONE
            likeCountView.visibility = View.GONE
        }

        // Favourite and share controls are wired only in the hot-feed card. Favourite clicks go to
        // TopicActionListener with action 0, and the share icon and share text go to
        // TopicClickListener with actions 0 and 1.
        if (type == 0) {
            val collectParent = collectView.parent as View
            // The touch-area expander is posted to the parent, so it runs after this bind returns
            // on the UI thread rather than during it.
            collectParent.post(TouchAreaExpander(collectView, 100, collectParent))
            collectView.setOnClickListener(TopicActionListener(this, position, holder, topicStatus, 0))
            val shareParent = holder.shareIcon.parent as View
            shareParent.post(TouchAreaExpander(holder.shareIcon, 100, shareParent))
            holder.shareIcon.setOnClickListener(TopicClickListener(this, position, 0))
            holder.shareText.setOnClickListener(TopicClickListener(this, position, 1))
        }
        // A tap on the image area maps to TopicClickListener action 2 for every list type.
        contentView.setOnClickListener(TopicClickListener(this, position, 2))


        val likeParent = likeIconView.parent as View
        likeParent.post(TouchAreaExpander(likeIconView, 100, likeParent))
        // Like taps use TopicActionListener action 1 and receive the holder and topic as well as
        // the position.
        likeIconView.setOnClickListener(
            TopicActionListener(
                this,
                position,
                holder,
                topicStatus,
                1
            )
        )
        val commentParent = holder.commentIcon.parent as View
        commentParent.post(TouchAreaExpander(holder.commentIcon, 100, commentParent))

        // A tap on the comment icon maps to TopicClickListener action 3, and its touch area is
        // enlarged in the same way as the other icons.
        holder.commentIcon.setOnClickListener(TopicClickListener(this, position, 3))

    }
}
