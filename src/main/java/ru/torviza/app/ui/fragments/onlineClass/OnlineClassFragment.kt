/*
 * Shows one online class, loaded by the id passed in the fragment arguments, and lets the user put
 * it in the cart or open one of its courses. onViewCreated reads class_id and asks the view model
 * to load the class. The successGetClass observer then fills the views through setClass, which
 * also wires the buy button. A tap there asks the user to sign in, opens the basket, or calls
 * vm.addToCart. successAddToCart stores the returned cart on MainActivity, which the in-cart
 * checks read, and error either resets auth or shows a message.
 */
package ru.torviza.app.ui.fragments.onlineClass

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide

import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.OnlineClassInfoResponse
import ru.torviza.app.databinding.FragmentOnlineClassBinding
import ru.torviza.app.helpers.Callbackable
import ru.torviza.app.helpers.dialogConfirm
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.dialoges.AddedCartDialog
import ru.torviza.app.ui.fragments.basket.BasketFragment
import ru.torviza.app.ui.fragments.onlineClass.adapter.ClassCoursesAdapter
import ru.torviza.app.ui.fragments.onlineClass.adapter.ClassCoursesListener
import ru.torviza.app.ui.fragments.onlineCourse.OnlineCourseFragment

class OnlineClassFragment: Fragment(), ClassCoursesListener {
    private val appComponent = App.appComponent

    private var _binding: FragmentOnlineClassBinding? = null
    private val binding get() = _binding!!

