/*
 * The user's profile from getProfile; every field may be null.
 */
package ru.torviza.app.data.remote.models

data class ProfileResponse(
    val id: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val phone: String?
)
