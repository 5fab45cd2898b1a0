/*
 * Binds the views of the fragment_portrait_apply_list layout to typed fields: a back image, empty
 * tips, a RefreshLoadRecyclerView, a tips container with a confirm text, and a title. Either
 * inflate overload builds the tree and hands its root to bind. bind checks six required views by
 * id in a fixed order and throws at the first one missing, naming its id. Otherwise bind casts the
 * root and passes everything to the private constructor, which keeps the references as final
 * fields.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView;
import com.taptap.sdk.relation.internal.ui.widgets.RefreshLoadRecyclerView;

public final class FragmentPortraitApplyListBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so a root of another type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView portraitApplyListBack;

  @NonNull
  public final EmptyTipsView portraitApplyListEmptyTips;

  @NonNull
  public final RefreshLoadRecyclerView portraitApplyListRv;

  @NonNull
  public final TextView portraitApplyListTipsConfirm;

  @NonNull
  public final LinearLayout portraitApplyListTipsContainer;

  @NonNull
  public final TextView portraitApplyListTitle;

  /**
   * Private, so every instance has passed bind's null checks for all six views.
   */
  private FragmentPortraitApplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView portraitApplyListBack,
      @NonNull EmptyTipsView portraitApplyListEmptyTips,
      @NonNull RefreshLoadRecyclerView portraitApplyListRv,
      @NonNull TextView portraitApplyListTipsConfirm,
      @NonNull LinearLayout portraitApplyListTipsContainer,
      @NonNull TextView portraitApplyListTitle) {
    this.rootView = rootView;
    this.portraitApplyListBack = portraitApplyListBack;
    this.portraitApplyListEmptyTips = portraitApplyListEmptyTips;
    this.portraitApplyListRv = portraitApplyListRv;
    this.portraitApplyListTipsConfirm = portraitApplyListTipsConfirm;
    this.portraitApplyListTipsContainer = portraitApplyListTipsContainer;
    this.portraitApplyListTitle = portraitApplyListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no container layout params and is left detached.
   */
  @NonNull
  public static FragmentPortraitApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with false so parent only lends layout params, then attaches by hand. A true
   * flag therefore needs a non-null parent.
   */
  @NonNull
  public static FragmentPortraitApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_portrait_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is set before its lookup, so id holds the first missing view when the block ends. For
   * example, if the back image and empty tips exist but portrait_apply_list_rv does not, the
   * message names that id. The remaining three views are then not looked up.
   */
  @NonNull
  public static FragmentPortraitApplyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.portrait_apply_list_back;
      ImageView portraitApplyListBack = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListBack == null) {
        break missingId;
      }

      id = R.id.portrait_apply_list_empty_tips;
      EmptyTipsView portraitApplyListEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListEmptyTips == null) {
        break missingId;
      }

      id = R.id.portrait_apply_list_rv;
      RefreshLoadRecyclerView portraitApplyListRv = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListRv == null) {
        break missingId;
      }

      id = R.id.portrait_apply_list_tips_confirm;
      TextView portraitApplyListTipsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListTipsConfirm == null) {
        break missingId;
      }

      id = R.id.portrait_apply_list_tips_container;
      LinearLayout portraitApplyListTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListTipsContainer == null) {
        break missingId;
      }

      id = R.id.portrait_apply_list_title;
      TextView portraitApplyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (portraitApplyListTitle == null) {
        break missingId;
      }

      return new FragmentPortraitApplyListBinding((ConstraintLayout) rootView,
          portraitApplyListBack, portraitApplyListEmptyTips, portraitApplyListRv,
          portraitApplyListTipsConfirm, portraitApplyListTipsContainer, portraitApplyListTitle);
    }
    // getResourceName gives the readable name of the missing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
