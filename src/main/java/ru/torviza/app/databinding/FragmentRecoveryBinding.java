/*
 * Gives typed access to the seven views of the fragment_recovery layout that it looks up by id,
 * using the same inflate, bind and private-constructor path as the other bindings. inflate builds
 * the tree from R.layout.fragment_recovery, optionally attaches it to a parent, and passes the
 * root to bind. bind returns a binding whose fields are all non-null, or throws on the first
 * missing id.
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

public final class FragmentRecoveryBinding implements ViewBinding {
  /**
   * Stored after bind casts the root to ConstraintLayout, which is why getRoot can return that
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRecovery;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final RelativeLayout rlHelp;

  @NonNull
  public final TextView textSubtitle1;

  @NonNull
  public final TextView textSubtitle2;

  @NonNull
  public final TextView textTitle;

  /**
   * Reachable only from bind, after every lookup has returned non-null.
   */
  private FragmentRecoveryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRecovery,
      @NonNull EditText etEmail, @NonNull ImageView imageLogo, @NonNull RelativeLayout rlHelp,
      @NonNull TextView textSubtitle1, @NonNull TextView textSubtitle2, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnRecovery = btnRecovery;
    this.etEmail = etEmail;
    this.imageLogo = imageLogo;
    this.rlHelp = rlHelp;
    this.textSubtitle1 = textSubtitle1;
    this.textSubtitle2 = textSubtitle2;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecoveryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent only supplies LayoutParams,
    // and attaching happens in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_recovery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches only beneath rootView. Ids such as image_logo and text_title, which the recovery-done
   * layout also uses, resolve to this tree's own views.
   */
  @NonNull
  public static FragmentRecoveryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      // The first null lookup decides the reported id. With et_email and text_title both absent,
      // et_email is named.
      id = R.id.btn_recovery;
      Button btnRecovery = ViewBindings.findChildViewById(rootView, id);
      if (btnRecovery == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentRecoveryBinding((ConstraintLayout) rootView, btnRecovery, etEmail,
          imageLogo, rlHelp, textSubtitle1, textSubtitle2, textTitle);
    }
    // id still holds the value from the failed lookup, so the message names the full resource name
    // of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
