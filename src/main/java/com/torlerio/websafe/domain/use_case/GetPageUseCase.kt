/*
 * Fetches the pages for a slug and language from the repository, converts each to PagesResponse,
 * and wraps the work in resourceFlow, so the screen sees Loading and then one outcome.
 */
package com.torlerio.websafe.domain.use_case

import com.torlerio.websafe.domain.model.pages.PagesResponse
import com.torlerio.websafe.domain.repository.WebSafeRepository
import com.torlerio.websafe.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPageUseCase @Inject constructor(private val repository: WebSafeRepository) {

    operator fun invoke(slug: String, lang: String): Flow<Resource<List<PagesResponse>>> =
        resourceFlow { repository.getPages(slug, lang).map { it.toPagesResponse() } }
}
