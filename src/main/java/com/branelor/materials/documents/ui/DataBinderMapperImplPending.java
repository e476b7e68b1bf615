package com.branelor.materials.documents.ui;

// The case of DataBinderMapperImpl.getDataBinder whose binding class (DocumentItemBinding) doesn't
// compile yet; it goes back into the switch when it comes in.

import app.documents.databinding.DocumentItemBinding;

final class DataBinderMapperImplPending {
    static Object getDataBinder(android.view.View v, int localizedLayoutId, Object tag) {
                switch (localizedLayoutId) {
                    case 4:
                        if ("layout/documents_file_item_0".equals(tag)) {
                            return new DocumentItemBinding(v);
                        }
                        throw new IllegalArgumentException("The tag for documents_file_item is invalid. Received: " + tag);
                }
                return null;
    }
}
