package ru.torviza.app.ui.fragments.mySectionwiseCourse.courseAdapter

/**
 * Handed to every section row; the rows report nothing through it yet.
 */
interface MySectionwiseCourseItemsListener
