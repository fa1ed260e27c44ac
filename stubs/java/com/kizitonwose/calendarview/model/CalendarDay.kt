// Stand-in for com.kizitonwose.calendarview 1.x (CalendarView library, not served by the registry): one day cell's date.
package com.kizitonwose.calendarview.model

import java.time.LocalDate

data class CalendarDay(val date: LocalDate)
