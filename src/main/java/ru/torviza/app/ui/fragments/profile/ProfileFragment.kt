/*
 * Drives a screen with two tabbed panels, one for personal fields and one for changing the
 * password, backed by a ProfileViewModel built through a reflective factory. onCreate subscribes
 * to the view model's error and save-result events, onCreateView inflates the binding and listens
 * for profile loads, and onViewCreated wires every button before asking the view model to load the
 * profile. Shown field values come from the view model's shPrefs store via viewProfile, both at
 * view creation when a stored key is non-empty and again after each successful load. attemptSave
 * validates whichever panel is visible and, only when all checks pass, shows the progress bar and
 * hands the values to the view model; each result or error observer hides that bar again.
 */
package ru.torviza.app.ui.fragments.profile

import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.databinding.FragmentProfileBinding
import ru.torviza.app.di.AppComponent
import ru.torviza.app.extensions.hideKeyboard
import ru.torviza.app.helpers.dialogMessage
import ru.torviza.app.ui.activities.main.MainActivity
import ru.torviza.app.ui.fragments.login.LoginFragment
import ru.torviza.app.ui.fragments.recovery.RecoveryFragment

class ProfileFragment : Fragment() {

    /**
     * Backs binding; it is set in onCreateView and cleared in onDestroyView, so reading binding
     * outside that window throws a NullPointerException.
     */
    private var _binding: FragmentProfileBinding? = null
    private val binding get() = _binding!!

    /**
     * Captured when the fragment object is constructed; the factory below skips injection when it
     * is null.
     */
    private val appComponent: AppComponent? = App.appComponent

