package events

/** A class's classwork item (app.models.reports), under the name the shared item callback's type 15 reads it by (ClassworkListAdapter). */
typealias EventItem = app.models.reports.AssignmentUI
