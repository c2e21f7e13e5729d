/*
 * Gives typed, non-null access to the six views of the quiz question layout, including a
 * RecyclerView and an app bar. inflate builds the tree and hands its root to bind. bind searches
 * that root for each id in a fixed order and either returns the holder or throws a
 * NullPointerException naming the first id it could not find. getRoot returns that same root as a
 * ConstraintLayout.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import ir.lanmerel.khrc.R;

/**
 * Instances exist only after a successful bind, so every field is non-null for the holder's life.
 */
public final class ActivityQuizQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout3;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatTextView quizDesc;

  @NonNull
  public final AppCompatImageView quizImage;

  @NonNull
  public final AppCompatTextView quizTitle;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityQuizQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout3, @NonNull AppCompatButton button,
      @NonNull AppCompatTextView quizDesc, @NonNull AppCompatImageView quizImage,
      @NonNull AppCompatTextView quizTitle, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.appBarLayout3 = appBarLayout3;
    this.button = button;
    this.quizDesc = quizDesc;
    this.quizImage = quizImage;
    this.quizTitle = quizTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, leaving the returned root detached until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since addView is called on it otherwise.
   */
  @NonNull
  public static ActivityQuizQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, so bind receives
    // the view whose subtree holds these ids.
    View root = inflater.inflate(R.layout.activity_quiz_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout and a ConstraintLayout; the cast happens only on
   * success, after all lookups.
   */
  @NonNull
  public static ActivityQuizQuestionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Breaking out of this block skips the constructor and leaves id set to the lookup that
    // returned null.
    missingId: {
      // Order matters only for reporting. For example, if both button and recyclerView are
      // missing, the exception names button, because it is checked earlier.
      id = R.id.appBarLayout3;
      AppBarLayout appBarLayout3 = rootView.findViewById(id);
      if (appBarLayout3 == null) {
        break missingId;
      }

      id = R.id.button;
      AppCompatButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.quiz_desc;
      AppCompatTextView quizDesc = rootView.findViewById(id);
      if (quizDesc == null) {
        break missingId;
      }

      id = R.id.quiz_image;
      AppCompatImageView quizImage = rootView.findViewById(id);
      if (quizImage == null) {
        break missingId;
      }

      id = R.id.quiz_title;
      AppCompatTextView quizTitle = rootView.findViewById(id);
      if (quizTitle == null) {
        break missingId;
      }

      // The RecyclerView is only located here; no adapter or layout manager is set in this method.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityQuizQuestionBinding((ConstraintLayout) rootView, appBarLayout3, button,
          quizDesc, quizImage, quizTitle, recyclerView);
    }
    // getResourceName converts the numeric id into its resource name, so the error names the
    // missing view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
