/*
 * Binds one online class item into a list row. It loads the image with Glide and fills in the
 * price, a plain-text title, a pluralized object count and the learner count. The buy button label
 * comes from the purchase flag and from the cart held by MainActivity. Taps on the row and on the
 * buy button are passed to the OnlineClassesListener along with the bound item.
 */
package ru.torviza.app.ui.fragments.onlineClasses.adapter

import android.app.Activity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.OnlineClassResponse
import ru.torviza.app.databinding.ItemOnlineClassBinding
import ru.torviza.app.ui.activities.main.MainActivity

class OnlineClassVH(
    private val binding: ItemOnlineClassBinding,
    val activity: Activity,
    private val listener: OnlineClassesListener,
) : RecyclerView.ViewHolder(binding.root) {

    fun setData(item: OnlineClassResponse) {
        Glide.with(binding.imageCategory.context).load(item.image).into(binding.imageCategory)

        binding.textPrice.text = "${item.price} ₽"
        // The title may contain HTML markup, so it is parsed and flattened to plain text and tags
        // or entities don't appear on screen.
        binding.textTitle.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        // countObjects is used both to pick the plural form and as the format argument, so a count
        // of 5 selects the matching plural form and prints 5.
        binding.textCountObjects.text = binding.textCountObjects.context.resources.getQuantityString(R.plurals.plurals_objects, item.countObjects, item.countObjects)
        binding.textStartedUsers.text = "уже изучают - ${item.startedUsers}"
        if (!item.hasPurchased){
            // The label is reset first because a recycled holder keeps the previous row's text. A
            // cart entry with a matching productId then changes it to the in-cart label. Casting
            // activity to MainActivity throws if the holder was built with any other Activity.
            binding.btnBuy.text = "Купить"
            if (((activity as MainActivity).cart != null)){
                for (i in (activity as MainActivity).cart!!.items){
                    if (i.productId == item.id){
                        binding.btnBuy.text = "В корзине"
                    }
                }
            }
        }else{
            binding.btnBuy.text = "Уже куплено"
        }



        binding.root.setOnClickListener {
            listener.onItemClick(item)
        }

        binding.btnBuy.setOnClickListener {
            listener.onBuyClick(item)
        }
    }
}
