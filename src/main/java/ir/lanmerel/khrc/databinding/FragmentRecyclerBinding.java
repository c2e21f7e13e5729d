/*
 * Binds the fragment_recycler layout, whose root is a SwipeRefreshLayout holding an add button, a
 * ProgressBar and a RecyclerView. The inflate overloads inflate the layout and pass the result to
 * bind. bind finds the three children by id in a fixed order and throws on the first one missing.
 * The swipe-refresh field reuses the root itself rather than a looked-up child.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.lanmerel.khrc.R;

public final class FragmentRecyclerBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FloatingActionButton addUser;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final SwipeRefreshLayout swiprRefresh;

  private FragmentRecyclerBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FloatingActionButton addUser, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swiprRefresh) {
    this.rootView = rootView;
    this.addUser = addUser;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.swiprRefresh = swiprRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to parent only when asked, so a null parent
    // is allowed only with attachToParent false.
    View root = inflater.inflate(R.layout.fragment_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run add_user, progress, then recyclerView, and the first null breaks out with id
    // naming that view. For example, a layout missing only progress reports progress even if
    // recyclerView is also absent.
    missingId: {
      id = R.id.add_user;
      FloatingActionButton addUser = rootView.findViewById(id);
      if (addUser == null) {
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

      // No findViewById here: the root must itself be the SwipeRefreshLayout, or this cast throws
      // ClassCastException.
      SwipeRefreshLayout swiprRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentRecyclerBinding((SwipeRefreshLayout) rootView, addUser, progress,
          recyclerView, swiprRefresh);
    }
    // Reached only through a break, so id always holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
