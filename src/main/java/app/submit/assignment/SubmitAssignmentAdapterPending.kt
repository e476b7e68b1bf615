// Lines of SubmitAssignmentAdapter that wait for ItemDiffCallback and DispatchClickListener to compile.
import fenranex.ItemDiffCallback
import app.adapters.diff.DispatchClickListener
        // A fresh listener is attached on every bind so the click carries this holder and the
        // attachment just bound.
        assignmentHolder.binding.attachmentLayout.setOnClickListener(
            DispatchClickListener(29, assignmentHolder, attachmentUI)
        )
        val diffCallback = ItemDiffCallback(14)
