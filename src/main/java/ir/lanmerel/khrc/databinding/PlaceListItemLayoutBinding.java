/*
 * Provides typed fields for the RelativeLayout root of the place_list_item_layout layout and seven
 * descendants: a container, an icon, four text views and a rating bar. The inflate overloads
 * create the tree from the layout resource and pass it to bind. bind resolves the children by ID
 * in a fixed order and throws on the first absent one, so a returned binding never holds a null
 * view.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

/**
 * Instances are immutable once bind creates them. Callers change the bound views' contents, never
 * which views are bound.
 */
public final class PlaceListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout locationDetailContainer;

  @NonNull
  public final AppCompatImageView locationIcon;

  @NonNull
  public final TextView placeAddress;

  @NonNull
  public final TextView placeDistanceTextView;

  @NonNull
  public final TextView placeName;

  @NonNull
  public final TextView placeOpenStatus;

  /**
   * Typed as AppCompatRatingBar, so the layout must declare this view with that class or a
   * subclass for the lookup in bind to succeed.
   */
  @NonNull
  public final AppCompatRatingBar placeRating;

  private PlaceListItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout locationDetailContainer, @NonNull AppCompatImageView locationIcon,
      @NonNull TextView placeAddress, @NonNull TextView placeDistanceTextView,
      @NonNull TextView placeName, @NonNull TextView placeOpenStatus,
      @NonNull AppCompatRatingBar placeRating) {
    this.rootView = rootView;
    this.locationDetailContainer = locationDetailContainer;
    this.locationIcon = locationIcon;
    this.placeAddress = placeAddress;
    this.placeDistanceTextView = placeDistanceTextView;
    this.placeName = placeName;
    this.placeOpenStatus = placeOpenStatus;
    this.placeRating = placeRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without container layout parameters and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach off applies the parent's layout parameters and
    // still returns the root itself. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.place_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null check breaks out with id still holding the ID that failed. Because lookups run
    // from location_detail_container to place_rating, a layout missing both place_name and
    // place_rating reports only place_name.
    missingId: {
      id = R.id.location_detail_container;
      LinearLayout locationDetailContainer = rootView.findViewById(id);
      if (locationDetailContainer == null) {
        break missingId;
      }

      id = R.id.location_icon;
      AppCompatImageView locationIcon = rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.place_address;
      TextView placeAddress = rootView.findViewById(id);
      if (placeAddress == null) {
        break missingId;
      }

      id = R.id.place_distance_text_view;
      TextView placeDistanceTextView = rootView.findViewById(id);
      if (placeDistanceTextView == null) {
        break missingId;
      }

      id = R.id.place_name;
      TextView placeName = rootView.findViewById(id);
      if (placeName == null) {
        break missingId;
      }

      id = R.id.place_open_status;
      TextView placeOpenStatus = rootView.findViewById(id);
      if (placeOpenStatus == null) {
        break missingId;
      }

      id = R.id.place_rating;
      // findViewById casts to the assigned type, so a view under place_rating that is not an
      // AppCompatRatingBar throws a ClassCastException here instead of reaching the null check.
      AppCompatRatingBar placeRating = rootView.findViewById(id);
      if (placeRating == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all seven lookups succeed. A root of the wrong
      // type is therefore reported as a ClassCastException, not as a missing view.
      return new PlaceListItemLayoutBinding((RelativeLayout) rootView, locationDetailContainer,
          locationIcon, placeAddress, placeDistanceTextView, placeName, placeOpenStatus,
          placeRating);
    }
    // Reached only after a break. It converts the stored ID to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
