/*
 * Callback that receives the MyCourseResponse item the user tapped.
 */
package ru.torviza.app.ui.fragments.myCourse.courseAdapter

import ru.torviza.app.data.remote.models.MyCourseResponse

interface MyCourseItemsListener{
    fun onItemClick(item: MyCourseResponse)
}
