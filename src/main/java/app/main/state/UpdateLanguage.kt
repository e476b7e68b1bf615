/*
 * Action that carries a Language value as a MainAction.
 */
package app.main.state

import app.model.common.Language

data class UpdateLanguage(val language: Language) : MainAction
