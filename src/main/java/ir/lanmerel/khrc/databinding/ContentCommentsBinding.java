/*
 * Binds the content_comments layout, whose ConstraintLayout root also serves as the lytCommentList
 * field. bind looks up two text views, a RecyclerView and a divider view by ID. It takes the root
 * by cast between the second and third lookups. The first absent ID stops bind with a
 * NullPointerException that names it. Both inflate overloads end in bind, which also accepts an
 * existing view.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class ContentCommentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView commentCount;

  @NonNull
  public final AppCompatTextView commentText;

  /**
   * Same object as the root, so changes made through lytCommentList also show through getRoot.
   */
  @NonNull
  public final ConstraintLayout lytCommentList;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final View viewDivider;

  private ContentCommentsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView commentCount, @NonNull AppCompatTextView commentText,
      @NonNull ConstraintLayout lytCommentList, @NonNull RecyclerView rvComments,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentText = commentText;
    this.lytCommentList = lytCommentList;
    this.rvComments = rvComments;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentCommentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_count;
      AppCompatTextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_text;
      AppCompatTextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      // A cast of the root, not a lookup: no null check applies and id still holds comment_text's
      // ID. A root of another type throws ClassCastException instead of reaching the error path.
      ConstraintLayout lytCommentList = (ConstraintLayout) rootView;

      id = R.id.rvComments;
      RecyclerView rvComments = rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Typed as plain View, so any widget carrying this ID passes.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      return new ContentCommentsBinding((ConstraintLayout) rootView, commentCount, commentText,
          lytCommentList, rvComments, viewDivider);
    }
    // Reached only through a break; id then names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
