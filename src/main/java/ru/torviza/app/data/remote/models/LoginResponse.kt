/*
 * Login result: the user's email and the token used to build auth headers.
 */
package ru.torviza.app.data.remote.models

data class LoginResponse(val user_email: String?, val token: String?)
