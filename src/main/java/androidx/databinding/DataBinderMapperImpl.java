/*
 * Builds the app's combined data binding mapper. The constructor adds one mapper per module to
 * MergedDataBinderMapper, so any module's mapper that knows a layout can answer a lookup for it.
 */
package androidx.databinding;

/**
 * DataBindingUtil creates the mapper by this class name in the androidx.databinding package, which
 * is why the class lives here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding, such as DataBindingUtil, can create it.
   */
  DataBinderMapperImpl() {
    // The app module's mapper is added first. Each module with data-bound layouts needs its own
    // line here, or its bindings are not found.
    addMapper(new com.branelor.app.DataBinderMapperImpl());
    addMapper(new com.branelor.attachments.DataBinderMapperImpl());
    addMapper(new com.branelor.media.home.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.core.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.gallery.DataBinderMapperImpl());
    addMapper(new com.branelor.forms.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.imageeditor.DataBinderMapperImpl());
    addMapper(new com.branelor.app.filters.DataBinderMapperImpl());
    addMapper(new com.branelor.media.notifications.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.media.forms.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.selectionbottomdialog.DataBinderMapperImpl());
    addMapper(new com.branelor.media.staff.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.media.news.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.media.menu.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.chat.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.rooms.classinfo.DataBinderMapperImpl());
    addMapper(new com.branelor.media.events.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.calendar.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.media.athletics.DataBinderMapperImpl());
    addMapper(new com.branelor.media.dining.DataBinderMapperImpl());
    addMapper(new com.branelor.media.livefeed.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.media.settings.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.rooms.streams.DataBinderMapperImpl());
    addMapper(new com.branelor.media.sytalix.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.media.sytalix.details.DataBinderMapperImpl());
    addMapper(new com.branelor.materials.documents.ui.DataBinderMapperImpl());
    addMapper(new com.branelor.pbis.DataBinderMapperImpl());
    addMapper(new com.branelor.classwork.ui.DataBinderMapperImpl());
    // The last of twenty-nine module mappers; a new module with data-bound layouts adds its mapper
    // in the same way.
    addMapper(new com.branelor.submit.assignment.DataBinderMapperImpl());
  }
}
