/*
 * A title bar for community screens that inflates its own layout into itself and reads a divider
 * flag from XML attributes once, at construction. Its setters then look up the back, menu, save,
 * share, avatar and nick views by id on each call. setAvatar and setNick also make their view
 * visible. The separate *Vis methods take any View visibility constant. Every id used here must
 * exist in community_title_layout.
 */
package com.dorrador.bigbang.ocr.common.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.dorrador.bigbang.ocr.common.ui.R

class CommunityTitleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Read only in init; setting it later does not change the divider's visibility.
     */
    var dividerShow = false

    init {
        // The title_view styleable is shared with TitleView; a missing dividerShow attribute gives
        // false, so the divider is GONE by default.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.title_view)
        dividerShow = typedArray.getBoolean(R.styleable.title_view_dividerShow, false)
        typedArray.recycle()
        // Passing this as root attaches the inflated children to this layout, so findViewById here
        // and in every setter searches them.
        LayoutInflater.from(context).inflate(R.layout.community_title_layout,this)
        val divider = findViewById<View>(R.id.divider)
        divider.visibility = if (dividerShow) View.VISIBLE else View.GONE
    }

    fun getAvatarView(): View {
        return findViewById(R.id.iv_avatar)
    }

    fun setAvatar(avatar: String) {
        setAvatarVis(View.VISIBLE)
        // Glide ties the request to this view's host lifecycle and shows default_avatar if the
        // load fails.
        Glide.with(this).load(avatar)
            .error(R.drawable.default_avatar).into(findViewById<ImageView>(R.id.iv_avatar))
    }

    fun setAvatarClickListener(listener: View.OnClickListener) {
        val imageView = findViewById<ImageView>(R.id.iv_avatar)
        imageView.setOnClickListener(listener)
    }

    fun setAvatarVis(vis: Int) {
        findViewById<ImageView>(R.id.iv_avatar).visibility = vis
    }

    fun setLeftIconClickListener(listener: View.OnClickListener) {
        val imageView = findViewById<ImageView>(R.id.iv_back)
        imageView.setOnClickListener(listener)
    }

    fun setMenuClickListener(listener: View.OnClickListener) {
        val imageView = findViewById<ImageView>(R.id.iv_menu)
        imageView.setOnClickListener(listener)
    }

    fun setMenuVis(vis: Int) {
        findViewById<ImageView>(R.id.iv_menu).visibility = vis
    }

    fun setNick(nick: String) {
        setNickVis(View.VISIBLE)
        val textView = findViewById<TextView>(R.id.tv_nick)
        textView.text = nick
    }

    fun setNickVis(vis: Int) {
        findViewById<TextView>(R.id.tv_nick).visibility = vis
    }

    fun setSaveClickListener(listener: View.OnClickListener) {
        val imageView = findViewById<ImageView>(R.id.iv_save)
        imageView.setOnClickListener(listener)
    }

    fun setSaveVis(vis: Int) {
        findViewById<ImageView>(R.id.iv_save).visibility = vis
    }

    fun setShareClickListener(listener: View.OnClickListener) {
        val imageView = findViewById<ImageView>(R.id.iv_share)
        imageView.setOnClickListener(listener)
    }

    fun setShareVis(vis: Int) {
        findViewById<ImageView>(R.id.iv_share).visibility = vis
    }
}
