/*
 * Wraps the inflated comment-row layout, whose root is a CardView, and exposes eleven of its child
 * views as typed, non-null fields. Both inflate overloads build the tree from
 * R.layout.list_comment_row and pass it to bind. bind looks up every child by id and only then
 * calls the private constructor. bind can also be called directly on a view inflated elsewhere.
 * Because bind is the only way to get an instance, code holding one never has to null-check a
 * field.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.lanmerel.khrc.R;

public final class ListCommentRowBinding implements ViewBinding {
  /**
   * Holds the same object bind received and is handed out only through getRoot, as the ViewBinding
   * contract requires.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView comntAuthorImg;

  @NonNull
  public final TextView comntAuthorName;

  @NonNull
  public final TextView comntDate;

  @NonNull
  public final TextView comntDetails;

  @NonNull
  public final LinearLayout linear1;

  @NonNull
  public final LinearLayout linear3;

  @NonNull
  public final ConstraintLayout listItem;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final TextView replyText;

  @NonNull
  public final View viewDivider;

  /**
   * Private, so every instance comes from bind, and each argument here has already passed its null
   * check.
   */
  private ListCommentRowBinding(@NonNull CardView rootView,
      @NonNull CircleImageView comntAuthorImg, @NonNull TextView comntAuthorName,
      @NonNull TextView comntDate, @NonNull TextView comntDetails, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear3, @NonNull ConstraintLayout listItem, @NonNull ImageView nextImg,
      @NonNull TextView replyCount, @NonNull TextView replyText, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.comntAuthorImg = comntAuthorImg;
    this.comntAuthorName = comntAuthorName;
    this.comntDate = comntDate;
    this.comntDetails = comntDetails;
    this.linear1 = linear1;
    this.linear3 = linear3;
    this.listItem = listItem;
    this.nextImg = nextImg;
    this.replyCount = replyCount;
    this.replyText = replyText;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListCommentRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params; whoever
    // adds the row to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListCommentRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the row root rather than the parent.
    // Passing parent still gives the root layout params of the container's type.
    View root = inflater.inflate(R.layout.list_comment_row, parent, false);
    if (attachToParent) {
      // Attaching by hand means a true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListCommentRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id always holds the id of the lookup just tried, so after a break it names the view that was
    // absent. Checks run in a fixed order: if both comnt_date and reply_text are missing, only
    // comnt_date is reported.
    missingId: {
      id = R.id.comnt_author_img;
      // findViewById searches the root and all its descendants, so views nested inside list_item
      // or the LinearLayouts are still found.
      CircleImageView comntAuthorImg = rootView.findViewById(id);
      if (comntAuthorImg == null) {
        break missingId;
      }

      id = R.id.comnt_author_name;
      TextView comntAuthorName = rootView.findViewById(id);
      if (comntAuthorName == null) {
        break missingId;
      }

      id = R.id.comnt_date;
      TextView comntDate = rootView.findViewById(id);
      if (comntDate == null) {
        break missingId;
      }

      id = R.id.comnt_details;
      TextView comntDetails = rootView.findViewById(id);
      if (comntDetails == null) {
        break missingId;
      }

      id = R.id.linear_1;
      LinearLayout linear1 = rootView.findViewById(id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear_3;
      LinearLayout linear3 = rootView.findViewById(id);
      if (linear3 == null) {
        break missingId;
      }

      id = R.id.list_item;
      ConstraintLayout listItem = rootView.findViewById(id);
      if (listItem == null) {
        break missingId;
      }

      id = R.id.next_img;
      ImageView nextImg = rootView.findViewById(id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.reply_count;
      TextView replyCount = rootView.findViewById(id);
      if (replyCount == null) {
        break missingId;
      }

      id = R.id.reply_text;
      TextView replyText = rootView.findViewById(id);
      if (replyText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root cast sits outside the null checks. A root that is not a CardView fails with
      // ClassCastException, not with the missing-view message.
      return new ListCommentRowBinding((CardView) rootView, comntAuthorImg, comntAuthorName,
          comntDate, comntDetails, linear1, linear3, listItem, nextImg, replyCount, replyText,
          viewDivider);
    }
    // Turns the numeric id into its package:type/entry resource name so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
