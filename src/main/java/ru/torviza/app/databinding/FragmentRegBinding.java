/*
 * Binds the views of the fragment_reg layout to typed final fields, so callers can reach them
 * without looking each one up. Either inflate overload turns the layout into a view tree and
 * passes its root to bind. bind resolves fourteen child ids in a fixed order and builds the object
 * only when every one is found. Callers that already hold an inflated tree can call bind directly.
 * The root must be a ConstraintLayout, and once built the instance only holds references, with no
 * other state and no required call order.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

public final class FragmentRegBinding implements ViewBinding {
  /**
   * Private root of the tree, exposed only through getRoot; it is the same object bind received,
   * narrowed to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnReg;

  @NonNull
  public final View dotOne;

  @NonNull
  public final View dotThree;

  @NonNull
  public final View dotTwo;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etPassToo;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final ImageView showPassBtn;

  @NonNull
  public final ImageView showPassBtnToo;

  @NonNull
  public final TextView textLabelOne;

  @NonNull
  public final TextView textLabelThree;

  @NonNull
  public final TextView textLabelTwo;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null before this runs.
   */
  private FragmentRegBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnReg,
      @NonNull View dotOne, @NonNull View dotThree, @NonNull View dotTwo,
      @NonNull EditText etEmail, @NonNull EditText etPass, @NonNull EditText etPassToo,
      @NonNull ImageView imageLogo, @NonNull RelativeLayout rlHelp, @NonNull ImageView showPassBtn,
      @NonNull ImageView showPassBtnToo, @NonNull TextView textLabelOne,
      @NonNull TextView textLabelThree, @NonNull TextView textLabelTwo) {
    this.rootView = rootView;
    this.btnReg = btnReg;
    this.dotOne = dotOne;
    this.dotThree = dotThree;
    this.dotTwo = dotTwo;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.etPassToo = etPassToo;
    this.imageLogo = imageLogo;
    this.rlHelp = rlHelp;
    this.showPassBtn = showPassBtn;
    this.showPassBtnToo = showPassBtnToo;
    this.textLabelOne = textLabelOne;
    this.textLabelThree = textLabelThree;
    this.textLabelTwo = textLabelTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater ignores the root's layout_ attributes and attaches nothing, so
   * the caller must add getRoot to a container itself.
   */
  @NonNull
  public static FragmentRegBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false even when attaching is wanted, so the parent only supplies layout
    // params and the returned view is the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_reg, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the exact view that
    // failed, and the return at the end is reached only when all fourteen were found.
    missingId: {
      id = R.id.btn_reg;
      // findChildViewById is generic, so its result is cast to Button on assignment; a view with
      // this id but an incompatible type throws ClassCastException here.
      Button btnReg = ViewBindings.findChildViewById(rootView, id);
      if (btnReg == null) {
        break missingId;
      }

      id = R.id.dot_one;
      View dotOne = ViewBindings.findChildViewById(rootView, id);
      if (dotOne == null) {
        break missingId;
      }

      id = R.id.dot_three;
      View dotThree = ViewBindings.findChildViewById(rootView, id);
      if (dotThree == null) {
        break missingId;
      }

      id = R.id.dot_two;
      View dotTwo = ViewBindings.findChildViewById(rootView, id);
      if (dotTwo == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_pass;
      EditText etPass = ViewBindings.findChildViewById(rootView, id);
      if (etPass == null) {
        break missingId;
      }

      id = R.id.et_pass_too;
      EditText etPassToo = ViewBindings.findChildViewById(rootView, id);
      if (etPassToo == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.rl_help;
      RelativeLayout rlHelp = ViewBindings.findChildViewById(rootView, id);
      if (rlHelp == null) {
        break missingId;
      }

      id = R.id.show_pass_btn;
      ImageView showPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (showPassBtn == null) {
        break missingId;
      }

      id = R.id.show_pass_btn_too;
      ImageView showPassBtnToo = ViewBindings.findChildViewById(rootView, id);
      if (showPassBtnToo == null) {
        break missingId;
      }

      id = R.id.text_label_one;
      TextView textLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (textLabelOne == null) {
        break missingId;
      }

      id = R.id.text_label_three;
      TextView textLabelThree = ViewBindings.findChildViewById(rootView, id);
      if (textLabelThree == null) {
        break missingId;
      }

      id = R.id.text_label_two;
      TextView textLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (textLabelTwo == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes; a root that is not a ConstraintLayout
      // then fails with ClassCastException.
      return new FragmentRegBinding((ConstraintLayout) rootView, btnReg, dotOne, dotThree, dotTwo,
          etEmail, etPass, etPassToo, imageLogo, rlHelp, showPassBtn, showPassBtnToo, textLabelOne,
          textLabelThree, textLabelTwo);
    }
    // Turns the numeric id into its full resource name, in the form package:id/btn_reg, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws rather than returning a partial binding, since every field is declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
