/*
 * Binds the conversation-list item layout, with a ConstraintLayout root, to four text fields for
 * date, icon, message and name. Either inflate overload loads R.layout.list_conv_item and passes
 * the root to bind, which finds each field by id in a fixed order. bind creates the binding only
 * when all four are found, and otherwise throws naming the first one missing.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class ListConvItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView convDate;

  @NonNull
  public final AppCompatTextView convIcon;

  @NonNull
  public final AppCompatTextView convMsg;

  @NonNull
  public final AppCompatTextView convName;

  private ListConvItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView convDate, @NonNull AppCompatTextView convIcon,
      @NonNull AppCompatTextView convMsg, @NonNull AppCompatTextView convName) {
    this.rootView = rootView;
    this.convDate = convDate;
    this.convIcon = convIcon;
    this.convMsg = convMsg;
    this.convName = convName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListConvItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListConvItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards, so bind always receives the item root, not the
    // parent.
    View root = inflater.inflate(R.layout.list_conv_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListConvItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup jump past the return to the single throw below. id
    // is assigned before every break, so it is definitely set there.
    missingId: {
      id = R.id.conv_date;
      AppCompatTextView convDate = rootView.findViewById(id);
      if (convDate == null) {
        break missingId;
      }

      id = R.id.conv_icon;
      AppCompatTextView convIcon = rootView.findViewById(id);
      if (convIcon == null) {
        break missingId;
      }

      id = R.id.conv_msg;
      AppCompatTextView convMsg = rootView.findViewById(id);
      if (convMsg == null) {
        break missingId;
      }

      id = R.id.conv_name;
      AppCompatTextView convName = rootView.findViewById(id);
      if (convName == null) {
        break missingId;
      }

      // All four lookups succeeded, so every field of the new binding is non-null.
      return new ListConvItemBinding((ConstraintLayout) rootView, convDate, convIcon, convMsg,
          convName);
    }
    // Converts the stored id to a resource name for the message. The exception is a
    // NullPointerException even though no null was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