    /**
     * Built on first access with this fragment as store owner, so the same ProfileViewModel
     * instance is returned for as long as the fragment's ViewModelStore keeps it.
     */
    private val vm: ProfileViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            override fun <VM : ViewModel> create(modelClass: Class<VM>): VM {
                // Needs a no-argument constructor that reflection can call; newInstance throws
                // otherwise.
                val vm = modelClass.getDeclaredConstructor().newInstance()
                // Inject dependencies into the view model via the component's matching inject method
                appComponent?.let {
                    // getMethod looks for a public inject method whose single parameter type is
                    // exactly modelClass and throws NoSuchMethodException if the component
                    // declares none.
                    it::class.java.getMethod("inject", modelClass).invoke(it, vm)
                }
                return vm
            }
        })[ProfileViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        App.appComponent.inject(this)

        // Registered once per fragment with the fragment itself as lifecycle owner, unlike
        // successGetProfile, which is tied to the view lifecycle.
        vm.error.observe(this) {
            binding.progress.visibility = View.GONE
            // An error text exactly equal to "403" is handled by clearing auth data through the
            // view model, starting a new MainActivity and finishing the current one; any other
            // text is shown in a dialog.
            if (it == "403") {
                vm.clearAuthData()

                val intent = Intent(requireActivity(), MainActivity::class.java)
                startActivity(intent)
                requireActivity().finish()
            } else {
                dialogMessage("Ошибка", it, requireActivity())
            }
        }

        // Runs after a profile save succeeds; all four profile fields drop focus before the
        // keyboard is hidden, so none keeps the caret.
        vm.successSaveProfile.observe(this) {
            binding.progress.visibility = View.GONE

            binding.editTextLastname.clearFocus()
            binding.editTextFirstname.clearFocus()
            binding.editTextPhone.clearFocus()
            binding.editTextEmail.clearFocus()

            requireActivity().hideKeyboard()

            dialogMessage("Готово", "Профиль успешно обновлен.", requireActivity())
        }

        // After a password change succeeds, each of the three password fields is emptied and
        // unfocused, so a repeated save fails validation until the passwords are typed again.
        vm.successSavePass.observe(this) {
            binding.progress.visibility = View.GONE

            binding.editTextOldPass.setText("")
            binding.editTextOldPass.clearFocus()

            binding.editTextNewPass.setText("")
            binding.editTextNewPass.clearFocus()

            binding.editTextNewPassConfirm.setText("")
            binding.editTextNewPassConfirm.clearFocus()

            requireActivity().hideKeyboard()

            dialogMessage("Готово", "Пароль успешно изменен.", requireActivity())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)

        // Observed with viewLifecycleOwner so the observer goes away with the view; every success
        // refills the form from shPrefs via viewProfile.
        vm.successGetProfile.observe(viewLifecycleOwner) {
            viewProfile()
        }

        return binding.root
    }

    /**
     * Sets up the host activity's toolbar, drawer and title, which requires the host to be
     * MainActivity because each cast throws otherwise.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setToolBarIcons("Profile")
        (activity as MainActivity).setVisibleSlider(false)
        (activity as MainActivity).setLockDrawer(false)
        (activity as MainActivity).setCheckedItemDrawer(R.id.nav_profile)
        (activity as MainActivity).setTitle("Профиль")

        // A non-empty stored value under this key makes the profile panel visible and fills it at
        // once from stored data, before the load started at the end of this method finishes;
        // otherwise the panel keeps the visibility given by the layout.
        if (!vm.shPrefs.getStringData("hd288snxwq").isNullOrEmpty()) {
            binding.llProfile.visibility = View.VISIBLE

            viewProfile()
        }

        // Replaces the container with LoginFragment and records the transaction under the name
        // "ProfileFragment" so Back returns here; executePendingTransactions runs the commit at
        // once instead of on a later main-thread pass.
        binding.btnAuth.setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                LoginFragment(),
                "LoginFragment"
            ).addToBackStack("ProfileFragment").commit()
            requireActivity().supportFragmentManager.executePendingTransactions()
        }

        // Selects the profile tab by inverting the colors of the two tab headers and showing only
        // the profile panel; because attemptSave branches on llProfile visibility, this also
        // decides what Save submits.
        binding.rlProfile.setOnClickListener {
            binding.rlProfile.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.textProfile.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            binding.rlPassword.setBackgroundResource(R.drawable.ripple_rectangle_black_border)
            binding.textPassword.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

            binding.llProfile.visibility = View.VISIBLE
            binding.llPassword.visibility = View.GONE
            binding.rlForgot.visibility = View.GONE
        }

        // Mirror of the profile tab handler that also reveals the forgot-password row, which the
        // profile tab hides.
        binding.rlPassword.setOnClickListener {
            binding.rlProfile.setBackgroundResource(R.drawable.ripple_rectangle_black_border)
            binding.textProfile.setTextColor(ContextCompat.getColor(requireContext(), R.color.black))

            binding.rlPassword.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.black))
            binding.textPassword.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

            binding.llProfile.visibility = View.GONE
            binding.llPassword.visibility = View.VISIBLE
            binding.rlForgot.visibility = View.VISIBLE
        }

        // Same transaction pattern as the login button, with RecoveryFragment as the target.
        binding.rlForgot.setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction().replace(
                R.id.fragment_container,
                RecoveryFragment(),
                "RecoveryFragment"
            ).addToBackStack("ProfileFragment").commit()
            requireActivity().supportFragmentManager.executePendingTransactions()
        }

        // All three visibility toggles share showHidePass, which tells them apart by view id.
        binding.showOldPassBtn.setOnClickListener {
            showHidePass(it)
        }

        binding.showNewPassBtn.setOnClickListener {
            showHidePass(it)
        }

        binding.showNewPassConfirmBtn.setOnClickListener {
            showHidePass(it)
        }

        binding.btnSave.setOnClickListener {
            attemptSave()
        }

        // Called on every view creation, so coming back from login or recovery loads the profile
        // again.
        vm.loadProfile()
    }

    /**
     * Validates and submits the visible panel: the profile panel when llProfile is VISIBLE, in any
     * other state the password panel. A failed check marks its field with an error and focuses it
     * without sending anything; on success the progress bar stays shown until an observer from
     * onCreate hides it.
     */
    private fun attemptSave() {
        if (binding.llProfile.visibility == View.VISIBLE) {
            // Reset errors.
            binding.editTextEmail.error = null

            // Store values at the time of the save attempt.
            val lastName = binding.editTextLastname.text.toString()
            val firstName = binding.editTextFirstname.text.toString()
            val phone = binding.editTextPhone.text.toString()
            val email = binding.editTextEmail.text.toString()

            // Only the email is required in this branch; last name, first name and phone may be
            // empty and are sent as typed.
            var cancel = false
            var focusView: View? = null

            // Проверка на пустоту
            if (email.isEmpty()) {
                binding.editTextEmail.error = "Это поле обязательное"
                focusView = binding.editTextEmail
                cancel = true
            }

            if (cancel) {
                // Был ошибка; не пытаемся сохранить данные и сфокусируем первое
                // поле, в котором произошла ошибка.
                focusView!!.requestFocus()
            } else {
                // Покажем спиннер
                binding.progress.visibility = View.VISIBLE

                vm.attemptSaveProfile(lastName, firstName, phone, email)
            }
        } else {
            // Reset errors.
            binding.editTextOldPass.error = null
            binding.editTextNewPass.error = null
            binding.editTextNewPassConfirm.error = null

            // Store values at the time of the save attempt.
            val oldPass = binding.editTextOldPass.text.toString()
            val newPass = binding.editTextNewPass.text.toString()
            val newPassConfirm = binding.editTextNewPassConfirm.text.toString()

            // Checks run as an else-if chain, so only the first failing rule is reported. Example:
            // old "x", new "abc", confirm "" stops at the length rule, and the empty confirmation
            // is flagged only once the new password is long enough.
            var cancel = false
            var focusView: View? = null

            // Проверка на пустоту
            if (oldPass.isEmpty()) {
                binding.editTextOldPass.error = "Это поле обязательное"
                focusView = binding.editTextOldPass
                cancel = true
            } // Проверка на пустоту
            else if (newPass.isEmpty()) {
                binding.editTextNewPass.error = "Это поле обязательное"
                focusView = binding.editTextNewPass
                cancel = true
            } else if (newPass.length < 8) { // Проверка на количество символов
                binding.editTextNewPass.error = "Пароль должен быть минимум 8 символов"
                focusView = binding.editTextNewPass
                cancel = true
            } else if (newPassConfirm.isEmpty()) {// Проверка на пустоту
                binding.editTextNewPassConfirm.error = "Это поле обязательное"
                focusView = binding.editTextNewPassConfirm
                cancel = true
            } else if (!checkString(newPass)) {// Проверка на заглавные и малые буквы, цифры
                binding.editTextNewPass.error = "В пароле используйте большие и маленькие буквы, добавьте цифры"
                focusView = binding.editTextNewPass
                cancel = true
            } else if (newPass != newPassConfirm) {// Проверка на совпадение паролей
                binding.editTextNewPassConfirm.error = "Пароли должны совпадать"
                focusView = binding.editTextNewPassConfirm
                cancel = true
            }

            if (cancel) {
                // Был ошибка; не пытаемся сохранить данные и сфокусируем первое
                // поле, в котором произошла ошибка.
                focusView!!.requestFocus()
            } else {
                // Покажем спиннер
                binding.progress.visibility = View.VISIBLE

                // newPassConfirm is passed on as well, even though it was already checked to equal
                // newPass.
                vm.attemptSavePass(oldPass, newPass, newPassConfirm)
            }
        }
    }

    /**
     * Replaces the auth button with the tabs and form and fills the four fields from shPrefs; a
     * missing value becomes an empty string, and any text the user had typed is overwritten.
     */
    private fun viewProfile() {
        binding.btnAuth.visibility = View.GONE

        binding.llTabs.visibility = View.VISIBLE

        binding.editTextFirstname.setText(vm.shPrefs.getStringData("jvbsn7bsv3") ?: "")
        binding.editTextLastname.setText(vm.shPrefs.getStringData("jvbss7bsv3") ?: "")
        binding.editTextPhone.setText(vm.shPrefs.getStringData("jvbse7bsv3") ?: "")
        binding.editTextEmail.setText(vm.shPrefs.getStringData("dhv73nss4s") ?: "")

        binding.textInputLayoutLastname.visibility = View.VISIBLE
        binding.textInputLayoutFirstname.visibility = View.VISIBLE
        binding.textInputLayoutPhone.visibility = View.VISIBLE
        binding.textInputLayoutEmail.visibility = View.VISIBLE

        binding.btnSave.visibility = View.VISIBLE
    }

    /**
     * Flips one password field between masked and plain display and swaps the eye icon. The
     * current mode is found by identity with the PasswordTransformationMethod singleton, so a
     * field with any other method, including none, becomes masked on the first tap.
     */
    private fun showHidePass(view: View) {
        when (view.id) {
            R.id.show_old_pass_btn -> {
                if (binding.editTextOldPass.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    (view as ImageView).setImageResource(R.drawable.ic_baseline_visibility_24)

                    // если на данный момент в режиме "Скрыть пароль" то
                    // отображаем пароль в режиме "Показать пароль"
                    binding.editTextOldPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    (view as ImageView).setImageResource(R.drawable.ic_baseline_visibility_off_24)

                    // если на данный момент в режиме "Показать пароль" то
                    // отображаем пароль в режиме "Скрыть пароль"
                    binding.editTextOldPass.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                binding.editTextOldPass.setSelection(binding.editTextOldPass.text.length) // сдвигаем курсор в конец строки
            }

            R.id.show_new_pass_btn -> {
                if (binding.editTextNewPass.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    (view as ImageView).setImageResource(R.drawable.ic_baseline_visibility_24)

                    // если на данный момент в режиме "Скрыть пароль" то
                    // отображаем пароль в режиме "Показать пароль"
                    binding.editTextNewPass.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    (view as ImageView).setImageResource(R.drawable.ic_baseline_visibility_off_24)

                    // если на данный момент в режиме "Показать пароль" то
                    // отображаем пароль в режиме "Скрыть пароль"
                    binding.editTextNewPass.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                binding.editTextNewPass.setSelection(binding.editTextNewPass.text.length) // сдвигаем курсор в конец строки
            }

            R.id.show_new_pass_confirm_btn -> {
                if (binding.editTextNewPassConfirm.transformationMethod == PasswordTransformationMethod.getInstance()) {
                    (view as ImageView).setImageResource(R.drawable.ic_baseline_visibility_24)

                    // если на данный момент в режиме "Скрыть пароль" то
                    // отображаем пароль в режиме "Показать пароль"
                    binding.editTextNewPassConfirm.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    (view as ImageView).setImageResource(R.drawable.ic_baseline_visibility_off_24)

                    // если на данный момент в режиме "Показать пароль" то
                    // отображаем пароль в режиме "Скрыть пароль"
                    binding.editTextNewPassConfirm.transformationMethod = PasswordTransformationMethod.getInstance()
                }
                binding.editTextNewPassConfirm.setSelection(binding.editTextNewPassConfirm.text.length) // сдвигаем курсор в конец строки
            }
        }
    }

    /**
     * Returns true as soon as at least one digit, one upper-case and one lower-case letter have
     * appeared, in any order; other characters are ignored and an empty string returns false.
     * Example: "Abc12345" returns true at '1', the fourth character, while "abcdefg1" returns
     * false. Letters from any script count, since Character checks Unicode categories.
     */
    private fun checkString(str: String): Boolean {
        var ch: Char
        var capitalFlag = false
        var lowerCaseFlag = false
        var numberFlag = false
        for (element in str) {
            ch = element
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
        // Drops the reference to the destroyed view hierarchy, because the fragment itself can
        // outlive its view, for example while on the back stack.
        _binding = null
    }
}
