/*
 * Binds the new-password screen's views to typed fields: a done button and two password fields,
 * each with its own show/hide image. inflate loads R.layout.fragment_new_pass, optionally attaches
 * it, and hands the root to bind. bind finds the five children in a fixed order and either builds
 * the binding or throws naming the first absent id.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.fragment_new_pass: two password fields, each with its own
 * show/hide ImageView.
 */
public final class FragmentNewPassBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText etPass;

  @NonNull
  public final EditText etPassToo;

  @NonNull
  public final ImageView showPassBtn;

  @NonNull
  public final ImageView showPassBtnToo;

  private FragmentNewPassBinding(@NonNull ScrollView rootView, @NonNull Button btnDone,
      @NonNull EditText etPass, @NonNull EditText etPassToo, @NonNull ImageView showPassBtn,
      @NonNull ImageView showPassBtnToo) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etPass = etPass;
    this.etPassToo = etPassToo;
    this.showPassBtn = showPassBtn;
    this.showPassBtnToo = showPassBtnToo;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_new_pass, parent, false);
    // Throws NullPointerException if attachToParent is true while parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewPassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // et_pass and show_pass_btn share their ids with the login layout. The search runs only
      // below this root, so only this layout's views can match.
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

      // This cast throws ClassCastException unless rootView is a ScrollView.
      return new FragmentNewPassBinding((ScrollView) rootView, btnDone, etPass, etPassToo,
          showPassBtn, showPassBtnToo);
    }
    // At this point id holds the lookup that failed; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
