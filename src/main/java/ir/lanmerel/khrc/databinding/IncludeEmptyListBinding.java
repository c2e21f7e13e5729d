/*
 * Binds the include_empty_list layout, a LinearLayoutCompat root with one info TextView. The
 * inflate overloads inflate it and call bind. bind requires info_text by id. It exposes the root a
 * second time as the no-data view.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class IncludeEmptyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView infoText;

  /**
   * Same object as rootView, since bind uses the root for both fields.
   */
  @NonNull
  public final LinearLayoutCompat noDataView;

  private IncludeEmptyListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView infoText, @NonNull LinearLayoutCompat noDataView) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.noDataView = noDataView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeEmptyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeEmptyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_empty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeEmptyListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // info_text is the only lookup, so a failure always reports info_text.
    missingId: {
      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      // Taken from the root rather than found by id, so it cannot be missing; a root that is not a
      // LinearLayoutCompat throws ClassCastException here.
      LinearLayoutCompat noDataView = (LinearLayoutCompat) rootView;

      return new IncludeEmptyListBinding((LinearLayoutCompat) rootView, infoText, noDataView);
    }
    // Reached only by the break above, with id still set to info_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
