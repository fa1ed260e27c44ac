// Stand-in for com.denzcoskun.imageslider (ImageSlider library, not served by the registry): one slide.
package com.denzcoskun.imageslider.models

import com.denzcoskun.imageslider.constants.ScaleTypes

class SlideModel(val imageUrl: String?, val title: String?, val scaleType: ScaleTypes?)
