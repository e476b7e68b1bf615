/*
 * Shows the fragment's top branding section when visible is true, and otherwise hides it so it
 * takes no layout space.
 */
package app.forms.details2

import android.view.View
import com.branelor.media.sytalix.details.FormV2DetailsFragment

suspend fun FormV2DetailsFragment.BrandingVisibilityCollector(visible: Boolean) =
    binding.brandingTopSection.setVisibility(if (visible) View.VISIBLE else View.GONE)
