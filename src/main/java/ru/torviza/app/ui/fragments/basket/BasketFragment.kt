/*
 * Shows the shopping cart: lists items, lets the user remove them, apply or remove one coupon, and
 * start payment. Observers registered in onCreate handle the results of BasketViewModel calls.
 * They hide the progress indicator and write the returned cart into MainActivity.cart and the sum
 * fields. The cart already cached in MainActivity fills the list when the view is created. The
 * coupon field records the applied code and decides whether the coupon button applies or removes
 * one.
 */
package ru.torviza.app.ui.fragments.basket

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.CartResponse
import ru.torviza.app.databinding.FragmentBasketBinding
import ru.torviza.app.extensions.hideKeyboard
import ru.torviza.app.extensions.viewModel
import ru.torviza.app.helpers.Callbackable
import ru.torviza.app.helpers.dialogConfirm
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.basket.adapter.BasketItemsAdapter
import ru.torviza.app.ui.fragments.basket.adapter.BasketItemsListener
import ru.torviza.app.ui.fragments.onlineClass.OnlineClassFragment
import ru.torviza.app.ui.fragments.onlineCourse.OnlineCourseFragment

class BasketFragment : Fragment(), BasketItemsListener {

    private var _binding: FragmentBasketBinding? = null
    /**
     * Throws when used before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding get() = checkNotNull(_binding)

    private val vm: BasketViewModel by viewModel(App.appComponent)

    /**
     * An empty value means no coupon is applied; a non-empty value switches the coupon button into
     * remove mode.
     */
    private var coupon = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        // These observers are registered once per fragment instance and are tied to the fragment,
        // not to its view.
        vm.error.observe(this) {
            binding.progress.visibility = View.GONE
            // A "403" error clears stored auth data, starts MainActivity again and finishes the
            // current activity; any other value is shown in a message dialog.
            if (it == "403") {
                vm.clearAuthData()
                startActivity(Intent(requireActivity(), MainActivity::class.java))
                requireActivity().finish()
            } else {
                dialogMessage("Ошибка", it, requireActivity())
            }
        }

        vm.successGetCart.observe(this) {
            // Null results are ignored. A cart reload updates only the sums and the activity's
            // cached cart, not the item list.
            it ?: return@observe
            (requireActivity() as MainActivity).cart = it
            reviewCartSum(it)
        }
        vm.successRemoveItem.observe(this) {
            binding.progress.visibility = View.GONE
            it ?: return@observe
            // After a removal, the list is rebuilt from the items of the returned cart.
            setData(it.items)
            (requireActivity() as MainActivity).cart = it
            reviewCartSum(it)
        }

        vm.successApplyCoupon.observe(this) {
            binding.progress.visibility = View.GONE
            // Success arrives as the string "true". The field's text then becomes the active
            // coupon, and the cart is reloaded so the discount shows up.
            if (it == "true") {
                coupon = binding.etCoupon.text.toString()
                binding.textBtnCoupon.text = "удалить"
                vm.loadCart()
            } else {
                dialogMessage("Ошибка", "Такого купона нет", requireActivity())
            }
        }
        vm.successRemoveCoupon.observe(this) {
            binding.progress.visibility = View.GONE
            // Reloads the cart so the sums no longer include the coupon discount.
            vm.loadCart()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBasketBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun setData(items: List<CartResponse.CartItem>) {
        binding.progress.visibility = View.GONE

        binding.itemsRV.isNestedScrollingEnabled = false
        // Each call creates a new adapter that replaces the whole list, with this fragment
        // receiving item and remove clicks.
        binding.itemsRV.adapter = BasketItemsAdapter(requireActivity(), this@BasketFragment, items)
    }

    override fun onItemClick(item: CartResponse.CartItem) {
        val data = Bundle()
        // Product type "class" opens OnlineClassFragment with "class_id"; any other type opens
        // OnlineCourseFragment with "course_id".
        val isClass = item.product.type == "class"
        data.putInt(if (isClass) "class_id" else "course_id", item.productId)
        data.putString("title", "")
        val fragment = if (isClass) OnlineClassFragment() else OnlineCourseFragment()
        fragment.arguments = data
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, if (isClass) "OnlineClassFragment" else "OnlineCourseFragment")
            .addToBackStack("OnlineCoursesFragment").commit()
        // Runs the replace transaction at once instead of leaving it pending.
        requireActivity().supportFragmentManager.executePendingTransactions()
    }

