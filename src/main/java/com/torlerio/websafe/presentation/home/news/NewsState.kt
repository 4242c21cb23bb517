/*
 * Snapshot of the news screen's data, with idle, no-error and empty defaults.
 */
package com.torlerio.websafe.presentation.home.news

import com.torlerio.websafe.domain.model.news.NewsResponseModel

data class NewsState(
    val isLoading: Boolean = false,
    val error: String = "",
    val news: List<NewsResponseModel> = emptyList()
)
