/*
 * Runs the password-recovery screen: it takes an email, requires it to be non-empty, and hands it
 * to RecoveryViewModel. The view model's error LiveData opens a dialog, and its successRecovery
 * LiveData replaces this fragment with RecoveryDoneFragment, passing the entered email as the
 * "email" argument. Both observers are registered in onCreate with the fragment as owner, while
 * the binding exists only between onCreateView and onDestroyView. The host activity must be
 * MainActivity, because onViewCreated casts to it to set the toolbar, title and drawer lock.
 */
package ru.torviza.app.ui.fragments.recovery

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
import ru.torviza.app.databinding.FragmentRecoveryBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.extensions.hideKeyboard
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.recoveryDone.RecoveryDoneFragment

class RecoveryFragment : Fragment() {

    /**
     * Backing field for the view binding; it is set in onCreateView and nulled in onDestroyView so
     * the fragment does not hold the destroyed view hierarchy.
     */
    private var _binding: FragmentRecoveryBinding? = null

    // The view model is created reflectively and its dependencies are injected through the component
    private val vm by App.appComponent.let { component: AppComponent? ->
        lazy {
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(aClass: Class<T>): T {
                    // The requested class needs a no-argument constructor. Injection looks up an
                    // inject method on the component's runtime class whose parameter type is
                    // exactly aClass, and is skipped when the component is null.
                    val vm = aClass.getDeclaredConstructor().newInstance()
                    component?.javaClass?.getMethod("inject", aClass)?.invoke(component, vm)
                    return vm
                }
            })[RecoveryViewModel::class.java]
        }
    }

    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)

        vm.error.observe(this) {
            dialogMessage("Ошибка", it, requireActivity())
        }

        // The email passed on is read from the text field when the success value arrives, not
        // taken from the request.
        vm.successRecovery.observe(this) {

            val bundle = Bundle()
            bundle.putString("email", binding.etEmail.text.toString())
            val recoveryDoneFragment = RecoveryDoneFragment()
            recoveryDoneFragment.arguments = bundle
            // commitNow performs the replacement synchronously. The transaction is not added to
            // the back stack, and the tag lets the new fragment be found by name.
            requireActivity().supportFragmentManager.beginTransaction().replace(R.id.fragment_container, recoveryDoneFragment,"RecoveryDoneFragment").commitNow()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolBarIcons("Recovery")
        (activity as MainActivity).setTitle("")
        (activity as MainActivity).setLockDrawer(true)


        // Returning false leaves the IME action to its default handling after the keyboard is
        // hidden.
        binding.etEmail.setOnEditorActionListener { textView, id, _ ->
            if (id == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(requireActivity())
            }
            false
        }

        binding.btnRecovery.setOnClickListener { attemptRecovery() }
    }

    private fun attemptRecovery() {
        // Clears any message left from an earlier attempt before validating again.
        binding.etEmail.error = null

        val email = binding.etEmail.text.toString()

        var cancel = false
        var focusView: View? = null

        // Only emptiness is checked, so a value made only of spaces is sent to the server.
        if (email.isEmpty()) {
            binding.etEmail.error = "Это поле обязательное"
            focusView = binding.etEmail
            cancel = true
        }

        if (cancel) {
            // focusView is always assigned whenever cancel is true, so the non-null assertion
            // holds.
            focusView!!.requestFocus()
        } else {
            vm.attemptRecovery(email)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
