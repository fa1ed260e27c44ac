/*
 * Shows the list of online classes and sends each tap either to a class detail screen or into the
 * cart flow. onCreateView registers the list observer, onViewCreated starts the load, and setData
 * installs an adapter whose callbacks come back to onItemClick and onBuyClick. onBuyClick reads
 * the stored token and the host MainActivity's cart to choose one of four actions: the auth
 * prompt, the detail screen, the basket, or a request to add the class to the cart. Observers
 * registered in onCreate handle the add-to-cart result and errors; the "403" error clears auth
 * data and restarts MainActivity.
 */
package ru.torviza.app.ui.fragments.onlineClasses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.OnlineClassResponse
import ru.torviza.app.databinding.FragmentOnlineClassesBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.helpers.Callbackable
import ru.torviza.app.helpers.dialogConfirm
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.dialoges.AddedCartDialog
import ru.torviza.app.ui.fragments.basket.BasketFragment
import ru.torviza.app.ui.fragments.onlineClass.OnlineClassFragment
import ru.torviza.app.ui.fragments.onlineClasses.adapter.OnlineClassesAdapter
import ru.torviza.app.ui.fragments.onlineClasses.adapter.OnlineClassesListener

class OnlineClassesFragment : Fragment(), OnlineClassesListener {

    private var _binding: FragmentOnlineClassesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and this getter throws.
     */
    private val binding get() = _binding!!

