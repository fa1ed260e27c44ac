/*
 * Registration result; the token sits inside the nested Jwt object.
 */
package ru.torviza.app.data.remote.models

data class RegResponse(val id: String?, val email: String?, val jwt: Jwt) {
    data class Jwt(val token: String?)
}
