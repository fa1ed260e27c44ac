/*
 * Hosts the app's screens in one fragment container under a navigation drawer, swapping fragments
 * by tag and stacking most of them on a back-stack entry named "HomeFragment". A MainViewModel
 * built with the injected factory loads events, profile and cart at startup. Its LiveData
 * observers fill the event slider, push the cart into HomeFragment and turn errors into dialogs or
 * a logout. Payment runs in steps: attemptPay opens the Checkout tokenization screen, and the
 * token goes to vm.confirmPay. A reply with a confirmation URL opens ConfirmPayActivity before
 * vm.checkPayment gives the final result; public methods let callers set the title, toolbar
 * actions, drawer lock and slider visibility.
 */
package ru.torviza.app.ui.activities.main

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ui.AppBarConfiguration

import cn.jzvd.Jzvd

import com.denzcoskun.imageslider.constants.ScaleTypes
import com.denzcoskun.imageslider.interfaces.ItemChangeListener
import com.denzcoskun.imageslider.interfaces.ItemClickListener
import com.denzcoskun.imageslider.models.SlideModel
import com.google.android.material.navigation.NavigationView

import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale

import javax.inject.Inject

import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.CartResponse
import ru.torviza.app.data.remote.models.EventResponse
import ru.torviza.app.data.remote.models.mobifitness.filter.FilterActivities
import ru.torviza.app.data.remote.models.mobifitness.filter.FilterTrainers
import ru.torviza.app.data.remote.models.registerEvent.EventFormResponse
import ru.torviza.app.databinding.ActivityMainBinding
import ru.torviza.app.di.viewmodel.ViewModelFactory
import ru.torviza.app.helpers.Callbackable
import ru.torviza.app.helpers.dialogConfirm
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.IOnBackPressed
import ru.torviza.app.ui.activities.confirmPay.ConfirmPayActivity
import ru.torviza.app.ui.dialoges.RegisterEventDialog
import ru.torviza.app.ui.fragments.event.EventFragment
import ru.torviza.app.ui.fragments.events.EventsFragment
import ru.torviza.app.ui.fragments.home.HomeFragment
import ru.torviza.app.ui.fragments.login.LoginFragment
import ru.torviza.app.ui.fragments.myOnline.MyOnlineFragment
import ru.torviza.app.ui.fragments.onlineClasses.OnlineClassesFragment
import ru.torviza.app.ui.fragments.onlineCoursesCategories.OnlineCoursesCategoriesFragment
import ru.torviza.app.ui.fragments.profile.ProfileFragment
import ru.torviza.app.ui.fragments.schedule.ScheduleFragment
import ru.torviza.app.ui.fragments.scheduleFilter.ScheduleFilterFragment
import ru.yoomoney.sdk.kassa.payments.Checkout
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.Amount
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.GooglePayParameters
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import ru.yoomoney.sdk.kassa.payments.checkoutParameters.TestParameters

