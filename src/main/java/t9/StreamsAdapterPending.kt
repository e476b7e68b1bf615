package t9

// Waits beside StreamsAdapter.onBindViewHolder (stream row, after the date block) until
// app.ui2.UserDetails (getInitials, getExtraInfo, userName) has a body; the row's initials text
// also needs a text view in the row binding.
/*
                    // Initials are shown only for a known, non-null user; otherwise the text is
                    // cleared so a reused row shows none.
                    holder.binding.avatarImage.text = holder.itemView.context.getString(
                        R.string.initials_value,
                        UserDetails.getInitials(safeItem.userName, isContentUGC = false),
                        UserDetails.getExtraInfo(safeItem.userName)
                    ).takeIf {
                        safeItem.userName != null &&
                                safeItem.userName?.let(UserDetails::userName) != "Unknown"
                    } ?: ""

*/
