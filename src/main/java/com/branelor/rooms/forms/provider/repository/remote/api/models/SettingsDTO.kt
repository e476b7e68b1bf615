package com.branelor.rooms.forms.provider.repository.remote.api.models

import androidx.annotation.Keep

/** A rooms form's settings; the app reads none of its keys. */
@Keep
class SettingsDTO
