// Cases of the forms V2 details module's DataBinderMapperImpl.getDataBinder for the question rows
// (the bindings are built; the rows are drawn by our FormV2QuestionsAdapter until the first commit's
// question adapters come in); they go back into its switch unchanged with those adapters. Out of
// the build.
import app.ui.binding2.FormFieldBinding;
import app.ui.binding2.TextFieldBinding;
import app.ui.binding2.TextFieldFormBinding;
import app.ui.binding2.TextFieldBindingImpl;
import app.ui.binding2.ButtonCardBindingImpl;
import app.ui.binding2.EditFieldBindingImpl;
                case  LAYOUT_FORMQUESTIONDATEITEM: {
                    if("layout/form_question_date_item_0".equals(tag)) {
                        return new TextFieldBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_date_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONDATETIMEITEM: {
                    if("layout/form_question_date_time_item_0".equals(tag)) {
                        return new TextFieldFormBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_date_time_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONEMAILITEM: {
                    if("layout/form_question_email_item_0".equals(tag)) {
                        return new TextFieldBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_email_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONESIGNATUREITEM: {
                    if("layout/form_question_esignature_item_0".equals(tag)) {
                        return new ButtonCardBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_esignature_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONPHONEITEM: {
                    if("layout/form_question_phone_item_0".equals(tag)) {
                        return new EditFieldBindingImpl(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_phone_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FORMQUESTIONTEXTITEM: {
                    if("layout/form_question_text_item_0".equals(tag)) {
                        return new FormFieldBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for form_question_text_item is invalid. Received: " + tag);
                }
