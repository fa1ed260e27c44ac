/*
 * Loads the given items into the base adapter when it is created. It inflates one MyOnlineItemVH
 * per row and binds each model through that holder's setData.
 */
package ru.torviza.app.ui.fragments.myOnline.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import ru.torviza.app.data.remote.models.MyOnlineResponse
import ru.torviza.app.databinding.ItemMyOnlineBinding
import ru.torviza.app.ui.RecyclerViewAdapterBase

class MyOnlineItemsAdapter(val activity: Activity, private val listener: MyOnlineItemsListener, items: List<MyOnlineResponse>) :
    RecyclerViewAdapterBase<MyOnlineResponse, MyOnlineItemVH>() {

    init {
        addAll(items)
    }

    override fun initViewHolder(holder: MyOnlineItemVH) {
    }

    override fun setModel(holder: MyOnlineItemVH, model: MyOnlineResponse) {
        holder.setData(model)
    }

    override fun createView(parent: ViewGroup, viewType: Int): MyOnlineItemVH {
        // attachToRoot is false because RecyclerView attaches the row itself, while passing parent
        // still supplies the layout params.
        return MyOnlineItemVH(ItemMyOnlineBinding.inflate(LayoutInflater.from(parent.context), parent, false), activity, listener)
    }

}
