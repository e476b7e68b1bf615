package com.branelor.media.pages.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.EntryPoints
import media.pages.flow.CurrentSchoolChanged
import media.pages.flow.PagesScreenComposable
import media.pages.flow.PagesViewModelFunction

/**
 * The pages screen of [PagesFragment]: its view model's state drawn by the shared pages screen.
 * The pages load for the current school whenever the open section's pages service changes; an
 * address the pages hand to another app opens in that app.
 */
@Composable
internal fun PagesComposable() {
    val view = LocalView.current
    val context = LocalContext.current
    val viewModel = remember(view) {
        ViewModelProvider(view.findFragment<PagesFragment>())[PagesViewModel::class.java]
    }
    val state by viewModel.state.collectAsState()
    LaunchedEffect(state.serviceId) {
        if (state.serviceId != null) {
            val schools = EntryPoints.get(context.applicationContext, PagesScreenEntryPoint::class.java)
            viewModel.dispatchEvent(CurrentSchoolChanged(schools.currentSchoolUseCase().invoke()))
        }
    }
    val onSelected = remember(viewModel) { PagesViewModelFunction(viewModel) }
    PagesScreenComposable(state, onSelected) { uri, title ->
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(Intent.createChooser(intent, title))
        } catch (e: ActivityNotFoundException) {
            // No app on the device takes this address; the page stays as it is.
        }
    }.render()
}
