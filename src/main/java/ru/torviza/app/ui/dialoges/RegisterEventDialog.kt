/*
 * Shows an event registration form as a web page in a full-screen dialog, using a
 * JavaScript-enabled WebView. The title and form id come from the hosting MainActivity's
 * eventForm, and the id is read from its first field. Dependencies are injected in onCreate before
 * the view is built. The window is made transparent and full size in onActivityCreated, once the
 * dialog exists.
 */
package ru.torviza.app.ui.dialoges

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.databinding.DialogRegisterEventBinding
import ru.torviza.app.ui.activities.main.MainActivity

class RegisterEventDialog : DialogFragment() {

    private lateinit var webView: WebView
    private val spinnersValues = HashMap<Int, String>()
    private val fieldsObjects = HashMap<Int, EditText>()
    private var eventId: Int = 0

    private var _binding: DialogRegisterEventBinding? = null
    /**
     * Accessing this before onCreateView or after onDestroyView throws a NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The dialog's window can only be styled once the dialog exists, which is why this runs
        // here and not in onCreateView.
        dialog!!.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreate(savedInstanceState)
        val v = inflater.inflate(R.layout.dialog_register_event, container, false)
        webView = v.findViewById(R.id.webView)
        webView.webViewClient = MyWebViewClient()
        webView.settings.javaScriptEnabled = true

        // The host must be a MainActivity or the cast throws; a non-null form with an empty field
        // list makes get(0) throw.
        val eventForm = (requireActivity() as MainActivity).eventForm
        val formId = eventForm?.fields?.get(0)?.formId

        _binding = DialogRegisterEventBinding.inflate(inflater, container, false)
        binding
        val tvTitle = v.findViewById<TextView>(R.id.textView)
        tvTitle.text = eventForm?.title


        // If eventForm or its fields are null, formId is null and the query becomes form_id=null.
        webView.loadUrl("https://events.example/form-iframe/?form_id=$formId")
        return v
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
    }


    /**
     * Lets callers outside the fragment dismiss the dialog.
     */
    fun close() {
        dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops it from holding the destroyed view hierarchy.
        _binding = null
    }
}
