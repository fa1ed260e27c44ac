/*
 * Filter section holding activity groups and its own checked flag.
 */
package ru.torviza.app.data.remote.models.mobifitness.filter

class FilterActivities(val groups: List<Group>, var isChecked: Boolean)
