/*
 * Declares a memberless marker annotation that keeps the default class-file retention.
 */
package app.annotations;

public @interface Retained {
}
