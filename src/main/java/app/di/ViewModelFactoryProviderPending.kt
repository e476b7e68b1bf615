/*
 * ViewModelFactoryProvider's imports that name no class the build holds: the
 * classes the factory builds in their places are split or absent (README, "Pieces of files moved
 * beside their file"). Out of the build.
 */
package app.di

import app.core.UseCaseAdapter
import app.data.DataSourceWrapper
import app.dates.DateParser
import app.settings.data.AppSettingsRepository
