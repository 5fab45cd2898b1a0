/*
 * Inflates the item_single_emoji_landscape layout and exposes its one TextView child, under a
 * FrameLayout root, as singleEmojiImage. It looks up the same single_emoji_image id as
 * ItemSingleEmojiImageBinding and ItemSingleEmojiPortraitBinding; only the layout resource it
 * inflates differs. inflate leads into bind, which fails with a NullPointerException naming the id
 * when the child is absent.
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

public final class ItemSingleEmojiLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView singleEmojiImage;

  private ItemSingleEmojiLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView singleEmojiImage) {
    this.rootView = rootView;
    this.singleEmojiImage = singleEmojiImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root is neither attached nor given LayoutParams.
   */
  @NonNull
  public static ItemSingleEmojiLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingleEmojiLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_single_emoji_landscape, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSingleEmojiLandscapeBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.single_emoji_image;
      // The assignment casts to TextView, so a view with this id of another type throws
      // ClassCastException.
      TextView singleEmojiImage = ViewBindings.findChildViewById(rootView, id);
      if (singleEmojiImage == null) {
        break missingId;
      }

      return new ItemSingleEmojiLandscapeBinding((FrameLayout) rootView, singleEmojiImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
