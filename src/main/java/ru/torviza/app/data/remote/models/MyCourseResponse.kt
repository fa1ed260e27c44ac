/*
 * One lesson of a purchased course, also nested in sections.
 */
package ru.torviza.app.data.remote.models

data class MyCourseResponse(
    val title: String,
    val content: Content?,
    val duration: String,
    val isOpened: Boolean,
    val dateOpen: String,
    val video: String
) {
    /**
     * Declared outside the constructor, so it is excluded from equals, hashCode and copy.
     */
    var isExpanded = false

    data class Content(val rendered: String?)
}
