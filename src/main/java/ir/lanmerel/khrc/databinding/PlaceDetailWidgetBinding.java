/*
 * Binds the place_detail_widget layout, whose FrameLayout root holds a ListView. The inflate
 * overloads create the tree from the layout and pass it to bind. bind casts the root and checks
 * for the list before building the binding.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class PlaceDetailWidgetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ListView listView;

  private PlaceDetailWidgetBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ListView listView) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceDetailWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without container layout parameters and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceDetailWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is turned off in the inflater so it returns the root itself. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.place_detail_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceDetailWidgetBinding bind(@NonNull View rootView) {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with a
      // ClassCastException before list_view is checked.
      FrameLayout frameLayout = (FrameLayout) rootView;

      int id;
      missingId: {
        id = R.id.list_view;
        ListView listView = rootView.findViewById(id);
        if (listView == null) {
          break missingId;
        }

        // rootView and frameLayout are the same object, so getRoot() and the frameLayout field
        // return the same view.
        return new PlaceDetailWidgetBinding((FrameLayout) rootView, frameLayout, listView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));

  }
}
