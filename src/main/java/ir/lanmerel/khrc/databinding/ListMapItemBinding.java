/*
 * Binds the key-value row layout, with a ConstraintLayout root, to two text fields. The inflate
 * overloads load R.layout.list_map_item and call bind. bind finds map_key and then map_value, and
 * builds the binding only if both exist.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class ListMapItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView mapKey;

  @NonNull
  public final AppCompatTextView mapValue;

  private ListMapItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView mapKey, @NonNull AppCompatTextView mapValue) {
    this.rootView = rootView;
    this.mapKey = mapKey;
    this.mapValue = mapValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The manual addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMapItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run key first: with both views missing, map_key is the id named in the exception.
    missingId: {
      id = R.id.map_key;
      AppCompatTextView mapKey = rootView.findViewById(id);
      if (mapKey == null) {
        break missingId;
      }

      id = R.id.map_value;
      AppCompatTextView mapValue = rootView.findViewById(id);
      if (mapValue == null) {
        break missingId;
      }

      // The root cast is outside the checked block, so a root of another type throws
      // ClassCastException instead.
      return new ListMapItemBinding((ConstraintLayout) rootView, mapKey, mapValue);
    }
    // Reached only by a break; id then holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
