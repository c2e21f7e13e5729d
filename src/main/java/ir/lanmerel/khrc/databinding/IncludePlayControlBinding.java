/*
 * Binds the include_play_control layout, a ConstraintLayout holding playback controls. These are a
 * seek Slider, backward and forward image buttons, a PlayPauseView, a ProgressBar and two time
 * TextViews. The inflate overloads inflate the layout and pass it to bind. bind looks up all seven
 * children by id in a fixed order. It throws naming the first one that is absent, so the returned
 * binding always has every field set.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ir.lanmerel.khrc.R;
import ir.lanmerel.khrc.activities.podcast.widgets.PlayPauseView;
import ir.lanmerel.khrc.activities.podcast.widgets.Slider;

/**
 * Every field is final and filled once by bind; callers read the views directly but cannot replace
 * them.
 */
public final class IncludePlayControlBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as the app's own Slider type, so the view with this id in the layout must be that
   * class or a subclass for the typed lookup to hold.
   */
  @NonNull
  public final Slider audioProgressControl;

  @NonNull
  public final AppCompatImageView btnBackward;

  @NonNull
  public final AppCompatImageView btnForward;

  @NonNull
  public final PlayPauseView btnPlay;

  @NonNull
  public final ProgressBar pgPlayPause;

  @NonNull
  public final TextView slidepanelTimeProgress;

  @NonNull
  public final TextView slidepanelTimeTotal;

  private IncludePlayControlBinding(@NonNull ConstraintLayout rootView,
      @NonNull Slider audioProgressControl, @NonNull AppCompatImageView btnBackward,
      @NonNull AppCompatImageView btnForward, @NonNull PlayPauseView btnPlay,
      @NonNull ProgressBar pgPlayPause, @NonNull TextView slidepanelTimeProgress,
      @NonNull TextView slidepanelTimeTotal) {
    this.rootView = rootView;
    this.audioProgressControl = audioProgressControl;
    this.btnBackward = btnBackward;
    this.btnForward = btnForward;
    this.btnPlay = btnPlay;
    this.pgPlayPause = pgPlayPause;
    this.slidepanelTimeProgress = slidepanelTimeProgress;
    this.slidepanelTimeTotal = slidepanelTimeTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches only via addView when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_play_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePlayControlBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Order is audio_progress_control, btn_backward, btn_forward, btn_play, pgPlayPause,
    // slidepanel_time_progress, slidepanel_time_total. For example, if btn_forward and pgPlayPause
    // are both missing, the break at btn_forward stops the search and only btn_forward is
    // reported.
    missingId: {
      id = R.id.audio_progress_control;
      Slider audioProgressControl = rootView.findViewById(id);
      if (audioProgressControl == null) {
        break missingId;
      }

      id = R.id.btn_backward;
      AppCompatImageView btnBackward = rootView.findViewById(id);
      if (btnBackward == null) {
        break missingId;
      }

      id = R.id.btn_forward;
      AppCompatImageView btnForward = rootView.findViewById(id);
      if (btnForward == null) {
        break missingId;
      }

      id = R.id.btn_play;
      // PlayPauseView is an app widget type; the view under btn_play must be of that type.
      PlayPauseView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.pgPlayPause;
      ProgressBar pgPlayPause = rootView.findViewById(id);
      if (pgPlayPause == null) {
        break missingId;
      }

      id = R.id.slidepanel_time_progress;
      TextView slidepanelTimeProgress = rootView.findViewById(id);
      if (slidepanelTimeProgress == null) {
        break missingId;
      }

      id = R.id.slidepanel_time_total;
      TextView slidepanelTimeTotal = rootView.findViewById(id);
      if (slidepanelTimeTotal == null) {
        break missingId;
      }

      // Built only after all seven checks pass; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new IncludePlayControlBinding((ConstraintLayout) rootView, audioProgressControl,
          btnBackward, btnForward, btnPlay, pgPlayPause, slidepanelTimeProgress,
          slidepanelTimeTotal);
    }
    // id holds whichever lookup failed last, because each step sets id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
