package com.branelor.media.staff.ui.details

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.classwork.list.DispatchingLambda
import app.classwork.list.intentEvent
import app.databinding2.StaffMemberItemBinding
import app.download.PermissionChecker
import com.branelor.media.staff.R
import dagger.hilt.android.AndroidEntryPoint
import quarerio.ButtonsSpanSizeLookup
import quarerio.ContactButtonAdapter
import quarerio.QuareRioViewModel
import quarerio.StaffDetailBottomSheetArgs

/**
 * A staff member's card: name, title, department, phone and link, with one button per way to reach
 * them (call, e-mail, web). A button's intent runs through DispatchingLambda kind 13: a call first
 * asks for the CALL_PHONE permission, and a web link opens in the in-app web view.
 */
@AndroidEntryPoint
class StaffDetailBottomSheet : Hilt_StaffDetailBottomSheet() {

    /** Set by the Hilt base when the sheet attaches. */
    lateinit var dependency: PermissionChecker

    private val args: StaffDetailBottomSheetArgs by navArgs()

    private val viewModel: QuareRioViewModel by viewModels()

    /** The permission checker and the view model, as the sheet's intent handler names them. */
    val permissionsManager: PermissionChecker get() = dependency
    val oneShotEventViewModel: QuareRioViewModel get() = viewModel

    private lateinit var binding: StaffMemberItemBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val member = args.staffMember
        // The binding reads the member from the view model; the buttons adapter reads the contacts
        // (label resource to value) once, when it is built, so both are set first.
        viewModel.errorMessage.value = member
        viewModel.navigationEvent.value = linkedMapOf<Int, String>().apply {
            if (member.phoneNumber.isNotBlank()) put(R.string.staff_call, member.phoneNumber)
            if (member.email.isNotBlank()) put(R.string.email, member.email)
            if (member.link.isNotBlank()) put(R.string.web, member.link)
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.staff_detail_element, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        val layoutManager = GridLayoutManager(requireContext(), 2)
        layoutManager.spanSizeLookup = ButtonsSpanSizeLookup(layoutManager)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = ContactButtonAdapter(viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A tapped contact button posts its intent here.
        viewModel.intentEvent.observe(viewLifecycleOwner, Observer(DispatchingLambda(13, this)::invoke))
    }

    @Deprecated("Answers DispatchingLambda kind 13's requestPermissions")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The call stays in intentEvent while the permission is missing; once granted it runs.
        if (requestCode == 154 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            viewModel.intentEvent.value = viewModel.intentEvent.value
        }
    }
}
