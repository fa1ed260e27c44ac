/*
 * Trainer filter; isChecked starts true and is not a constructor parameter.
 */
package ru.torviza.app.data.remote.models.mobifitness.filter

class FilterTrainers(val trainers: List<Trainer>) {
    var isChecked = true
}
