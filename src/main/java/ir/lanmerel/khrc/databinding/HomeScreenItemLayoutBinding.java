/*
 * Binds the home_screen_item_layout view, a LinearLayout root with an icon ImageView and a
 * TextView. The inflate overloads produce the tree and delegate to bind. bind resolves the icon,
 * then the text, and builds the binding only when both exist. Otherwise it throws naming the first
 * one missing.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class HomeScreenItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView placeIcon;

  @NonNull
  public final TextView placeTextView;

  private HomeScreenItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView placeIcon, @NonNull TextView placeTextView) {
    this.rootView = rootView;
    this.placeIcon = placeIcon;
    this.placeTextView = placeTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent's layout params apply without adding the view; addView
    // attaches only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.home_screen_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenItemLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run place_icon then place_text_view; a null result breaks out with id set to that
    // view, so a layout missing both reports place_icon.
    missingId: {
      id = R.id.place_icon;
      ImageView placeIcon = rootView.findViewById(id);
      if (placeIcon == null) {
        break missingId;
      }

      id = R.id.place_text_view;
      TextView placeTextView = rootView.findViewById(id);
      if (placeTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; another root type throws ClassCastException.
      return new HomeScreenItemLayoutBinding((LinearLayout) rootView, placeIcon, placeTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
