package app.athletics

import android.widget.TextView
import app.athletics2.AthleticsScoreScheduleUI

/**
 * Runs once a versus title has been laid out: a "home  vs  away" pair that wraps past one line is
 * reflowed onto three lines, for example "Home\nvs\nAway".
 */
class VersusTitleReflow(
    private val view: TextView,
    private val score: AthleticsScoreScheduleUI,
) : Runnable {
    override fun run() {
        if (view.lineCount > 1) {
            view.text = "%s\nvs\n%s".format(score.homeTeam, score.awayTeam)
        }
    }
}
