package ward.store

/** Where the last selected ward is saved (WardRepository). */
interface WardSelectionStore
