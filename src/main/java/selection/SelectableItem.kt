package selection

/** An item of the selection sheet: its id and label. */
typealias SelectableItem = app.model.common.LabeledHash
