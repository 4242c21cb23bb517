/*
 * Fetches the what-can-you-expect items for a slug and language, maps each with toResponse, and
 * hands the fetch to resourceFlow, so the caller gets Loading and then Success or Error.
 */
package com.torlerio.websafe.domain.use_case

import com.torlerio.websafe.domain.model.whatCanYouExpect.ResponseModel
import com.torlerio.websafe.domain.repository.WebSafeRepository
import com.torlerio.websafe.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetWhatCanYouExpectPageUseCase @Inject constructor(private val repository: WebSafeRepository) {

    operator fun invoke(slug: String, lang: String): Flow<Resource<List<ResponseModel>>> =
        resourceFlow { repository.getWhatCanYouExpect(slug, lang).map { it.toResponse() } }
}
