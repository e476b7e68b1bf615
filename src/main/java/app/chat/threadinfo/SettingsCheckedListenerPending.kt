// The `else` branch of SettingsCheckedListener, out of the build: it is the material library's own
// checkable-group listener for a Chip, whose members aren't public, and the library installs it
// itself. Kept here verbatim.
package app.chat.threadinfo

import com.google.android.gms.internal.measurement.i1_2
import com.google.android.gms.internal.measurement.r1_2
import com.google.android.material.chip.Chip
            else -> {
                val chip = target as Chip
                val internalListener = chip.D
                if (internalListener != null) {
                    val group = (internalListener as i1_2).z as r1_2
                    // Checking adds the chip to the group and unchecking removes it; the group is
                    // notified only when that call reports a change.
                    if (if (checked) group.a(chip) else group.f(chip, group.b)) {
                        (internalListener.z as r1_2).e()
                    }
                }
                // The chip's own listener still runs after the group update, whether or not the
                // chip belongs to a group.
                chip.C?.onCheckedChanged(button, checked)
            }
