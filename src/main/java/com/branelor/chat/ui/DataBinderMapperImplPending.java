// Cases of the chat module's DataBinderMapperImpl.getDataBinder whose bindings don't compile yet;
// they go back into its switch unchanged as those screens land; with them the dependency mapper
// of the submit-assignment module, which is not in the build yet. Out of the build.
        arrayList.add(new com.branelor.submit.assignment.DataBinderMapperImpl());
import app.databinding3.ChatItemHeaderBindingImpl;
import app.databinding3.MessageBindingImpl;
import app.databinding3.ThreadDetailsBindingImpl2;
                    case 3: {
                        if(!"layout/document_attachment_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for document_attachment_list_item is invalid. Received: " + tag);
                        }

                        return new ChatItemHeaderBindingImpl(view);
                    }
                    case 4: {
                        if(!"layout/fragment_message_details_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for fragment_message_details is invalid. Received: " + tag);
                        }

                        return new ThreadDetailsBindingImpl2(view);
                    }
                    case 11: {
                        if(!"layout/message_document_attachment_list_item_0".equals(tag)) {
                            throw new IllegalArgumentException("The tag for message_document_attachment_list_item is invalid. Received: " + tag);
                        }

                        return new MessageBindingImpl(view);
                    }
