package com.dorrador.bigbang.ocr.file.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.dorrador.bigbang.ocr.file.R
import com.dorrador.bigbang.ocr.file.bean.ScanFile
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActionHandler
import com.dorrador.bigbang.ocr.file.ui.activity.A4AdjustActivity
import com.dorrador.bigbang.ocr.file.views.CropImageView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Pages the scan files, one crop view per item. Set activity before views are created and
 * scanFiles before binding; a null list shows zero pages.
 */
open class A4CropPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    lateinit var activity: A4AdjustActivity
    var adjustListener: A4AdjustActionHandler? = null
    var scanFiles: MutableList<ScanFile>? = null
    var gson: Gson? = null
    var pageWidth = 0
    var pageHeight = 0

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var cropView: CropImageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_photo_pager, parent, false)
        val holder = Holder(view)
        holder.cropView = view.findViewById<View>(R.id.iv_photoview) as CropImageView
        return holder
    }

    override fun onBindViewHolder(holder1: RecyclerView.ViewHolder, position: Int) {
        val item = scanFiles!![position]
        val holder = holder1 as Holder
        val path =
            cn.peldevo.commons.b.b_2.f("getRootDir(...)") + "/" + item.createTime + "/photo/" + item.fileName
        val rotate = item.cropRotateAngle
        holder.cropView.rotation = rotate.toFloat()
        // pageWidth 0 means the page size is not known yet.
        if (pageWidth == 0) {
            // Wait for layout before sizing the page
            holder.cropView.post(CropRunnable(this, holder, rotate, position, path))
        } else {
            loadImage(holder, rotate, position, path)
        }
    }


    fun loadImage(
        holder: Holder,
        rotate: Int,
        position: Int,
        path: String
    ) {
        // If the size is still 0, the layout params stay as they are, but the image is still
        // loaded.
        if (pageWidth != 0) {
            // Even multiples of 90 (0, 180, 360) keep the page size; 90 and 270 swap it. For a
            // 600x800 page turned 90 degrees the view is laid out 800x600, so after rotation it
            // fills a 600x800 area.
            if (rotate / 90 % 2 == 0) {
                val lp = holder.cropView.layoutParams
                lp.width = pageWidth
                lp.height = pageHeight
                holder.cropView.layoutParams = lp
            } else {
                val lp = holder.cropView.layoutParams
                lp.width = pageHeight
                lp.height = pageWidth
                holder.cropView.layoutParams = lp
            }
        }
        // The file is read on the io scheduler and the result comes back on the main thread, which
        // is the only thread that may touch the holder's view.
        Observable.create(EncodedTextSubscriber(path))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageBytesObserver(this, holder, position))
    }

    override fun getItemCount(): Int {
        return scanFiles?.size ?: 0
    }
}
