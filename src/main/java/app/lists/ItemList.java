package app.lists;

import app.common.ListSource;

import java.util.List;

/**
 * Concrete subclass that fixes the type argument of {@link ListSource} to a list of
 * {@link ImageSource} entries.
 */
public final class ItemList extends ListSource<List<? extends ImageSource>> {}
