/*
 * Gives typed access to one module row of the sectionwise course screen: its expand icon, its
 * nested RecyclerView, its clickable module block and its title. inflate always resolves to bind,
 * so every path checks that all four views exist. Lookups run in declaration order, and the first
 * one that fails decides the exception. Callers get back the LinearLayout root through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.item_my_sectionwise_course. itemsModule is a nested list
 * of item_my_course rows; binding happens while it is still empty, so iconExpand is this row's own.
 */
public final class ItemMySectionwiseCourseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconExpand;

  /**
   * The nested list; its adapter and layout manager are not set by this class, so the row's owner
   * must set them before items show.
   */
  @NonNull
  public final RecyclerView itemsModule;

  /**
   * A LinearLayout inside the row, separate from rootView; bind requires both to be present.
   */
  @NonNull
  public final LinearLayout module;

  @NonNull
  public final TextView moduleTitle;

  private ItemMySectionwiseCourseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconExpand, @NonNull RecyclerView itemsModule,
      @NonNull LinearLayout module, @NonNull TextView moduleTitle) {
    this.rootView = rootView;
    this.iconExpand = iconExpand;
    this.itemsModule = itemsModule;
    this.module = module;
    this.moduleTitle = moduleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMySectionwiseCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates the row without a parent, so root layout params from the XML are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMySectionwiseCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false; when asked, the row is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_my_sectionwise_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMySectionwiseCourseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // findChildViewById looks through rootView's children and their descendants, not rootView
      // itself, and returns the first match.
      id = R.id.icon_expand;
      ImageView iconExpand = ViewBindings.findChildViewById(rootView, id);
      if (iconExpand == null) {
        break missingId;
      }

      id = R.id.items_module;
      RecyclerView itemsModule = ViewBindings.findChildViewById(rootView, id);
      if (itemsModule == null) {
        break missingId;
      }

      id = R.id.module;
      LinearLayout module = ViewBindings.findChildViewById(rootView, id);
      if (module == null) {
        break missingId;
      }

      id = R.id.module_title;
      TextView moduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleTitle == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a LinearLayout.
      return new ItemMySectionwiseCourseBinding((LinearLayout) rootView, iconExpand, itemsModule,
          module, moduleTitle);
    }
    // For example, if items_module and module were both absent, the loop stops at items_module, so
    // only that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
