package app.classwork.list

// DispatchingLambda's kinds and helpers whose screens are still out of the build (lines unchanged;
// each goes back into the lambda as its screen lands). Out of the build (README, 'Left out').
import app.news.ui.ActionNewsToNewsDetails
import valsalin.ValsaLinViewModel
import filters.KeyFilter
import forms.rooms.FormsSwipePagerAdapter
import sdk.DefaultSdkInstance
import sdkconfig.InstanceConfigurator
import sections.SeeMoreCardHolder
import sections.SeeMoreListHolder
import selection.SelectableItem
import strategies.TabStrategyLambda
import tabs.TabMediator
      0 -> {
        onItemEvent(p1 as Badge?)
      }
      1 -> {
        onQueryChanged(p1 as String)
      }
      2 -> {
        (captured as RoomsFormsFragment).apply {
          this.binding.pager
            .apply {
              adapter =
                FormsSwipePagerAdapter(
                  childFragmentManager,
                  lifecycle
                )
              // Swiping is turned off, so pages change only through the tabs attached below.
              isUserInputEnabled = false
            }.also { pager ->
              TabMediator(binding.tabLayout, pager, TabStrategyLambda(9, this)).apply {
                attach()
              }
            }
          Unit
        }
        Unit
      }
      3 -> {
        onQueryChanged(p1 as String)
      }
      4 -> {
        onNewsSelected(p1 as NewsUI)
      }
      7 -> {
        toggleSelection(p1 as AttachmentEntity)
      }
      8 -> {
        toggleSelection(p1 as AttachmentEntity)
      }
      9 -> {
        onNewsSelected(p1 as NewsUI)
      }
      13 -> {
        (p1 as Intent?)?.let { intent ->
          (captured as StaffDetailBottomSheet).let { sheet ->
            if (intent.action == Intent.ACTION_CALL) {
              if (sheet.permissionsManager.hasPermission(
                  sheet.requireContext(), Manifest.permission.CALL_PHONE
                )
              ) {
                // The one-shot event is cleared only after a call actually starts; when permission
                // is missing it stays set, so it can be handled again once permission is granted.
                sheet.startActivity(intent)
                sheet.oneShotEventViewModel.intentEvent.setValue(null)
              } else {
                sheet.requestPermissions(arrayOf(Manifest.permission.CALL_PHONE), 154)
              }
            } else {
              if (intent.action == Intent.ACTION_VIEW) {
                sheet.findNavController().navigate(
                  logic.R.id.fragment_web_view, WebViewFragment.createBundle(
                    intent.getStringExtra("url").orEmpty(),
                    ""
                  ),
                  null,
                  null
                )
              } else {
                sheet.startActivity(intent)
              }
              // Every non-call intent, whether it is shown in the in-app web view or started
              // directly, is consumed here so it does not fire twice.
              sheet.oneShotEventViewModel.intentEvent.setValue(null)
            }
          }
        }
        Unit
      }
      14 -> {
        onItemsChanged(p1 as List<Any?>?)
      }
      15 -> {
        onItemEvent(p1 as Badge?)
      }
      16 -> {
        updateSeeMoreVisibility((p1 as Number).toInt())
      }
      17 -> {
        updateSeeMoreVisibility((p1 as Number).toInt())
      }
      18 -> {
        onQueryChanged(p1 as String)
      }
      19 -> {
        onItemsChanged(p1 as List<Any?>?)
      }
      20 -> {
        transformKey(p1 as String)
      }
      23 -> {
        transformKey(p1 as String)
      }
      24 -> {
        val instance = p1 as DefaultSdkInstance
        (captured as InstanceConfigurator).configure(instance)
        Unit
      }
      26 -> {
        (p1 as MutableMap<Any?, Any?>).putAll((captured as com.bumptech.glide.c_2).m().a())
        Unit
      }

  fun onItemEvent(badge: Badge?) {
    when (kind) {
      // A badge is passed on only when it belongs to the class that is open and has the classwork
      // type; null badges are ignored.
      0 -> (captured as ClassworkListViewModel).apply { badge?.let { if (it.classId == baseRepository.currentClass.value.data.id && it.badgeType == BadgeType.CLASSWORK) badgeChannel.setValue(it) } }
      else -> (captured as StreamsViewModel).apply { badge?.let { if (it.classId == classesRepository.currentClass.value.data.id && it.badgeType == BadgeType.STREAM) mediatorLiveData.setValue(it) } }
    }
  }

  @Suppress("DEPRECATION")
  fun onQueryChanged(query: String) {
    when (kind) {
      1 -> (captured as RoomsCompleteFormsFragment).apply {
        val newQuery = query.takeIf { it.isNotEmpty() }
        val status = "COMPLETED".lowercase(Locale.ROOT)
        viewModel.pagingFactory.apply {
          // Invalidation happens only when the query actually changes, so repeating the same text
          // does not reload the paging source; an empty query is stored as null.
          if (currentQuery != newQuery) {
            currentQuery = newQuery
            currentStatus = status
            pagingSource?.invalidate()
          }
        }
      }
      3 -> (captured as RoomsPendingFormsFragment).apply {
        val newQuery = query.takeIf { it.isNotEmpty() }
        val status = "PENDING".lowercase(Locale.ROOT)
        viewModel.pagingFactory.apply {
          if (currentQuery != newQuery) {
            currentQuery = newQuery
            currentStatus = status
            pagingSource?.invalidate()
          }
        }
      }
      else -> (captured as AnnouncementDetailFragment).apply {
        // Menu item 0 is hidden and item 1 shown, so the toolbar menu must have at least two
        // items.
        binding.toolbar.menu.getItem(0)
          .apply { isVisible = false }
        binding.toolbar.menu.getItem(1)
          .apply { isVisible = true }
        binding.iconImage.visibility = View.VISIBLE
        // Before API 24 the one-argument fromHtml is the only one available.
        binding.titleText.text =
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
            query,
            Html.FROM_HTML_MODE_LEGACY
          ) else Html.fromHtml(query)
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  fun onItemsChanged(list: List<Any?>?) {
    when (kind) {
      14 -> (captured as ClassInfoFragment).adapter.submitList(list)
      else -> (captured as SelectionBottomSheetDialog<SelectableItem>).apply {
        // The first element becomes the single selection; an empty list instead fires the deletion
        // callback, and a null list throws here.
        if (list!!.isNotEmpty()) onSingleSelection(list.first() as SelectableItem) else onSingleSelectionDeleted?.invoke()
        val selectedItems = list.map { it as SelectableItem }
        onMultiSelection.invoke(selectedItems)
        onLayers.invoke(
          initSelectedItems.asList().map { it as SelectableItem },
          selectedItems
        )
        // In single-selection mode the dialog closes at once; only multi-selection mode goes on to
        // turn the done button into a disabled progress state.
        if (!requireViewModel().multipleLiveData.value!!) {
          dismiss()
          return@apply
        }
        doneBinding.done.apply {
          isClickable = false
          isEnabled = false
          val indicatorColors = intArrayOf(resolveThemeColor(requireContext(), 2130968878))
          val spec = CircularProgressIndicatorSpec(this.context, null, 0, 2132083694)
          spec.indicatorColors = indicatorColors
          icon = IndeterminateDrawable.createCircularDrawable(this.context, spec)
          text = requireContext().getString(2132017951)
        }
      }
    }
  }

  fun updateSeeMoreVisibility(itemCount: Int) {
    when (kind) {
      // The "see more" link appears only when there are more than 4 items, so 5 shows it and 4
      // hides it.
      16 -> (captured as SeeMoreCardHolder).binding.tvSeeMore.visibility = if (itemCount > 4) View.VISIBLE else View.GONE
      else -> (captured as SeeMoreListHolder).binding.tvSeeMore.visibility = if (itemCount > 4) View.VISIBLE else View.GONE
    }
  }

  fun toggleSelection(attachment: AttachmentEntity) {
    when (kind) {
      7 -> (captured as CheckboxQuestionViewHolder).apply {
        // The flag on the attachment and its membership in selectedOptions are flipped together,
        // so both always agree only if they agreed before.
        attachment.isActive = !attachment.isActive
        // Toggle selection in the list
        val multSelections = selectedOptions
        if (!multSelections.contains(attachment)) {
          multSelections.add(attachment)
        } else {
          multSelections.remove(attachment)
        }

        // Update the view
        itemBinding.apply {
          dropdownInput.setText(
            if (multSelections.isEmpty()) "" else root.context.getString(
              2132017593,
              multSelections.size
            )
          )
          // The error styling is cleared only once at least one option is selected.
          if (dividerView.visibility == View.VISIBLE && multSelections.size > 0) {
            dividerView.visibility = View.GONE
            container.background = null
          }
        }
      }
      else -> (captured as ListQuestionViewHolder).apply {
        itemBinding.apply {
          if (dividerView.visibility == View.VISIBLE) {
            dividerView.visibility = View.GONE
            container.background = null
          }
        }
        attachment.isActive = !attachment.isActive
      }
    }
  }

  fun onNewsSelected(newsArticle: NewsUI) {
    when (kind) {
      4 -> (captured as ValsaLinViewModel).apply {
        navigator.navigate(
          ActionValsaLinToNewsDetails(
            newsArticle
          )
        )
      }
      else -> (captured as NewsAdapter).apply {
        navigator.navigate(
          ActionNewsToNewsDetails(
            newsArticle
          )
        )
      }
    }
  }

  fun transformKey(str: String): String? {
    return when (kind) {
      20 -> {
        // Drops "key:value" entries whose key is excluded
        val separatorIndex = str.indexOf(':')
        // An index of 0 (a leading colon) or -1 (no colon) keeps the string; only a non-empty key
        // before the first colon is checked, so "token:abc" becomes null when "token" is excluded.
        if (separatorIndex > 0 && str.substring(0, separatorIndex) in KeyFilter.excludedKeys) null else str
      }
      else -> (captured as JsonObject).getAsJsonObject(str)
        .get("id").asString
    }
  }
