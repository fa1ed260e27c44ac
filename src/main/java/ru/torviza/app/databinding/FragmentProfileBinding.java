/*
 * Gives typed access to the views of the fragment_profile layout, holding a reference to each of
 * the 29 views it looks up by id so callers can use fields instead of repeated findViewById calls.
 * Control runs from inflate to bind to the private constructor. inflate builds the tree from
 * R.layout.fragment_profile, optionally attaches it to a parent, and hands the root to bind. bind
 * resolves every id in a fixed order and either builds the binding or throws, naming the first id
 * it could not find. Because only bind calls the constructor, and only after all lookups succeed,
 * every field of a built binding is non-null.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import ru.torviza.app.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the view it receives to ConstraintLayout before storing
   * it here, so getRoot can return that type with no further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Button found under the root by R.id.btn_auth. Like every public field below, it is assigned
   * once in the constructor and is never null, because bind throws before construction if any
   * lookup fails.
   */
  @NonNull
  public final Button btnAuth;

  @NonNull
  public final Button btnSave;

  /**
   * The seven EditText fields that follow map one-to-one to the ids edit_text_email through
   * edit_text_phone, and bind looks them up in the order they are declared here.
   */
  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextFirstname;

  @NonNull
  public final EditText editTextLastname;

  @NonNull
  public final EditText editTextNewPass;

  @NonNull
  public final EditText editTextNewPassConfirm;

  @NonNull
  public final EditText editTextOldPass;

  @NonNull
  public final EditText editTextPhone;

  /**
   * The field types match the local variable types in bind. A view of another class under
   * R.id.frame_inputs therefore fails with ClassCastException when bind assigns the lookup result,
   * not on later use.
   */
  @NonNull
  public final FrameLayout frameInputs;

  /**
   * llPassword and llProfile hold ConstraintLayout views and llTabs holds a LinearLayout, as the
   * matching locals in bind declare.
   */
  @NonNull
  public final ConstraintLayout llPassword;

  @NonNull
  public final ConstraintLayout llProfile;

  @NonNull
  public final LinearLayout llTabs;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout rlForgot;

  @NonNull
  public final RelativeLayout rlPassword;

  @NonNull
  public final RelativeLayout rlProfile;

  /**
   * The three ImageView fields bound to show_new_pass_btn, show_new_pass_confirm_btn and
   * show_old_pass_btn, resolved in this declaration order.
   */
  @NonNull
  public final ImageView showNewPassBtn;

  @NonNull
  public final ImageView showNewPassConfirmBtn;

  @NonNull
  public final ImageView showOldPassBtn;

  /**
   * Seven Material TextInputLayout fields, one per text_input_layout_* id. bind resolves them
   * after the ImageViews and before the two TextViews.
   */
  @NonNull
  public final TextInputLayout textInputLayoutEmail;

  @NonNull
  public final TextInputLayout textInputLayoutFirstname;

  @NonNull
  public final TextInputLayout textInputLayoutLastname;

  @NonNull
  public final TextInputLayout textInputLayoutNewPass;

  @NonNull
  public final TextInputLayout textInputLayoutNewPassConfirm;

  @NonNull
  public final TextInputLayout textInputLayoutOldPass;

  @NonNull
  public final TextInputLayout textInputLayoutPhone;

  @NonNull
  public final TextView textPassword;

  @NonNull
  public final TextView textProfile;

  /**
   * Private, so bind is the only way to create an instance. It takes the root plus 29 views in the
   * exact order bind passes them and stores each one unchecked, relying on bind having already
   * rejected nulls.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAuth,
      @NonNull Button btnSave, @NonNull EditText editTextEmail, @NonNull EditText editTextFirstname,
      @NonNull EditText editTextLastname, @NonNull EditText editTextNewPass,
      @NonNull EditText editTextNewPassConfirm, @NonNull EditText editTextOldPass,
      @NonNull EditText editTextPhone, @NonNull FrameLayout frameInputs,
      @NonNull ConstraintLayout llPassword, @NonNull ConstraintLayout llProfile,
      @NonNull LinearLayout llTabs, @NonNull ProgressBar progress,
      @NonNull RelativeLayout rlForgot, @NonNull RelativeLayout rlPassword,
      @NonNull RelativeLayout rlProfile, @NonNull ImageView showNewPassBtn,
      @NonNull ImageView showNewPassConfirmBtn, @NonNull ImageView showOldPassBtn,
      @NonNull TextInputLayout textInputLayoutEmail, @NonNull TextInputLayout textInputLayoutFirstname,
      @NonNull TextInputLayout textInputLayoutLastname,
      @NonNull TextInputLayout textInputLayoutNewPass,
      @NonNull TextInputLayout textInputLayoutNewPassConfirm,
      @NonNull TextInputLayout textInputLayoutOldPass,
      @NonNull TextInputLayout textInputLayoutPhone, @NonNull TextView textPassword,
      @NonNull TextView textProfile) {
    this.rootView = rootView;
    this.btnAuth = btnAuth;
    this.btnSave = btnSave;
    this.editTextEmail = editTextEmail;
    this.editTextFirstname = editTextFirstname;
    this.editTextLastname = editTextLastname;
    this.editTextNewPass = editTextNewPass;
    this.editTextNewPassConfirm = editTextNewPassConfirm;
    this.editTextOldPass = editTextOldPass;
    this.editTextPhone = editTextPhone;
    this.frameInputs = frameInputs;
    this.llPassword = llPassword;
    this.llProfile = llProfile;
    this.llTabs = llTabs;
    this.progress = progress;
    this.rlForgot = rlForgot;
    this.rlPassword = rlPassword;
    this.rlProfile = rlProfile;
    this.showNewPassBtn = showNewPassBtn;
    this.showNewPassConfirmBtn = showNewPassConfirmBtn;
    this.showOldPassBtn = showOldPassBtn;
    this.textInputLayoutEmail = textInputLayoutEmail;
    this.textInputLayoutFirstname = textInputLayoutFirstname;
    this.textInputLayoutLastname = textInputLayoutLastname;
    this.textInputLayoutNewPass = textInputLayoutNewPass;
    this.textInputLayoutNewPassConfirm = textInputLayoutNewPassConfirm;
    this.textInputLayoutOldPass = textInputLayoutOldPass;
    this.textInputLayoutPhone = textInputLayoutPhone;
    this.textPassword = textPassword;
    this.textProfile = textProfile;
  }

  /**
   * Returns the same root instance on every call, typed as ConstraintLayout rather than plain
   * View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no LayoutParams from a
   * container, and the caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // while leaving attachment to the explicit addView below. inflate therefore returns the
    // layout's own root, never the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view still throws even though the tree may
    // already sit inside the parent.
    return bind(root);
  }

  /**
   * Works on any tree built from this layout, not only one made by inflate. rootView must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    // break missingId leaves this block with id still holding the failed lookup. It skips the
    // return and falls through to the throw below.
    missingId: {
      // Lookup order sets which id is reported. If both btn_auth and text_profile are absent,
      // btn_auth is named, because the first failure stops the search.
      id = R.id.btn_auth;
      Button btnAuth = ViewBindings.findChildViewById(rootView, id);
      if (btnAuth == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.edit_text_email;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.edit_text_firstname;
      EditText editTextFirstname = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstname == null) {
        break missingId;
      }

      id = R.id.edit_text_lastname;
      EditText editTextLastname = ViewBindings.findChildViewById(rootView, id);
      if (editTextLastname == null) {
        break missingId;
      }

      id = R.id.edit_text_new_pass;
      EditText editTextNewPass = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewPass == null) {
        break missingId;
      }

      id = R.id.edit_text_new_pass_confirm;
      EditText editTextNewPassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editTextNewPassConfirm == null) {
        break missingId;
      }

      id = R.id.edit_text_old_pass;
      EditText editTextOldPass = ViewBindings.findChildViewById(rootView, id);
      if (editTextOldPass == null) {
        break missingId;
      }

      id = R.id.edit_text_phone;
      EditText editTextPhone = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhone == null) {
        break missingId;
      }

      id = R.id.frame_inputs;
      FrameLayout frameInputs = ViewBindings.findChildViewById(rootView, id);
      if (frameInputs == null) {
        break missingId;
      }

      id = R.id.ll_password;
      ConstraintLayout llPassword = ViewBindings.findChildViewById(rootView, id);
      if (llPassword == null) {
        break missingId;
      }

      id = R.id.ll_profile;
      ConstraintLayout llProfile = ViewBindings.findChildViewById(rootView, id);
      if (llProfile == null) {
        break missingId;
      }

      id = R.id.ll_tabs;
      LinearLayout llTabs = ViewBindings.findChildViewById(rootView, id);
      if (llTabs == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rl_forgot;
      RelativeLayout rlForgot = ViewBindings.findChildViewById(rootView, id);
      if (rlForgot == null) {
        break missingId;
      }

      id = R.id.rl_password;
      RelativeLayout rlPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlPassword == null) {
        break missingId;
      }

      id = R.id.rl_profile;
      RelativeLayout rlProfile = ViewBindings.findChildViewById(rootView, id);
      if (rlProfile == null) {
        break missingId;
      }

      id = R.id.show_new_pass_btn;
      ImageView showNewPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (showNewPassBtn == null) {
        break missingId;
      }

      id = R.id.show_new_pass_confirm_btn;
      ImageView showNewPassConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (showNewPassConfirmBtn == null) {
        break missingId;
      }

      id = R.id.show_old_pass_btn;
      ImageView showOldPassBtn = ViewBindings.findChildViewById(rootView, id);
      if (showOldPassBtn == null) {
        break missingId;
      }

      id = R.id.text_input_layout_email;
      TextInputLayout textInputLayoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutEmail == null) {
        break missingId;
      }

      id = R.id.text_input_layout_firstname;
      TextInputLayout textInputLayoutFirstname = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutFirstname == null) {
        break missingId;
      }

      id = R.id.text_input_layout_lastname;
      TextInputLayout textInputLayoutLastname = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutLastname == null) {
        break missingId;
      }

      id = R.id.text_input_layout_new_pass;
      TextInputLayout textInputLayoutNewPass = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewPass == null) {
        break missingId;
      }

      id = R.id.text_input_layout_new_pass_confirm;
      TextInputLayout textInputLayoutNewPassConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutNewPassConfirm == null) {
        break missingId;
      }

      id = R.id.text_input_layout_old_pass;
      TextInputLayout textInputLayoutOldPass = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutOldPass == null) {
        break missingId;
      }

      id = R.id.text_input_layout_phone;
      TextInputLayout textInputLayoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutPhone == null) {
        break missingId;
      }

      id = R.id.text_password;
      TextView textPassword = ViewBindings.findChildViewById(rootView, id);
      if (textPassword == null) {
        break missingId;
      }

      id = R.id.text_profile;
      TextView textProfile = ViewBindings.findChildViewById(rootView, id);
      if (textProfile == null) {
        break missingId;
      }

      // Reached only when all 29 lookups returned non-null. The cast throws ClassCastException if
      // the root is some other view type.
      return new FragmentProfileBinding((ConstraintLayout) rootView, btnAuth, btnSave,
          editTextEmail, editTextFirstname, editTextLastname, editTextNewPass,
          editTextNewPassConfirm, editTextOldPass, editTextPhone, frameInputs, llPassword,
          llProfile, llTabs, progress, rlForgot, rlPassword, rlProfile, showNewPassBtn,
          showNewPassConfirmBtn, showOldPassBtn, textInputLayoutEmail, textInputLayoutFirstname,
          textInputLayoutLastname, textInputLayoutNewPass, textInputLayoutNewPassConfirm,
          textInputLayoutOldPass, textInputLayoutPhone, textPassword, textProfile);
    }
    // getResourceName gives the full package:type/entry form, so a missing btn_save is reported as
    // the app package followed by :id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding is ever returned: a tree lacking any required view ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
