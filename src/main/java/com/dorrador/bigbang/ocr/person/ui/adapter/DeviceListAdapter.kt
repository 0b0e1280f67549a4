/*
 * Lists the user's bound devices in a RecyclerView. deviceList, itemListener and activity are
 * lateinit, so they must be set before the RecyclerView first calls getItemCount or
 * onCreateViewHolder. onCreateViewHolder inflates a row and stores its views in a DeviceHolder.
 * onBindViewHolder fills in the name, bind time, OS icon and current-device label, then attaches a
 * DeviceClickListener built from the adapter and the row's item.
 */
package com.dorrador.bigbang.ocr.person.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorrador.bigbang.ocr.person.R
import com.dorrador.bigbang.ocr.person.bean.DeviceItem
import com.dorrador.bigbang.ocr.person.ui.activity.DeviceListActivity
import com.dorrador.bigbang.ocr.person.ui.activity.DeviceListCallback
import app.device2.DeviceClickListener
import app.resource.ThemeManager

class DeviceListAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter does not call notify itself when this is reassigned, so the caller must refresh
     * the list after replacing it.
     */
    lateinit var deviceList: ArrayList<DeviceItem>

    /**
     * Compared with each item's phone_id to mark the current device; null or empty hides the label
     * on every row.
     */
    var currentPhoneId: String? = null

    lateinit var itemListener: DeviceListCallback
    lateinit var activity: DeviceListActivity

    override fun getItemCount(): Int {
        return deviceList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with the activity as context and attachToRoot false, because the RecyclerView
        // attaches the row itself.
        val convertView = LayoutInflater.from(activity).inflate(R.layout.item_device_list_layout, parent, false)
        val listHolder = DeviceHolder(convertView)
        // Views are looked up once per holder and reused on every rebind.
        listHolder.deviceIcon = convertView.findViewById(R.id.iv_device_icon)
        listHolder.currentDeviceView = convertView.findViewById(R.id.tv_current_device)
        listHolder.deviceName = convertView.findViewById(R.id.tv_device_name)
        listHolder.bindTime = convertView.findViewById(R.id.bind_time_tv)
        val unbindTv = convertView.findViewById<TextView>(R.id.unbind_tv)
        return listHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val listHolder = holder as DeviceHolder
        val deviceItem = deviceList[position]
        listHolder.deviceName?.text = deviceItem.phone_name
        listHolder.bindTime?.text = deviceItem.mtime

        // The OS comparison is case-sensitive: "android" and "harmony" get their own icons, and
        // any other value, including null, gets the iOS icon.
        val isAndroid = deviceItem.phone_os == "android"
        listHolder.deviceIcon?.apply {
            if(isAndroid) {
                // Drawables come through ThemeManager rather than directly from resources.
                setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.ic_device_android))
            }else if (deviceItem.phone_os == "harmony") {
                setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.ic_device_harmony))
            }else {
                setImageDrawable(ThemeManager.getInstance().getDrawable(R.drawable.ic_device_ios))
            }
        }
        if (currentPhoneId.isNullOrEmpty()) {
            listHolder.currentDeviceView?.visibility = View.GONE
        } else {
            // Visibility is set on every branch because a recycled holder keeps the state of the
            // row it last showed.
            listHolder.currentDeviceView?.visibility = if (deviceItem.phone_id == currentPhoneId) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        // A new listener is created on each bind to carry this row's item, so a recycled view
        // never reports an old item.
        listHolder.itemView.setOnClickListener(DeviceClickListener(this, deviceItem, 0))
    }

    /**
     * Fields are nullable and filled in by onCreateViewHolder after construction.
     */
    inner class DeviceHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var deviceIcon: ImageView? = null
        var deviceName: TextView? = null
        var bindTime: TextView? = null
        var currentDeviceView: TextView? = null
    }
}
