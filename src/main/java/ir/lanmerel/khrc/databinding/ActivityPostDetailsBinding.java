/*
 * Builds a holder of typed references to the post details screen's views, either by inflating the
 * layout or by searching an existing view tree. inflate hands the new root to bind, which looks up
 * each required id under that root in a fixed order. Three included sub-layouts are wrapped in
 * their own binding objects. bind stops at the first view it cannot find and throws a
 * NullPointerException naming that id. On success every field holds a non-null reference that
 * stays fixed for the object's life, and getRoot returns the ConstraintLayout the lookups started
 * from.
 */
package ir.lanmerel.khrc.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ir.lanmerel.khrc.R;

/**
 * Instances come only from bind because the constructor is private, so each one holds views found
 * under a single root.
 */
public final class ActivityPostDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView background;

  @NonNull
  public final LinearLayoutCompat buttonDone;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final FloatingActionButton fabNewComment;

  @NonNull
  public final View gradView;

  /**
   * Holds a binding for an included sub-layout rather than a plain view, so that layout's own
   * views are reached through this field.
   */
  @NonNull
  public final LayoutLoaderBinding include2;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  @NonNull
  public final ContentCommentsBinding lytCommentList;

  @NonNull
  public final ContentPostDetailsBinding lytPostDetails;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final AppCompatButton next;

  @NonNull
  public final ImageView postImg;

  @NonNull
  public final AppCompatButton prev;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View view;

  /**
   * Stores references exactly as given; it is reached only from bind, after every lookup has
   * returned a non-null view.
   */
  private ActivityPostDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView background,
      @NonNull LinearLayoutCompat buttonDone, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FloatingActionButton fabNewComment, @NonNull View gradView,
      @NonNull LayoutLoaderBinding include2, @NonNull LinearLayoutCompat linearLayoutCompat,
      @NonNull ContentCommentsBinding lytCommentList,
      @NonNull ContentPostDetailsBinding lytPostDetails, @NonNull NestedScrollView nestedScrollView,
      @NonNull AppCompatButton next, @NonNull ImageView postImg, @NonNull AppCompatButton prev,
      @NonNull Toolbar toolbar, @NonNull View view) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.buttonDone = buttonDone;
    this.collapsingToolbar = collapsingToolbar;
    this.fabNewComment = fabNewComment;
    this.gradView = gradView;
    this.include2 = include2;
    this.linearLayoutCompat = linearLayoutCompat;
    this.lytCommentList = lytCommentList;
    this.lytPostDetails = lytPostDetails;
    this.nestedScrollView = nestedScrollView;
    this.next = next;
    this.postImg = postImg;
    this.prev = prev;
    this.toolbar = toolbar;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which is
    // what bind needs. A non-null parent still supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_post_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same lookups as a direct bind call, so a layout missing any required id fails here
    // with the same exception.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, since it is cast to ConstraintLayout on success and
   * a root of another type throws ClassCastException at that point.
   */
  @NonNull
  public static ActivityPostDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Leaving this labeled block early skips the constructor and falls through to the exception
    // below, with id still holding the lookup that failed.
    missingId: {
      // The lookup order decides only which id is reported when several are missing. For example,
      // if both app_bar_layout and toolbar are absent, the message names app_bar_layout, because
      // it is checked first.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.button_done;
      LinearLayoutCompat buttonDone = rootView.findViewById(id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fab_new_comment;
      FloatingActionButton fabNewComment = rootView.findViewById(id);
      if (fabNewComment == null) {
        break missingId;
      }

      id = R.id.grad_view;
      View gradView = rootView.findViewById(id);
      if (gradView == null) {
        break missingId;
      }

      id = R.id.include2;
      // Looked up as a plain View because only the included layout's root is needed here; its
      // children are resolved by the nested bind.
      View include2 = rootView.findViewById(id);
      if (include2 == null) {
        break missingId;
      }
      // The nested bind can still throw for a view missing inside the included layout, even though
      // include2 itself was found.
      LayoutLoaderBinding binding_include2 = LayoutLoaderBinding.bind(include2);

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = rootView.findViewById(id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      id = R.id.lyt_comment_list;
      View lytCommentList = rootView.findViewById(id);
      if (lytCommentList == null) {
        break missingId;
      }
      // Follows the same two steps as include2: find the included root, then bind the child
      // layout's views from it.
      ContentCommentsBinding binding_lytCommentList = ContentCommentsBinding.bind(lytCommentList);

      id = R.id.lyt_post_details;
      View lytPostDetails = rootView.findViewById(id);
      if (lytPostDetails == null) {
        break missingId;
      }
      ContentPostDetailsBinding binding_lytPostDetails = ContentPostDetailsBinding.bind(lytPostDetails);

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.next;
      AppCompatButton next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.post_img;
      ImageView postImg = rootView.findViewById(id);
      if (postImg == null) {
        break missingId;
      }

      id = R.id.prev;
      AppCompatButton prev = rootView.findViewById(id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views. The cast of rootView comes
      // after them, so a missing id is reported before a wrong root type.
      return new ActivityPostDetailsBinding((ConstraintLayout) rootView, appBarLayout, background,
          buttonDone, collapsingToolbar, fabNewComment, gradView, binding_include2,
          linearLayoutCompat, binding_lytCommentList, binding_lytPostDetails, nestedScrollView,
          next, postImg, prev, toolbar, view);
    }
    // getResourceName turns the integer id into its resource name, so the exception identifies the
    // view by name rather than by a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
