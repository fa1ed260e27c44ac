package ru.torviza.app.ui.fragments.onlineCourses.adapter

import ru.torviza.app.data.remote.models.OnlineCourseResponse

/**
 * Taps on a course row and on its buy button.
 */
interface OnlineCoursesListener {
    fun onItemClick(item: OnlineCourseResponse)
    fun onBuyClick(item: OnlineCourseResponse)
}
