package com.branelor.materials.documents.ui;

// Cases of DataBinderMapperImpl.getDataBinder whose binding classes (DocumentPreviewBinding,
// DocumentItemBinding) don't compile yet; they go back into the switch when those come in.

import app.documents.databinding.DocumentPreviewBinding;
import app.documents.databinding.DocumentItemBinding;

final class DataBinderMapperImplPending {
    static Object getDataBinder(android.view.View v, int localizedLayoutId, Object tag) {
                switch (localizedLayoutId) {
                    case 2:
                        if ("layout/document_preview_fragment_0".equals(tag)) {
                            return new DocumentPreviewBinding(v);
                        }
                        throw new IllegalArgumentException("The tag for document_preview_fragment is invalid. Received: " + tag);
                    case 4:
                        if ("layout/documents_file_item_0".equals(tag)) {
                            return new DocumentItemBinding(v);
                        }
                        throw new IllegalArgumentException("The tag for documents_file_item is invalid. Received: " + tag);
                }
                return null;
    }
}
