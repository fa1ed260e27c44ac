package ru.torviza.app.ui.fragments.onlineCoursesCategories.adapter

import ru.torviza.app.data.remote.models.OnlineCoursesCategoryResponse

/**
 * Tap on a course category row.
 */
interface OnlineCoursesCategoriesListener {
    fun onItemClick(item: OnlineCoursesCategoryResponse)
}
