package com.branelor.media.menu.ui

/**
 * A section chosen in the sections menu, by the name the menu shows. Each choice is a new
 * instance (no value equality), so choosing the same section again is a new selection.
 */
class SchoolSection(val sectionName: String)
