/*
 * Gives typed access to the eight views of the fragment_recovery_done layout that it looks up by
 * id. inflate builds the tree from R.layout.fragment_recovery_done, optionally attaches it to a
 * parent, and passes the root to bind. bind resolves each id in order and calls the private
 * constructor only if every view was found. A built binding therefore never holds a null field.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

public final class FragmentRecoveryDoneBinding implements ViewBinding {
  /**
   * Holds the root after bind has cast it to ConstraintLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final ImageView imageDone;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final TextView textSubtitle1;

  @NonNull
  public final TextView textSubtitle2;

  @NonNull
  public final TextView textSubtitle3;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, with bind as its sole caller. It stores the root and eight views unchecked, because
   * bind has already rejected nulls.
   */
  private FragmentRecoveryDoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnDone,
      @NonNull EditText etCode, @NonNull ImageView imageDone, @NonNull ImageView imageLogo,
      @NonNull TextView textSubtitle1, @NonNull TextView textSubtitle2,
      @NonNull TextView textSubtitle3, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etCode = etCode;
    this.imageDone = imageDone;
    this.imageLogo = imageLogo;
    this.textSubtitle1 = textSubtitle1;
    this.textSubtitle2 = textSubtitle2;
    this.textSubtitle3 = textSubtitle3;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies LayoutParams here. The explicit addView below does the
    // attaching and throws NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_recovery_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root built from this layout. A root that is not a ConstraintLayout passes the
   * lookups but fails the final cast.
   */
  @NonNull
  public static FragmentRecoveryDoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // Lookups stop at the first null. If btn_done and text_title are both missing, only btn_done
      // is reported.
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.image_done;
      ImageView imageDone = ViewBindings.findChildViewById(rootView, id);
      if (imageDone == null) {
        break missingId;
      }

      // image_logo is also looked up by the recovery binding, but each binding searches only under
      // its own root, so the two never mix.
      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.text_subtitle_1;
      TextView textSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle1 == null) {
        break missingId;
      }

      id = R.id.text_subtitle_2;
      TextView textSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle2 == null) {
        break missingId;
      }

      id = R.id.text_subtitle_3;
      TextView textSubtitle3 = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle3 == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found, so every field passed in is non-null.
      return new FragmentRecoveryDoneBinding((ConstraintLayout) rootView, btnDone, etCode,
          imageDone, imageLogo, textSubtitle1, textSubtitle2, textSubtitle3, textTitle);
    }
    // id keeps the value of the lookup that failed, so the exception names that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
