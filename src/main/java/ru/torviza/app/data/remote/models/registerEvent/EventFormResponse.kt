/*
 * Event registration form from getEventForm; title and fields may be null.
 */
package ru.torviza.app.data.remote.models.registerEvent

data class EventFormResponse(val title: String?, val fields: List<Field>?) {
    data class Field(val formId: String?)
}
