/*
 * Exposes the RelativeLayout root of the place_user_rating_item_layout layout and six descendants,
 * among them a CircleImageView from the circleimageview library and an AppCompatRatingBar. The
 * inflate overloads create the tree from the layout resource and pass it to bind. bind looks up
 * each child by ID, in order, and throws on the first that is absent. The resulting binding holds
 * every view in final fields.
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
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.lanmerel.khrc.R;

public final class PlaceUserRatingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout ratingBlock;

  @NonNull
  public final TextView userNameTextView;

  /**
   * The layout must declare this view as a CircleImageView or subclass. Another image type under
   * the same ID makes the typed lookup in bind throw a ClassCastException.
   */
  @NonNull
  public final CircleImageView userProfileImageView;

  @NonNull
  public final AppCompatRatingBar userRating;

  @NonNull
  public final TextView userRatingDescription;

  @NonNull
  public final TextView userRatingTimeAgeTextView;

  private PlaceUserRatingItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout ratingBlock, @NonNull TextView userNameTextView,
      @NonNull CircleImageView userProfileImageView, @NonNull AppCompatRatingBar userRating,
      @NonNull TextView userRatingDescription, @NonNull TextView userRatingTimeAgeTextView) {
    this.rootView = rootView;
    this.ratingBlock = ratingBlock;
    this.userNameTextView = userNameTextView;
    this.userProfileImageView = userProfileImageView;
    this.userRating = userRating;
    this.userRatingDescription = userRatingDescription;
    this.userRatingTimeAgeTextView = userRatingTimeAgeTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceUserRatingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceUserRatingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens afterwards so that the
    // root, not the parent, goes to bind, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.place_user_rating_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceUserRatingItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup leaves the block with id holding that view's ID. The order
    // runs from rating_block to user_rating_time_age_text_view, so it decides which ID is reported
    // when several are missing.
    missingId: {
      id = R.id.rating_block;
      LinearLayout ratingBlock = rootView.findViewById(id);
      if (ratingBlock == null) {
        break missingId;
      }

      id = R.id.user_name_text_view;
      TextView userNameTextView = rootView.findViewById(id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.user_profile_image_view;
      // The result type is inferred from the assignment, so a wrong view class under this ID
      // throws a ClassCastException rather than falling through to the null check.
      CircleImageView userProfileImageView = rootView.findViewById(id);
      if (userProfileImageView == null) {
        break missingId;
      }

      id = R.id.user_rating;
      AppCompatRatingBar userRating = rootView.findViewById(id);
      if (userRating == null) {
        break missingId;
      }

      id = R.id.user_rating_description;
      TextView userRatingDescription = rootView.findViewById(id);
      if (userRatingDescription == null) {
        break missingId;
      }

      id = R.id.user_rating_time_age_text_view;
      TextView userRatingTimeAgeTextView = rootView.findViewById(id);
      if (userRatingTimeAgeTextView == null) {
        break missingId;
      }

      // The root cast to RelativeLayout comes after all six lookups. A root of another class
      // therefore fails here even though every child was found.
      return new PlaceUserRatingItemLayoutBinding((RelativeLayout) rootView, ratingBlock,
          userNameTextView, userProfileImageView, userRating, userRatingDescription,
          userRatingTimeAgeTextView);
    }
    // Converts the remembered ID to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
