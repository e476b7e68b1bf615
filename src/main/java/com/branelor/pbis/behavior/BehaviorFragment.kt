/*
 * Hosts the behavior screen's tabs in a pager. It picks the tab list by whether the signed-in user
 * is a guardian and hands that same list to both the pager adapter and the tab labels. It also
 * reloads its view model's data whenever the user, ward or class changes. Swiping between pages is
 * off, so tabs switch only by tapping them.
 */
package com.branelor.pbis.behavior

import androidx.fragment.app.viewModels
import app.base.BaseViewModel
import app.base.observeWhenStarted
import app.ui.binding.TabPagerBinding
import behavior.BehaviorPagerAdapter
import behavior.model.TabItem
import app.classwork.list.TabSelectionListener
import com.branelor.pbis.R
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BehaviorFragment : Hilt_BehaviorFragment<TabPagerBinding>() {

      override val layoutResId = R.layout.tab_pager

      override fun provideViewModel(): BaseViewModel = viewModel

      private val viewModel: BehaviorViewModel by viewModels()

      override fun bindViews() {
            binding.viewModel = viewModel
            binding.fragment = this
      }

      override fun initView() {
            binding.titleView.announceForAccessibility(getString(R.string.description_navigated_to_pbis))
            // uiState combines the user, the current ward and the selected class, so each value it
            // emits here starts a fresh loadData on this screen's view model.
            observeWhenStarted(viewModel.uiState, viewLifecycleOwner) { viewModel.loadData() }
            // Guardians get three tabs (overview, notes, activity log) and everyone else gets two
            // (overview, activity log); an item's index in this list is its page number.
            val tabList = ArrayList<TabItem>()
            // Guardians also get the notes tab
            if (viewModel.authRepository.userState.value.isGuardian) {
                  tabList.add(TabItem(R.string.student_overview, StudentOverviewFragment()))
                  tabList.add(TabItem(R.string.student_notes, StudentNotesFragment()))
                  tabList.add(
                        TabItem(
                              R.string.behavior_activity_log,
                              BehaviorActivityLogFragment()
                        )
                  )
            } else {
                  tabList.add(TabItem(R.string.student_overview, StudentOverviewFragment()))
                  tabList.add(
                        TabItem(
                              R.string.behavior_activity_log,
                              BehaviorActivityLogFragment()
                        )
                  )
            }
            // The adapter and the mediator below read the same tabList, so the title at index 1
            // labels page 1: notes for a guardian, the activity log otherwise.
            binding.pager.adapter =
                  BehaviorPagerAdapter(
                        this,
                        tabList
                  )
            // With swiping turned off, the only way to change page is a tab tap, which the
            // mediator turns into a page change.
            binding.pager.isUserInputEnabled = false

            TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
                  tab.text = getString(tabList[position].title)
            }.attach()

            binding.tabs.addOnTabSelectedListener(
                  TabSelectionListener(
                        this
                  )
            )
      }

}
