package pagemodel

/** A custom page of a school section: its title and the address of its web content. */
data class PageItem(
    val pageTitle: String,
    val url: String,
) {
    /** The title under the name the page row reads (the server's `name`). */
    val name: String get() = pageTitle

    /** How the page opens, as the pages screen tells them apart: in the app's web view, or handed to another app. */
    val tag: PageTag get() = if (url.startsWith("http:") || url.startsWith("https:")) PageTag.WEB else PageTag.EXTERNAL
}

/** A page's way of opening ([PageItem.tag]). */
enum class PageTag { WEB, EXTERNAL }
