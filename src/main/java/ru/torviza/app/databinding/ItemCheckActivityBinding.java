/*
 * Binds the item_check_activity layout's three children, an AppCompatCheckBox, a TextView and a
 * plain View, to typed fields. The inflate overloads build the tree and call bind, which checks
 * the three ids in order and builds the binding only if all exist. The root must be a
 * ConstraintLayout.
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

public final class ItemCheckActivityBinding implements ViewBinding {
  /**
   * Root that getRoot returns; the three public fields point into its subtree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxItem;

  @NonNull
  public final TextView textItem;

  @NonNull
  public final View viewLeft;

  private ItemCheckActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxItem, @NonNull TextView textItem,
      @NonNull View viewLeft) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.textItem = textItem;
    this.viewLeft = viewLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the item's own root is returned; addView below attaches it only when
    // asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_check_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // checkbox_item and text_item are also looked up by other bindings, but each search is
    // confined to the rootView given here, so separate trees do not clash.
    missingId: {
      id = R.id.checkbox_item;
      AppCompatCheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      id = R.id.text_item;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      id = R.id.view_left;
      View viewLeft = ViewBindings.findChildViewById(rootView, id);
      if (viewLeft == null) {
        break missingId;
      }

      // Reached only with all three children found; the root cast happens last.
      return new ItemCheckActivityBinding((ConstraintLayout) rootView, checkboxItem, textItem,
          viewLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
