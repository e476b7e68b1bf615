/*
 * Pushes the flag given at construction into the view model's selection-enabled flow.
 */
package app.selectiondialog

class EmitSelectionEnabledJob(private val viewModel: StaffDirectoryViewModel, private val enabled: Boolean){

    suspend fun run(){
        viewModel.selectionEnabledFlow.emit(enabled)
    }
}
