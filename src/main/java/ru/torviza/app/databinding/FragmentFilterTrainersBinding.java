/*
 * Binds the trainer filter screen's views to typed fields: the check-all checkbox, its row and the
 * trainer list. inflate loads R.layout.fragment_filter_trainers, optionally adds it to the parent,
 * and then calls bind. bind looks up three child ids in order and either builds the binding or
 * throws on the first that is absent. The ids match those in FragmentFilterActivitiesBinding, but
 * each lookup searches only below the root passed in.
 */
package ru.torviza.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.torviza.app.R;

/**
 * Holds the views of R.layout.fragment_filter_trainers: the "check all" row with its
 * checkbox, and the list of trainers.
 */
public final class FragmentFilterTrainersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkboxItem;

  @NonNull
  public final ConstraintLayout clCheckAll;

  @NonNull
  public final RecyclerView itemsRV;

  private FragmentFilterTrainersBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkboxItem, @NonNull ConstraintLayout clCheckAll,
      @NonNull RecyclerView itemsRV) {
    this.rootView = rootView;
    this.checkboxItem = checkboxItem;
    this.clCheckAll = clCheckAll;
    this.itemsRV = itemsRV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterTrainersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterTrainersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's root; the parent, when given, only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_filter_trainers, parent, false);
    // Attaching happens before bind, so a bind failure leaves the inflated view already added to
    // the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterTrainersBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The order is checkbox_item, cl_check_all, itemsRV. For example, if only itemsRV is absent,
      // the first two lookups pass and the message names itemsRV.
      id = R.id.checkbox_item;
      AppCompatCheckBox checkboxItem = ViewBindings.findChildViewById(rootView, id);
      if (checkboxItem == null) {
        break missingId;
      }

      id = R.id.cl_check_all;
      ConstraintLayout clCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (clCheckAll == null) {
        break missingId;
      }

      id = R.id.itemsRV;
      RecyclerView itemsRV = ViewBindings.findChildViewById(rootView, id);
      if (itemsRV == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless rootView is a LinearLayout.
      return new FragmentFilterTrainersBinding((LinearLayout) rootView, checkboxItem, clCheckAll,
          itemsRV);
    }
    // The message carries the resource name of the missing id, in the form package:id/name,
    // instead of the bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
