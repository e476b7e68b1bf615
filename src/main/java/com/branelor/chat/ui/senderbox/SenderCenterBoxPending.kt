// Lines of SenderCenterBox that wait for their missing pieces (the attachment composer's submit
// action, a merged Compose lambda under its minified name): kept here verbatim, out of the build.
package com.branelor.chat.ui.senderbox

import androidx.compose.ui.platform.s0_2
