package app.schools.menu

import androidx.lifecycle.map
import com.branelor.media.organization.ui.SchoolsMenuViewModel

internal class SchoolsMenuAction(
    private val viewModel: SchoolsMenuViewModel,
    private val type: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any {
        // Type 0 ignores the argument; any other type treats it as a nullable list.
        if (type == 0) {
            // Exposes the schools list as a new LiveData
            return viewModel.schools.map(ListIdentityFunction)
        } else {
            // Copies the received list into the view model's school list
            viewModel.schoolsMediator.value = p1 as List<*>?
            // Returns Unit so that both branches satisfy the Any return type.
            return Unit
        }
    }
}
