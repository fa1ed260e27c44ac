/*
 * Collects a new password twice, checks it locally, then passes it to NewPassViewModel with the
 * email and code taken from the fragment arguments. The view model is built by a factory that
 * creates it reflectively and then calls the app component's inject method for its class. The
 * observers registered in onCreate show a dialog on error and go back on success. The binding
 * exists only between onCreateView and onDestroyView, so the click handlers that use it depend on
 * that window.
 */
package ru.torviza.app.ui.fragments.newPass

import android.os.Bundle
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.databinding.FragmentNewPassBinding
import ru.torviza.app.extensions.hideKeyboard
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity

class NewPassFragment : Fragment() {

    private var _binding: FragmentNewPassBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding get() = _binding!!
    private val appComponent = App.appComponent
    private val vm: NewPassViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel?> create(modelClass: Class<VM>): VM {
                // Needs a public no-argument constructor, since the view model's dependencies are
                // not passed in but injected into its fields afterwards.
                val model = modelClass.getDeclaredConstructor().newInstance()
                // Looks up an inject overload whose parameter is exactly modelClass on the
                // component's runtime class; getMethod throws NoSuchMethodException if there is no
                // such overload.
                appComponent?.javaClass?.getMethod("inject", modelClass)?.invoke(appComponent, model)
                return model
            }
        }).get(NewPassViewModel::class.java)
    }

    private var email = ""
    private var code = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before vm is first read just below, and that first read triggers the lazy
        // factory.
        App.appComponent.inject(this)

        // Both observers are registered once, on the fragment's own lifecycle.
        vm.error.observe(this) {
            dialogMessage("Ошибка", it, requireActivity())
        }
        // The response value is ignored: any success closes this screen through the activity's
        // back handling.
        vm.successNewPass.observe(this) {
            (activity as MainActivity).onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewPassBinding.inflate(inflater, container, false)
        val view = binding.root
        (activity as MainActivity).setTitle("")

        // requireArguments throws if the fragment was created without arguments; a missing key
        // becomes an empty string, which is still sent to the server.
        val bundle = this.requireArguments()
        email = bundle.getString("email", "")
        code = bundle.getString("code", "")

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolBarIcons("Reg")
        binding.etPassToo.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard(requireActivity())
            }
            // Returning false lets the default editor action run too, so Done also gets its
            // standard handling besides hiding the keyboard.
            false
        }
        binding.btnDone.setOnClickListener { attemptSetNewPass() }
        binding.showPassBtn.setOnClickListener { showHidePass(it) }
        binding.showPassBtnToo.setOnClickListener { showHidePass(it) }
    }

    private fun attemptSetNewPass() {
        // Reset errors.
        binding.etPass.error = null
        binding.etPassToo.error = null

        // Store values at the time of the attempt.
        val pass = binding.etPass.text.toString()
        val passToo = binding.etPassToo.text.toString()

        var cancel = false
        var focusView: View? = null

        // Checks run in a fixed order and only the first failure is reported, e.g. pass "abc" with
        // an empty confirmation shows only the length error on etPass.
        if (TextUtils.isEmpty(pass)) {
            binding.etPass.error = "Это поле обязательное"
            focusView = binding.etPass
            cancel = true
        } else if (pass.length < 8) {
            binding.etPass.error = "Пароль должен быть минимум 8 символов"
            focusView = binding.etPass
            cancel = true
        } else if (TextUtils.isEmpty(passToo)) {
            binding.etPassToo.error = "Это поле обязательное"
            focusView = binding.etPassToo
            cancel = true
        } else if (!checkString(pass)) {
            binding.etPass.error =
                "В пароле используйте большие и маленькие буквы, добавьте цифры"
            focusView = binding.etPass
            cancel = true
        } else if (pass != passToo) {
            binding.etPassToo.error = "Пароли должны совпадать"
            focusView = binding.etPassToo
            cancel = true
        }

        // focusView is non-null whenever cancel is true, because every failing branch sets both.
        if (cancel) {
            // There was an error; focus the first form field with an error.
            focusView!!.requestFocus()
        } else {
            // Send the new password request.
            vm.attemptSetNewPass(email, pass, code)
        }
    }

    private fun showHidePass(view: View) {
        if (view.id == R.id.show_pass_btn) {
            // The toggle compares against the shared PasswordTransformationMethod instance, so any
            // other method, including none, counts as shown and the next tap hides it.
            if (binding.etPass.transformationMethod == PasswordTransformationMethod.getInstance()) {
                (view as ImageView).setImageResource(R.drawable.ic_baseline_visibility_24)

                //Show Password
                binding.etPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
            } else {
                (view as ImageView).setImageResource(R.drawable.ic_baseline_visibility_off_24)

                //Hide Password
                binding.etPass.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor after the last character once the transformation has been swapped.
            binding.etPass.setSelection(binding.etPass.text.length)
        } else if (view.id == R.id.show_pass_btn_too) {
            if (binding.etPassToo.transformationMethod == PasswordTransformationMethod.getInstance()) {
                (view as ImageView).setImageResource(R.drawable.ic_baseline_visibility_24)

                //Show Password
                binding.etPassToo.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                (view as ImageView).setImageResource(R.drawable.ic_baseline_visibility_off_24)

                //Hide Password
                binding.etPassToo.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            binding.etPassToo.setSelection(binding.etPassToo.text.length)
        }
    }

    /**
     * Returns true as soon as at least one digit, one uppercase and one lowercase letter have been
     * seen, ignoring other characters: "Abc12345" returns true at '1', "abcdefg1" returns false,
     * and an empty string returns false.
     */
    private fun checkString(str: String): Boolean {
        var ch: Char
        var capitalFlag = false
        var lowerCaseFlag = false
        var numberFlag = false
        for (i in str.indices) {
            ch = str[i]
            if (Character.isDigit(ch)) {
                numberFlag = true
            } else if (Character.isUpperCase(ch)) {
                capitalFlag = true
            } else if (Character.isLowerCase(ch)) {
                lowerCaseFlag = true
            }
            if (numberFlag && capitalFlag && lowerCaseFlag) return true
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, since the fragment instance can outlive
        // its view.
        _binding = null
    }

}
