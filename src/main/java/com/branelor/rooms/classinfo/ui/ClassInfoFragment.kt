/*
 * Shows a class's teachers by binding the layout to ClassInfoViewModel and filling a
 * TeacherAdapter from the view model's teachersFlow. It shows the tab layout only when there is
 * more than one teacher. It announces the selected teachers tab and each header text for
 * accessibility.
 */
package com.branelor.rooms.classinfo.ui

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.branelor.rooms.classinfo.R
import app.ui2.ViewModelEventBase
import app.ui2.observeWhenStarted
import dagger.hilt.android.AndroidEntryPoint
import app.classinfo.ClassInfoBinding
import kotlinx.coroutines.launch
import classinfo.TeacherAdapter

@AndroidEntryPoint
class ClassInfoFragment : Hilt_ClassInfoFragment<ClassInfoBinding>() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun getLayoutId() = R.layout.fragment_class_info

    /**
     * The JVM name keeps this property's getter from compiling to the same signature as the
     * getClassInfoViewModel() function below.
     */
    @get:JvmName("classInfoViewModelDelegate")
    private val classInfoViewModel: ClassInfoViewModel by viewModels()

    override fun getBaseViewModel(): ViewModelEventBase = getClassInfoViewModel()

    override fun bindViewModel() {
        binding.apply {
            viewModel = getClassInfoViewModel()
        }
    }

    fun getClassInfoViewModel() = classInfoViewModel

    /**
     * Assigned in setupViews before the teachers collection starts, so the collector never reads
     * it before it is set.
     */
    private lateinit var adapter: TeacherAdapter

    override fun setupViews() {
        binding.RoomInfoTabLayout.announceForAccessibility(
            getString(R.string.teachers_tab_selected)
        )

        adapter = TeacherAdapter(getClassInfoViewModel())
        binding.RoomInfoTeacherList.adapter = adapter

        // headerText is a StateFlow that starts at an empty string, so the first announcement can
        // be empty.
        getClassInfoViewModel().headerText.observeWhenStarted(viewLifecycleOwner) {
            view?.announceForAccessibility(it)
        }

        // The tab layout is only needed when the class has more than one teacher
        getClassInfoViewModel().tabLayoutViewType.observe(viewLifecycleOwner) { teachers ->
            binding.RoomInfoTabLayout.visibility = if (teachers.size > 1) View.VISIBLE else View.GONE
        }

        // Tied to the view lifecycle: each new list of teachers goes to this view's adapter.
        viewLifecycleOwner.lifecycleScope.launch {
            getClassInfoViewModel().teachersFlow.collect {
                adapter.submitList(it)
            }
        }
    }
}
