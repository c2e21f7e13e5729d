/*
 * Binds the horizontal course-card layout to seven typed fields. The root is a CardView, and the
 * cardView field refers to that same root. The inflate overloads load
 * R.layout.list_hor_course_item and pass the root to bind. bind resolves the six child views by id
 * in order and throws on the first one missing. Because cardView and getRoot return the same
 * object, changing one changes the other.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.lanmerel.khrc.R;

public final class ListHorCourseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Not a separate child: bind fills it with the root itself, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatTextView courseDesc;

  @NonNull
  public final RoundedImageView courseImage;

  @NonNull
  public final AppCompatImageView courseLock;

  @NonNull
  public final AppCompatTextView courseTitle;

  @NonNull
  public final AppCompatImageView imageView4;

  @NonNull
  public final AppCompatTextView textView4;

  private ListHorCourseItemBinding(@NonNull CardView rootView, @NonNull CardView cardView,
      @NonNull AppCompatTextView courseDesc, @NonNull RoundedImageView courseImage,
      @NonNull AppCompatImageView courseLock, @NonNull AppCompatTextView courseTitle,
      @NonNull AppCompatImageView imageView4, @NonNull AppCompatTextView textView4) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.courseDesc = courseDesc;
    this.courseImage = courseImage;
    this.courseLock = courseLock;
    this.courseTitle = courseTitle;
    this.imageView4 = imageView4;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListHorCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListHorCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the card is returned and bound; attaching to parent, which must then be
    // non-null, happens just below.
    View root = inflater.inflate(R.layout.list_hor_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListHorCourseItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      // Casting the root first means a root that is not a CardView fails with ClassCastException
      // before any lookup, and no missing-view message is produced.
      CardView cardView = (CardView) rootView;

      id = R.id.course_desc;
      AppCompatTextView courseDesc = rootView.findViewById(id);
      if (courseDesc == null) {
        break missingId;
      }

      id = R.id.course_image;
      RoundedImageView courseImage = rootView.findViewById(id);
      if (courseImage == null) {
        break missingId;
      }

      id = R.id.course_lock;
      AppCompatImageView courseLock = rootView.findViewById(id);
      if (courseLock == null) {
        break missingId;
      }

      id = R.id.course_title;
      AppCompatTextView courseTitle = rootView.findViewById(id);
      if (courseTitle == null) {
        break missingId;
      }

      // imageView4 and textView4 are required like the other children; leaving either out of the
      // layout makes bind throw.
      id = R.id.imageView4;
      AppCompatImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.textView4;
      AppCompatTextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as cardView, so both fields share one
      // instance.
      return new ListHorCourseItemBinding((CardView) rootView, cardView, courseDesc, courseImage,
          courseLock, courseTitle, imageView4, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
