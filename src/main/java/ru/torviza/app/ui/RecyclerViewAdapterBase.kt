/*
 * Subclasses supply view creation, one-time holder setup and per-row binding. onCreateViewHolder
 * runs createView and then initViewHolder on the new holder. onBindViewHolder passes the item at
 * the bound position to setModel.
 */
package ru.torviza.app.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the rows in one list; subclasses inflate their holders and bind one model to one holder.
 */
abstract class RecyclerViewAdapterBase<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val items: MutableList<T> = arrayListOf()

    abstract fun setModel(holder: VH, model: T)

    abstract fun createView(parent: ViewGroup, viewType: Int): VH

    abstract fun initViewHolder(holder: VH)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        createView(parent, viewType).also { initViewHolder(it) }

    override fun onBindViewHolder(holder: VH, position: Int) {
        setModel(holder, items[position])
    }

    override fun getItemCount(): Int = items.size

    fun addAll(items: List<T>) {
        this.items.addAll(items)
        // Redraws every row even when only a few items were appended. clearAndAddAll relies on
        // this single call too.
        notifyDataSetChanged()
    }

    fun clearAndAddAll(items: List<T>) {
        this.items.clear()
        addAll(items)
    }
}
