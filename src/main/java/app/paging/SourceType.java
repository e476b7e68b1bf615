package app.paging;

/**
 * Three constants, INITIAL, RECEIVER and OTHER, that classify a source.
 */
public enum SourceType {
   INITIAL,
   RECEIVER,
   OTHER;
}
