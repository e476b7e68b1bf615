/*
 * Builds FenraNexViewModel by hand, taking the current school use case and the current section
 * holder from the started app's generated component. It adds a forms repository whose Retrofit
 * points at the loopback address and a form-visibility use case that always fails. It then taps
 * sections through selectSection and checks two things: the holder's current section, and the view
 * model's selectedSection.
 */
package com.branelor.media.menu

import app.athletics.submit.AnswerFormEncoder
import app.athletics.submit.FormsApi
import app.athletics.submit.FormsMapper
import app.di.AppComponentImpl
import app.forms.repository2.FormsRepositoryImpl
import app.forms3.FormSyncRepository
import app.home.feed.FeatureDelegate
import app.result.Failure
import app.ui2.DispatchersProvider
import com.branelor.app.BranelorApp
import com.branelor.media.menu.ui.FenraNexViewModel
import datasource.FenraNexDataSourceFactory
import forms.v2.visibility.FormsV2RepositoryAdapter
import forms.v2.visibility.GetActiveFormsV2OnFormsPageUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import school.CurrentSectionHolder
import stubs.host.AppHost
import stubs.host.AppSession
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream

/**
 * The sections menu's view model on the started app's singletons (the side menu itself waits for
 * SchoolsMenuViewModel): a tapped section of the current school becomes the open section, and
 * tapping the open one again is a new selection under its name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = AppSession.SCREEN)
class SectionsMenuViewModelTest {

    @Test
    fun tappedSectionOpensAndTappingItAgainSelectsIt() {
        // The host is needed only for its started app and for settle; its screens and output are
        // discarded.
        AppHost(File("target/test-screens"), PrintStream(ByteArrayOutputStream())).use { host ->
            host.start()
            val app = RuntimeEnvironment.getApplication() as BranelorApp
            val component = app.generatedComponent() as AppComponentImpl
            // This is the same holder the view model is given, so the test can see which section
            // it opens.
            val holder = component.currentSectionHolderProvider.get() as CurrentSectionHolder
            // The forms repository chain is assembled by hand on top of a Retrofit client aimed at
            // 127.0.0.1.
            val forms = FormSyncRepository(
                FormsRepositoryImpl(
                    Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(FormsApi::class.java),
                    FormsMapper(),
                    AnswerFormEncoder()
                ),
                FeatureDelegate()
            )
            val viewModel = FenraNexViewModel(
                FenraNexDataSourceFactory(),
                DispatchersProvider(13),
                component.currentSchoolUseCase(),
                holder,
                FormsV2RepositoryAdapter(forms, 1),
                object : GetActiveFormsV2OnFormsPageUseCase {
                    // Every mobile-visibility lookup returns Failure, so this source contributes
                    // no forms.
                    override suspend fun loadMobileVisibility(portalId: String, cursor: Int, searchLimit: Int) = Failure()
                }
            )
            val sections = runBlocking { component.currentSchoolUseCase().invoke() }.sections
            // At least two sections are needed, so that one of them differs from the open section.
            assertTrue(sections.size > 1)
            // Picks the first section that is not the open one; if no section is open, the null id
            // matches nothing and the first section is picked.
            val tapped = sections.first { it.id != holder.currentSection.value?.id }

            viewModel.selectSection(tapped, true)
            host.settle(100)
            // The first tap on a section that is not open makes it the holder's current section.
            assertEquals(tapped, holder.currentSection.value)

            viewModel.selectSection(tapped, true)
            host.settle(100)
            val first = viewModel.selectedSection.value
            // Tapping the section that is already open emits a selection carrying its name.
            assertEquals(tapped.name, first?.sectionName)
            viewModel.selectSection(tapped, true)
            host.settle(100)
            // A third tap emits a new object, so observers get a fresh value even for the same
            // section.
            assertTrue(viewModel.selectedSection.value !== first)
        }
    }
}
