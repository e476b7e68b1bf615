/*
 * Abstract supplier of a Document; subclasses decide where getDocument gets it.
 */
package app.documents2;

import com.branelor.materials.documents.ui.models.Document;

public abstract class DocumentSource {
    public abstract Document getDocument();
}
