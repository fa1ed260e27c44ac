/*
 * Registration screen: it checks the email and both password fields locally, and only when every
 * check passes does it hand them to RegViewModel. The view model's LiveData results become either
 * an error dialog or a move to the profile screen in MainActivity. The view model is built through
 * a custom factory that injects it from the app component. Observers are attached once in
 * onCreate, and the view binding exists only between onCreateView and onDestroyView.
 */
package ru.torviza.app.ui.fragments.reg

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.databinding.FragmentRegBinding
import ru.torviza.app.extensions.hideKeyboard
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity

class RegFragment : Fragment() {
    /**
     * Created lazily on first access, which is in onCreate. The factory runs only when the
     * provider holds no RegViewModel for this fragment yet, so a retained instance is reused
     * without being injected again. App.appComponent is read once, when the fragment is
     * constructed.
     */
    private val vm: RegViewModel by App.appComponent.let { component ->
        lazy {
            ViewModelProvider(this, object : ViewModelProvider.Factory {
                override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                    // Needs a public no-argument constructor, and the view model's lateinit fields
                    // stay unset until the inject call below returns.
                    val vm = modelClass.getDeclaredConstructor().newInstance()
                    // Calls the component's inject overload for this view model class
                    if (component != null) component.javaClass.getMethod("inject", modelClass).invoke(component, vm)
                    return vm
                }
            })[RegViewModel::class.java]
        }
    }

    private var _binding: FragmentRegBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.appComponent
            .inject(this)
        // Observers are tied to the fragment's own lifecycle, not the view's, and are registered
        // once per fragment instance.
        vm.error.observe(
            this
        ) { t -> dialogMessage("Ошибка", t, requireActivity()) }
        // The cast requires the host activity to be MainActivity; any other host throws
        // ClassCastException.
        vm.successReg.observe(this) {
            (activity as MainActivity).goToProfileFromReg()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRegBinding.inflate(inflater, container, false)
        (activity as MainActivity).setTitle("")

        // Returning false keeps the editor's default handling of the action as well.
        binding.etPassToo.setOnEditorActionListener(TextView.OnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                requireActivity().hideKeyboard()
            }
            false
        })

        binding.btnReg.setOnClickListener {
            attemptReg()
        }

        binding.showPassBtn.setOnClickListener {
            showHidePass(it)
        }
        binding.showPassBtnToo.setOnClickListener {
            showHidePass(it)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolBarIcons("Reg")
    }

    /**
     * Clears earlier errors, then the when stops at the first failing check, so at most one field
     * shows an error. For example, an empty email with a 5-character password marks only the
     * email. The checks run in this order: email empty, password empty, password under 8
     * characters, confirmation empty, password character mix, passwords differ.
     */
    private fun attemptReg() {
        binding.etEmail.error = null
        binding.etPass.error = null
        binding.etPassToo.error = null

        val etEmail = binding.etEmail.text.toString()
        val etPass = binding.etPass.text.toString()
        val etPassToo = binding.etPassToo.text.toString()

        var focusView: View? = null
        var needFocus = false
        when {
            etEmail.isEmpty() -> {
                binding.etEmail.error = "Это поле обязательное"
                focusView = binding.etEmail
                needFocus = true
            }
            etPass.isEmpty() -> {
                binding.etPass.error = "Это поле обязательное"
                focusView = binding.etPass
                needFocus = true
            }
            etPass.length < 8 -> {
                binding.etPass.error = "Пароль должен быть минимум 8 символов"
                focusView = binding.etPass
                needFocus = true
            }
            etPassToo.isEmpty() -> {
                binding.etPassToo.error = "Это поле обязательное"
                focusView = binding.etPassToo
                needFocus = true
            }
            !checkString(etPass) -> {
                binding.etPass.error = "В пароле используйте большие и маленькие буквы, добавьте цифры"
                focusView = binding.etPass
                needFocus = true
            }
            etPass != etPassToo -> {
                binding.etPassToo.error = "Пароли должны совпадать"
                focusView = binding.etPassToo
                needFocus = true
            }
        }

        // needFocus is set only in the branches that also set focusView, so focusView is non-null
        // here.
        if (needFocus) {
            focusView!!.requestFocus()
        } else {
            // Reached only when every check passed; the outcome returns through the observers set
            // in onCreate.
            vm.attemptReg(etEmail, etPass, etPassToo)
        }
    }

    /**
     * it is the clicked eye button. Each branch flips its field between masked and plain text and
     * swaps the icon to match. A field whose transformation method is anything other than the
     * shared PasswordTransformationMethod instance is treated as visible and gets masked.
     */
    private fun showHidePass(it: View) {
        /*
            * Пасс 1
            * */
        if (it.id == R.id.show_pass_btn) {
            if (binding.etPass.transformationMethod.equals(PasswordTransformationMethod.getInstance())) {
                (it as ImageView).setImageResource(R.drawable.ic_baseline_visibility_24)

                //Show Password
                binding.etPass.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                (it as ImageView).setImageResource(R.drawable.ic_baseline_visibility_off_24)

                //Hide Password
                binding.etPass.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            // Puts the cursor back at the end of the text after the transformation change.
            binding.etPass.setSelection(binding.etPass.text.length)
        }
        /*
                * Пасс 2
                * */
        else if (it.id == R.id.show_pass_btn_too) {
            if (binding.etPassToo.transformationMethod.equals(PasswordTransformationMethod.getInstance())) {
                (it as ImageView).setImageResource(R.drawable.ic_baseline_visibility_24)

                //Show Password
                binding.etPassToo.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                (it as ImageView).setImageResource(R.drawable.ic_baseline_visibility_off_24)

                //Hide Password
                binding.etPassToo.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            binding.etPassToo.setSelection(binding.etPassToo.text.length)
        }
    }

    /**
     * Returns true as soon as a digit, an upper-case letter and a lower-case letter have all been
     * seen. Each character counts toward one class at most, and other characters are ignored. For
     * example, "Abcdefg1" is true at the final '1', while "abcdefg1" and "" are false.
     */
    private fun checkString(string: String): Boolean {
        var containsUpper = false
        var containsLower = false
        var containsDigit = false
        for (i in string.indices) {
            if (Character.isDigit(string[i])) {
                containsDigit = true
            } else if (Character.isUpperCase(string[i])) {
                containsUpper = true
            } else if (Character.isLowerCase(string[i])) {
                containsLower = true
            }
            if (containsDigit && containsUpper && containsLower) {
                return true
            }
        }
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy, so the binding getter throws until
        // the next onCreateView.
        _binding = null
    }
}
