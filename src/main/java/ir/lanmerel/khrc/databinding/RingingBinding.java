/*
 * Holds typed references to the dismiss button and the name text of the ringing layout, whose root
 * must be a LinearLayout. Either inflate overload builds the view tree and passes it to bind,
 * which looks up each child by id and either returns the binding or throws, naming the first child
 * it could not find.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class RingingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dismiss;

  @NonNull
  public final TextView name;

  private RingingBinding(@NonNull LinearLayout rootView, @NonNull Button dismiss,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RingingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so attaching happens only through the addView
    // below. Passing attachToParent as true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.ringing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RingingBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so after a break it still names the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.dismiss;
      Button dismiss = rootView.findViewById(id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even when both children
      // exist.
      return new RingingBinding((LinearLayout) rootView, dismiss, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
