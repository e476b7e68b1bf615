/*
 * Abstract supplier of DocumentOptions; subclasses decide where getDocumentOptions gets them.
 */
package app.documents2;

import com.branelor.materials.documents.ui.models.DocumentOptions;

public abstract class DocumentOptionsSource {
    public abstract DocumentOptions getDocumentOptions();
}