    override fun onRemoveClick(item: CartResponse.CartItem) {
        binding.progress.visibility = View.VISIBLE
        // The progress indicator stays visible until successRemoveItem or error fires.
        vm.removeItem(item.key)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setTitle("Корзина")
        (activity as MainActivity).setVisibleSlider(false)
        (activity as MainActivity).setLockDrawer(true)

        (activity as MainActivity).cart?.let {
            // If the activity holds no cart, the list stays empty until a removal returns one.
            setData(it.items)
            reviewCartSum(it)
        }

        binding.etCoupon.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requireActivity().hideKeyboard()
            }
            // Returning false lets the default handling of the IME action continue.
            return@setOnEditorActionListener false
        }
        binding.rlBtnCoupon.setOnClickListener {
            binding.progress.visibility = View.VISIBLE
            // With no applied coupon and an empty field, a dialog is shown and the view model is
            // not called.
            if (coupon.isEmpty()) {
                if (binding.etCoupon.text.toString().isEmpty()) {
                    binding.progress.visibility = View.GONE
                    dialogMessage("Нет данных", "Купон не заполнен", requireActivity())
                } else {
                    vm.applyCoupon(binding.etCoupon.text.toString())
                }
            } else {
                // The local coupon state and button label are reset right away, before the removal
                // result arrives.
                vm.removeCoupon()
                coupon = ""
                binding.etCoupon.setText(coupon)
                binding.textBtnCoupon.text = "применить"
            }
        }

        binding.llBtnPay.setOnClickListener {
            // Payment needs four profile values stored in shared preferences under fixed keys. If
            // any of them is null or empty, the user is offered the profile screen. Otherwise the
            // cached cart total goes to MainActivity.attemptPay, and nothing happens if no cart is
            // cached.
            if (vm.shPrefs.getStringData("jvbsn7bsv3").isNullOrEmpty() ||
                vm.shPrefs.getStringData("jvbss7bsv3").isNullOrEmpty() ||
                vm.shPrefs.getStringData("jvbse7bsv3").isNullOrEmpty() ||
                vm.shPrefs.getStringData("dhv73nss4s").isNullOrEmpty()

            ) {
                dialogConfirm(
                    "Нет данных",
                    "Чтобы оформить заказ, необходимо заполнить профиль.\nПерейти на экран профиля?",
                    requireActivity(),
                    object : Callbackable {
                        override fun ok() {
                            (activity as MainActivity).goToProfileFromCart()
                        }

                        override fun cancel() {}
                    })
            } else {
                (activity as MainActivity).cart?.let {
                    (activity as MainActivity)
                        .attemptPay(it.total, "", "")
                }
            }
        }
    }

    fun reviewCartSum(cart: CartResponse) {
        // With a zero discount only the total row is visible. For example, totalWithoutDiscount
        // 1000, discount 200 and total 800 show "1000 ₽", "200 ₽" and "800 ₽".
        if (cart.discount == 0) {
            binding.llSum.visibility = View.GONE
            binding.llDiscount.visibility = View.GONE
        } else {
            binding.llSum.visibility = View.VISIBLE
            binding.llDiscount.visibility = View.VISIBLE
            binding.textSum.text = "${cart.totalWithoutDiscount} ₽"
            binding.textDiscount.text = "${cart.discount} ₽"
            if (cart.promocodes.isNotEmpty()) {
                // Only the first promocode is used, and only when the discount is non-zero.
                coupon = cart.promocodes[0]
                binding.etCoupon.setText(coupon)
                binding.textBtnCoupon.text = "удалить"
            }
        }
        binding.textAllSum.text = "${cart.total} ₽"
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept alive.
        _binding = null
    }

    companion object {
        private const val REQUEST_CODE_TOKENIZE = 1
    }
}
