/*
 * Wraps the dialog_added_cart layout in an object whose fields hold the root ConstraintLayout, two
 * RelativeLayout children and one TextView. Both inflate overloads build the view tree and hand it
 * to bind. bind resolves every child by id before the private constructor runs, so a caller never
 * holds an instance with a null field. bind can also be called directly on a tree that was
 * inflated elsewhere.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

public final class DialogAddedCartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout rlBtnCart;

  @NonNull
  public final RelativeLayout rlBtnContinue;

  @NonNull
  public final TextView textTitle;

  private DialogAddedCartBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout rlBtnCart, @NonNull RelativeLayout rlBtnContinue,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.rlBtnCart = rlBtnCart;
    this.rlBtnContinue = rlBtnContinue;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddedCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddedCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach forced to false still lets the parent supply layout params, while
    // adding the view is left to the next step. Passing true with a null parent ends in a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_added_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddedCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Ids are checked in field order, and the first null jumps past the return with id still set.
    // If only rl_btn_continue is absent, id is R.id.rl_btn_continue when the exception is built.
    missingId: {
      id = R.id.rl_btn_cart;
      RelativeLayout rlBtnCart = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnCart == null) {
        break missingId;
      }
      id = R.id.rl_btn_continue;
      RelativeLayout rlBtnContinue = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnContinue == null) {
        break missingId;
      }
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }
      return new DialogAddedCartBinding((ConstraintLayout) rootView, rlBtnCart, rlBtnContinue,
          textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
