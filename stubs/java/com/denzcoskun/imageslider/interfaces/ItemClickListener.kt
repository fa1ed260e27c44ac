// Stand-in for com.denzcoskun.imageslider (ImageSlider library, not served by the registry): a tap on a slide.
package com.denzcoskun.imageslider.interfaces

interface ItemClickListener {
    fun onItemSelected(position: Int)
}
