/*
 * Gives typed access to the one TextView in the view_message_timeline layout, alongside its
 * ConstraintLayout root. inflate loads the layout, attaches it to a parent only on request, and
 * calls bind. bind finds message_timeline_text among the root's descendants, or throws
 * NullPointerException naming that id.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class ViewMessageTimelineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView messageTimelineText;

  private ViewMessageTimelineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageTimelineText) {
    this.rootView = rootView;
    this.messageTimelineText = messageTimelineText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, leaving placement to the caller.
   */
  @NonNull
  public static ViewMessageTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessageTimelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params here. When attachToParent is true, the
    // parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.view_message_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageTimelineBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A missing message_timeline_text breaks to the throw below; otherwise the root is cast and
    // wrapped.
    missingId: {
      id = R.id.message_timeline_text;
      TextView messageTimelineText = ViewBindings.findChildViewById(rootView, id);
      if (messageTimelineText == null) {
        break missingId;
      }

      // The cast happens only after the child lookup succeeds, so a wrong root type surfaces as
      // ClassCastException here.
      return new ViewMessageTimelineBinding((ConstraintLayout) rootView, messageTimelineText);
    }
    // id can hold only message_timeline_text at this point, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
