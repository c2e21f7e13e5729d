/*
 * Gives typed, non-null access to the six views of the quiz screen layout. inflate creates the
 * view tree and passes its root to bind. bind finds each id under that root and either builds the
 * holder or throws a NullPointerException naming the first id it could not find. getRoot returns
 * the ConstraintLayout root the lookups ran against.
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
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

/**
 * Built only through bind, and all fields are final, so a holder never mixes views from different
 * trees.
 */
public final class ActivityQuizBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatTextView quizCount;

  @NonNull
  public final AppCompatTextView quizDesc;

  @NonNull
  public final AppCompatImageView quizImage;

  @NonNull
  public final AppCompatButton quizStart;

  @NonNull
  public final AppCompatTextView quizTitle;

  private ActivityQuizBinding(@NonNull ConstraintLayout rootView, @NonNull ProgressBar progress,
      @NonNull AppCompatTextView quizCount, @NonNull AppCompatTextView quizDesc,
      @NonNull AppCompatImageView quizImage, @NonNull AppCompatButton quizStart,
      @NonNull AppCompatTextView quizTitle) {
    this.rootView = rootView;
    this.progress = progress;
    this.quizCount = quizCount;
    this.quizDesc = quizDesc;
    this.quizImage = quizImage;
    this.quizStart = quizStart;
    this.quizTitle = quizTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller decides where the root goes, for
    // example as an activity's content view.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // the view bind expects; attaching is done separately afterwards.
    View root = inflater.inflate(R.layout.activity_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only after every lookup succeeds, so a
   * missing id is reported ahead of a wrong root type.
   */
  @NonNull
  public static ActivityQuizBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this block with id holding the failing lookup, which skips
    // the constructor.
    missingId: {
      // Lookups run top to bottom, so if both progress and quiz_title are missing, only progress
      // is named in the exception.
      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.quiz_count;
      AppCompatTextView quizCount = rootView.findViewById(id);
      if (quizCount == null) {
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

      id = R.id.quiz_start;
      AppCompatButton quizStart = rootView.findViewById(id);
      if (quizStart == null) {
        break missingId;
      }

      id = R.id.quiz_title;
      AppCompatTextView quizTitle = rootView.findViewById(id);
      if (quizTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new ActivityQuizBinding((ConstraintLayout) rootView, progress, quizCount, quizDesc,
          quizImage, quizStart, quizTitle);
    }
    // Converts the integer id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
