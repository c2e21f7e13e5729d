/*
 * Wraps the list_tests_item layout so callers reach its card root and five child views through
 * typed fields instead of repeated lookups. Both inflate overloads build the view tree from the
 * layout resource and pass it to bind. bind finds and checks each child by ID, then stores the
 * results in one immutable holder. bind can also be called alone on a tree that already exists.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class ListTestsItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView cover;

  @NonNull
  public final AppCompatImageView testArrow;

  @NonNull
  public final TextView testDesc;

  @NonNull
  public final AppCompatImageView testIcon;

  @NonNull
  public final TextView testTitle;

  private ListTestsItemBinding(@NonNull CardView rootView, @NonNull AppCompatTextView cover,
      @NonNull AppCompatImageView testArrow, @NonNull TextView testDesc,
      @NonNull AppCompatImageView testIcon, @NonNull TextView testTitle) {
    this.rootView = rootView;
    this.cover = cover;
    this.testArrow = testArrow;
    this.testDesc = testDesc;
    this.testIcon = testIcon;
    this.testTitle = testTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTestsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no layout parameters from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTestsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets its layout parameters apply to the root. Attachment stays off
    // so inflate returns the root rather than the parent, and the method attaches it by hand
    // below. parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.list_tests_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTestsItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding the ID that was not found. Lookups run in a fixed order, so if several views are
    // missing, only the first in order (cover before test_arrow, and so on) is reported.
    missingId: {
      id = R.id.cover;
      AppCompatTextView cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.test_arrow;
      AppCompatImageView testArrow = rootView.findViewById(id);
      if (testArrow == null) {
        break missingId;
      }

      id = R.id.test_desc;
      TextView testDesc = rootView.findViewById(id);
      if (testDesc == null) {
        break missingId;
      }

      id = R.id.test_icon;
      AppCompatImageView testIcon = rootView.findViewById(id);
      if (testIcon == null) {
        break missingId;
      }

      id = R.id.test_title;
      TextView testTitle = rootView.findViewById(id);
      if (testTitle == null) {
        break missingId;
      }

      // The root is cast to CardView, so a tree whose root is some other view type fails here with
      // a ClassCastException even when every child was found.
      return new ListTestsItemBinding((CardView) rootView, cover, testArrow, testDesc, testIcon,
          testTitle);
    }
    // Converts the numeric ID to its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
