// Cases of the chat module's DataBinderMapperImpl.getDataBinder whose bindings don't compile yet;
// they go back into its switch unchanged as those screens land; with them the dependency mapper
// of the submit-assignment module, which is not in the build yet. Out of the build.
        arrayList.add(new com.branelor.submit.assignment.DataBinderMapperImpl());
import app.databinding3.ChatItemHeaderBindingImpl;
import app.databinding3.MessageBindingImpl;
                    case 3: {
                        if(!"layout/document_attachment_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for document_attachment_list_item is invalid. Received: " + tag);
                        }

                        return new ChatItemHeaderBindingImpl(view);
                    }
                    case 11: {
                        if(!"layout/message_document_attachment_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for message_document_attachment_list_item is invalid. Received: " + tag);
                        }

                        return new MessageBindingImpl(view);
                    }
