/*
 * Fetches the repository's feel-scared items for a slug and language, converts each with
 * toFeelScaredItem, and runs the fetch through resourceFlow, so the caller sees Loading followed
 * by one outcome.
 */
package com.torlerio.websafe.domain.use_case

import com.torlerio.websafe.domain.model.ResponseFeelScared
import com.torlerio.websafe.domain.repository.WebSafeRepository
import com.torlerio.websafe.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetFeelScaredPageUseCase @Inject constructor(private val repository: WebSafeRepository) {

    operator fun invoke(slug: String, lang: String): Flow<Resource<List<ResponseFeelScared>>> =
        resourceFlow { repository.getFeelScared(slug, lang).map { it.toFeelScaredItem() } }
}
