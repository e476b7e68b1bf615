// Lines of SubmitAssignmentAdapter that wait for DispatchClickListener's else branch (in
// app/adapters/diff/DispatchClickListenerPending.kt) to compile.
import app.adapters.diff.DispatchClickListener
        // A fresh listener is attached on every bind so the click carries this holder and the
        // attachment just bound.
        assignmentHolder.binding.attachmentLayout.setOnClickListener(
            DispatchClickListener(29, assignmentHolder, attachmentUI)
        )
