/*
 * Gives typed access to the ConstraintLayout root of the list_user_item layout and its image and
 * three text children. The inflate overloads create the tree from the layout and pass it to bind.
 * bind resolves each child by ID and throws if one is absent, so a returned binding has every
 * field set.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class ListUserItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView userImage;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView userPhone;

  @NonNull
  public final AppCompatTextView userStatus;

  private ListUserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView userImage, @NonNull AppCompatTextView userName,
      @NonNull AppCompatTextView userPhone, @NonNull AppCompatTextView userStatus) {
    this.rootView = rootView;
    this.userImage = userImage;
    this.userName = userName;
    this.userPhone = userPhone;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is disabled in the inflater call so it returns the inflated root itself. Attachment
    // is then done by hand, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListUserItemBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block leaves id at the first missing view's ID. Views are checked in
    // the order user_image, user_name, user_phone, user_status, so that order decides which ID the
    // error reports.
    missingId: {
      id = R.id.user_image;
      AppCompatImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_phone;
      AppCompatTextView userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_status;
      AppCompatTextView userStatus = rootView.findViewById(id);
      if (userStatus == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws a ClassCastException here after all four
      // lookups have succeeded.
      return new ListUserItemBinding((ConstraintLayout) rootView, userImage, userName, userPhone,
          userStatus);
    }
    // Looks up the resource name for the failing ID so the message is readable rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
