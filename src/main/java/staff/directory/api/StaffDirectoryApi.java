package staff.directory.api;

import com.branelor.media.staff.provider.repository.remote.api.models.StaffDirectoryResponse;

import kotlin.coroutines.Continuation;

import qg.V_2;

import sg.f_2;
import sg.s_2;
import sg.t_2;

/**
 * Retrofit-style interface whose calls suspend through the trailing continuation parameter and
 * resolve to a wrapped StaffDirectoryResponse.
 */
public interface StaffDirectoryApi {
    /**
     * Page number and page size travel as query parameters, and the section id fills the path
     * segment.
     */
    @f_2("v2/s/{sectionId}/directories.json")
    Object getDirectories(@s_2("sectionId") Long sectionId, @t_2("filter_id") Long filterId, @t_2("page_no") Integer pageNo, @t_2("page_size") Integer pageSize, Continuation<? super V_2<StaffDirectoryResponse>> continuation);

    /**
     * Search takes the query text as "q" and no paging parameters.
     */
    @f_2("v2/s/{sectionId}/directories/search")
    Object searchDirectories(@s_2("sectionId") Long sectionId, @t_2("filter_id") Long filterId, @t_2("q") String query, Continuation<? super V_2<StaffDirectoryResponse>> continuation);
}
