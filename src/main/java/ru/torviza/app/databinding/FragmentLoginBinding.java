/*
 * Binds the login screen's seven views to typed fields. inflate loads R.layout.fragment_login,
 * optionally attaches it, and passes the root to bind. bind looks up each child by id in a fixed
 * order; the first one absent ends the search, and its resource name goes into a
 * NullPointerException. Otherwise bind casts the root to ScrollView and builds the binding, whose
 * fields are all final.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.fragment_login. showPassBtn is an ImageView whose icon follows
 * the password field's visibility.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot returns the scrolling container directly.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnReg;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final RelativeLayout rlForgot;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final ImageView showPassBtn;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull Button btnLogin,
      @NonNull Button btnReg, @NonNull EditText etEmail, @NonNull EditText etPass,
      @NonNull RelativeLayout rlForgot, @NonNull RelativeLayout rlHelp,
      @NonNull ImageView showPassBtn) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnReg = btnReg;
    this.etEmail = etEmail;
    this.etPass = etPass;
    this.rlForgot = rlForgot;
    this.rlHelp = rlHelp;
    this.showPassBtn = showPassBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // A true flag needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Only the first missing view in this order is reported: btn_login, btn_reg, et_email,
      // et_pass, rl_forgot, rl_help, show_pass_btn. For example, if both rl_help and show_pass_btn
      // are absent, the message names rl_help.
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_reg;
      Button btnReg = ViewBindings.findChildViewById(rootView, id);
      if (btnReg == null) {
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

      id = R.id.rl_forgot;
      RelativeLayout rlForgot = ViewBindings.findChildViewById(rootView, id);
      if (rlForgot == null) {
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

      // This cast throws ClassCastException unless rootView is a ScrollView.
      return new FragmentLoginBinding((ScrollView) rootView, btnLogin, btnReg, etEmail, etPass,
          rlForgot, rlHelp, showPassBtn);
    }
    // getResourceName maps the numeric id back to a name such as package:id/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
