/*
 * Fetches the repository's apply-for-asylum content for a slug and language, maps each item with
 * toResponse, and wraps the list in resourceFlow, so collectors get Loading and then Success or
 * Error.
 */
package com.torlerio.websafe.domain.use_case

import com.torlerio.websafe.domain.model.applyForAsylum.ApplyForAsylumResponse
import com.torlerio.websafe.domain.repository.WebSafeRepository
import com.torlerio.websafe.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetApplyForAsylumUseCase @Inject constructor(private val repository: WebSafeRepository) {

    operator fun invoke(slug: String, lang: String): Flow<Resource<List<ApplyForAsylumResponse>>> =
        resourceFlow { repository.getApplyForAsylumContent(slug, lang).map { it.toResponse() } }
}
