/*
 * Loads the news for a category and language through the repository and maps each item with
 * toNewsModel, all inside resourceFlow for Loading, Success and Error states.
 */
package com.torlerio.websafe.domain.use_case

import com.torlerio.websafe.domain.model.news.NewsResponseModel
import com.torlerio.websafe.domain.repository.WebSafeRepository
import com.torlerio.websafe.util.Resource
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetNewsUseCase @Inject constructor(private val repository: WebSafeRepository) {

    /**
     * categoryId and lang go straight to getNews, whose boolean argument is always true from here.
     */
    operator fun invoke(categoryId: Int, lang: String): Flow<Resource<List<NewsResponseModel>>> =
        resourceFlow { repository.getNews(categoryId, true, lang).map { it.toNewsModel() } }
}
