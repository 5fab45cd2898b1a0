/*
 * Gives typed access to the two views of the view_message_text layout: the root ConstraintLayout
 * and one TextView inside it. inflate loads the layout, optionally attaches it, and passes the
 * root to bind. bind casts the root and looks up message_text_only_content, throwing
 * NullPointerException with that name if it is absent.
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

public final class ViewMessageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root here rather than a found child.
   */
  @NonNull
  public final ConstraintLayout messageTextOnlyContainer;

  @NonNull
  public final TextView messageTextOnlyContent;

  private ViewMessageTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout messageTextOnlyContainer,
      @NonNull TextView messageTextOnlyContent) {
    this.rootView = rootView;
    this.messageTextOnlyContainer = messageTextOnlyContainer;
    this.messageTextOnlyContent = messageTextOnlyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation. Attaching happens through addView,
   * which needs parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ViewMessageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_message_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessageTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The root cast comes first and assigns no id, so a root of the wrong type throws
    // ClassCastException before any lookup.
    missingId: {
      ConstraintLayout messageTextOnlyContainer = (ConstraintLayout) rootView;

      id = R.id.message_text_only_content;
      TextView messageTextOnlyContent = ViewBindings.findChildViewById(rootView, id);
      if (messageTextOnlyContent == null) {
        break missingId;
      }

      return new ViewMessageTextBinding((ConstraintLayout) rootView, messageTextOnlyContainer,
          messageTextOnlyContent);
    }
    // With a single lookup, the only way here is a missing message_text_only_content, which id
    // still holds.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
