/*
 * Binds the comment screen layout, whose root is a CoordinatorLayout, exposing the author image
 * and name, date, details text, a reply button, a reply count, a recycler view, a top
 * ConstraintLayout and a divider. inflate builds the tree and passes it to bind, which finds all
 * nine views by id in a fixed order and throws naming the first one missing. getRoot returns the
 * CoordinatorLayout for display.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.lanmerel.khrc.R;

public final class ActivityCommentBinding implements ViewBinding {
  /**
   * The root type differs from most bindings here: it is a CoordinatorLayout, and both the
   * constructor and getRoot use that type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CircleImageView comntAuthorImg;

  @NonNull
  public final AppCompatTextView comntAuthorName;

  @NonNull
  public final AppCompatTextView comntDate;

  @NonNull
  public final AppCompatTextView comntDetails;

  @NonNull
  public final FloatingActionButton fabReplyBtn;

  @NonNull
  public final AppCompatTextView replyCount;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final ConstraintLayout topComment;

  /**
   * Held as a plain View, so any view class in the layout satisfies it.
   */
  @NonNull
  public final View viewDivider;

  private ActivityCommentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CircleImageView comntAuthorImg, @NonNull AppCompatTextView comntAuthorName,
      @NonNull AppCompatTextView comntDate, @NonNull AppCompatTextView comntDetails,
      @NonNull FloatingActionButton fabReplyBtn, @NonNull AppCompatTextView replyCount,
      @NonNull RecyclerView rvComments, @NonNull ConstraintLayout topComment,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.comntAuthorImg = comntAuthorImg;
    this.comntAuthorName = comntAuthorName;
    this.comntDate = comntDate;
    this.comntDetails = comntDetails;
    this.fabReplyBtn = fabReplyBtn;
    this.replyCount = replyCount;
    this.rvComments = rvComments;
    this.topComment = topComment;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root passed to bind; attaching is
    // done below when asked.
    View root = inflater.inflate(R.layout.activity_comment, parent, false);
    // A null parent with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCommentBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    missingId: {
      // The image is looked up first, so if it is missing the error names comnt_author_img even
      // when other views are missing too.
      id = R.id.comnt_author_img;
      CircleImageView comntAuthorImg = (CircleImageView) rootView.findViewById(id);
      if (comntAuthorImg == null) {
        break missingId;
      }

      id = R.id.comnt_author_name;
      AppCompatTextView comntAuthorName = (AppCompatTextView) rootView.findViewById(id);
      if (comntAuthorName == null) {
        break missingId;
      }

      id = R.id.comnt_date;
      AppCompatTextView comntDate = (AppCompatTextView) rootView.findViewById(id);
      if (comntDate == null) {
        break missingId;
      }

      id = R.id.comnt_details;
      AppCompatTextView comntDetails = (AppCompatTextView) rootView.findViewById(id);
      if (comntDetails == null) {
        break missingId;
      }

      id = R.id.fab_reply_btn;
      FloatingActionButton fabReplyBtn = (FloatingActionButton) rootView.findViewById(id);
      if (fabReplyBtn == null) {
        break missingId;
      }

      id = R.id.reply_count;
      AppCompatTextView replyCount = (AppCompatTextView) rootView.findViewById(id);
      if (replyCount == null) {
        break missingId;
      }

      id = R.id.rvComments;
      RecyclerView rvComments = (RecyclerView) rootView.findViewById(id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.topComment;
      // findViewById searches descendants at any depth, so topComment need not be a direct child
      // of the root.
      ConstraintLayout topComment = (ConstraintLayout) rootView.findViewById(id);
      if (topComment == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // No cast is needed because the field type is View; only a missing id can fail here.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws ClassCastException even though
      // every child was found.
      return new ActivityCommentBinding((CoordinatorLayout) rootView, comntAuthorImg,
          comntAuthorName, comntDate, comntDetails, fabReplyBtn, replyCount, rvComments, topComment,
          viewDivider);
    }
    // The id left from the failed lookup becomes a package:type/entry name, for example one ending
    // in "id/viewDivider".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
