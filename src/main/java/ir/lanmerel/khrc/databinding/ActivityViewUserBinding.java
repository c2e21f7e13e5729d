/*
 * Holds fixed references to the views of the activity_view_user layout, so callers reach them
 * without repeated lookups. Both inflate overloads end in bind, and bind also accepts a view that
 * was inflated elsewhere. bind looks up seventeen child views by ID in a fixed order. It then
 * passes them, with the root cast to ConstraintLayout, to the private constructor. If any view is
 * absent, the call fails with a NullPointerException naming the first missing ID, so a binding
 * object exists only when every lookup succeeded.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ir.lanmerel.khrc.R;

public final class ActivityViewUserBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as the concrete
   * ConstraintLayout type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and set once in the constructor, so a binding keeps pointing at
   * the same view instances even if those views are later removed from or replaced in the tree.
   */
  @NonNull
  public final AppCompatButton activate;

  @NonNull
  public final AppBarLayout appBarLayout7;

  @NonNull
  public final NestedScrollView content;

  @NonNull
  public final AppCompatTextView coursesEmpty;

  @NonNull
  public final RecyclerView coursesRecyclerView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView questionsEmpty;

  @NonNull
  public final RecyclerView questionsRecyclerView;

  @NonNull
  public final AppCompatTextView userBirthdate;

  @NonNull
  public final AppCompatTextView userCourses;

  @NonNull
  public final AppCompatImageView userImage;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView userNid;

  @NonNull
  public final AppCompatTextView userPhone;

  @NonNull
  public final AppCompatTextView userScores;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  /**
   * Private, so instances come only from bind, which has already confirmed that every argument was
   * found.
   */
  private ActivityViewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton activate, @NonNull AppBarLayout appBarLayout7,
      @NonNull NestedScrollView content, @NonNull AppCompatTextView coursesEmpty,
      @NonNull RecyclerView coursesRecyclerView, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView questionsEmpty, @NonNull RecyclerView questionsRecyclerView,
      @NonNull AppCompatTextView userBirthdate, @NonNull AppCompatTextView userCourses,
      @NonNull AppCompatImageView userImage, @NonNull AppCompatTextView userName,
      @NonNull AppCompatTextView userNid, @NonNull AppCompatTextView userPhone,
      @NonNull AppCompatTextView userScores, @NonNull View view5, @NonNull View view6) {
    this.rootView = rootView;
    this.activate = activate;
    this.appBarLayout7 = appBarLayout7;
    this.content = content;
    this.coursesEmpty = coursesEmpty;
    this.coursesRecyclerView = coursesRecyclerView;
    this.progress = progress;
    this.questionsEmpty = questionsEmpty;
    this.questionsRecyclerView = questionsRecyclerView;
    this.userBirthdate = userBirthdate;
    this.userCourses = userCourses;
    this.userImage = userImage;
    this.userName = userName;
    this.userNid = userNid;
    this.userPhone = userPhone;
    this.userScores = userScores;
    this.view5 = view5;
    this.view6 = view6;
  }

  /**
   * Returns the view handed to bind; after an inflate call, that is the top view the inflater
   * produced from activity_view_user.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ActivityViewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws a NullPointerException.
   */
  @NonNull
  public static ActivityViewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so it returns the layout's own top view; with
    // true it would return parent instead and bind would cast the wrong view. parent is still
    // passed so the root's layout params match that container.
    View root = inflater.inflate(R.layout.activity_view_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must itself be a ConstraintLayout, or the cast before the constructor throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityViewUserBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so after a break it still names the view
    // that was not found.
    int id;
    // Each break leaves this labeled block and skips the return, falling through to the error
    // path; reaching the end of the block means all lookups succeeded.
    missingId: {
      id = R.id.activate;
      // findViewById searches rootView and its descendants; assigning the result to
      // AppCompatButton makes a view with this ID but another class throw ClassCastException
      // instead of yielding null.
      AppCompatButton activate = rootView.findViewById(id);
      if (activate == null) {
        break missingId;
      }

      id = R.id.appBarLayout7;
      AppBarLayout appBarLayout7 = rootView.findViewById(id);
      if (appBarLayout7 == null) {
        break missingId;
      }

      id = R.id.content;
      NestedScrollView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.coursesEmpty;
      AppCompatTextView coursesEmpty = rootView.findViewById(id);
      if (coursesEmpty == null) {
        break missingId;
      }

      id = R.id.coursesRecyclerView;
      RecyclerView coursesRecyclerView = rootView.findViewById(id);
      if (coursesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.questionsEmpty;
      AppCompatTextView questionsEmpty = rootView.findViewById(id);
      if (questionsEmpty == null) {
        break missingId;
      }

      id = R.id.questionsRecyclerView;
      RecyclerView questionsRecyclerView = rootView.findViewById(id);
      if (questionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.user_birthdate;
      AppCompatTextView userBirthdate = rootView.findViewById(id);
      if (userBirthdate == null) {
        break missingId;
      }

      id = R.id.user_courses;
      AppCompatTextView userCourses = rootView.findViewById(id);
      if (userCourses == null) {
        break missingId;
      }

      id = R.id.user_image;
      AppCompatImageView userImage = rootView.findViewById(id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = rootView.findViewById(id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_nid;
      AppCompatTextView userNid = rootView.findViewById(id);
      if (userNid == null) {
        break missingId;
      }

      id = R.id.user_phone;
      AppCompatTextView userPhone = rootView.findViewById(id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_scores;
      AppCompatTextView userScores = rootView.findViewById(id);
      if (userScores == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = rootView.findViewById(id);
      if (view6 == null) {
        break missingId;
      }

      return new ActivityViewUserBinding((ConstraintLayout) rootView, activate, appBarLayout7,
          content, coursesEmpty, coursesRecyclerView, progress, questionsEmpty, questionsRecyclerView,
          userBirthdate, userCourses, userImage, userName, userNid, userPhone, userScores, view5,
          view6);
    }
    // getResourceName turns the numeric ID into its package:type/name form; for example, an absent
    // progress view gives a message ending in id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
