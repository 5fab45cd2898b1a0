/*
 * Binds the emoji input fragment layout, a LinearLayout root with a tab container, a RecyclerView
 * of tabs and a ViewPager2 of pages. inflate passes the new tree to bind, which fetches the three
 * views in order. It returns a binding only when all three exist; otherwise it throws a
 * NullPointerException with the missing id's name.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.taptap.sdk.relation.R;

public final class FragmentInputEmojiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout inputEmojiTabContainer;

  /**
   * The tab RecyclerView and the ViewPager2 are independent views here. Nothing in this class
   * links tab selection to page changes.
   */
  @NonNull
  public final RecyclerView inputEmojiTabRv;

  /**
   * ViewPager2 comes from the androidx viewpager2 library, so the view under input_emoji_vp must
   * be that class, not the older ViewPager.
   */
  @NonNull
  public final ViewPager2 inputEmojiVp;

  private FragmentInputEmojiBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout inputEmojiTabContainer, @NonNull RecyclerView inputEmojiTabRv,
      @NonNull ViewPager2 inputEmojiVp) {
    this.rootView = rootView;
    this.inputEmojiTabContainer = inputEmojiTabContainer;
    this.inputEmojiTabRv = inputEmojiTabRv;
    this.inputEmojiVp = inputEmojiVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputEmojiBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked first, so when the container and the tabs are both missing, the reported id is
      // input_emoji_tab_container.
      id = R.id.input_emoji_tab_container;
      FrameLayout inputEmojiTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputEmojiTabContainer == null) {
        break missingId;
      }

      id = R.id.input_emoji_tab_rv;
      RecyclerView inputEmojiTabRv = ViewBindings.findChildViewById(rootView, id);
      if (inputEmojiTabRv == null) {
        break missingId;
      }

      id = R.id.input_emoji_vp;
      ViewPager2 inputEmojiVp = ViewBindings.findChildViewById(rootView, id);
      if (inputEmojiVp == null) {
        break missingId;
      }

      return new FragmentInputEmojiBinding((LinearLayout) rootView, inputEmojiTabContainer,
          inputEmojiTabRv, inputEmojiVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
