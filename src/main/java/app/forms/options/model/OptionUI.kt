// Joined to its one class: an answer option of a class form's question (DispatchClickListener 14, 15).
package app.forms.options.model

typealias OptionUI = app.models.groups.GroupMember