    /**
     * App.appComponent is read when the fragment is constructed, while the provider runs lazily on
     * first use of vm, so the same instance is reused across view recreation.
     */
    private val vm: OnlineClassesViewModel by App.appComponent.let { component: AppComponent? ->
        lazy {
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                    // The factory needs a no-argument constructor; it builds the model
                    // reflectively and then calls the component's inject overload for that class,
                    // so @Inject fields are set before get returns it.
                    val model = modelClass.getDeclaredConstructor().newInstance()
                    /** Внедрение зависимостей через AppComponent.inject **/
                    component?.javaClass?.getMethod("inject", modelClass)?.invoke(component, model)
                    return model
                }
            }).get(OnlineClassesViewModel::class.java)
        }
    }


    /**
     * Passed as the "title" argument to OnlineClassFragment on both routes that open the detail
     * screen.
     */
    private var displayName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        /**
         * Добавить онлайн класс в корзину.
         */
        vm.successAddToCart.observe(this) {
            // Skips the null value that clearAddToCart can post, so no dialog is shown for a
            // cleared result.
            it ?: return@observe
            /** отобразить в корзине **/
            binding.itemsRV.adapter?.notifyDataSetChanged()
            // Hides the progress shown by onBuyClick before it called addToCart.
            binding.progress.visibility = View.GONE
            /** обновить корзину **/
            (requireActivity() as MainActivity).cart = it
            /** Отобразить диалог **/
            AddedCartDialog().apply {
                arguments = Bundle()
                show(this@OnlineClassesFragment.requireActivity().supportFragmentManager, "AddedCartDialog")
            }
        }

        vm.error.observe(this) {
            binding.progress.visibility = View.GONE
            // The view model posts "403" for an HTTP 403 from either request; the stored auth is
            // cleared and MainActivity is started again while this activity finishes.
            if (it == "403") {
                vm.clearAuthData()
                startActivity(
                    Intent(
                        requireActivity(),
                        MainActivity::class.java
                    )
                )
                requireActivity().finish()
            } else {
                dialogMessage("Ошибка", it, requireActivity())
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setTitle("Онлайн классы")
        (activity as MainActivity).setLockDrawer(false)
        (activity as MainActivity).setToolBarIcons("Gallery")
        (activity as MainActivity).setVisibleSlider(false)
        (activity as MainActivity).setCheckedItemDrawer(R.id.nav_all_online_classes)

        // Stays visible until setData or the error observer hides it.
        binding.progress.visibility = View.VISIBLE
        /**
         * Загрузка всех классов
         */
        vm.loadClasses()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnlineClassesBinding.inflate(inflater, container, false)

        /**
         * Заполнение страницы данными.
         */
        vm.successGetClasses.observe(viewLifecycleOwner) { items ->
            setData(items)
        }

        return binding.root
    }

    /**
     * Заполнение страницы данными.
     */
    private fun setData(items: List<OnlineClassResponse>) {

        /**
         * Progressbar
         */
        binding.progress.visibility = View.GONE

        /**
         * Recycleview
         */
        binding.itemsRV.isNestedScrollingEnabled = false
        // A new adapter is built for every list delivered, with this fragment as the listener for
        // item and buy clicks.
        binding.itemsRV.adapter = OnlineClassesAdapter(requireActivity(), this, items)

    }

    /**
     * Переход на страницу класса с инфо.
     */
    override fun onItemClick(item: OnlineClassResponse) {
        val bundle = Bundle()
        bundle.putInt("class_id", item.id)
        bundle.putString("title", displayName)
        val fragment = OnlineClassFragment()
        // class_id tells the detail screen which class to show.
        fragment.arguments = bundle
        // Replace plus a back stack entry means Back returns to this list;
        // executePendingTransactions applies the change at once rather than on a later frame.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "OnlineClassFragment")
            .addToBackStack("OnlineClassesFragment")
            .commit()
        requireActivity().supportFragmentManager.executePendingTransactions()
    }

    /**
     * Купить данный онлайн класс.
     */
    override fun onBuyClick(item: OnlineClassResponse) {

        /** проверка авторизации **/
        val token = vm.shPrefs.getStringData("hd288snxwq")

        // The same stored token the view model sends as a Bearer header; without it only a
        // confirmation dialog is shown and nothing is requested.
        if (token.isNullOrEmpty()) {
            dialogConfirm(
                "Необходима авторизация",
                "Чтобы добавить класс в корзину, необходимо авторизоваться.\nПерейти на экран авторизации?",
                requireActivity(),
                object : Callbackable {
                    // Only the confirming button leaves this screen, through MainActivity's auth
                    // navigation.
                    override fun ok() {
                        (activity as MainActivity).goToAuthFromCourses()
                    }

                    override fun cancel() {
                        /** ничего не делать **/
                    }

                })
        } else {
            /** Авторизован **/
            if (item.hasPurchased) {
                // An already purchased class opens the same detail screen as onItemClick instead
                // of going to the cart.
                val bundle = Bundle()
                bundle.putInt("class_id", item.id)
                bundle.putString("title", displayName)
                val fragment = OnlineClassFragment()
                fragment.arguments = bundle
                requireActivity().supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_container, fragment, "OnlineClassFragment")
                    .addToBackStack("OnlineClassesFragment")
                    .commit()
                requireActivity().supportFragmentManager.executePendingTransactions()
            } else {
                /**
                 * Проверить, присутствует ли данный элемент в корзине.
                 */
                var isInCart = false
                // Matches cart entries by productId against the class id; for example, with cart
                // productIds 5 and 9 and item.id 9 the flag becomes true. A null cart counts as
                // not in cart.
                if ((activity as MainActivity).cart != null) {
                    for (cartItem in (activity as MainActivity).cart!!.items)
                        if (cartItem.productId == item.id) {
                            isInCart = true
                        }
                }
                /**
                 * Данный элемент уже присутствует в корзине.
                 */
                if (isInCart) {
                    // Uses add rather than replace, so this list stays under BasketFragment and is
                    // shown again when the back stack pops.
                    requireActivity().supportFragmentManager.beginTransaction()
                        .add(R.id.fragment_container, BasketFragment(), "BasketFragment")
                        .addToBackStack("OnlineClassesFragment")
                        .commit()
                    requireActivity().supportFragmentManager.executePendingTransactions()
                }
                /**
                 * Добавить в корзину.
                 */
                else {
                    if (!item.hasPurchased) {
                        /** если не приобретен, добавить **/
                        binding.progress.visibility = View.VISIBLE
                        // The result arrives through successAddToCart or error, each of which
                        // hides the progress.
                        vm.addToCart(item.id)
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view hierarchy is not held while the fragment
        // itself stays alive.
        _binding = null
    }
}
