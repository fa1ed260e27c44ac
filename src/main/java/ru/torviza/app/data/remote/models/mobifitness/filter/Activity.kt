/*
 * Filter entry for one activity; isChecked is mutable selection state.
 */
package ru.torviza.app.data.remote.models.mobifitness.filter

data class Activity(val id: Long, val title: String?, var isChecked: Boolean)
