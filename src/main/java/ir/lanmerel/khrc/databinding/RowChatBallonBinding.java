/*
 * Binds the chat ballon row layout: a LinearLayout root holding author, message and time texts, a
 * thumbnail image with a download progress button, a loader frame and a progress bar. inflate
 * builds the tree without letting the inflater attach it, then hands it to bind. bind resolves all
 * eight children by id in a fixed order and stores them in one object whose fields never change. A
 * binding exists only when every child was found, so callers can read each public field without
 * null checks.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.github.abdularis.buttonprogress.DownloadButtonProgress;

import ir.lanmerel.khrc.R;

public final class RowChatBallonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final LinearLayoutCompat ballon;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView thumb;

  @NonNull
  public final DownloadButtonProgress thumbLoader;

  @NonNull
  public final AppCompatTextView time;

  private RowChatBallonBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView author,
      @NonNull LinearLayoutCompat ballon, @NonNull FrameLayout loader,
      @NonNull AppCompatTextView message, @NonNull ProgressBar progress,
      @NonNull AppCompatImageView thumb, @NonNull DownloadButtonProgress thumbLoader,
      @NonNull AppCompatTextView time) {
    this.rootView = rootView;
    this.author = author;
    this.ballon = ballon;
    this.loader = loader;
    this.message = message;
    this.progress = progress;
    this.thumb = thumb;
    this.thumbLoader = thumbLoader;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowChatBallonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowChatBallonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false lets the inflater use the parent's layout
    // parameters without adding the view. The addView below then attaches it at most once. A true
    // flag with a null parent throws there.
    View root = inflater.inflate(R.layout.row_chat_ballon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowChatBallonBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before the null check, so a break at any step leaves the
    // id of the first missing child. If both thumb and time are absent, the error names thumb
    // because it is checked earlier.
    missingId: {
      id = R.id.author;
      AppCompatTextView author = rootView.findViewById(id);
      if (author == null) {
        break missingId;
      }

      id = R.id.ballon;
      LinearLayoutCompat ballon = rootView.findViewById(id);
      if (ballon == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.message;
      AppCompatTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.thumb;
      AppCompatImageView thumb = rootView.findViewById(id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.thumb_loader;
      DownloadButtonProgress thumbLoader = rootView.findViewById(id);
      if (thumbLoader == null) {
        break missingId;
      }

      id = R.id.time;
      AppCompatTextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when all eight children
      // exist.
      return new RowChatBallonBinding((LinearLayout) rootView, author, ballon, loader, message,
          progress, thumb, thumbLoader, time);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. An id
    // unknown to these resources would make this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
