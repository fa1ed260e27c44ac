/*
 * One entry from getOnlineClasses; price is a String, not a number.
 */
package ru.torviza.app.data.remote.models

data class OnlineClassResponse(
    val id: Int,
    val title: String,
    val image: String?,
    val price: String,
    val countObjects: Int,
    val startedUsers: Int,
    val hasPurchased: Boolean
)
