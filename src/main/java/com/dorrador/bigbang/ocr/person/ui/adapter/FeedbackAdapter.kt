/*
 * Shows the photos picked for feedback as a list with a trailing add tile. The adapter owns its
 * photo list, and setPhotos replaces the contents and refreshes. While there are fewer than
 * maxCount photos, one extra last item of type TYPE_PHOTO + 1 shows an add-picture background and
 * dispatches code 24 through ClickDispatchListener. Photo items load through Glide, and their
 * delete icon dispatches code 5 through AdapterClickListener with the photo and its position. The
 * view type given to onCreateViewHolder decides whether a holder's delete icon is visible.
 */
package com.dorrador.bigbang.ocr.person.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.huantansheng.easyphotos.models.album.entity.Photo
import com.vivo.wallet.pay.plugin.ui.fragment.ClickDispatchListener
import com.dorrador.bigbang.ocr.file.ui.adapter.AdapterClickListener
import com.dorrador.bigbang.ocr.person.R
import app.device2.ActionCallback

class FeedbackAdapter(val context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var callback: ActionCallback? = null

    /**
     * Photo cap: once reached, the add tile is no longer counted as an item.
     */
    val maxCount = 9

    /**
     * Owned by the adapter and filled only by copying, so later changes to a caller's list do not
     * show here.
     */
    val photos = ArrayList<Photo>()

    companion object {

        //封面 0 （包含图片删除按钮）
        const val TYPE_PHOTO = 0
        //更多 1 (不包含图片删除按钮)

    }

    fun setPhotos(photos: ArrayList<Photo>) {
        this.photos.clear()
        this.photos.addAll(photos)
        notifyDataSetChanged()
    }

    /**
     * 照片数未达上限时，在末尾多一个添加图片的 item
     */
    override fun getItemCount(): Int {
        // E.g. 3 photos give 4 items with the add tile last, and 9 photos give 9 items.
        return if (photos.size < maxCount) photos.size + 1 else photos.size
    }

    override fun getItemViewType(position: Int): Int {
        // A position is a photo while position + 1 <= size, e.g. with 3 photos positions 0–2 are
        // photos and position 3 is the add tile.
        val photosSize = photos.size
        //占位+1
        return if (position + 1 <= photosSize && photosSize <= maxCount) {
            TYPE_PHOTO
        } else {
            TYPE_PHOTO + 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val rvHolder = holder as RvHolder
        // The type is recomputed from the position rather than read from the holder.
        val e = getItemViewType(position)
        val imageView = rvHolder.photoView

        when (e) {
            TYPE_PHOTO -> {
                val photo = photos[position]
                if(imageView != null) {
                    // Glide is tied to the image view's context.
                    Glide.with(imageView.context).load(photo.uri).into(imageView)
                    val deleteView = rvHolder.deleteView
                    // The position captured here is the one at bind time.
                    deleteView?.setOnClickListener(
                        AdapterClickListener(this, photo, position, 5))

                }
            }
            else -> {
                // The add tile sets a background rather than an image; holders are recycled per
                // view type, so this holder never shows a photo.
                imageView?.setBackgroundResource(R.drawable.svg_add_picture)
                rvHolder.itemView.setOnClickListener(ClickDispatchListener(this, 24))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val item =
            LayoutInflater.from(context)
                .inflate(R.layout.feedback_pricture_item_layout, parent, false)
        val rvHolder = RvHolder(item)
        // Delete icon visibility is set once at creation, because a holder is only reused for the
        // same view type.
        if (viewType == TYPE_PHOTO) {
            //封面
            rvHolder.deleteView?.visibility = View.VISIBLE
        } else {
            //更多
            rvHolder.deleteView?.visibility = View.GONE
        }
        return rvHolder
    }

    inner class RvHolder(item: View) :
        RecyclerView.ViewHolder(item) {
        /**
         * Nullable because findViewById returns null when the layout has no such id.
         */
        val photoView: ImageView? = item.findViewById(R.id.iv)
        val deleteView: ImageView? = item.findViewById(R.id.iv_delete)
    }
}
