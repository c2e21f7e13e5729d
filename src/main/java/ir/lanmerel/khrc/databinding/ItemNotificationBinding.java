/*
 * Binds the item_notification layout, a CardView root holding an image, a remove button, a content
 * LinearLayout and title and subtitle TextViews. The inflate overloads inflate it and call bind.
 * bind resolves the five children in a fixed order. It returns the binding only when all are
 * found, and otherwise throws naming the first absent id.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class ItemNotificationBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Fields are final and set once in the private constructor, which only bind calls.
   */
  @NonNull
  public final ImageView imgView;

  @NonNull
  public final ImageButton ivRemoveNotification;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  private ItemNotificationBinding(@NonNull CardView rootView, @NonNull ImageView imgView,
      @NonNull ImageButton ivRemoveNotification, @NonNull LinearLayout lytContent,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.ivRemoveNotification = ivRemoveNotification;
    this.lytContent = lytContent;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; addView runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run imgView, ivRemoveNotification, lytContent, tvSubTitle, tvTitle. A layout missing
    // tvSubTitle and tvTitle reports only tvSubTitle, since the first null breaks out.
    missingId: {
      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.ivRemoveNotification;
      ImageButton ivRemoveNotification = rootView.findViewById(id);
      if (ivRemoveNotification == null) {
        break missingId;
      }

      id = R.id.lytContent;
      LinearLayout lytContent = rootView.findViewById(id);
      if (lytContent == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CardView, or the cast throws ClassCastException before the binding
      // exists.
      return new ItemNotificationBinding((CardView) rootView, imgView, ivRemoveNotification,
          lytContent, tvSubTitle, tvTitle);
    }
    // getResourceName expands the failing id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
