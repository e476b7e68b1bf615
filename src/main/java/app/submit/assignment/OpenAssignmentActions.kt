package app.submit.assignment

// The classwork list's status button (the click dispatcher's kind 8) opens an assignment under
// these names: to submit it, or read-only while it is only published.
typealias OpenSubmittedAssignmentAction = SubmitAssignment

typealias OpenPublishedAssignmentAction = ViewAssignment
