// Stand-in for com.denzcoskun.imageslider (ImageSlider library, not served by the registry): the shown slide changed.
package com.denzcoskun.imageslider.interfaces

interface ItemChangeListener {
    fun onItemChanged(position: Int)
}
