/*
 * One purchased class or course, as listed by getMyClasses or getMyCourses.
 */
package ru.torviza.app.data.remote.models

data class MyOnlineResponse(
    val realProductId: String,
    val name: String,
    val orderDate: String?,
    val dripFeed: Boolean,
    val sectionwise: Boolean
) {
    /**
     * Starts as null and stays out of equals, hashCode and copy.
     */
    var type: Type? = null

    enum class Type { CLASS, COURSE }
}
