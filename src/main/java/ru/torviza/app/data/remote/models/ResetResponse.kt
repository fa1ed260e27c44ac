/*
 * Empty body type shared by resetPassword and newPassFromCode.
 */
package ru.torviza.app.data.remote.models

class ResetResponse
