package com.branelor.submit.assignment

/**
 * The read-only screen's file icons (ViewAssignmentFragment holds one, unused: its files show in
 * the binding's attachment lists).
 */
class FileIconAdapter
