package ru.torviza.app.ui.fragments.myOnline.adapter

import ru.torviza.app.data.remote.models.MyOnlineResponse

/**
 * Tap on a purchased class or course row.
 */
interface MyOnlineItemsListener {
    fun onItemClick(item: MyOnlineResponse)
}
