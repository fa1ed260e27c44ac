/*
 * Shows the details of one event: onViewCreated reads "event_id" from the arguments and asks the
 * view model to load it, and the successGetEvent observer fills the views through setEvent. Errors
 * arrive through an observer registered in onCreate. A "403" error clears the auth data and
 * restarts MainActivity, and any other error opens a dialog. The loaded registration form is
 * handed to MainActivity. The description toggles between a collapsed text, built after layout,
 * and an expanded text; both live in fields shared between a click listener and a posted callback.
 */
package ru.torviza.app.ui.fragments.event

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.data.remote.models.eventInfo.EventInfoResponse
import ru.torviza.app.data.remote.models.eventInfo.Organizer
import ru.torviza.app.data.remote.models.registerEvent.EventFormResponse
import ru.torviza.app.databinding.FragmentEventBinding
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.dialoges.RegisterEventDialog
import ru.torviza.app.ui.fragments.event.adapter.EventOrganizersAdapter
import ru.torviza.app.ui.fragments.event.adapter.EventOrganizersListener
import timber.log.Timber

class EventFragment : Fragment(), EventOrganizersListener {

    private val appComponent= App.appComponent
    // The view model is created reflectively and then injected through the component's "inject" overload
    private val vm: EventViewModel by lazy { ViewModelProvider(this, object: ViewModelProvider.Factory {
        // The factory needs the model class to have a no-argument constructor, and the component
        // class to declare a public "inject" method taking exactly that class; otherwise getMethod
        // throws.
        override fun <VM:ViewModel> create(modelClass: Class<VM>) = modelClass.getDeclaredConstructor().newInstance().also {
            appComponent?.javaClass?.getMethod("inject", modelClass)?.invoke(appComponent, it)
        }
    }).get(EventViewModel::class.java) }
    private var _binding: FragmentEventBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Stays 0 when the arguments lack "event_id"; the register dialog reuses it.
     */
    private var eventId = 0
    /**
     * False means the collapsed text is shown, so the first click expands the description.
     */
    private var expandedDesc = false
    private var expandedDescText: SpannableStringBuilder = SpannableStringBuilder()
    private var collapsedDescText: SpannableStringBuilder = SpannableStringBuilder()
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        // This observer is tied to the fragment's lifecycle rather than the view's, yet it touches
        // the view binding.
        vm.error.observe(this, {
            binding.progress.visibility = View.GONE
            when (it) {
                "403" -> {
                    vm.clearAuthData()
                    startActivity(Intent(requireActivity(), MainActivity::class.java))
                    requireActivity().finish()
                }
                else -> {
                    dialogMessage(
                        "Ошибка",
                        it,
                        requireActivity()
                    )
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEventBinding.inflate(inflater, container, false)

        // The view-scoped observers stop at onDestroyView, which is when _binding becomes null.
        vm.successGetEvent.observe(viewLifecycleOwner, {
            binding.progress.visibility = View.GONE
            setEvent(it)
        })

        vm.successGetEventForm.observe(viewLifecycleOwner, {
            (requireActivity() as MainActivity).eventForm = it
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The spinner stays visible until the success or error observer hides it.
        binding.progress.visibility = View.VISIBLE
        val bundle = this.requireArguments()
        // requireArguments throws an IllegalStateException if the fragment was created without
        // arguments.
        eventId = bundle.getInt("event_id", 0)

        (activity as MainActivity).setTitle("Мероприятия")
        (activity as MainActivity).setLockDrawer(true)
        (activity as MainActivity).setToolBarIcons("Event")
        (activity as MainActivity).setVisibleSlider(false)

        vm.loadEvent(eventId)
    }

    private fun setEvent(item: EventInfoResponse) {
        binding.apply {
            Glide.with(imageMain.context)
                .load(item.image )
                .into(imageMain)

            // toString drops the HTML styling and keeps only the plain text.
            textTitle.text = HtmlCompat.fromHtml(item.title, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()

            val loc = Locale("ru", "RU")
            val tFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", loc)
            val format = DateTimeFormatter.ofPattern("dd.MM.yy", loc)
            // Parsing with a date-time pattern into LocalDate keeps only the date part, and text
            // that does not match the pattern throws a DateTimeParseException.
            val startDate = LocalDate.parse(item.date.start_date, tFormat)
            val endDate = LocalDate.parse(item.date.end_date, tFormat)
            val resultDate: String
            // The comparison ignores time, so an event starting and ending on the same day gets
            // the short form "dd.MM.yy с start до end". Otherwise the result is "start с t1 – end
            // до t2".
            if (startDate != endDate)
                resultDate =
                    startDate.format(format).lowercase(loc) + " с " + item.date.start_time + " – " +
                            endDate.format(format).lowercase(loc) + " до " + item.date.end_time
            else
                resultDate =
                    endDate.format(format).lowercase(loc) + " с " + item.date.start_time + " до " + item.date.end_time

            textDates.text = resultDate

            textLocation.text = item.location
            textLocationGeo.setOnClickListener {
                val locationIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("geo:" + item.geo.geo_lat + "," + item.geo.geo_long)
                )
                try {
                    startActivity(locationIntent)
                } catch (e: ActivityNotFoundException) {
                    // No maps application on the device
                    Timber.e(e)
                }
            }

            // With no organizers, these views are left as the layout defines them.
            if(!item.organizers.isEmpty()) {
                iconInstagram.visibility = View.VISIBLE
                textInstructor.visibility = View.VISIBLE
                itemsRV.visibility = View.VISIBLE

                // Turning off nested scrolling makes the list scroll along with its parent instead
                // of on its own.
                itemsRV.isNestedScrollingEnabled = false
                itemsRV.adapter =
                    EventOrganizersAdapter(requireActivity(), this@EventFragment, item.organizers)
            }

            textDesc.text = HtmlCompat.fromHtml(item.content, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
            // The listener reads the two text fields, which are filled below and in the posted
            // callback.
            textDesc.setOnClickListener {
                if (expandedDesc) {
                    textDesc.text = collapsedDescText
                    textDesc.maxLines = 3
                } else {
                    textDesc.text = expandedDescText
                    textDesc.maxLines = Int.MAX_VALUE
                }
                expandedDesc = !expandedDesc
            }

            val colorTextMore = ContextCompat.getColor(requireContext(), R.color.colorAccent);
            var builder = SpannableStringBuilder()
            // Starts from the plain description text set just above.
            builder.append(textDesc.text)
            val index = builder.length
            builder.append("  ...свернуть")
            // The span covers only the appended marker, from index to the end, so only the marker
            // is coloured.
            builder.setSpan(
                ForegroundColorSpan(colorTextMore),
                index, builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            expandedDescText = builder

            // Once laid out, build the collapsed text from what fits on screen
            textDesc.post {
                val visibleText = getVisibleText(textDesc)
                builder = SpannableStringBuilder()
                // Drops the last 10 visible characters to make room for the marker; for example,
                // 120 visible characters keep 0..110. coerceAtLeast stops a negative end index
                // when the text is shorter than 10 characters.
                builder.append(visibleText.substring(0, (visibleText.length-10).coerceAtLeast(0)))
                val indexVisible = builder.length
                builder.append("  ...ещё")
                builder.setSpan(
                    ForegroundColorSpan(colorTextMore),
                    indexVisible, builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                collapsedDescText = builder
                // Replaces the full text, so the collapsed version is what appears first.
                textDesc.text = collapsedDescText
            }

            // The price row appears only for a non-empty price.
            if(item.price.isNotEmpty()) {
                iconPrice.visibility = View.VISIBLE
                textPrice.visibility = View.VISIBLE
                textPrice.text = item.price
            }

            if(item.hide_registrations_button)
                btnBuy.visibility = View.GONE
            else {
                btnBuy.visibility = View.VISIBLE
                btnBuy.setOnClickListener {
                    val dlg = RegisterEventDialog()
                    val bundle = Bundle()
                    // The dialog gets the same event id this fragment loaded.
                    bundle.putInt("event_id", eventId)
                    dlg.arguments = bundle
                    dlg.show(requireActivity().supportFragmentManager, "RegisterEventDialog")
                }
            }
        }
    }

    // Returns the part of the text that is actually shown within the visible lines
    private fun getVisibleText(tv: TextView): String {
        val lineEndIndex: Int
        // Uses lineCount when maxLines is unset (below 1) or larger than the line count. For
        // example, maxLines 3 with 10 lines gives 3, and maxLines 3 with 2 lines gives 2.
        val numLinesVis: Int = if (tv.maxLines < 1 || tv.maxLines > tv.lineCount) tv.lineCount else tv.maxLines
        var ellipsisCount = 0
        return if (tv.ellipsize != null && tv.ellipsize === TextUtils.TruncateAt.END) {
            // Counts the characters hidden by the ellipsis on the last visible line and cuts that
            // many from the end of the full text. The method relies on tv.layout being non-null.
            ellipsisCount = tv.layout.getEllipsisCount(numLinesVis - 1)
            if (ellipsisCount > 0 && tv.length() > ellipsisCount) tv.text.toString()
                .substring(0, tv.text.length - ellipsisCount) else tv.text.toString()
        } else {
            // getLineEnd gives the character offset after the last visible line; for example, if
            // three visible lines end at 40, 82 and 125, the result is the text from 0 to 125.
            lineEndIndex = tv.layout.getLineEnd(numLinesVis - 1)
            tv.text.toString().substring(0, lineEndIndex)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the destroyed view hierarchy be released while the
        // fragment lives on.
        _binding = null
    }

    override fun onItemClick(item: Organizer) {

    }

}
