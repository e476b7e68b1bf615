// MenuClickListener's last branch (any kind but 0, 1 and 2: the schools menu), waiting for the schools
// sheet (com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog, still out of the build).
// It goes back into MenuClickListener's when, unchanged, as the sheet lands; FenraNexFragment's
// btnSeeMoreNews listener (FenraNexFragmentPending) goes with it. Out of the build.
package fenranex

import livefeed.LiveFeedMapper

