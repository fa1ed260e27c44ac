// Stand-in for com.kizitonwose.calendarview 1.x (CalendarView library, not served by the registry): the page shown,
// here always one week row.
package com.kizitonwose.calendarview.model

class CalendarMonth(val weekDays: List<List<CalendarDay>>)
