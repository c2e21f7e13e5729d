/*
 * Binds the quiz answer-row layout, with a LinearLayout root, to five typed children: an answer
 * text, a background container, a checked mark, an icon and an editable input. The inflate
 * overloads load R.layout.list_quiz_item and pass the root to bind. bind checks for each child in
 * a fixed order and builds the binding only when all are present. A layout that omits any one of
 * them, including the input field, cannot be bound.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

public final class ListQuizItemBinding implements ViewBinding {
  /**
   * The root is a plain LinearLayout, while quizBg below is a separate LinearLayoutCompat child
   * found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView quizAnswer;

  @NonNull
  public final LinearLayoutCompat quizBg;

  @NonNull
  public final AppCompatImageView quizChecked;

  @NonNull
  public final AppCompatImageView quizIcon;

  @NonNull
  public final AppCompatEditText quizInput;

  private ListQuizItemBinding(@NonNull LinearLayout rootView, @NonNull TextView quizAnswer,
      @NonNull LinearLayoutCompat quizBg, @NonNull AppCompatImageView quizChecked,
      @NonNull AppCompatImageView quizIcon, @NonNull AppCompatEditText quizInput) {
    this.rootView = rootView;
    this.quizAnswer = quizAnswer;
    this.quizBg = quizBg;
    this.quizChecked = quizChecked;
    this.quizIcon = quizIcon;
    this.quizInput = quizInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListQuizItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListQuizItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The method returns the quiz row itself, and
    // attaching happens in the branch below.
    View root = inflater.inflate(R.layout.list_quiz_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListQuizItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Order matters only for the message: if quiz_bg and quiz_input are both absent, quiz_bg is
    // reported because it is checked first.
    missingId: {
      id = R.id.quiz_answer;
      TextView quizAnswer = rootView.findViewById(id);
      if (quizAnswer == null) {
        break missingId;
      }

      id = R.id.quiz_bg;
      LinearLayoutCompat quizBg = rootView.findViewById(id);
      if (quizBg == null) {
        break missingId;
      }

      id = R.id.quiz_checked;
      AppCompatImageView quizChecked = rootView.findViewById(id);
      if (quizChecked == null) {
        break missingId;
      }

      id = R.id.quiz_icon;
      AppCompatImageView quizIcon = rootView.findViewById(id);
      if (quizIcon == null) {
        break missingId;
      }

      id = R.id.quiz_input;
      // The view under quiz_input must be an AppCompatEditText or a subclass; the variable type
      // fixes the class findViewById returns.
      AppCompatEditText quizInput = rootView.findViewById(id);
      if (quizInput == null) {
        break missingId;
      }

      // All five lookups passed, so the binding holds no null field; the root cast to LinearLayout
      // is the only unchecked step.
      return new ListQuizItemBinding((LinearLayout) rootView, quizAnswer, quizBg, quizChecked,
          quizIcon, quizInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
