/*
 * One course in a category listing from getOnlineCourses; duration is optional.
 */
package ru.torviza.app.data.remote.models

data class OnlineCourseResponse(
    val id: Int,
    val title: String,
    val image: String?,
    val price: String,
    val duration: Duration?,
    val countObjects: Int,
    val startedUsers: Int,
    val hasPurchased: Boolean
)
