package ru.torviza.app.ui.fragments.event.adapter

import ru.torviza.app.data.remote.models.eventInfo.Organizer

/**
 * Tap on an organizer row.
 */
interface EventOrganizersListener {
    fun onItemClick(item: Organizer)
}
