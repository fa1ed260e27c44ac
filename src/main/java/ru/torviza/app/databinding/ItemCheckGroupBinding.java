/*
 * Gives typed access to the item_check_group layout, whose seven children include a checkbox, an
 * expand icon, three LinearLayouts and a nested RecyclerView. Either inflate overload builds the
 * tree and hands its root to bind. bind looks up every id in a fixed order and creates the binding
 * only if all are present. Otherwise it throws naming the first missing one. The root must be a
 * ConstraintLayout.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

public final class ItemCheckGroupBinding implements ViewBinding {
  /**
   * The root returned by getRoot, which holds every view the public fields refer to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxItem;

  @NonNull
  public final ImageView iconExpand;

  @NonNull
  public final RecyclerView itemsRV;

  @NonNull
  public final LinearLayout llAllItems;

  @NonNull
  public final LinearLayout llBody;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView textItem;

  /**
   * Private and reachable only through bind, so all seven references are non-null on entry.
   */
  private ItemCheckGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkboxItem, @NonNull ImageView iconExpand,
      @NonNull RecyclerView itemsRV, @NonNull LinearLayout llAllItems,
      @NonNull LinearLayout llBody, @NonNull LinearLayout llTitle, @NonNull TextView textItem) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.iconExpand = iconExpand;
    this.itemsRV = itemsRV;
    this.llAllItems = llAllItems;
    this.llBody = llBody;
    this.llTitle = llTitle;
    this.textItem = textItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller owns placing getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false resolves layout params but returns the layout
    // root, not the parent.
    View root = inflater.inflate(R.layout.item_check_group, parent, false);
    // attachToParent true needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If, for example, ll_body and text_item are both missing, ll_body is checked first and is the
    // id reported.
    missingId: {
      id = R.id.checkbox_item;
      AppCompatCheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.itemsRV;
      // The nested RecyclerView is found once at bind time; children added to it afterwards are
      // not searched by this method.
      RecyclerView itemsRV = ViewBindings.findChildViewById(rootView, id);
      if (itemsRV == null) {
        break missingId;
      }

      id = R.id.ll_all_items;
      LinearLayout llAllItems = ViewBindings.findChildViewById(rootView, id);
      if (llAllItems == null) {
        break missingId;
      }

      id = R.id.ll_body;
      LinearLayout llBody = ViewBindings.findChildViewById(rootView, id);
      if (llBody == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.text_item;
      TextView textItem = ViewBindings.findChildViewById(rootView, id);
      if (textItem == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all seven lookups pass.
      return new ItemCheckGroupBinding((ConstraintLayout) rootView, checkboxItem, iconExpand,
          itemsRV, llAllItems, llBody, llTitle, textItem);
    }
    // Turns the failing id into a name of the form package:id/ll_body for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
