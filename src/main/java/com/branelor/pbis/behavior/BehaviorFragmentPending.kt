package com.branelor.pbis.behavior

// Lines of BehaviorFragment that wait: the behavior_fragment binding declares no viewModel or
// fragment variable, and TabSelectionListener stays out of the build with the classwork and
// streams screens it also serves (TabLayoutMediator already turns the pager with the tabs).

//      override fun bindViewModel() {
            binding.viewModel = viewModel
            binding.fragment = this
//      }

//      override fun setupViews() {
            binding.tabs.addOnTabSelectedListener(
                  TabSelectionListener(
                        this
                  )
            )
//      }
