/*
 * Takes the reset code the user types and sends it, with the email from the fragment arguments, to
 * RecoveryDoneViewModel. On success it replaces itself with NewPassFragment and passes both values
 * on. Error text from the view model is shown in a dialog. onCreateView reads the email and
 * adjusts the MainActivity toolbar. onViewCreated wires the Done button to a non-empty check
 * before the network call. The binding exists only between onCreateView and onDestroyView.
 */
package ru.torviza.app.ui.fragments.recoveryDone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.databinding.FragmentRecoveryDoneBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.extensions.hideKeyboard
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.newPass.NewPassFragment

class RecoveryDoneFragment : Fragment() {

    private var _binding: FragmentRecoveryDoneBinding? = null
    /**
     * Non-null accessor for the binding; it throws if used before onCreateView or after
     * onDestroyView has cleared the binding.
     */
    private val binding get() = _binding!!
    private val appComponent: AppComponent? = App.appComponent
    private val vm: RecoveryDoneViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                val viewModel = modelClass.getDeclaredConstructor().newInstance()
                // Inject dependencies through the component's inject method for this view model class
                appComponent?.javaClass?.getMethod("inject", modelClass)?.invoke(appComponent, viewModel)
                return viewModel
            }
        })[RecoveryDoneViewModel::class.java]
    }
    /**
     * Set in onCreateView from the arguments; it stays empty when the "email" key is absent.
     */
    private var email = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observing vm below is the first access, so the lazy factory runs and injects the view
        // model here.
        App.appComponent.inject(this)

        // Set up the observables
        vm.error.observe(this) { value -> dialogMessage("Ошибка", value, requireActivity()) }
        // Ignores the response body and forwards the email plus the code now in the field.
        // commitNow applies the replacement synchronously.
        vm.successRecovery.observe(this) {
            val args = Bundle()
            args.putString("email", email)
            args.putString("code", binding.etCode.text.toString())
            val newPassFragment = NewPassFragment()
            newPassFragment.arguments = args
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, newPassFragment, "NewPassFragment").commitNow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecoveryDoneBinding.inflate(inflater, container, false)
        val root = binding.root

        // hide toolbar title
        (activity as MainActivity).title = ""

        // get email
        val b = this.requireArguments()
        // requireArguments throws if the fragment has no arguments bundle; a missing key gives "".
        email = b.getString("email", "")

        (activity as MainActivity).supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_baseline_close_24)

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolBarIcons("RecoveryDone")

        // Returning false lets the default editor-action handling still run after the keyboard is
        // hidden.
        binding.etCode.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                requireActivity().hideKeyboard()
            }
            false
        }
        binding.btnDone.setOnClickListener {
            attemptCheckCode()
        }
    }

    /**
     * The only client check is emptiness, so whitespace passes. For example, "" sets the field
     * error and focuses it without calling the view model, while "1234" goes to
     * vm.attemptCheckCode.
     */
    private fun attemptCheckCode() {
        // Reset errors.
        binding.etCode.error = null

        // Store values at the time of the attempt.
        val code = binding.etCode.text.toString()

        var cancel = false
        var focusView: View? = null

        // Check for a non-empty code.
        if (code.isEmpty()) {
            binding.etCode.error = "Это поле обязательное"
            focusView = binding.etCode
            cancel = true
        }

        if (cancel) {
            // There was an error; don't attempt the check and focus the first
            // form field with an error.
            focusView!!.requestFocus()
        } else {
            vm.attemptCheckCode(code, email)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference stops the fragment from holding the destroyed view hierarchy.
        _binding = null
    }
}
