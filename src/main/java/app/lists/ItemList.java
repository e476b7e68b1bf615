package app.lists;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Concrete subclass that fixes the type argument of {@link TypeToken} to a list of
 * {@link MessageAttachmentEntity} entries.
 */
public final class ItemList extends TypeToken<List<? extends MessageAttachmentEntity>> {}
