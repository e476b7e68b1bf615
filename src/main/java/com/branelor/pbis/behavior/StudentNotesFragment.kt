package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.BaseViewModel
import app.ui.binding.ListBinding
import behavior.NotesAdapter
import com.branelor.pbis.behavior.model.NoteUI
import behavior.StudentNotesFactory
import com.branelor.pbis.R
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lists the state's notes; the adapter gets the view model so rows can send note actions
 * back to it.
 */
@AndroidEntryPoint
class StudentNotesFragment : Hilt_StudentNotesFragment<ListBinding>() {

      override val layoutResId = R.layout.guardian_waitlist_list

      override fun provideViewModel(): BaseViewModel = viewModel

      private val viewModel: BehaviorViewModel by viewModels({ requireParentFragment() })

      /** The view model, under the name the notes' adapter factory (package behavior) reads it by. */
      val behaviorViewModel: BehaviorViewModel get() = viewModel

      /**
       * The adapter is lazy because the view model is needed to build it, and it is then kept for
       * the fragment's whole life.
       */
      private val notesAdapter: NotesAdapter by lazy {
            StudentNotesFactory(this, 0)() as NotesAdapter
      }

      /** Another user, ward or class (the notes tab's query): the notes load again. */
      fun handleUploadHomeworkLinkUIState(params: Any?) = viewModel.loadData()

      override fun bindViews() {
            binding.list.adapter = notesAdapter
            binding.list.itemAnimator = DefaultItemAnimator()
      }

      override fun initView() {
          // The view model is the behavior screen's own, which loads the notes.
          viewLifecycleOwner.lifecycleScope.launchWhenCreated {
              viewModel.state.collect {
                  notesAdapter.submitList(it.notes.filterIsInstance<NoteUI>())
              }
          }
      }
}
