package app.feed.api;

import com.branelor.media.combined.feed.provider.repository.remote.api.models.ValsaLinListDTO;

import kotlin.coroutines.Continuation;

import qg.V_2;

import sg.f_2;
import sg.s_2;
import sg.t_2;

/**
 * Retrofit-style API for one combined feed section, fetched page by page.
 */
public interface ValsaLinApi {
    @f_2("v2/s/{combined_feed_section_id}/combined_feeds.json")
    Object getValsaLin(@s_2("combined_feed_section_id") long sectionId, @t_2("filter_id") Long filterId, @t_2("page_no") Integer pageNo, @t_2("page_size") Integer pageSize, @t_2("max_images") int maxImages, Continuation<? super V_2<ValsaLinListDTO>> continuation);
}
