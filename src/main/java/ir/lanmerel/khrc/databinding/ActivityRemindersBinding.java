/*
 * Gives typed, non-null access to the views of the reminders layout. inflate builds the tree and
 * passes its root to bind. bind uses the root itself as activityMain and looks up the other four
 * views by id. A missing id stops the lookup with a NullPointerException naming it. Both getRoot
 * and activityMain return the same ConstraintLayout object.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.lanmerel.khrc.R;

public final class ActivityRemindersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it from the root instead of looking
   * it up.
   */
  @NonNull
  public final ConstraintLayout activityMain;

  @NonNull
  public final AppBarLayout appBarLayout8;

  @NonNull
  public final LinearLayout emptyList;

  @NonNull
  public final FloatingActionButton sendComment;

  @NonNull
  public final FrameLayout tasksfragment;

  private ActivityRemindersBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityMain, @NonNull AppBarLayout appBarLayout8,
      @NonNull LinearLayout emptyList, @NonNull FloatingActionButton sendComment,
      @NonNull FrameLayout tasksfragment) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.appBarLayout8 = appBarLayout8;
    this.emptyList = emptyList;
    this.sendComment = sendComment;
    this.tasksfragment = tasksfragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRemindersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the caller attaches the returned root.
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static ActivityRemindersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent, which bind needs for its
    // lookups and its cast.
    View root = inflater.inflate(R.layout.activity_reminders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. Unlike the other lookups, this cast runs first, so a root
   * of another type fails with ClassCastException before any id is checked.
   */
  @NonNull
  public static ActivityRemindersBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      // No lookup and no null check are needed here, because the root view is itself the
      // activityMain view.
      ConstraintLayout activityMain = (ConstraintLayout) rootView;

      // Lookups run in this order, so if both appBarLayout8 and tasksfragment are missing, the
      // exception names appBarLayout8.
      id = R.id.appBarLayout8;
      AppBarLayout appBarLayout8 = rootView.findViewById(id);
      if (appBarLayout8 == null) {
        break missingId;
      }

      id = R.id.emptyList;
      LinearLayout emptyList = rootView.findViewById(id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.sendComment;
      FloatingActionButton sendComment = rootView.findViewById(id);
      if (sendComment == null) {
        break missingId;
      }

      id = R.id.tasksfragment;
      FrameLayout tasksfragment = rootView.findViewById(id);
      if (tasksfragment == null) {
        break missingId;
      }

      // Passes rootView a second time as activityMain, so both fields hold one object. Reached
      // only when all four lookups succeeded.
      return new ActivityRemindersBinding((ConstraintLayout) rootView, activityMain, appBarLayout8,
          emptyList, sendComment, tasksfragment);
    }
    // Converts the numeric id into its resource name, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
