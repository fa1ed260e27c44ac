package ru.torviza.app.utils

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Gives Html an empty drawable for each <img> at once and loads the picture into it with Glide.
 * Once loaded, the picture is scaled to the text view's width and the text is set again so it is
 * laid out with the picture's size.
 */
class ImageGetter(private val res: Resources, private val textView: TextView) : Html.ImageGetter {

    override fun getDrawable(source: String): Drawable {
        val holder = Holder(res)
        Glide.with(textView).asBitmap().load(source).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                val drawable = BitmapDrawable(res, resource)
                val width = if (textView.width > 0) textView.width else drawable.intrinsicWidth
                val height = drawable.intrinsicHeight * width / maxOf(1, drawable.intrinsicWidth)
                drawable.setBounds(0, 0, width, height)
                holder.drawable = drawable
                holder.setBounds(0, 0, width, height)
                textView.text = textView.text
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
        return holder
    }

    private class Holder(res: Resources) : BitmapDrawable(res, null as Bitmap?) {
        var drawable: Drawable? = null

        override fun draw(canvas: Canvas) {
            drawable?.draw(canvas)
        }
    }
}
