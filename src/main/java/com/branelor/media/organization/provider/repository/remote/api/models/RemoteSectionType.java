/*
 * Each constant groups the feature keys the remote API may use for one kind of app section, and
 * getFeatures exposes that list so a key from the server can be checked against every constant.
 * UNKNOWN carries an empty list.
 */
package com.branelor.media.organization.provider.repository.remote.api.models;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.Arrays;
import java.util.List;

public enum RemoteSectionType {
    LIVE_FEED("live_feed", "live_feeds"),
    NEWS("articles", "news", "news_feed"),
    EVENTS("events"),
    ATHLETICS("scores_schedules", "athletics", "sports"),
    STAFF("directories", "staff", "directory", "faculty"),
    DINING("menus", "dining"),
    NOTIFICATIONS("notifications"),
    DOCUMENTS("documents"),
    SETTINGS("settings", ""),
    PAGES("pages", "about_us", "handbook", "district_policies", "lunch_information", "bus_information", "skyward", "dining2", "athletics2", "events2"),
    FORMS(
            "forms",
            "report_a_bully",
            "ask_a_question",
            "volunteer",
            "get_involved",
            "celebrate",
            "admin_questions",
            "student_organization_form",
            "registration_form",
            "ask_a_teacher",
            "weather_form",
            "tech_support"
    ),
    SOCIAL_MEDIA("social_media"),
    /**
     * Built with no arguments, so its features list is empty.
     */
    UNKNOWN;

    /**
     * Built once, because values() clones the array on each call; getEntries keeps returning this
     * same list.
     */
    private static final EnumEntries<RemoteSectionType> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final List<String> features;

    RemoteSectionType(final String... remoteFeatures) {
        // Arrays.copyOf gives listOf its own array, so the list doesn't share the varargs array
        // the caller passed in.
        this.features = CollectionsKt.listOf(Arrays.copyOf(remoteFeatures, remoteFeatures.length));
    }

    public static EnumEntries<RemoteSectionType> getEntries() {
        return ENTRIES;
    }

    public final List<String> getFeatures() {
        return this.features;
    }
}
