/*
 * Binds the content_post_details layout, whose ConstraintLayout root doubles as the lytPostDetails
 * field. bind looks up an audio button, two text views, a divider and a ClickableWebView by ID,
 * taking the root by cast after the second lookup. The first absent ID stops bind with a
 * NullPointerException that names it. Otherwise the private constructor stores all references,
 * which stay fixed for the binding's life.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ahmadnemati.clickablewebview.ClickableWebView;

import ir.lanmerel.khrc.R;

public final class ContentPostDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton audioButton;

  @NonNull
  public final AppCompatTextView category;

  /**
   * Same object as rootView, so getRoot and lytPostDetails are interchangeable.
   */
  @NonNull
  public final ConstraintLayout lytPostDetails;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final View viewDivider;

  /**
   * Typed as ClickableWebView, so a view of another class under web_view fails the assignment in
   * bind with ClassCastException.
   */
  @NonNull
  public final ClickableWebView webView;

  private ContentPostDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton audioButton, @NonNull AppCompatTextView category,
      @NonNull ConstraintLayout lytPostDetails, @NonNull AppCompatTextView titleText,
      @NonNull View viewDivider, @NonNull ClickableWebView webView) {
    this.rootView = rootView;
    this.audioButton = audioButton;
    this.category = category;
    this.lytPostDetails = lytPostDetails;
    this.titleText = titleText;
    this.viewDivider = viewDivider;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root; attaching happens afterwards,
    // and only then is a non-null parent required.
    View root = inflater.inflate(R.layout.content_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPostDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.audioButton;
      AppCompatButton audioButton = rootView.findViewById(id);
      if (audioButton == null) {
        break missingId;
      }

      id = R.id.category;
      AppCompatTextView category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      // Taken from the root by cast, so no null check runs and id is not updated; a
      // non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout lytPostDetails = (ConstraintLayout) rootView;

      id = R.id.title_text;
      AppCompatTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // Last lookup: bind reaches the constructor only when this one also succeeds.
      id = R.id.web_view;
      ClickableWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ContentPostDetailsBinding((ConstraintLayout) rootView, audioButton, category,
          lytPostDetails, titleText, viewDivider, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
