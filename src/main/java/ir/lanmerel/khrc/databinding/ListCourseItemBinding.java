/*
 * Binds the course-list item layout, with a CardView root, to a count, a description, a title and
 * a rounded image. The inflate overloads load R.layout.list_course_item and hand the root to bind.
 * bind checks each child in turn and builds the binding only when all four exist. Callers can use
 * bind directly on a view they already inflated.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import ir.lanmerel.khrc.R;

public final class ListCourseItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView courseCount;

  @NonNull
  public final TextView courseDesc;

  @NonNull
  public final RoundedImageView courseImage;

  @NonNull
  public final TextView courseTitle;

  private ListCourseItemBinding(@NonNull CardView rootView, @NonNull TextView courseCount,
      @NonNull TextView courseDesc, @NonNull RoundedImageView courseImage,
      @NonNull TextView courseTitle) {
    this.rootView = rootView;
    this.courseCount = courseCount;
    this.courseDesc = courseDesc;
    this.courseImage = courseImage;
    this.courseTitle = courseTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the card itself. Passing the parent still gives the
    // card layout params for that container, and a true attachToParent then adds it by hand.
    View root = inflater.inflate(R.layout.list_course_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCourseItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order of lookups decides the message: with course_desc and course_title both absent, the
    // earlier course_desc is the one reported.
    missingId: {
      id = R.id.course_count;
      TextView courseCount = rootView.findViewById(id);
      if (courseCount == null) {
        break missingId;
      }

      id = R.id.course_desc;
      TextView courseDesc = rootView.findViewById(id);
      if (courseDesc == null) {
        break missingId;
      }

      id = R.id.course_image;
      RoundedImageView courseImage = rootView.findViewById(id);
      if (courseImage == null) {
        break missingId;
      }

      id = R.id.course_title;
      TextView courseTitle = rootView.findViewById(id);
      if (courseTitle == null) {
        break missingId;
      }

      // The root cast to CardView runs only after all lookups succeed and is not covered by the
      // missing-id handling.
      return new ListCourseItemBinding((CardView) rootView, courseCount, courseDesc, courseImage,
          courseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
