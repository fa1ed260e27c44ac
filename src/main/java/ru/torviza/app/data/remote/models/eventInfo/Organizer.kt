/*
 * One event organizer, plus UI state for its collapsible description.
 */
package ru.torviza.app.data.remote.models.eventInfo

import android.text.SpannableStringBuilder

data class Organizer(val name: String, val avatar: String?, val content: String) {
    @Transient
    var expandedDesc = false

    @Transient
    var expandedDescText: SpannableStringBuilder? = null

    @Transient
    var collapsedDescText: SpannableStringBuilder? = null
}
