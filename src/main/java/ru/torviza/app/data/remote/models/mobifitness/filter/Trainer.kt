/*
 * Filter entry for one trainer with a mutable checked flag.
 */
package ru.torviza.app.data.remote.models.mobifitness.filter

data class Trainer(val id: Long, val title: String?, var isChecked: Boolean)
