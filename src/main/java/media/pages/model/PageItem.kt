package media.pages.model

/** The page row's page (media.pages.flow.PageDetailOverlay): the section's page under the name the row imports. */
typealias PageItem = pagemodel.PageItem
