package app.ui.model

import app.rooms.streams.model.ExpandableItem
import app.rooms.streams.model.StreamItem

// A class stream's rows as the shared click dispatcher names them (kinds 25-28): an announcement
// (the expandable row's item) and an assignment (the stream row's item).
typealias StreamItemUI = ExpandableItem

typealias StreamItemDetailUI = StreamItem
