/*
 * Inflates the item_single_emoji_image layout, a FrameLayout root with one TextView child, and
 * exposes that child as singleEmojiImage. Both inflate overloads pass the new root to bind, which
 * looks up the single child and either builds the binding or throws a NullPointerException naming
 * the id.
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

public final class ItemSingleEmojiImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView singleEmojiImage;

  /**
   * Private; only bind calls it, after the TextView was found.
   */
  private ItemSingleEmojiImageBinding(@NonNull FrameLayout rootView,
      @NonNull TextView singleEmojiImage) {
    this.rootView = rootView;
    this.singleEmojiImage = singleEmojiImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSingleEmojiImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleEmojiImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the FrameLayout root itself; when attaching is
    // requested, addView below does it.
    View root = inflater.inflate(R.layout.item_single_emoji_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleEmojiImageBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.single_emoji_image;
      TextView singleEmojiImage = ViewBindings.findChildViewById(rootView, id);
      if (singleEmojiImage == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new ItemSingleEmojiImageBinding((FrameLayout) rootView, singleEmojiImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
