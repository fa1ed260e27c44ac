/*
 * Binds the item_check_trainer layout's checkbox and text view to typed fields under a
 * ConstraintLayout root. The inflate overloads create the tree and delegate to bind, which finds
 * both ids in order and returns a binding only when both exist.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

public final class ItemCheckTrainerBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxItem;

  @NonNull
  public final TextView textItem;

  private ItemCheckTrainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxItem, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckTrainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is used, so the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckTrainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item root comes back; addView below attaches it only on request,
    // and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_check_trainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckTrainerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // With two lookups, a tree lacking both reports checkbox_item, since it is checked first.
    missingId: {
      id = R.id.checkbox_item;
      // The generic result is cast to AppCompatCheckBox on assignment, so a view with this id but
      // another type throws ClassCastException.
      AppCompatCheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      id = R.id.text_item;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // Both children are known here; the root cast to ConstraintLayout is the last check that can
      // fail.
      return new ItemCheckTrainerBinding((ConstraintLayout) rootView, checkboxItem, textItem);
    }
    // The failing id becomes a name of the form package:id/checkbox_item in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