    // The view model is created reflectively and its dependencies are injected through the component
    private val vm by lazy {
        // The factory builds the model with its no-argument constructor. It then looks up a public
        // inject overload whose parameter type is exactly the requested class, so the component
        // must declare one for OnlineClassViewModel or getMethod throws.
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val viewModel = modelClass.getDeclaredConstructor().newInstance()
                appComponent?.let {
                    val method = it.javaClass.getMethod("inject", modelClass)
                    method.invoke(it, viewModel)
                }
                return viewModel
            }
        }).get(OnlineClassViewModel::class.java)
    }

    /**
     * Stays 0 until onViewCreated reads the argument. The cart checks and addToCart both use this
     * value.
     */
    private var classId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        // These observers follow the fragment's own lifecycle, not the view's. They reach the
        // views through binding, which is non-null only between onCreateView and onDestroyView.
        vm.successAddToCart.observe(this) {
            binding.progress.visibility = View.GONE
            binding.btnBuy.text = "В корзине"
            (requireActivity() as MainActivity).cart = it
            val dialog: DialogFragment = AddedCartDialog()
            dialog.arguments = Bundle()
            dialog.show(requireActivity().supportFragmentManager, "AddedCartDialog")
        }

        vm.error.observe(this) {
            binding.progress.visibility = View.GONE
            // Only the exact text "403" clears stored auth, starts a fresh MainActivity and
            // finishes the current one. Any other text goes into a message dialog.
            if (it == "403") {
                vm.clearAuthData()
                startActivity(Intent(requireActivity(), MainActivity::class.java))
                requireActivity().finish()
            } else {
                dialogMessage("Ошибка", it, requireActivity())
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentOnlineClassBinding.inflate(inflater, container, false)

        // Tied to viewLifecycleOwner, so delivery stops once the view is destroyed and resumes for
        // a recreated view.
        vm.successGetClass.observe(viewLifecycleOwner) {
            binding.progress.visibility = View.GONE
            setClass(it)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.progress.visibility = View.VISIBLE

        // requireArguments throws when no bundle was set. A bundle without the key yields 0.
        classId = requireArguments().getInt("class_id", 0)

        (activity as MainActivity).setLockDrawer(true)

        // The result comes back through the successGetClass observer, which hides the spinner
        // shown above.
        vm.loadClassInfo(classId)

        // The label is set from the activity's cart before the class data arrives, matching cart
        // items by productId against classId.
        val cart = (activity as MainActivity).cart
        cart?.let {
            for (cartItem in cart.items) {
                if (cartItem.productId == classId) {
                    binding.btnBuy.text = "В корзине"
                }
            }
        }
    }

    private fun setClass(item: OnlineClassInfoResponse) {
        Glide.with(binding.imageMain.context).load(item.image).into(binding.imageMain)

        binding.textPrice.text = "Стоимость класса ${item.price} ₽"

        // fromHtml followed by toString drops the markup and keeps only the text.
        binding.textTitle.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        // countObjects both picks the plural form and fills the number, e.g. 3 selects the form
        // for three and shows "3".
        binding.textCountObjects.text = binding.textCountObjects.context.resources.getQuantityString(R.plurals.plurals_courses, item.countObjects, item.countObjects)
        binding.textDesc.text = HtmlCompat.fromHtml(item.description, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

        item.instructor?.let { instructor ->
            binding.textInstructorName.text = instructor.name
            binding.textInstructorSpecialization.text = instructor.specialization
            Glide.with(binding.imageInstructor.context).load("https://" + instructor.avatar).into(binding.imageInstructor)
        }

        // An empty course list hides the list view. Otherwise nested scrolling is turned off and
        // the adapter reports taps to onItemClick.
        if (item.courses.isNotEmpty()) {
            binding.itemsRV.isNestedScrollingEnabled = false
            binding.itemsRV.adapter = ClassCoursesAdapter(requireActivity(), this, item.courses)
        } else {
            binding.itemsRV.visibility = View.GONE
        }

        // For a purchased class this block leaves the button, price and icon as the layout defines
        // them, and no click listener is set.
        if (!item.hasPurchased) {
            binding.btnBuy.visibility = View.VISIBLE
            binding.textPrice.visibility = View.VISIBLE
            binding.iconPrice.visibility = View.VISIBLE

            binding.btnBuy.setOnClickListener {
                // A null or empty stored value counts as signed out. "OK" in the confirm dialog
                // goes to the auth screen, and cancel does nothing.
                val token = vm.shPrefs.getStringData("hd288snxwq")
                if (token.isNullOrEmpty()) {
                    dialogConfirm("Необходима авторизация", "Чтобы добавить класс в корзину, необходимо авторизоваться.\nПерейти на экран авторизации?", requireActivity(), object : Callbackable {
                        override fun ok() {
                            (activity as MainActivity).goToAuthFromCourse()
                        }
                        override fun cancel() {}
                    })
                } else {
                    // The cart is read again at tap time because addToCart may have replaced it
                    // since the view was built.
                    val cart = (activity as MainActivity).cart
                    var isInCart = false
                    cart?.let {
                        for (cartItem in cart.items) {
                            if (cartItem.productId == classId) {
                                isInCart = true
                            }
                        }
                    }
                    if (isInCart) {
                        // The basket is added on top rather than replacing this screen, and the
                        // back-stack entry returns here. executePendingTransactions runs the
                        // transaction at once.
                        val basketFragment = BasketFragment()
                        requireActivity().supportFragmentManager.beginTransaction()
                            .add(R.id.fragment_container, basketFragment, "BasketFragment")
                            .addToBackStack("OnlineClassFragment")
                            .commit()
                        requireActivity().supportFragmentManager.executePendingTransactions()
                    } else {
                        if (!item.hasPurchased) {
                            binding.progress.visibility = View.VISIBLE
                            // The spinner stays until the successAddToCart or error observer hides
                            // it.
                            vm.addToCart(classId)
                        }
                    }
                }
            }
        }
    }

    override fun onItemClick(item: OnlineClassInfoResponse.Course) {
        val bundle = Bundle()
        // The course id is narrowed with toInt before being passed as course_id. The course screen
        // replaces this one, and back returns here.
        bundle.putInt("course_id", item.id.toInt())
        val onlineCourseFragment = OnlineCourseFragment()
        onlineCourseFragment.arguments = bundle
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, onlineCourseFragment, "OnlineCourseFragment")
            .addToBackStack("OnlineClassFragment")
            .commit()
        requireActivity().supportFragmentManager.executePendingTransactions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so nothing may use binding until the next
        // onCreateView.
        _binding = null
    }
}
