/*
 * Renders the user header for each profile the view model emits. Glide loads the avatar, cropped
 * and rounded, with an initials drawable as the placeholder. Name and email are then filled in.
 * The guardian flag alone decides whether the ward selector, its title and both dividers show.
 */
package app.pririlor.internal

import android.graphics.drawable.shapes.RoundRectShape
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.ui2.dpToPx
import avatar.InitialsDrawable
import com.branelor.pririlor.RoomsMenuFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kotlinx.coroutines.flow.collectLatest

suspend fun ProfileFlowCollector(
    fragment: RoomsMenuFragment,
) {
    with(fragment) {
        // collectLatest cancels the handling of a stale profile if a newer one arrives before it
        // finishes.
        viewModel.roomsUser.collectLatest { profile ->
            val avatarUrl = profile.avatarUrl
            val nameInitials = profile.initials

            with(binding) {
                // dp values are converted to pixels here: the photo gets 8 dp corners and the
                // initials backdrop 6 dp.
                val cornerRadius = dpToPx(8)
                val initialsFontSize = dpToPx(18)
                val initialsCornerRadius = dpToPx(6)

                val request = Glide.with(ivRoomsMenuUserProfilePicture.context)
                    .load(avatarUrl)
                    .transform(CenterCrop(), RoundedCorners(cornerRadius))

                // Shown in place of the picture: the user's initials on a rounded rectangle
                val initialsBuilder = InitialsDrawable.builder()
                initialsBuilder.fontSize = initialsFontSize
                initialsBuilder.color =
                    ContextCompat.getColor(ivRoomsMenuUserProfilePicture.context, 2131100466)
                val radius = initialsCornerRadius.toFloat()
                initialsBuilder.radius = radius
                // RoundRectShape takes eight values, an x and a y radius for each of the four
                // corners, so all corners match. The two nulls mean the shape has no inner hole.
                initialsBuilder.shape = RoundRectShape(
                    floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius),
                    null,
                    null,
                )
                initialsBuilder.textColor = -1
                initialsBuilder.text = nameInitials

                request.placeholder(InitialsDrawable(initialsBuilder))
                    .into(ivRoomsMenuUserProfilePicture)

                tvRoomsMenuUserFullName.text = profile.fullName
                tvRoomsMenuUserEmail.text = profile.email

                val isGuardian = profile.isGuardian
                tvRoomsMenuStudentTitle.isVisible = isGuardian
                vDivider.isVisible = isGuardian
                rvRoomsMenuWardsSelector.isVisible = isGuardian
                vDivider2.isVisible = isGuardian
            }
        }
    }
}
