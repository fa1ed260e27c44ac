package ru.torviza.app.ui.fragments.events.adapter

import ru.torviza.app.data.remote.models.EventResponse

/**
 * Tap on an event row.
 */
interface EventsListener {
    fun onItemClick(item: EventResponse)
}
