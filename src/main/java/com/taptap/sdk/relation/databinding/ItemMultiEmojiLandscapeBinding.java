/*
 * Wraps one row of R.layout.item_multi_emoji_landscape, whose root is a FrameLayout holding a
 * single ImageView. Either inflate overload inflates the layout and passes the root to bind. bind
 * looks up the image by ID and throws when it is absent, so any instance has both views set.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class ItemMultiEmojiLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView multiEmojiImage;

  private ItemMultiEmojiLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView multiEmojiImage) {
    this.rootView = rootView;
    this.multiEmojiImage = multiEmojiImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiEmojiLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiEmojiLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed here only for layout params. Attaching happens below through addView, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_multi_emoji_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiEmojiLandscapeBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = R.id.multi_emoji_image;
      ImageView multiEmojiImage = ViewBindings.findChildViewById(rootView, id);
      if (multiEmojiImage == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException.
      return new ItemMultiEmojiLandscapeBinding((FrameLayout) rootView, multiEmojiImage);
    }
    // id here is always R.id.multi_emoji_image, because that is the only lookup that can break out
    // of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
