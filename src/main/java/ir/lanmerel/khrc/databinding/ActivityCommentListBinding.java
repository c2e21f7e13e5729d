/*
 * Binds a CoordinatorLayout-rooted layout holding a floating action button and a recycler view.
 * inflate builds the tree and passes it to bind, which finds both views by id, the button first,
 * and throws naming whichever is missing. getRoot returns the CoordinatorLayout.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.lanmerel.khrc.R;

public final class ActivityCommentListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddComment;

  @NonNull
  public final RecyclerView rvComments;

  private ActivityCommentListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabAddComment, @NonNull RecyclerView rvComments) {
    this.rootView = rootView;
    this.fabAddComment = fabAddComment;
    this.rvComments = rvComments;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.activity_comment_list, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentListBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // If both views are missing, only fab_add_comment is reported, since it is checked first.
      id = R.id.fab_add_comment;
      FloatingActionButton fabAddComment = (FloatingActionButton) rootView.findViewById(id);
      if (fabAddComment == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = (RecyclerView) rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException.
      return new ActivityCommentListBinding((CoordinatorLayout) rootView, fabAddComment,
          rvComments);
    }
    // Turns the remaining id into its resource name, such as one ending in "id/rvComments".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
