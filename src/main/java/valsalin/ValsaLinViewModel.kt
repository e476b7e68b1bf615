package valsalin

/** The combined feed's view model, under the package its row taps name it by. */
typealias ValsaLinViewModel = com.branelor.media.combined.feed.ui.ValsaLinViewModel
