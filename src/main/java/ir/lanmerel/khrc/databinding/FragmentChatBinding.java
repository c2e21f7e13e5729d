/*
 * Turns the chat screen layout into a typed holder of its six required views. inflate builds the
 * tree and delegates to bind, and bind finds each view by id in a fixed order, stopping at the
 * first that is missing and naming it in a NullPointerException. A returned binding therefore has
 * non-null fields for the message list, its empty text and progress bar, and the input row with
 * its attachment and send icons.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;

/**
 * Binds R.layout.fragment_chat: the message list with its empty text and progress bar, and the
 * input row with its attachment and send icons.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView attachment;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final AppCompatTextView listEmpty;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView send;

  /**
   * Only bind calls this, after all six lookups succeed.
   */
  private FragmentChatBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView attachment, @NonNull AppCompatEditText input,
      @NonNull AppCompatTextView listEmpty, @NonNull ProgressBar progress,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView send) {
    this.rootView = rootView;
    this.attachment = attachment;
    this.input = input;
    this.listEmpty = listEmpty;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.send = send;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated LinearLayout itself rather than the parent,
    // which bind needs as its root; parent only lends its layout params.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The lookup order decides what is reported: with both list_empty and send absent, the block
    // stops at list_empty and the message names it, never reaching send.
    missingId: {
      id = R.id.attachment;
      AppCompatImageView attachment = rootView.findViewById(id);
      if (attachment == null) {
        break missingId;
      }

      id = R.id.input;
      AppCompatEditText input = rootView.findViewById(id);
      if (input == null) {
        break missingId;
      }

      id = R.id.list_empty;
      AppCompatTextView listEmpty = rootView.findViewById(id);
      if (listEmpty == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake-case ids above, and must match the layout exactly
      // or the lookup returns null.
      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.send;
      AppCompatImageView send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentChatBinding((LinearLayout) rootView, attachment, input, listEmpty,
          progress, recyclerView, send);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
