/*
 * Declares suspend operations that each return a list of remote DTOs, most selected by a slug
 * string plus a lang string. Because they suspend, callers must invoke them from a coroutine or
 * another suspend function.
 */
package com.torlerio.websafe.domain.repository

import com.torlerio.websafe.data.remote.dto.applyForAsylum.ApplyForAsylumResponseDto
import com.torlerio.websafe.data.remote.dto.feelScared.ResponseFeelScaredDto
import com.torlerio.websafe.data.remote.dto.needALawyer.ResponseItemDto
import com.torlerio.websafe.data.remote.dto.needAssistance.NeedAssistanceResponseDtoItem
import com.torlerio.websafe.data.remote.dto.needHelp.NeedHelpResponseDTOItem
import com.torlerio.websafe.data.remote.dto.news.NewsResponseDto
import com.torlerio.websafe.data.remote.dto.pagesDto.PagesResponseDto
import com.torlerio.websafe.data.remote.dto.whatCanYouExpectDto.ResponseDto

interface WebSafeRepository {
    suspend fun getWhatCanYouExpect(slug: String, lang: String): List<ResponseDto>
    suspend fun getFeelScared(slug: String, lang: String): List<ResponseFeelScaredDto>
    /**
     * Unlike the other operations, news is selected by a numeric category id and an embed flag
     * instead of a slug.
     */
    suspend fun getNews(categoryId: Int, embed: Boolean, lang: String): List<NewsResponseDto>
    suspend fun getNeedAssistance(slug: String, lang: String): List<NeedAssistanceResponseDtoItem>
    suspend fun getLawyer(slug: String, lang: String): List<ResponseItemDto>
    suspend fun getNeedHelpContent(slug: String, lang: String): List<NeedHelpResponseDTOItem>
    /**
     * Returns PagesResponseDto items, not the PagesResponse model defined in the domain pages
     * package.
     */
    suspend fun getPages(slug: String, lang: String): List<PagesResponseDto>
    suspend fun getApplyForAsylumContent(
        slug: String,
        lang: String
    ): List<ApplyForAsylumResponseDto>
}
