/*
 * Binds the views of the fragment_landscape_apply_list layout to typed fields, so callers reach
 * them without repeated id lookups. Either inflate overload builds the layout tree and hands its
 * root to bind. bind finds six required views by id, checks each for null in a fixed order, and
 * passes them with the root to the private constructor. The object holds only final references, so
 * each field stays tied to the one tree it was built from. A missing view stops construction with
 * an exception that names its id.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;
import com.taptap.sdk.relation.internal.ui.widgets.EmptyTipsView;
import com.taptap.sdk.relation.internal.ui.widgets.RefreshLoadRecyclerView;

public final class FragmentLandscapeApplyListBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and handed out through getRoot. bind casts the view it is
   * given to ConstraintLayout, so a root of another type fails at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView landscapeApplyListClose;

  @NonNull
  public final EmptyTipsView landscapeApplyListEmptyTips;

  @NonNull
  public final RefreshLoadRecyclerView landscapeApplyListRv;

  @NonNull
  public final TextView landscapeApplyListTipsConfirm;

  @NonNull
  public final LinearLayout landscapeApplyListTipsContainer;

  @NonNull
  public final TextView landscapeApplyListTitle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private FragmentLandscapeApplyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView landscapeApplyListClose,
      @NonNull EmptyTipsView landscapeApplyListEmptyTips,
      @NonNull RefreshLoadRecyclerView landscapeApplyListRv,
      @NonNull TextView landscapeApplyListTipsConfirm,
      @NonNull LinearLayout landscapeApplyListTipsContainer,
      @NonNull TextView landscapeApplyListTitle) {
    this.rootView = rootView;
    this.landscapeApplyListClose = landscapeApplyListClose;
    this.landscapeApplyListEmptyTips = landscapeApplyListEmptyTips;
    this.landscapeApplyListRv = landscapeApplyListRv;
    this.landscapeApplyListTipsConfirm = landscapeApplyListTipsConfirm;
    this.landscapeApplyListTipsContainer = landscapeApplyListTipsContainer;
    this.landscapeApplyListTitle = landscapeApplyListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentLandscapeApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater even when attaching, so parent only supplies layout params, and
   * then adds the root itself. Passing true therefore needs a non-null parent, or addView is
   * called on null.
   */
  @NonNull
  public static FragmentLandscapeApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landscape_apply_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before its null check, so id names the missing view when the block is
   * left. For example, if the close and empty tips views are present but the recycler view is
   * absent, id is R.id.landscape_apply_list_rv and the message carries that id's resource name.
   * The cast and construction run only after all six are found.
   */
  @NonNull
  public static FragmentLandscapeApplyListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.landscape_apply_list_close;
      AppCompatImageView landscapeApplyListClose = ViewBindings.findChildViewById(rootView, id);
      if (landscapeApplyListClose == null) {
        break missingId;
      }

      id = R.id.landscape_apply_list_empty_tips;
      EmptyTipsView landscapeApplyListEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (landscapeApplyListEmptyTips == null) {
        break missingId;
      }

      id = R.id.landscape_apply_list_rv;
      RefreshLoadRecyclerView landscapeApplyListRv = ViewBindings.findChildViewById(rootView, id);
      if (landscapeApplyListRv == null) {
        break missingId;
      }

      id = R.id.landscape_apply_list_tips_confirm;
      TextView landscapeApplyListTipsConfirm = ViewBindings.findChildViewById(rootView, id);
      if (landscapeApplyListTipsConfirm == null) {
        break missingId;
      }

      id = R.id.landscape_apply_list_tips_container;
      LinearLayout landscapeApplyListTipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (landscapeApplyListTipsContainer == null) {
        break missingId;
      }

      id = R.id.landscape_apply_list_title;
      TextView landscapeApplyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (landscapeApplyListTitle == null) {
        break missingId;
      }

      return new FragmentLandscapeApplyListBinding((ConstraintLayout) rootView,
          landscapeApplyListClose, landscapeApplyListEmptyTips, landscapeApplyListRv,
          landscapeApplyListTipsConfirm, landscapeApplyListTipsContainer, landscapeApplyListTitle);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
