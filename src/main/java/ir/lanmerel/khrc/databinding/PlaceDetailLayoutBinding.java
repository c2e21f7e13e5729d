/*
 * Holds typed references to the LinearLayout root of the place_detail_layout layout and fifteen
 * descendants: text views, icons and three containers. The inflate overloads create the tree from
 * the layout resource and pass it to bind. bind runs a chain of ID lookups and either returns a
 * fully populated binding or throws on the first missing view. The fields are final and public, so
 * callers read and update the views directly, and the binding never changes which views it points
 * to.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

/**
 * Every field is set exactly once in the private constructor, and that constructor is only reached
 * from bind after all lookups have succeeded.
 */
public final class PlaceDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView locationAddressTextView;

  /**
   * The favourite and website containers are plain LinearLayouts, while the phone container below
   * is a LinearLayoutCompat. The layout must declare each with a matching type, or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout locationFavouriteContainer;

  @NonNull
  public final ImageView locationFavouriteIcon;

  @NonNull
  public final LinearLayoutCompat locationPhoneContainer;

  @NonNull
  public final ImageView locationPhoneIcon;

  @NonNull
  public final TextView locationPhoneNumberTextView;

  @NonNull
  public final TextView locationStatusTextView;

  @NonNull
  public final LinearLayout locationWebsiteContainer;

  @NonNull
  public final ImageView locationWebsiteIcon;

  @NonNull
  public final TextView locationWebsiteTextView;

  /**
   * smallLocationIcon is a plain ImageView, but the other three small icons are
   * AppCompatImageView. The layout's tags must match these types for bind to succeed.
   */
  @NonNull
  public final ImageView smallLocationIcon;

  @NonNull
  public final AppCompatImageView smallLocationStatusIcon;

  @NonNull
  public final AppCompatImageView smallPhoneIcon;

  @NonNull
  public final AppCompatImageView smallWebsiteIcon;

  @NonNull
  public final TextView textView;

  /**
   * Private so that instances only come from bind, which has already checked that none of the
   * sixteen views is null.
   */
  private PlaceDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationAddressTextView,
      @NonNull LinearLayout locationFavouriteContainer,
      @NonNull ImageView locationFavouriteIcon,
      @NonNull LinearLayoutCompat locationPhoneContainer, @NonNull ImageView locationPhoneIcon,
      @NonNull TextView locationPhoneNumberTextView, @NonNull TextView locationStatusTextView,
      @NonNull LinearLayout locationWebsiteContainer, @NonNull ImageView locationWebsiteIcon,
      @NonNull TextView locationWebsiteTextView, @NonNull ImageView smallLocationIcon,
      @NonNull AppCompatImageView smallLocationStatusIcon,
      @NonNull AppCompatImageView smallPhoneIcon, @NonNull AppCompatImageView smallWebsiteIcon,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.locationAddressTextView = locationAddressTextView;
    this.locationFavouriteContainer = locationFavouriteContainer;
    this.locationFavouriteIcon = locationFavouriteIcon;
    this.locationPhoneContainer = locationPhoneContainer;
    this.locationPhoneIcon = locationPhoneIcon;
    this.locationPhoneNumberTextView = locationPhoneNumberTextView;
    this.locationStatusTextView = locationStatusTextView;
    this.locationWebsiteContainer = locationWebsiteContainer;
    this.locationWebsiteIcon = locationWebsiteIcon;
    this.locationWebsiteTextView = locationWebsiteTextView;
    this.smallLocationIcon = smallLocationIcon;
    this.smallLocationStatusIcon = smallLocationStatusIcon;
    this.smallPhoneIcon = smallPhoneIcon;
    this.smallWebsiteIcon = smallWebsiteIcon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout parameters are not generated by any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters are applied. Attaching is done by hand
    // after inflation so the returned value is the root, not the parent, and a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.place_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceDetailLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, then breaks out on null. When the block is left
    // early, id names the first missing view in this fixed order, from location_address_text_view
    // through textView.
    missingId: {
      id = R.id.location_address_text_view;
      TextView locationAddressTextView = rootView.findViewById(id);
      if (locationAddressTextView == null) {
        break missingId;
      }

      id = R.id.location_favourite_container;
      // findViewById infers its result type from the assignment, so a view that exists under this
      // ID but has an incompatible class throws a ClassCastException here rather than reaching the
      // null check.
      LinearLayout locationFavouriteContainer = rootView.findViewById(id);
      if (locationFavouriteContainer == null) {
        break missingId;
      }

      id = R.id.location_favourite_icon;
      ImageView locationFavouriteIcon = rootView.findViewById(id);
      if (locationFavouriteIcon == null) {
        break missingId;
      }

      id = R.id.location_phone_container;
      // LinearLayoutCompat does not extend LinearLayout, so the layout must declare this container
      // as LinearLayoutCompat or a subclass of it.
      LinearLayoutCompat locationPhoneContainer = rootView.findViewById(id);
      if (locationPhoneContainer == null) {
        break missingId;
      }

      id = R.id.location_phone_icon;
      ImageView locationPhoneIcon = rootView.findViewById(id);
      if (locationPhoneIcon == null) {
        break missingId;
      }

      id = R.id.location_phone_number_text_view;
      TextView locationPhoneNumberTextView = rootView.findViewById(id);
      if (locationPhoneNumberTextView == null) {
        break missingId;
      }

      id = R.id.location_status_text_view;
      TextView locationStatusTextView = rootView.findViewById(id);
      if (locationStatusTextView == null) {
        break missingId;
      }

      id = R.id.location_website_container;
      LinearLayout locationWebsiteContainer = rootView.findViewById(id);
      if (locationWebsiteContainer == null) {
        break missingId;
      }

      id = R.id.location_website_icon;
      ImageView locationWebsiteIcon = rootView.findViewById(id);
      if (locationWebsiteIcon == null) {
        break missingId;
      }

      id = R.id.location_website_text_view;
      TextView locationWebsiteTextView = rootView.findViewById(id);
      if (locationWebsiteTextView == null) {
        break missingId;
      }

      id = R.id.small_location_icon;
      ImageView smallLocationIcon = rootView.findViewById(id);
      if (smallLocationIcon == null) {
        break missingId;
      }

      id = R.id.small_location_status_icon;
      AppCompatImageView smallLocationStatusIcon = rootView.findViewById(id);
      if (smallLocationStatusIcon == null) {
        break missingId;
      }

      id = R.id.small_phone_icon;
      AppCompatImageView smallPhoneIcon = rootView.findViewById(id);
      if (smallPhoneIcon == null) {
        break missingId;
      }

      id = R.id.small_website_icon;
      AppCompatImageView smallWebsiteIcon = rootView.findViewById(id);
      if (smallWebsiteIcon == null) {
        break missingId;
      }

      // textView is the last lookup, so it is reported as missing only when all fourteen earlier
      // views were found.
      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every child lookup has passed. A root of
      // another type therefore surfaces as a ClassCastException instead of a missing-ID error.
      return new PlaceDetailLayoutBinding((LinearLayout) rootView, locationAddressTextView,
          locationFavouriteContainer, locationFavouriteIcon, locationPhoneContainer,
          locationPhoneIcon, locationPhoneNumberTextView, locationStatusTextView,
          locationWebsiteContainer, locationWebsiteIcon, locationWebsiteTextView, smallLocationIcon,
          smallLocationStatusIcon, smallPhoneIcon, smallWebsiteIcon, textView);
    }
    // Resolves the failing ID to its resource name for the exception message. This line is reached
    // only when some lookup above returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
