/*
 * Binds the content-list item layout, with a ConstraintLayout root, to six typed child fields:
 * four text views, a rounded image and a lock icon. The inflate overloads load
 * R.layout.list_content_item and delegate to bind. bind resolves each child by id and builds the
 * object only once all six are present. It can also wrap a view the caller inflated elsewhere,
 * such as a recycled row.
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

import com.makeramen.roundedimageview.RoundedImageView;

import ir.lanmerel.khrc.R;

public final class ListContentItemBinding implements ViewBinding {
  /**
   * The exact view passed to bind; getRoot returns it unchanged for attaching or recycling.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView contentCategory;

  @NonNull
  public final AppCompatTextView contentDesc;

  @NonNull
  public final RoundedImageView contentImage;

  @NonNull
  public final AppCompatImageView contentLock;

  @NonNull
  public final AppCompatTextView contentTitle;

  @NonNull
  public final AppCompatTextView contentViewed;

  private ListContentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView contentCategory, @NonNull AppCompatTextView contentDesc,
      @NonNull RoundedImageView contentImage, @NonNull AppCompatImageView contentLock,
      @NonNull AppCompatTextView contentTitle, @NonNull AppCompatTextView contentViewed) {
    this.rootView = rootView;
    this.contentCategory = contentCategory;
    this.contentDesc = contentDesc;
    this.contentImage = contentImage;
    this.contentLock = contentLock;
    this.contentTitle = contentTitle;
    this.contentViewed = contentViewed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build fitting layout params. Attaching is left to the branch
    // below so the method always has the item root to bind.
    View root = inflater.inflate(R.layout.list_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContentItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step stores the id before looking it up, so the break leaves id pointing at the first
    // child not found. For example, if content_lock is absent, content_category through
    // content_image have already been found and content_lock is reported.
    missingId: {
      id = R.id.content_category;
      AppCompatTextView contentCategory = rootView.findViewById(id);
      if (contentCategory == null) {
        break missingId;
      }

      id = R.id.content_desc;
      AppCompatTextView contentDesc = rootView.findViewById(id);
      if (contentDesc == null) {
        break missingId;
      }

      id = R.id.content_image;
      // RoundedImageView comes from a third-party library; the generic findViewById infers it from
      // the variable type, so a view of another class under this id fails with ClassCastException.
      RoundedImageView contentImage = rootView.findViewById(id);
      if (contentImage == null) {
        break missingId;
      }

      id = R.id.content_lock;
      AppCompatImageView contentLock = rootView.findViewById(id);
      if (contentLock == null) {
        break missingId;
      }

      id = R.id.content_title;
      AppCompatTextView contentTitle = rootView.findViewById(id);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.content_viewed;
      AppCompatTextView contentViewed = rootView.findViewById(id);
      if (contentViewed == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast is not covered by the missing-id break.
      return new ListContentItemBinding((ConstraintLayout) rootView, contentCategory, contentDesc,
          contentImage, contentLock, contentTitle, contentViewed);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
