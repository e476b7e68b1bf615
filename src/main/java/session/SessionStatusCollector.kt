/*
 * Casts lifecycleHolder.d to LanguageSelectionState and runs RefreshSchoolsAction with its
 * language; the cast throws for any other type.
 */
package session

private suspend fun collectSessionStatus(
  lifecycleHolder: androidx.lifecycle.e_2,
  dataCollector: DataCollector,
) {
  val language = (lifecycleHolder.d as LanguageSelectionState).language
  RefreshSchoolsAction.run(language, dataCollector)
}
