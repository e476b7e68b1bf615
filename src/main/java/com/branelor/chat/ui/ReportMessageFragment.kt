package com.branelor.chat.ui

import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.thread.ReportClickListener
import app.chat.thread.ReportMessageCallback
import app.chat.thread.ReportMessageFragmentArgs
import app.chat.thread.ReportReasonListener
import app.chat.thread.ReportReasonType
import app.databinding3.FormBinding
import base.AbstractChatViewModel
import com.branelor.chat.R

/**
 * Reports a message to the school's moderators: a reason (required) and, optionally, more words;
 * Report flags the message and goes back to the thread, which says that the report was sent.
 */
class ReportMessageFragment : Hilt_ReportMessageFragment<FormBinding>() {

    val viewModel: MessagesThreadViewModel by viewModels()
    val args by navArgs<ReportMessageFragmentArgs>()
    val navigator: NavController get() = findNavController()

    override fun getLayoutId(): Int = R.layout.fragment_report_message

    override fun getBaseViewModel(): AbstractChatViewModel = viewModel

    override fun setupViews() {
        viewModel.startReport(args.item.id)
        binding.errorText.text = args.item.content
        binding.roleGroup.setOnCheckedChangeListener(ReportReasonListener(this))
        binding.saveButton.setOnClickListener(ReportClickListener(this, 0))
        binding.toolbar.setNavigationOnClickListener(ReportClickListener(this, 1))
        viewModel.canReportLiveData.observe(viewLifecycleOwner) { ReportMessageCallback(this, 2)(it) }
        viewModel.reportResultLiveData.observe(viewLifecycleOwner) { ReportMessageCallback(this, 1)(it) }
    }

    /** The report's words so far, [count] characters: shown under the field. */
    fun updateCharCount(count: Int) {
        binding.subtitleText.text = count.toString()
    }

    /** A reason was chosen. */
    fun onReasonSelected(type: ReportReasonType) {
        viewModel.onReportReasonSelected(type)
    }
}
