/*
 * Detail of one course from getOnlineCourseInfo; duration and instructor may be absent.
 */
package ru.torviza.app.data.remote.models

data class OnlineCourseInfoResponse(
    val title: String,
    val description: String,
    val image: String?,
    val price: String,
    val duration: Duration?,
    val countObjects: Int,
    val instructor: Instructor?,
    val hasPurchased: Boolean
)
