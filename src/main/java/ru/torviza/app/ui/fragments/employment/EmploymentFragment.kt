package ru.torviza.app.ui.fragments.employment

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.core.text.HtmlCompat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.torviza.app.App
import ru.torviza.app.data.remote.models.mobifitness.employment.EmploymentResponse
import ru.torviza.app.data.remote.models.mobifitness.employment.Trainer
import ru.torviza.app.databinding.FragmentEmploymentBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.ui.IOnBackPressed
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.employment.adapter.TrainersAdapter
import ru.torviza.app.ui.fragments.employment.adapter.TrainersListener

class EmploymentFragment : Fragment(),
    TrainersListener,
    IOnBackPressed {

    private var _binding: FragmentEmploymentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding: FragmentEmploymentBinding get() = _binding!!

    /**
     * Built lazily on first access, which happens in onCreateView. The factory creates the view
     * model by reflection and, if the component is non-null, calls the component's public inject
     * method whose parameter type is exactly modelClass. If no such method exists, getMethod
     * throws NoSuchMethodException.
     */
    private val vm: EmploymentViewModel by App.appComponent.let { component: AppComponent? ->
        lazy {
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                    // Needs an accessible no-argument constructor, otherwise newInstance throws.
                    val model = modelClass.getDeclaredConstructor().newInstance()
                    // Inject dependencies through the component's inject method for this view model class
                    component?.javaClass?.getMethod("inject", modelClass)?.invoke(component, model)
                    return model
                }
            }).get(EmploymentViewModel::class.java)
        }
    }

    /**
     * These defaults match the fallbacks used when the arguments lack these keys.
     */
    private var employmentId = "0"
    private var address = ""

    /**
     * Shared by setEmployment, which writes it, and the email, SMS and social share handlers,
     * which read it.
     */
    private var employmentResponse: EmploymentResponse? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentEmploymentBinding.inflate(inflater, container, false)

        // Bound to viewLifecycleOwner, so results stop arriving once the view is destroyed. It is
        // registered here, before onViewCreated starts the request.
        vm.successGetEmployment.observe(viewLifecycleOwner, {
            binding.progress.visibility = View.GONE
            setEmployment(it)
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.progress.visibility = View.VISIBLE

        // A missing "employment_id" becomes "0" and a missing token becomes an empty string. Both
        // are still passed to getEmployment.
        employmentId = requireArguments().getString("employment_id", "0")
        val token = requireArguments().getString("token", "")
        address = requireArguments().getString("address", "")

        (activity as MainActivity).setTitle("")
        (activity as MainActivity).setLockDrawer(true)
        (activity as MainActivity).setToolBarIcons("Employment")
        (activity as MainActivity).setVisibleSlider(false)

        vm.getEmployment(token, employmentId)

        binding.imageFacebook.setOnClickListener {
            sharingToSocialMedia("com.facebook.katana")
        }

        binding.imageTwitter.setOnClickListener {
            sharingToSocialMedia("com.twitter.android")
        }

        binding.imageVk.setOnClickListener {
            sharingToSocialMedia("com.vkontakte.android")
        }

        binding.imageEmail.setOnClickListener {
            var string = ""

            val locale = Locale("ru", "RU")
            val parser = DateTimeFormatter.ISO_OFFSET_DATE_TIME
            val formatter = DateTimeFormatter.ofPattern("cccc dd.MM в HH:mm", locale)
            // employmentResponse stays null until setEmployment runs; until then a tap does
            // nothing.
            employmentResponse ?: return@setOnClickListener
            // ISO_OFFSET_DATE_TIME requires an offset in the string, but LocalDateTime keeps only
            // the wall-clock part. The time shown is the server's local time, not converted to the
            // device zone. Input without an offset throws DateTimeParseException.
            string = LocalDateTime.parse(employmentResponse!!.datetime, parser)
                .format(formatter)

            string = string.lowercase(locale)
            // Builds a sentence with the full weekday, day.month, the literal "в" and 24-hour
            // time, followed by the activity title.
            string = "В $string иду на ${employmentResponse!!.activity.title}. Присоединяйтесь!"

            val emailIntent = Intent(Intent.ACTION_SENDTO)
            emailIntent.data = Uri.parse("mailto:")

            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Я иду на занятие")
            sendIntent.putExtra(Intent.EXTRA_TEXT, string)
            // The mailto selector limits the chooser to email apps, while the ACTION_SEND intent
            // still carries the subject and body extras.
            sendIntent.selector = emailIntent
            requireActivity().startActivity(
                Intent.createChooser(
                    sendIntent,
                    "Отправить email..."
                )
            )
        }

        binding.imageSms.setOnClickListener {
            var string = ""

            val locale = Locale("ru", "RU")
            val parser = DateTimeFormatter.ISO_OFFSET_DATE_TIME
            val formatter = DateTimeFormatter.ofPattern("cccc dd.MM в HH:mm", locale)
            employmentResponse ?: return@setOnClickListener
            string = LocalDateTime.parse(employmentResponse!!.datetime, parser)
                .format(formatter)

            string = string.lowercase(locale)
            string = "В $string иду на ${employmentResponse!!.activity.title}. Присоединяйтесь!"

            val sendIntent = Intent(Intent.ACTION_VIEW)
            // The "sms_body" extra prefills the messaging app. The sms: URI has no recipient, so
            // the user picks one. The subject line is placed first, followed by a blank line.
            sendIntent.putExtra("sms_body", "Я иду на занятие\n\n$string")
            sendIntent.data = Uri.parse("sms:")
            requireActivity().startActivity(sendIntent)
        }
    }

    private fun setEmployment(item: EmploymentResponse) {
        employmentResponse = item

        binding.textTitle.text = item.activity.title

        val locale = Locale("ru", "RU")
        val parser = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val formatterTime = DateTimeFormatter.ofPattern("HH:mm", locale)
        val formatterDate = DateTimeFormatter.ofPattern("ccc, dd MMMM", locale)
        val start = LocalDateTime.parse(item.datetime, parser)
        // The end time is the start plus the length in minutes, for example 18:30 plus 55 gives
        // 19:25.
        val end = start.plusMinutes(item.length)

        (activity as MainActivity).setTitle(start.format(formatterDate).lowercase(locale))

        binding.textLocation.text = item.room.title

        binding.textTag.text = item.activity.type

        // toString drops the spans, so only the plain text of the HTML description is shown.
        binding.textDesc.text = HtmlCompat.fromHtml(
            item.activity.description,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        ).toString()

        // A change of type "canceled" swaps the time row for the message row and divider. Any
        // other change, or none, shows the start–end time instead.
        if (item.change != null && item.change?.type == "canceled") {
            binding.textTime.visibility = View.GONE
            binding.iconTime.visibility = View.GONE

            binding.iconMessage.visibility = View.VISIBLE
            binding.textMessage.visibility = View.VISIBLE
            binding.viewDividerMessage.visibility = View.VISIBLE
        } else {
            binding.iconMessage.visibility = View.GONE
            binding.textMessage.visibility = View.GONE
            binding.viewDividerMessage.visibility = View.GONE

            binding.textTime.visibility = View.VISIBLE
            binding.iconTime.visibility = View.VISIBLE
            binding.textTime.text =
                "${
                    start.format(formatterTime).lowercase(locale)
                } — ${
                    end.format(formatterTime).lowercase(locale)
                }"
        }


        //setup trainers
        with(binding.itemsRV) {
            // With nested scrolling off, the trainer list scrolls together with its parent instead
            // of on its own.
            isNestedScrollingEnabled = false
            // The fragment itself is the click listener, but onItemClick ignores the clicks.
            adapter = TrainersAdapter(
                requireActivity(),
                this@EmploymentFragment,
                item.trainers
            )
        }
    }

    /**
     * applicationUri is a package name. If that package is installed, the share goes straight to
     * it; otherwise a general chooser opens.
     */
    private fun sharingToSocialMedia(applicationUri: String) {
        val appInstall = checkAppInstall(applicationUri)

        var string = ""

        val locale = Locale("ru", "RU")
        val parser = DateTimeFormatter.ISO_OFFSET_DATE_TIME
        val formatter = DateTimeFormatter.ofPattern("cccc dd.MM в HH:mm", locale)
        // The install check above runs even when this early return is taken.
        employmentResponse ?: return
        string = LocalDateTime.parse(employmentResponse!!.datetime, parser)
            .format(formatter)

        string = string.lowercase(locale)
        string = "В $string иду на ${employmentResponse!!.activity.title}. Присоединяйтесь!"

        if (appInstall) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TITLE, "Я иду на занятие")
            sharingIntent.putExtra(Intent.EXTRA_TEXT, string)
            // setPackage restricts the intent to the named app only.
            sharingIntent.setPackage(applicationUri)
            requireActivity().startActivity(sharingIntent)
        } else {
            // The application is not installed, so let the user pick any app to share with
            val generalIntent = Intent(Intent.ACTION_SEND)
            generalIntent.type = "text/plain"
            generalIntent.putExtra(Intent.EXTRA_TITLE, "Я иду на занятие")
            generalIntent.putExtra(Intent.EXTRA_TEXT, string)
            requireActivity().startActivity(Intent.createChooser(generalIntent, "Поделиться"))
        }
    }

    private fun checkAppInstall(uri: String): Boolean {
        val pm: PackageManager = requireActivity().applicationContext.packageManager
        return try {
            // getPackageInfo throws NameNotFoundException when the package is not installed, which
            // this turns into false.
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding on to views after they are
        // destroyed.
        _binding = null
    }

    override fun onItemClick(item: Trainer) {
        //nothing
    }

    /**
     * Restores the schedule title, unlocks the drawer and switches the toolbar icons back to
     * "Schedule", undoing the setup done in onViewCreated. It returns false.
     */
    override fun onBackPressed(): Boolean {
        (activity as MainActivity).setTitle("Занятия")
        (activity as MainActivity).setLockDrawer(false)
        (activity as MainActivity).setToolBarIcons("Schedule")

        return false
    }
}
