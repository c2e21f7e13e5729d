/*
 * Binds the conversations screen into typed fields for its progress bar, list and pull-to-refresh
 * container, under a FrameLayout root. inflate creates the tree and passes it to bind, which looks
 * up the three views in order and throws a NullPointerException naming the first that is absent. A
 * returned binding lets the screen drive refreshing through swiprRefresh and show rows through
 * recyclerView.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

/**
 * Binds R.layout.fragment_conversations: a list inside a pull-to-refresh layout, with a progress
 * bar over it, under a FrameLayout root.
 */
public final class FragmentConversationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swiprRefresh;

  /**
   * Private; bind is the only caller and passes views it has already checked.
   */
  private FragmentConversationsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swiprRefresh) {
    this.rootView = rootView;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.swiprRefresh = swiprRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the inflated FrameLayout itself rather than the parent,
    // which bind needs as its root.
    View root = inflater.inflate(R.layout.fragment_conversations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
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

      // The id is spelled swiprRefresh in the layout; any other spelling finds nothing and ends in
      // the exception below.
      id = R.id.swiprRefresh;
      SwipeRefreshLayout swiprRefresh = rootView.findViewById(id);
      if (swiprRefresh == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentConversationsBinding((FrameLayout) rootView, progress, recyclerView,
          swiprRefresh);
    }
    // id is the last value set before the break, for example R.id.recyclerView when progress was
    // found but the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
