/*
 * Binds the input dialog fragment layout, a ConstraintLayout root with seven required child views
 * for typing, sending and adding emoji or widgets. inflate hands the new tree to bind, which
 * resolves the seven views in a fixed order. It builds the binding only if every view is present,
 * so each public field is non-null. A layout missing any of them makes bind throw a
 * NullPointerException naming the first absent id.
 */
package com.taptap.sdk.relation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taptap.sdk.relation.R;

public final class FragmentInputDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout inputDialogActionContainer;

  @NonNull
  public final LinearLayout inputDialogActionEntranceContainer;

  @NonNull
  public final AppCompatImageView inputDialogAddEmoji;

  @NonNull
  public final AppCompatImageView inputDialogAddWidget;

  /**
   * A nested ConstraintLayout distinct from rootView. Both are ConstraintLayouts, but getRoot
   * returns only the outer one.
   */
  @NonNull
  public final ConstraintLayout inputDialogInputContainer;

  @NonNull
  public final TextView inputDialogSendButton;

  /**
   * Typed as EditText rather than TextView, so callers can read and change the entered text
   * through this reference.
   */
  @NonNull
  public final EditText inputDialogText;

  private FragmentInputDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout inputDialogActionContainer,
      @NonNull LinearLayout inputDialogActionEntranceContainer,
      @NonNull AppCompatImageView inputDialogAddEmoji,
      @NonNull AppCompatImageView inputDialogAddWidget,
      @NonNull ConstraintLayout inputDialogInputContainer,
      @NonNull TextView inputDialogSendButton, @NonNull EditText inputDialogText) {
    this.rootView = rootView;
    this.inputDialogActionContainer = inputDialogActionContainer;
    this.inputDialogActionEntranceContainer = inputDialogActionEntranceContainer;
    this.inputDialogAddEmoji = inputDialogAddEmoji;
    this.inputDialogAddWidget = inputDialogAddWidget;
    this.inputDialogInputContainer = inputDialogInputContainer;
    this.inputDialogSendButton = inputDialogSendButton;
    this.inputDialogText = inputDialogText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_input_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInputDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order written here, not in layout order. If both
      // input_dialog_action_container and input_dialog_text were missing, the error would name the
      // action container because it is checked first.
      id = R.id.input_dialog_action_container;
      FrameLayout inputDialogActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogActionContainer == null) {
        break missingId;
      }

      id = R.id.input_dialog_action_entrance_container;
      // findChildViewById searches below rootView, so this LinearLayout may sit nested inside
      // another container rather than directly under the root.
      LinearLayout inputDialogActionEntranceContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogActionEntranceContainer == null) {
        break missingId;
      }

      id = R.id.input_dialog_add_emoji;
      AppCompatImageView inputDialogAddEmoji = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogAddEmoji == null) {
        break missingId;
      }

      id = R.id.input_dialog_add_widget;
      AppCompatImageView inputDialogAddWidget = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogAddWidget == null) {
        break missingId;
      }

      id = R.id.input_dialog_input_container;
      ConstraintLayout inputDialogInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogInputContainer == null) {
        break missingId;
      }

      id = R.id.input_dialog_send_button;
      TextView inputDialogSendButton = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogSendButton == null) {
        break missingId;
      }

      id = R.id.input_dialog_text;
      EditText inputDialogText = ViewBindings.findChildViewById(rootView, id);
      if (inputDialogText == null) {
        break missingId;
      }

      // All seven lookups succeeded to get here, so the constructor receives no null. The root
      // cast still requires the layout's root element to be a ConstraintLayout.
      return new FragmentInputDialogBinding((ConstraintLayout) rootView,
          inputDialogActionContainer, inputDialogActionEntranceContainer, inputDialogAddEmoji,
          inputDialogAddWidget, inputDialogInputContainer, inputDialogSendButton, inputDialogText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
