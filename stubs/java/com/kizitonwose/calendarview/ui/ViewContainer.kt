// Stand-in for com.kizitonwose.calendarview 1.x (CalendarView library, not served by the registry): holds a day cell's view.
package com.kizitonwose.calendarview.ui

import android.view.View

open class ViewContainer(val view: View)
