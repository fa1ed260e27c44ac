/*
 * A two-way callback: implementers supply one reaction for ok and one for cancel.
 */
package ru.torviza.app.helpers

interface Callbackable {
    fun ok()
    fun cancel()
}