/**
 * binding, vm and toggle are lateinit and assigned in onCreate, so the public helpers below work
 * only after onCreate has run, except setVisibleSlider, which checks binding first.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private var appBarConfiguration: AppBarConfiguration? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var vm: MainViewModel

    /**
     * Gets one slide per event on every successGetEvents emission, appended in the same order as
     * events, so a slider position indexes both lists.
     */
    private val imageList = ArrayList<SlideModel>()

    var filterTrainers: FilterTrainers? = null
    var filterActivities: FilterActivities? = null
    var events: List<EventResponse> = listOf()
    /**
     * The event the slider currently shows and the share button sends; null until events arrive,
     * and it stays null when the event list is empty.
     */
    var slide: EventResponse? = null
    /**
     * Callers must assign a non-null cart, because the setter dereferences it with !!; each
     * assignment also pushes the item count to HomeFragment's badge.
     */
    var cart: CartResponse? = null
        set(value) {
            field = value!!
            // Found by the tag every HomeFragment replace uses; if another fragment has replaced
            // it, the cart is stored but no badge is updated.
            val fragment = supportFragmentManager.findFragmentByTag("HomeFragment")
            if (fragment is HomeFragment){
                fragment.setCountInCart(value.items.size)
            }
        }
    /**
     * Written by the successConfirmPay observer and read when checkPayment runs, which may happen
     * only after ConfirmPayActivity returns, so it must hold its value between the two callbacks.
     */
    var paymentId: String? = null
    var eventForm: EventFormResponse? = null

    /**
     * Result of ConfirmPayActivity: whatever the code, the screen is first reset to home and the
     * cart reloaded. After that, OK asks the server to check the stored payment and CANCELED hides
     * the wait overlay and shows an error.
     */
    private val resultLauncherConfirmPay = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        cartCloseAndReload()
        // Result codes other than these two leave the wait overlay as it was.
        when(result.resultCode){
            RESULT_OK ->{
                // paymentId was stored by the successConfirmPay observer before ConfirmPayActivity
                // was launched.
                vm.checkPayment(paymentId!!)
            }
            RESULT_CANCELED ->{
                binding.appBarMain.frameWaitPaying.visibility = View.GONE
                dialogMessage("Ошибка", "Оплата не прошла или была не завершена", this)
            }
        }
    }

    /**
     * Result of the Checkout tokenization screen. Only RESULT_OK is handled: the wait overlay
     * appears and the token goes to vm.confirmPay. A cancel leaves the screen unchanged.
     */
    private val resultLauncherPay = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        when(result.resultCode) {
            RESULT_OK -> {
                binding.appBarMain.frameWaitPaying.visibility = View.VISIBLE
                // createTokenizationResult reads the payment token from the returned intent; the
                // !! below needs an OK result to carry data.
                val token: String? =
                    result.data?.let { Checkout.createTokenizationResult(it).paymentToken }
                vm.confirmPay(token!!)
            }
        }
    }

    private lateinit var toggle: ActionBarDrawerToggle

    /**
     * The order matters: injection fills viewModelFactory before ViewModelProvider reads it, and
     * the toolbar becomes the support action bar before the drawer toggle is built on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        App.appComponent.inject(this)
        vm = ViewModelProvider(this, viewModelFactory).get(MainViewModel::class.java)

        setSupportActionBar(binding.appBarMain.toolbar)

        val drawerLayout: DrawerLayout = binding.drawerLayout
        toggle = ActionBarDrawerToggle(
            this,
            drawerLayout, binding.appBarMain.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )

        drawerLayout.addDrawerListener(toggle)
        // syncState draws the hamburger icon to match the drawer's current open or closed state.
        toggle.syncState()

        val navView: NavigationView = binding.navView

        // Home replaces the container with commitNow and no back-stack entry. Every other item
        // commits with an entry named "HomeFragment" and runs executePendingTransactions at once,
        // so lookups by tag right afterwards find the new screen.
        navView.setNavigationItemSelectedListener { item ->
            when(item.itemId){
                R.id.nav_home ->{
                    supportFragmentManager
                        .beginTransaction()
                        .replace(
                            R.id.fragment_container,
                            HomeFragment(),
                            "HomeFragment"
                        )
                        .commitNow()
                }
                R.id.nav_profile ->{
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container,ProfileFragment(),"ProfileFragment")
                        .addToBackStack("HomeFragment")
                        .commit()
                    supportFragmentManager.executePendingTransactions()
                }
                R.id.nav_schedule ->{
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container,ScheduleFragment(),"ScheduleFragment")
                        .addToBackStack("HomeFragment")
                        .commit()
                    supportFragmentManager.executePendingTransactions()
                }
                R.id.nav_events ->{
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container,EventsFragment(),"EventsFragment")
                        .addToBackStack("HomeFragment")
                        .commit()
                    supportFragmentManager.executePendingTransactions()
                }
                R.id.nav_all_online_classes ->{
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container,OnlineClassesFragment(),"OnlineClassesFragment")
                        .addToBackStack("HomeFragment")
                        .commit()
                    supportFragmentManager.executePendingTransactions()
                }
                R.id.nav_all_online_courses_categories ->{
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container,OnlineCoursesCategoriesFragment(),"OnlineCoursesCategoriesFragment")
                        .addToBackStack("HomeFragment")
                        .commit()
                    supportFragmentManager.executePendingTransactions()
                }
                R.id.nav_my_all_online_courses ->{
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container,MyOnlineFragment(),"MyOnlineFragment")
                        .addToBackStack("HomeFragment")
                        .commit()
                    supportFragmentManager.executePendingTransactions()
                }
            }
            // Returning true marks the tapped item as selected in the navigation view.
            drawerLayout.closeDrawer(GravityCompat.START)
            true
        }

        // Only on a first start: after recreation the fragment manager restores the earlier
        // fragments itself, and replacing with a new HomeFragment would discard the restored
        // screen.
        if (savedInstanceState == null){
            navView.setCheckedItem(R.id.nav_home)
            supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.fragment_container,
                    HomeFragment(),
                    "HomeFragment"
                )
                .commitNow()
        }

        // The string "403" logs out by clearing auth data and starting a fresh MainActivity; any
        // other message is shown in a dialog. The wait overlay is hidden in both cases, so a
        // failed payment call doesn't leave it on screen.
        vm.error.observe(this){
            // Profile and cart can both answer 403; the second finds the app restarting already.
            if (isFinishing) return@observe
            if (it == "403"){
                vm.clearAuthData()
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }else{
                dialogMessage("Ошибка", it, this)
            }
            binding.appBarMain.frameWaitPaying.visibility = View.GONE
        }
        // Builds one slide per event whose caption is an optional "city | " prefix, a Russian date
        // range and the title with its HTML tags stripped.
        vm.successGetEvents.observe(this){
            val rus = Locale("ru", "RU")
            val sourceFormat: DateTimeFormatter =
                DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", rus)
            val formatterMD = DateTimeFormatter.ofPattern("dd MMMM", rus)
            val formatterYMD = DateTimeFormatter.ofPattern("dd MMMM yyyy", rus)
            it.forEach { eventResponse ->
                val dateStartEvent: LocalDate = LocalDate.parse(eventResponse.date.startDate, sourceFormat)
                val dateEndEvent: LocalDate = LocalDate.parse(eventResponse.date.endDate, sourceFormat)
                var dates = ""
                // Three cases: different years print both full dates, each followed by " г."; the
                // same year with different days drops the year from the start date; equal dates
                // print a single full date. lowercase(rus) forces the month names to lower case.
                dates += when {
                    dateStartEvent.year != dateEndEvent.year -> {
                        dateStartEvent.format(formatterYMD).lowercase(rus) + " г. – " + dateEndEvent.format(formatterYMD).lowercase(rus) + " г. "
                    }
                    dateStartEvent != dateEndEvent -> {
                        dateStartEvent.format(formatterMD).lowercase(rus) + " – " + dateEndEvent.format(formatterYMD).lowercase(rus) + " г. "
                    }
                    else -> {
                        dateEndEvent.format(formatterYMD).lowercase(rus) + " г. "
                    }
                }
                val slideTitle = if (eventResponse.geo.city != null){
                    // Adding the Spanned from fromHtml to a String keeps only its plain text, so
                    // any markup in the title is dropped from the caption.
                    eventResponse.geo.city + " | " + dates + HtmlCompat.fromHtml(eventResponse.title,FROM_HTML_MODE_LEGACY)
                }else{
                    dates + HtmlCompat.fromHtml(eventResponse.title,FROM_HTML_MODE_LEGACY)
                }

                imageList.add(SlideModel(
                    eventResponse.banner,
                    slideTitle,
                    ScaleTypes.CENTER_CROP
                    ))
            }
            // Appended rather than replaced, like imageList, so after a second emission slider
            // positions still match events one to one.
            events += it
            // The first event is the share target until the slider reports a change; getOrNull
            // leaves slide null for an empty list.
            slide = events.getOrNull(0)
            binding.appBarMain.imageSlider.setImageList(imageList)
            // Set again on every emission. A tap opens EventFragment for the event at that
            // position, passing its id under "event_id" and stacking it on "HomeFragment".
            binding.appBarMain.imageSlider.setItemClickListener(object : ItemClickListener {
                override fun onItemSelected(position: Int) {
                    val bundle = Bundle()
                    bundle.putInt("event_id", events[position].id)
                    val fragment = EventFragment()
                    fragment.arguments = bundle
                    supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.fragment_container, fragment, "EventFragment")
                        .addToBackStack("HomeFragment")
                        .commit()
                    supportFragmentManager.executePendingTransactions()
                }
            })

            // Keeps slide in step with the visible item, so sharing sends the event on screen
            // rather than the first one.
            binding.appBarMain.imageSlider.setItemChangeListener(object : ItemChangeListener{
                override fun onItemChanged(position: Int) {
                    slide = events[position]
                }
            })
        }

        // Goes through the cart setter, which also updates the HomeFragment badge.
        vm.successGetCart.observe(this){
            cart = it
        }
        // Second payment step: store the payment id, then open ConfirmPayActivity with the
        // confirmation URL packed in a bundle under "EXTRA". When no confirmation is needed, the
        // screen resets to home and the payment is checked at once.
        vm.successConfirmPay.observe(this){
            paymentId = it.payment.id
            if (it.payment.confirmation != null){
                val intent = Intent(this, ConfirmPayActivity::class.java)
                val bundle = Bundle()
                bundle.putString("confirmation_url", it.payment.confirmation.confirmationUrl)
                intent.putExtra("EXTRA", bundle)
                resultLauncherConfirmPay.launch(intent)
            }else{
                cartCloseAndReload()
                vm.checkPayment(paymentId!!)
            }
        }
        // Final payment result: the overlay is hidden in both branches. A paid result opens
        // MyOnlineFragment over home and shows a success dialog; otherwise an error dialog is
        // shown.
        vm.successSuccessPay.observe(this){
            binding.appBarMain.frameWaitPaying.visibility = View.GONE
            if (it.paid){
                supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container,MyOnlineFragment(),"MyOnlineFragment")
                    .addToBackStack("HomeFragment")
                    .commit()
                supportFragmentManager.executePendingTransactions()
                dialogMessage("Информация", "Оплата прошла успешно!", this)
            }else{
                dialogMessage("Ошибка", "Оплата не прошла или была не завершена", this)
            }
        }
        // After a successful registration, closes the registration dialog if it is still attached
        // under its tag; if it is gone, nothing happens.
        vm.successRegisterToEvent.observe(this){
            println("DATA")
            val fr = supportFragmentManager.findFragmentByTag("RegisterEventDialog")
            if (fr is RegisterEventDialog){
                fr.close()
            }
        }

        // Requested on every onCreate, including after recreation; the results come back through
        // the observers registered above.
        vm.loadEvents()
        vm.loadProfile()
        vm.loadCart()

        // A separate drawer button besides the toggle; Gravity.LEFT opens the drawer on the left
        // edge.
        binding.appBarMain.iconDrawer.setOnClickListener {
            drawerLayout.openDrawer(Gravity.LEFT)
        }
        // The subject is the plain title and the text is built like the slide caption. With no
        // slide, both extras are empty strings, but the chooser still opens.
        binding.appBarMain.iconShare.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                var title = ""
                var message = ""
                // Copied to a local, because slide is a mutable property and Kotlin can't
                // smart-cast it after the null check.
                val currentSlide = slide
                if (currentSlide != null) {
                    title = HtmlCompat.fromHtml(currentSlide.title,FROM_HTML_MODE_LEGACY).toString()
                    val rus = Locale("ru", "RU")
                    val sourceFormat: DateTimeFormatter =
                        DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", rus)
                    val formatterMD = DateTimeFormatter.ofPattern("dd MMMM", rus)
                    val formatterYMD = DateTimeFormatter.ofPattern("dd MMMM yyyy", rus)
                    val dateStartEvent: LocalDate = LocalDate.parse(currentSlide.date.startDate, sourceFormat)
                    val dateEndEvent: LocalDate = LocalDate.parse(currentSlide.date.endDate, sourceFormat)
                    var dates = ""
                    dates += when {
                        dateStartEvent.year != dateEndEvent.year -> {
                            dateStartEvent.format(formatterYMD).lowercase(rus) + " г. – " + dateEndEvent.format(formatterYMD).lowercase(rus) + " г. "
                        }
                        dateStartEvent != dateEndEvent -> {
                            dateStartEvent.format(formatterMD).lowercase(rus) + " – " + dateEndEvent.format(formatterYMD).lowercase(rus) + " г. "
                        }
                        else -> {
                            dateEndEvent.format(formatterYMD).lowercase(rus) + " г. "
                        }
                    }
                    message = (if (currentSlide.geo.city != null) currentSlide.geo.city + " | " else "") + dates + HtmlCompat.fromHtml(currentSlide.title,FROM_HTML_MODE_LEGACY)
                }
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, message)
            }
            // createChooser shows the system app picker with this title each time instead of using
            // a remembered default app.
            startActivity(Intent.createChooser(sendIntent, "Поделиться мероприятием"))
        }
    }

    /**
     * Asks ScheduleFragment to apply its filter again; does nothing when no fragment is attached
     * under that tag.
     */
    fun setScheduleFilter(){
        val fragment = supportFragmentManager.findFragmentByTag("ScheduleFragment")
        if (fragment is ScheduleFragment){
            fragment.refreshFilter()
        }
    }

    /**
     * Synchronously replaces whatever is shown with a new HomeFragment without touching the back
     * stack, then reloads the cart so the badge reflects the payment.
     */
    private fun cartCloseAndReload(){
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                HomeFragment(),
                "HomeFragment"
            )
            .commitNow()
        vm.loadCart()
    }

    /**
     * Saved by onCreateOptionsMenu; while it is null, setToolBarIcons does nothing.
     */
    private var menu: Menu? = null

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu;
        // this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        this.menu = menu
        // All three actions start hidden; setToolBarIcons shows the one that fits the current
        // screen.
        menu.findItem(R.id.action_logout).isVisible = false
        menu.findItem(R.id.action_schedule_filter).isVisible = false
        menu.findItem(R.id.action_schedule_filter_clear).isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Asks for confirmation; on ok, it clears auth data and restarts the activity, the
            // same path as a "403" error. Cancel does nothing.
            R.id.action_logout -> {
                dialogConfirm("Выход", "Вы действительно хотите выйти из аккаунта?", this, object :
                    Callbackable {
                    override fun ok() {
                        vm.clearAuthData()
                        startActivity(Intent(this@MainActivity, MainActivity::class.java))
                        finish()
                    }

                    override fun cancel() {
                    }
                })
                true
            }
            // The filter screen is added on top of the schedule instead of replacing it, so
            // ScheduleFragment stays attached and setScheduleFilter can still find it. Back
            // removes only the filter.
            R.id.action_schedule_filter ->{
                val bundle = Bundle()
                val fragment = ScheduleFilterFragment()
                fragment.arguments = bundle
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment, "ScheduleFilterFragment")
                    .addToBackStack("ScheduleFragment")
                    .commit()
                supportFragmentManager.executePendingTransactions()
                true
            }
            // Works only while ScheduleFilterFragment is attached under its tag; otherwise the tap
            // is consumed with no effect.
            R.id.action_schedule_filter_clear ->{
                val fragment = supportFragmentManager.findFragmentByTag("ScheduleFilterFragment")
                if (fragment is ScheduleFilterFragment){
                    fragment.clearFilter()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The toolbar up arrow goes through the same path as the system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // If the Jzvd player reports that it took the press, nothing else runs.
        if (Jzvd.backPress()) {
            return;
        }
        // The container's fragment is notified first if it implements IOnBackPressed, but the
        // default back handling always runs afterwards, so the fragment cannot cancel it.
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)
        val backPressedFragment: IOnBackPressed? = fragment as? IOnBackPressed
        backPressedFragment?.onBackPressed()
        super.onBackPressed()
    }

    fun setTitle(title: String) {
        // checkNotNull throws IllegalStateException when there is no support action bar, which is
        // the case before onCreate sets the toolbar.
        checkNotNull(supportActionBar).title = title
    }

    fun setVisibleSlider(need: Boolean){
        // The isInitialized check turns a call made before onCreate into a no-op instead of an
        // uninitialized-lateinit exception.
        if (::binding.isInitialized){
            if (need){
                binding.appBarMain.frameSlider.visibility = View.VISIBLE
            }else{
                binding.appBarMain.frameSlider.visibility = View.GONE
            }
        }
    }

    /**
     * Hides all three actions, then shows at most one, chosen by the screen key "ScheduleFilter",
     * "Schedule" or "Profile"; any other key leaves all three hidden. Logout shows on Profile only
     * when the stored preference value is non-empty.
     */
    fun setToolBarIcons(frag: String){
        if (menu != null){
            menu!!.findItem(R.id.action_logout).isVisible = false
            menu!!.findItem(R.id.action_schedule_filter).isVisible = false
            menu!!.findItem(R.id.action_schedule_filter_clear).isVisible = false
            when(frag){
                "ScheduleFilter"->{
                    menu!!.findItem(R.id.action_schedule_filter_clear).isVisible = true
                }
                "Schedule"->{
                    menu!!.findItem(R.id.action_schedule_filter).isVisible = true
                }
                "Profile"->{
                    val token = vm.shPrefs.getStringData("hd288snxwq")
                    if(!token.isNullOrEmpty()){
                        menu!!.findItem(R.id.action_logout).isVisible = true
                    }
                }
            }
        }
    }

    /**
     * Records whether the toolbar navigation listener is installed, so locking installs it once
     * and unlocking clears it and the flag together.
     */
    private var mToolBarNavigationListenerIsRegistered = false

    /**
     * Needs onCreate to have run, since binding and toggle are lateinit. Locking keeps the drawer
     * closed and shows an up icon that calls onBackPressed: a close icon when needClose, a back
     * arrow otherwise. Unlocking restores the hamburger.
     */
    fun setLockDrawer(lock: Boolean, needClose: Boolean = false){
        if (lock){
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            // With the drawer indicator off, the toggle passes toolbar navigation clicks to the
            // listener set below instead of opening the drawer.
            toggle.setDrawerIndicatorEnabled(false);
            supportActionBar?.setDisplayHomeAsUpEnabled(true);

            if (!mToolBarNavigationListenerIsRegistered) {
                toggle.setToolbarNavigationClickListener {
                    onBackPressed();
                }

                mToolBarNavigationListenerIsRegistered = true;
            }
            if(needClose){
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_baseline_close_24)
            }else{
                supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_baseline_arrow_back_24)
            }
        }
        else{
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            toggle.setDrawerIndicatorEnabled(true)
            toggle.setToolbarNavigationClickListener(null);
            mToolBarNavigationListenerIsRegistered = false
        }
    }

    fun setCheckedItemDrawer(id: Int){
        // Only moves the drawer highlight; it does not change the displayed fragment.
        binding.navView.setCheckedItem(id)
    }

    private fun showToken(data: Intent?) {
        if (data != null) {
            val token = Checkout.createTokenizationResult(data).paymentToken
            val str = String.format(Locale.getDefault(), "Готово " + token)
            Toast.makeText(this, str, Toast.LENGTH_LONG).show()
        } else {
            showError()
        }
    }

    private fun showError() {
        Toast.makeText(this, "Ошибка", Toast.LENGTH_SHORT).show()
    }

    /**
     * Opens the tokenization screen for a bank-card payment in rubles, and the result goes to
     * resultLauncherPay. BigDecimal.valueOf takes the double's shortest decimal form, so a sum of
     * 1500.5 gives an amount of exactly 1500.5. The merchant token and shop id come from string
     * resources.
     */
    fun attemptPay(sum: Double, title: String, subtitle: String){
        val paymentMethodTypes = setOf(PaymentMethodType.BANK_CARD)
        val checkoutPaymentParams = PaymentParameters(
            Amount(BigDecimal.valueOf(sum), Currency.getInstance("RUB")),
            title,
            subtitle,
            getString(R.string.merchant_token),
            getString(R.string.shop_id),
            SavePaymentMethod.OFF,
            paymentMethodTypes,
            null, null,
            null,
            GooglePayParameters(),
            null,
            null
        )

        val testParameters = TestParameters(true)
        val intent = Checkout.createTokenizeIntent(this, checkoutPaymentParams, testParameters)
        resultLauncherPay.launch(intent)
    }

    /**
     * Pops down to home and pushes Profile as goToProfileFromCart does, then stacks Login on it,
     * so back from Login returns to Profile.
     */
    fun goToAuthFromCourses(){
        goToProfileFromCart()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, LoginFragment(), "LoginFragment")
            .addToBackStack("ProfileFragment")
            .commit()
        // Runs the pending transaction now, so LoginFragment is the current screen when this
        // method returns.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * Same as goToAuthFromCourses.
     */
    fun goToAuthFromCourse(){
        goToAuthFromCourses()
    }

    fun goToProfileFromCart(){

        // Pops every entry through onBackPressed, so each popped screen's IOnBackPressed hook and
        // the Jzvd check run as well, before Profile is put over home.
        while (supportFragmentManager.backStackEntryCount > 0){
            onBackPressed()
        }
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container,ProfileFragment(),"ProfileFragment")
            .addToBackStack("HomeFragment")
            .commit()
        supportFragmentManager.executePendingTransactions()
    }

    fun attemptRegisterToEvent(id: Int, params: Map<String, String>){
        // The outcome arrives later through the successRegisterToEvent observer, which closes the
        // registration dialog; nothing here waits for it.
        vm.registerToEvent(id,params)
        println(vm.successRegisterToEvent.value)
        println("HUY")
    }

    /**
     * Unlike goToProfileFromCart, this does not pop the back stack: Home is put in synchronously
     * and Profile is stacked on it, so earlier entries remain.
     */
    fun goToProfileFromReg(){
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.fragment_container,
                HomeFragment(),
                "HomeFragment"
            )
            .commitNow()
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container,ProfileFragment(),"ProfileFragment")
            .addToBackStack("HomeFragment")
            .commit()
        supportFragmentManager.executePendingTransactions()
    }
}
