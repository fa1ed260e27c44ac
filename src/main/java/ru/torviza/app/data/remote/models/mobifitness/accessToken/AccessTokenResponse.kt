/*
 * Token reply of getAccessToken; access_token may be null.
 */
package ru.torviza.app.data.remote.models.mobifitness.accessToken

data class AccessTokenResponse(val access_token: String?)
