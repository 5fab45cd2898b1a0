/*
 * Inflates the item_single_emoji_portrait layout, a FrameLayout root holding one TextView found by
 * single_emoji_image, and exposes that TextView. inflate creates the view, optionally adds it to a
 * parent and passes it to bind. bind can also be called directly on a view with this structure.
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

public final class ItemSingleEmojiPortraitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView singleEmojiImage;

  /**
   * Private; instances come only from bind once the TextView lookup succeeded.
   */
  private ItemSingleEmojiPortraitBinding(@NonNull FrameLayout rootView,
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
  public static ItemSingleEmojiPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleEmojiPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the FrameLayout root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.item_single_emoji_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleEmojiPortraitBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.single_emoji_image;
      TextView singleEmojiImage = ViewBindings.findChildViewById(rootView, id);
      if (singleEmojiImage == null) {
        break missingId;
      }

      return new ItemSingleEmojiPortraitBinding((FrameLayout) rootView, singleEmojiImage);
    }
    // Reached only when single_emoji_image is not found under the root; getResourceName turns the
    // id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
