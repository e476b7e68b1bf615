/*
 * Robolectric tests of layouts inflated through DataBindingUtil with a themed inflater that is
 * built again before each test. Each test inflates one layout, checks the concrete binding type
 * and its view fields, sets variables, and runs executePendingBindings before reading views,
 * because bound values reach the views only on that pass. Further tests cover two-way text flowing
 * back into the binding, a merge layout whose several roots join a parent, and the mapper's lookup
 * of layout tags and BR ids.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.branelor.app.BR;
import com.branelor.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.attachment.model.AttachmentUI;
import app.breadcrumbs.BreadCrumb;
import app.databinding3.MessageBindingImpl;
import app.databinding5.BlurButtonsBindingImpl;
import app.databinding5.FormBinding;
import app.databinding5.InputCardBinding;
import app.databinding5.InputCardBindingImpl;
import app.databinding5.ProgressButtonBinding;
import app.databinding5.RequiredFieldFormBinding;
import app.databinding5.SmallFormBinding;
import app.databinding5.TitleSubtitleBindingImpl;
import app.databinding5.TwoTextBinding;
import app.databinding5.TwoTextBindingImpl;
import com.branelor.core.ui.customviews.blurkit.BlurLayout;
import corebindings.ProgressIndicatorDialogBinding;
import corebindings.WebviewFragmentBinding;
import app.gallery.databinding.GalleryBinding;

/**
 * Screens inflated through DataBindingUtil: the root mapper finds each module's mapper, the
 * mapper builds the binding from the layout's tags, and a bound variable reaches its view.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBindingLayerTest {
    /**
     * Replaced in setUp, so no test sees a context left by another.
     */
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        // Wraps the application in AppTheme so that theme attributes the layouts refer to can
        // resolve.
        inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    }

    @Test
    public void breadCrumbItemShowsItsTitleAndText() {
        TwoTextBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_bread_crumb, null, false);

        assertNotNull(binding.firstText);
        assertNotNull(binding.secondText);
        // getBinding on the root returns this same object, which shows the binding was registered
        // on its root view.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        // setVariable returns true only when the layout declares that variable, so this also
        // checks the variable's name.
        assertTrue(binding.setVariable(BR.breadCrumb, new BreadCrumb("Lunch menus", "folder-7")));
        binding.setText("Documents");
        binding.executePendingBindings();

        // The first constructor argument ("Lunch menus") is what reaches secondText; "folder-7" is
        // not checked.
        assertEquals("Lunch menus", binding.secondText.getText().toString());
        assertEquals("Documents", binding.firstText.getText().toString());
    }

    @Test
    public void questionCardBindsTextCounterAndErrorState() {
        InputCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.have_question_view, null, false);

        assertNotNull(binding.editText);
        assertNotNull(binding.inputLayout);
        assertNotNull(binding.hintView);
        assertNotNull(binding.errorIcon);

        // The text is set through the generic setVariable, and the error flag through its typed
        // setter.
        assertTrue(binding.setVariable(BR.text, "When is the trip?"));
        binding.setHasError(true);
        binding.executePendingBindings();

        assertEquals("When is the trip?", binding.editText.getText().toString());
        String counter = binding.counterView.getText().toString();
        // "When is the trip?" has 17 characters; the check only needs 17 and the 500 limit to
        // appear somewhere, so the counter's format can change freely.
        assertTrue(counter, counter.contains("17") && counter.contains("500"));
        assertEquals(View.VISIBLE, binding.button.getVisibility());

        // Clearing the flag and binding again shows that visibility follows the flag both ways,
        // not only on the first pass.
        binding.setHasError(false);
        binding.executePendingBindings();
        assertEquals(View.GONE, binding.button.getVisibility());
    }

    @Test
    public void typedTextFlowsBackIntoTheQuestionCard() {
        InputCardBinding binding = DataBindingUtil.inflate(inflater, R.layout.have_question_view, null, false);
        // Runs a first binding pass before any typing, so the layout's own text listener is in
        // place.
        binding.executePendingBindings();

        // Typing into the view itself, with no setter called, must write the new text back into
        // the binding's text field.
        binding.editText.setText("Is there a bus?");
        binding.executePendingBindings();

        assertEquals("Is there a bus?", binding.text);
    }

    @Test
    public void galleryScreenBindsItsViewsById() {
        GalleryBinding binding = DataBindingUtil.inflate(inflater, R.layout.gallery_activity, null, false);

        assertNotNull(binding.pager);
        assertNotNull(binding.navigationButton);
        // The pager field is the view whose id is R.id.pager, which ties the field to its layout
        // id.
        assertEquals(R.id.pager, binding.pager.getId());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void everyCoreLayoutInflatesToItsBinding() {
        // Some layouts are checked against their binding's base type and some against the Impl
        // class, so each assertion pins only the type it names.
        assertBinds(R.layout.download_progress_button, ProgressButtonBinding.class);
        assertBinds(R.layout.fragment_add_document_dialog, FormBinding.class);
        assertBinds(R.layout.fragment_insert_link_dialog, RequiredFieldFormBinding.class);
        assertBinds(R.layout.fragment_insert_url_dialog, SmallFormBinding.class);
        assertBinds(R.layout.have_question_view, InputCardBindingImpl.class);
        assertBinds(R.layout.item_bread_crumb, TwoTextBindingImpl.class);
        assertBinds(R.layout.progress_indicator_dialog, ProgressIndicatorDialogBinding.class);
        assertBinds(R.layout.webview_fragment, WebviewFragmentBinding.class);

        // assertBinds returns the binding, so the root's type can also be checked: this dialog's
        // root is a BlurLayout.
        ViewDataBinding dialog = assertBinds(R.layout.instructions_dialog, BlurButtonsBindingImpl.class);
        assertTrue(dialog.getRoot() instanceof BlurLayout);
    }

    @Test
    public void mergeLayoutBindsAllItsRootViews() {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        // A merge layout can only inflate into a real parent with attachToRoot true, so this call
        // passes a FrameLayout and true.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.branelor_switch, parent, true);

        assertTrue(binding instanceof TitleSubtitleBindingImpl);
        // All three root views of the merge go into the parent, and the binding's root is the
        // first of them.
        assertEquals(3, parent.getChildCount());
        assertSame(parent.getChildAt(0), binding.getRoot());
    }

    /**
     * The failure message names the expected class and the layout id; running the binding pass
     * with unset variables also checks that default values don't throw.
     */
    private ViewDataBinding assertBinds(int layoutId, Class<? extends ViewDataBinding> bindingClass) {
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutId, null, false);
        assertTrue(bindingClass.getName() + " for " + layoutId, bindingClass.isInstance(binding));
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void chatDocumentAttachmentShowsItsFileName() {
        MessageBindingImpl binding = DataBindingUtil.inflate(
                inflater, R.layout.message_document_attachment_list_item, null, false);

        assertNotNull(binding.cardView);
        assertNotNull(binding.actionButton);
        // The last three constructor arguments (two empty strings and false) are not checked by
        // this test.
        assertTrue(binding.setVariable(BR.message,
                new AttachmentUI("a-1", "worksheet-4.pdf", "u", "application/pdf", "", "", false)));
        binding.executePendingBindings();

        assertEquals("worksheet-4.pdf", binding.captionView.getText().toString());
        // Only checks that some drawable is set, not where it comes from.
        assertNotNull(binding.avatarImage.getDrawable());
    }

    @Test
    public void layoutTagsResolveToTheirIds() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        // A layout tag has the form "layout/<name>_0" and resolves to that layout's id.
        assertEquals(R.layout.item_bread_crumb, mapper.getLayoutId("layout/item_bread_crumb_0"));
        assertEquals(R.layout.gallery_activity, mapper.getLayoutId("layout/gallery_activity_0"));
        // The mapper also turns a BR id back into the variable's name.
        assertEquals("breadCrumb", mapper.convertBrIdToString(BR.breadCrumb));
    }
}
