/*
 * Binds the progress_layout layout, a RelativeLayout root containing one ProgressBar. The inflate
 * overloads create the tree from the layout and pass it to bind. bind checks that the progress bar
 * exists before wrapping both views.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class ProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar moreProgress;

  private ProgressLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar moreProgress) {
    this.rootView = rootView;
    this.moreProgress = moreProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated without container layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is handled after inflation so the inflater returns the root itself. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so when the block is left early, id is always more_progress.
    missingId: {
      id = R.id.more_progress;
      ProgressBar moreProgress = rootView.findViewById(id);
      if (moreProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout. Any other root type throws a ClassCastException after
      // the progress bar has been found.
      return new ProgressLayoutBinding((RelativeLayout) rootView, moreProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
