/*
 * Shows a login form, checks the email and password fields locally and passes valid input to
 * LoginViewModel, which makes the network call. In onCreate the fragment observes the view model's
 * error and successLogin LiveData: an error opens a dialog, and a success calls the activity's
 * onBackPressed. The view binding exists only between onCreateView and onDestroyView. Other
 * buttons replace fragment_container with RegFragment or RecoveryFragment and add that change to
 * the back stack, so pressing back returns here. The host activity is cast to MainActivity, so the
 * fragment must be hosted by one.
 */
package ru.torviza.app.ui.fragments.login

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.databinding.FragmentLoginBinding
import ru.torviza.app.extensions.hideKeyboard
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.recovery.RecoveryFragment
import ru.torviza.app.ui.fragments.reg.RegFragment

class LoginFragment : Fragment() {

    /**
     * The component is read once, when the fragment is constructed, and the view model factory
     * below uses this copy.
     */
    private val appComponent = App.appComponent
    // The view model is created on first use and gets its dependencies injected by reflection.
    private val vm: LoginViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                return modelClass.getDeclaredConstructor().newInstance().apply {
                    // getMethod finds only a public inject overload whose parameter type is
                    // exactly modelClass, and throws NoSuchMethodException if there is none. When
                    // appComponent is null the safe calls skip injection, so the view model's
                    // lateinit fields stay unset.
                    appComponent?.javaClass?.getMethod("inject", modelClass)
                        ?.invoke(appComponent, this)
                }
            }
        })[LoginViewModel::class.java]
    }
    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    private var _binding: FragmentLoginBinding? = null
    /**
     * The !! throws if the binding is read while no view exists.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the observers below, and their first access to vm is what creates the view
        // model.
        App.appComponent.inject(this)

        //////////////////////VIEWMODEL OBSERVERS////////////////////////////////////
        vm.error.observe(this){
            // The fragment itself is the lifecycle owner, not viewLifecycleOwner, so each observer
            // is registered once per fragment instance and outlives view recreation.
            dialogMessage("Ошибка",it,requireActivity())
        }
        // The LoginResponse value is not used here, and success only pops back to the previous
        // screen.
        vm.successLogin.observe(this){
            // `activity` returns null once the fragment is detached. The check guards
            // the cast.
            if(activity!=null){
                (activity as MainActivity).onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container.
        _binding = FragmentLoginBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolBarIcons("Login")
        (activity as MainActivity).setTitle("")

        (activity as MainActivity).setLockDrawer(true)

        // Returning false leaves the action unconsumed, so the EditText still runs its default
        // handling after the keyboard is hidden.
        binding.etPass.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(requireActivity())
            }
            false
        }
        binding.btnLogin.setOnClickListener {
            attemptLogin()
        }
        binding.btnReg.setOnClickListener {
            // The back stack entry is named "LoginFragment", so popping it restores this fragment
            // in the container.
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, RegFragment(), "RegFragment")
                .addToBackStack("LoginFragment")
                .commit()
            // Runs the committed transaction at once instead of waiting for the main thread to get
            // to it.
            requireActivity().supportFragmentManager.executePendingTransactions()
        }
        binding.rlForgot.setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, RecoveryFragment(), "RecoveryFragment")
                .addToBackStack("LoginFragment")
                .commit()
            requireActivity().supportFragmentManager.executePendingTransactions()
        }
        binding.showPassBtn.setOnClickListener {
            showHidePass()
        }
        // Runs the same RegFragment transaction as btnReg.
        binding.rlHelp.setOnClickListener {
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, RegFragment(), "RegFragment")
                .addToBackStack("LoginFragment")
                .commit()
            requireActivity().supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Checks run in order and only the first failure is marked. For example, an empty email with a
     * 5-character password shows only the email error.
     */
    private fun attemptLogin() {
        // Reset errors.
        binding.etEmail.error = null
        binding.etPass.error = null

        // Store values at the time of the login attempt.
        val email = binding.etEmail.text.toString()
        val password = binding.etPass.text.toString()

        var cancel = false
        var focusView: View? = null

        if (email.isEmpty()) {
            binding.etEmail.error = "Это поле обязательное"
            focusView = binding.etEmail
            cancel = true
        } else if (password.isEmpty()) {
            binding.etPass.error = "Это поле обязательное"
            focusView = binding.etPass
            cancel = true
        }else if (password.length < 8) {
            binding.etPass.error = "Пароль должен быть минимум 8 символов"
            focusView = binding.etPass
            cancel = true
        }

        // Every branch that sets cancel also sets focusView, so the !! below cannot hit null.
        if (cancel) {
            // There was an error; don't attempt login and focus the first
            // form field with an error.
            focusView!!.requestFocus()
        } else {
            vm.attemptLogin(email,password)
        }
    }

    private fun showHidePass() {
        // Compares against the shared PasswordTransformationMethod instance. Any other method,
        // including none, takes the else branch and becomes masked.
        if (binding.etPass.transformationMethod == PasswordTransformationMethod.getInstance()) {
            binding.showPassBtn.setImageResource(R.drawable.ic_baseline_visibility_24)
            binding.etPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            binding.showPassBtn.setImageResource(R.drawable.ic_baseline_visibility_off_24)
            binding.etPass.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Puts the cursor back at the end of the text after the transformation is switched.
        binding.etPass.setSelection(binding.etPass.text.length)
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped to release the view
        // hierarchy.
        _binding = null
    }
}
