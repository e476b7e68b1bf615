package pagemodel

/** A custom page of a school section: its title and the address of its web content. */
data class PageItem(
    val pageTitle: String,
    val url: String,
)
