// Stand-in for com.denzcoskun.imageslider (ImageSlider library, not served by the registry): how a slide's image is scaled.
package com.denzcoskun.imageslider.constants

import android.widget.ImageView

enum class ScaleTypes(val type: ImageView.ScaleType) {
    CENTER_CROP(ImageView.ScaleType.CENTER_CROP)
}
