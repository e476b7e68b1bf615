package webbrowser

/** Entry point of WebBrowserFragment's component: WebBrowserFragment asks it for nothing to inject. */
interface WebBrowserFragmentInjector
