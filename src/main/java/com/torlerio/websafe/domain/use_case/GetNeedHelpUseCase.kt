/*
 * Loads the need-help content for a slug and language through the repository, converts each entry
 * with toItem, and passes the fetch to resourceFlow, which emits Loading and then Success or
 * Error.
 */
package com.torlerio.websafe.domain.use_case

import com.torlerio.websafe.domain.model.needHelp.NeedHelpResponse
import com.torlerio.websafe.domain.repository.WebSafeRepository
import com.torlerio.websafe.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetNeedHelpUseCase @Inject constructor(private val repository: WebSafeRepository) {

    operator fun invoke(slug: String, lang: String): Flow<Resource<List<NeedHelpResponse>>> =
        resourceFlow { repository.getNeedHelpContent(slug, lang).map { it.toItem() } }
}
