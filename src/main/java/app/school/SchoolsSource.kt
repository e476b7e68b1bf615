package app.school

/**
 * A source of the user's schools.
 */
interface SchoolsSource
