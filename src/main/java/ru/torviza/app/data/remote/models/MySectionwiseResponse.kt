/*
 * One named section of a course with its lessons, from getMySectionwiseCourse.
 */
package ru.torviza.app.data.remote.models

data class MySectionwiseResponse(val sectionName: String?, val lessons: List<MyCourseResponse>)
