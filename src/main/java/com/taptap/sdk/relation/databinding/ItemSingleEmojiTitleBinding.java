/*
 * Binds the single-emoji title item layout: inflate builds the view tree from the layout resource
 * and passes its root to bind, which looks up the one required TextView and wraps it together with
 * the FrameLayout root. Both inflate overloads end in bind, so a caller that already holds an
 * inflated view can call bind directly.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class ItemSingleEmojiTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView singleEmojiTitle;

  private ItemSingleEmojiTitleBinding(@NonNull FrameLayout rootView,
      @NonNull TextView singleEmojiTitle) {
    this.rootView = rootView;
    this.singleEmojiTitle = singleEmojiTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleEmojiTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleEmojiTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's own root, not the
    // parent, while the parent still supplies layout params. Attaching is then done by hand, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_single_emoji_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleEmojiTitleBinding bind(@NonNull View rootView) {
    // Throws with the resource name of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.single_emoji_title;
      TextView singleEmojiTitle = ViewBindings.findChildViewById(rootView, id);
      if (singleEmojiTitle == null) {
        break missingId;
      }

      return new ItemSingleEmojiTitleBinding((FrameLayout) rootView, singleEmojiTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
