/*
 * Binds the profile header: username text, a background image with an optional gradient overlay
 * tinted by the state's average color, and a circular avatar. Picasso loads both images. The
 * background goes through a custom Target so the overlay can be added once the bitmap arrives,
 * while the avatar loads straight into its ImageView. All values come from the UserProfileState
 * held at construction.
 */
package com.taptap.sdk.profile.support.internal.adapter.items

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import com.taptap.sdk.common.utils.ColorUtils
import com.taptap.sdk.common.utils.addGradientOverlay
import com.taptap.sdk.components.support.widgets.RoundedImageView
import com.taptap.sdk.kit.internal.extensions.applyCircleOutline
import com.taptap.sdk.profile.support.R
import com.taptap.sdk.profile.support.internal.adapter.CustomViewHolder
import com.taptap.sdk.profile.support.internal.adapter.HeaderViewHolder
import com.taptap.sdk.profile.support.internal.ui.UserProfileFragment
import com.taptap.sdk.profile.support.internal.ui.UserProfileState

/**
 * 头部信息项
 *
 * 显示用户背景、头像和昵称
 */
internal data class HeaderItem(
    private val state: UserProfileState,
    private val fragment: UserProfileFragment,
) : UserProfileItem {

    override fun getViewType(): Int {
        return 1
    }

    override fun bind(holder: CustomViewHolder) {
        if (holder !is HeaderViewHolder) return
        val itemView = holder.itemView

        val tvUsernameView =
            itemView.findViewById<TextView>(R.id.item_user_profile_header_username)
        val ivBgView =
            itemView.findViewById<RoundedImageView>(R.id.item_user_profile_header_background)
        val ivAvatarView = itemView.findViewById<ImageView>(R.id.item_user_profile_header_avatar_iv)

        tvUsernameView?.text = getUsernameText(state)

        ivBgView.setCornerType(2)
        // Picasso holds Target objects only through weak references, so the anonymous Target is
        // stored as a tag on the background view to keep it alive until loading completes.
        Picasso.with(itemView.context).load(state.backgroundUrl)
            .placeholder(R.drawable.ic_placeholder_user_profile_header)
            .into((object : Target {
                override fun onBitmapLoaded(
                    bitmap: Bitmap?,
                    from: Picasso.LoadedFrom?,
                ) {
                    ivBgView.setImageBitmap(bitmap)
                    // The overlay runs in a posted task after the bitmap has been set. An empty
                    // color string skips it, and otherwise the 0x prefix is stripped first, so
                    // 0x1A2B3C becomes 1A2B3C.
                    ivBgView.post {
                        if (state.backgroundAveColor.isNotEmpty()) {
                            try {
                                ivBgView.addGradientOverlay(
                                    ColorUtils.parseColor(
                                        state.backgroundAveColor.removePrefix("0x")
                                    )
                                )
                            } catch (e: Exception) {
                                // A color that fails to parse, or a failing overlay, only logs;
                                // the bitmap stays shown without an overlay.
                                Log.e("UserProfileItem", "添加渐变蒙层失败: ${e.message}")
                            }
                        }
                    }
                }

                // The request sets no error drawable, so this may be null and then clears the
                // view.
                override fun onBitmapFailed(errorDrawable: Drawable?) {
                    ivBgView.setImageDrawable(errorDrawable)
                }

                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                    ivBgView.setImageDrawable(placeHolderDrawable)
                }
            }).also { ivBgView.setTag(R.id.item_user_profile_header_background, it) })


        ivAvatarView.applyCircleOutline()
        Picasso.with(itemView.context).load(state.avatarUrl).into(ivAvatarView)
    }

    /**
     * Deleted or deactivated accounts show a fixed deactivated-account notice instead of the
     * nickname. Null flags count as false.
     */
    private fun getUsernameText(state: UserProfileState): String {
        if (state.isDeleted == true || state.isDeactivated == true) {
            return "该账号已注销"
        }
        return state.nickname
    }
}
