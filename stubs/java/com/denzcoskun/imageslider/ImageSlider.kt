// Stand-in for com.denzcoskun.imageslider.ImageSlider (ImageSlider library, not served by the registry):
// a ViewPager2 of slides, each the image (Glide) with its title along the bottom; swipe to change slide.
package com.denzcoskun.imageslider

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.denzcoskun.imageslider.interfaces.ItemChangeListener
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel

/**
 * The attributes go only to FrameLayout, so unlike the library's slider this one never cycles
 * slides on a timer (iss_auto_cycle) and draws no indicator dots.
 */
class ImageSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val pager = ViewPager2(context)
    private var slides: List<SlideModel> = emptyList()
    private var itemClickListener: ItemClickListener? = null
    private var itemChangeListener: ItemChangeListener? = null

    private class SlideHolder(val image: ImageView, val title: TextView, frame: FrameLayout) :
        RecyclerView.ViewHolder(frame)

    init {
        pager.adapter = object : RecyclerView.Adapter<SlideHolder>() {
            override fun getItemCount() = slides.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideHolder {
                val frame = FrameLayout(parent.context)
                frame.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                val image = ImageView(parent.context)
                frame.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
                val title = TextView(parent.context)
                title.setTextColor(Color.WHITE)
                title.setBackgroundColor(0x99000000.toInt())
                title.setPadding(24, 12, 24, 12)
                frame.addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
                val holder = SlideHolder(image, title, frame)
                frame.setOnClickListener { itemClickListener?.onItemSelected(holder.bindingAdapterPosition) }
                return holder
            }

            override fun onBindViewHolder(holder: SlideHolder, position: Int) {
                val slide = slides[position]
                slide.scaleType?.let { holder.image.scaleType = it.type }
                Glide.with(holder.image).load(slide.imageUrl).into(holder.image)
                holder.title.text = slide.title
            }
        }
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                itemChangeListener?.onItemChanged(position)
            }
        })
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImageList(imageList: List<SlideModel>) {
        slides = imageList.toList()
        pager.adapter!!.notifyDataSetChanged()
    }

    fun setItemClickListener(itemClickListener: ItemClickListener) {
        this.itemClickListener = itemClickListener
    }

    fun setItemChangeListener(itemChangeListener: ItemChangeListener) {
        this.itemChangeListener = itemChangeListener
    }
}
