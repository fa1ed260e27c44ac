/*
 * Body of a rejected request, holding only the server's message.
 */
package ru.torviza.app.data.remote.models

data class ErrorResponse(val message: String)
