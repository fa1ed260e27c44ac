/*
 * One trainer of a session in getEmployment's response.
 */
package ru.torviza.app.data.remote.models.mobifitness.employment

data class Trainer(val id: Long, val title: String?)
