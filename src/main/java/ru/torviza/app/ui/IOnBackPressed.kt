package ru.torviza.app.ui

/**
 * A fragment in the container that wants to hear of back before MainActivity handles it.
 */
interface IOnBackPressed {
    fun onBackPressed(): Boolean
}
