package ru.torviza.app.ui.dialoges

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT

import androidx.fragment.app.DialogFragment

import ru.torviza.app.App
import ru.torviza.app.R
import ru.torviza.app.databinding.DialogAddedCartBinding
import ru.torviza.app.ui.fragments.basket.BasketFragment

/**
 * Shown once an item is added to the cart: "continue" closes it, "to cart" closes it and opens the
 * basket over the current screen, as the buy buttons do for an item already in the cart.
 */
class AddedCartDialog : DialogFragment() {

    private var _binding: DialogAddedCartBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        App.appComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogAddedCartBinding.inflate(inflater, container, false)

        binding.rlBtnContinue.setOnClickListener {
            dismiss()
        }
        binding.rlBtnCart.setOnClickListener {
            dismiss()
            val fm = requireActivity().supportFragmentManager
            fm.beginTransaction()
                .add(R.id.fragment_container, BasketFragment(), "BasketFragment")
                .addToBackStack(fm.findFragmentById(R.id.fragment_container)?.tag)
                .commit()
            fm.executePendingTransactions()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The window exists once the dialog is shown: transparent and full screen, as the layout
        // draws its own card.
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(MATCH_PARENT, MATCH_PARENT)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
