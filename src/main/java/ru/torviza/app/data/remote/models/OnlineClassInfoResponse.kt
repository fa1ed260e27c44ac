/*
 * Detail of one class. courses gives the id and title of each contained course, and hasPurchased
 * comes from the auth overload.
 */
package ru.torviza.app.data.remote.models

data class OnlineClassInfoResponse(
    val title: String,
    val description: String,
    val image: String?,
    val price: String,
    val countObjects: Int,
    val instructor: Instructor?,
    val courses: List<Course>,
    val hasPurchased: Boolean
) {
    data class Course(val id: Int, val title: String)
}
