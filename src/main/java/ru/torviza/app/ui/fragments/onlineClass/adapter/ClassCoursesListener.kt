package ru.torviza.app.ui.fragments.onlineClass.adapter

import ru.torviza.app.data.remote.models.OnlineClassInfoResponse

/**
 * Tap on a course row of a class.
 */
interface ClassCoursesListener {
    fun onItemClick(item: OnlineClassInfoResponse.Course)
}
