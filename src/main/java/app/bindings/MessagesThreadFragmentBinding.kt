package app.bindings

/** The chat thread screen's binding, under the name MessageCallback imports. */
typealias MessagesThreadFragmentBinding = app.databinding3.MessagesThreadBinding
