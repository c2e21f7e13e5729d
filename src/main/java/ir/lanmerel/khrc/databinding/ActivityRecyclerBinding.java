/*
 * Gives typed, non-null access to the five views of a list screen: a RecyclerView inside a
 * SwipeRefreshLayout, plus progress, info text and an empty-state view. inflate builds the tree
 * and hands its root to bind. bind searches that root for each id in turn and either returns the
 * holder or throws a NullPointerException naming the first id it could not find. Unlike the
 * ConstraintLayout roots elsewhere, this root is a CoordinatorLayout.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

/**
 * Constructed only by bind, so every final field refers to a view found under the one root
 * returned by getRoot.
 */
public final class ActivityRecyclerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayoutCompat noDataView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiprRefresh;

  private ActivityRecyclerBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView infoText,
      @NonNull LinearLayoutCompat noDataView, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swiprRefresh) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.noDataView = noDataView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.swiprRefresh = swiprRefresh;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which is
    // what bind searches; the add to the parent is done by hand.
    View root = inflater.inflate(R.layout.activity_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CoordinatorLayout. It is cast only after every lookup passes, so a missing
   * id is reported before a wrong root type.
   */
  @NonNull
  public static ActivityRecyclerBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // A failed check breaks out here with id still holding the failing lookup, which skips the
    // constructor.
    missingId: {
      // If several ids are missing, only the first in this order is reported. For example, with
      // both info_text and swiprRefresh absent, the message names info_text.
      id = R.id.info_text;
      TextView infoText = rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.noDataView;
      LinearLayoutCompat noDataView = rootView.findViewById(id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swiprRefresh;
      SwipeRefreshLayout swiprRefresh = rootView.findViewById(id);
      if (swiprRefresh == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ActivityRecyclerBinding((CoordinatorLayout) rootView, infoText, noDataView,
          progress, recyclerView, swiprRefresh);
    }
    // Resolves the numeric id to its resource name, so the exception names the view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
