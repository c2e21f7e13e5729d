/*
 * Binds the item_sub_comment_list layout, a ConstraintLayout with author image, name, date and
 * detail texts, two LinearLayouts, a next image, reply count and text, and a divider. The inflate
 * overloads inflate it and hand it to bind. bind looks up ten children by id in a fixed order and
 * exposes the root again as listItem. It throws on the first child not found, so a returned
 * binding has every field set.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.lanmerel.khrc.R;

public final class ItemSubCommentListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * Same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final ConstraintLayout listItem;

  @NonNull
  public final ImageView nextImg;

  @NonNull
  public final TextView replyCount;

  @NonNull
  public final TextView replyText;

  /**
   * Typed as plain View, so whatever view class carries this id satisfies the lookup.
   */
  @NonNull
  public final View viewDivider;

  private ItemSubCommentListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView comntAuthorImg, @NonNull TextView comntAuthorName,
      @NonNull TextView comntDate, @NonNull TextView comntDetails, @NonNull LinearLayout linear1,
      @NonNull LinearLayout linear3, @NonNull ConstraintLayout listItem,
      @NonNull ImageView nextImg, @NonNull TextView replyCount, @NonNull TextView replyText,
      @NonNull View viewDivider) {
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSubCommentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSubCommentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sub_comment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSubCommentListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Order is comnt_author_img, comnt_author_name, comnt_date, comnt_details, linear_1, linear_3,
    // next_img, reply_count, reply_text, viewDivider. For example, missing reply_count and
    // viewDivider reports reply_count only.
    missingId: {
      id = R.id.comnt_author_img;
      // CircleImageView comes from the hdodenhof circleimageview library; the view under this id
      // must be of that type.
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

      // Placed between lookups but not itself a lookup, so it never sets id or breaks; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout listItem = (ConstraintLayout) rootView;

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

      // Built only once all ten lookups succeed; the root cast repeats the earlier one.
      return new ItemSubCommentListBinding((ConstraintLayout) rootView, comntAuthorImg,
          comntAuthorName, comntDate, comntDetails, linear1, linear3, listItem, nextImg,
          replyCount, replyText, viewDivider);
    }
    // Reached only through a break, with id naming the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
