package app.news.ui

import app.news.binding.NewsListBindingBase
import com.branelor.media.news.ui.NewsFragment

/** The news list's binding, once its view exists (NewsUpdateHandler). */
fun NewsFragment.requireBinding(): NewsListBindingBase = binding

/** The list's row tap goes to the article through this action. */
typealias ActionNewsToNewsDetails = NewsDetailsNavAction
