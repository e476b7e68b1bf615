/*
 * Maps each screen a section can open to a navigation destination id in the app's resources, which
 * route hands back unchanged for navigation.
 */
package app.main.state

import com.branelor.app.R

/**
 * A screen that a section opens, with its destination in main_graph.
 */
enum class Screen(val destinationId: Int) {
    HOME(R.id.homeFragment),
    LOGIN(R.id.loginFragment),
    MESSAGES(R.id.menu_messages),
    CLASSWORK(R.id.classworkListFragment),
    /**
     * MATERIALS and DOCUMENTS share one destination, so either opens the same fragment.
     */
    MATERIALS(R.id.documentsFragment),
    STREAMS(R.id.menu_streams),
    CLASS_INFO(R.id.menu_members),
    BEHAVIOR(R.id.behaviorFragment),
    FORMS_ROOMS(R.id.roomsFormsFragment),
    LIVE_FEED(R.id.liveFeedFragment),
    NEWS(R.id.newsFragment),
    COMBINED_FEED(R.id.valsaLinFragment),
    EVENTS(R.id.menu_events),
    ATHLETICS(R.id.athleticsFragment),
    STAFF(R.id.staffFragment),
    DINING(R.id.diningFragment),
    NOTIFICATIONS(R.id.notificationsFragment),
    DOCUMENTS(R.id.documentsFragment),
    SETTINGS(R.id.menu_settings),
    PAGES(R.id.pagesFragment),
    FORMS(R.id.formsFragment),
    FORMS_V2(R.id.formsV2ListFragment),
    FORMS_V2_DETAIL(R.id.formV2DetailsFragment),
    SOCIAL_MEDIA(R.id.socialMediaFragment),
    /**
     * Navigating to UNKNOWN reaches the same destination as HOME.
     */
    UNKNOWN(R.id.homeFragment);

    /**
     * The destination navigated to for this screen.
     */
    val route: Int
        get() = destinationId
}
