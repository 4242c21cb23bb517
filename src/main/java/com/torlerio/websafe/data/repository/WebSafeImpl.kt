/*
 * Implements the domain repository by forwarding each suspend call to the injected Retrofit API
 * and returning the API's DTO lists as they come, with no mapping, caching or retry. No call
 * catches anything, so network and parsing exceptions reach the caller, which must run these from
 * a coroutine.
 */
package com.torlerio.websafe.data.repository

import com.torlerio.websafe.data.remote.WebSafeApi
import com.torlerio.websafe.data.remote.dto.applyForAsylum.ApplyForAsylumResponseDto
import com.torlerio.websafe.data.remote.dto.feelScared.ResponseFeelScaredDto
import com.torlerio.websafe.data.remote.dto.needALawyer.ResponseItemDto
import com.torlerio.websafe.data.remote.dto.needAssistance.NeedAssistanceResponseDtoItem
import com.torlerio.websafe.data.remote.dto.needHelp.NeedHelpResponseDTOItem
import com.torlerio.websafe.data.remote.dto.news.NewsResponseDto
import com.torlerio.websafe.data.remote.dto.pagesDto.PagesResponseDto
import com.torlerio.websafe.data.remote.dto.whatCanYouExpectDto.ResponseDto
import com.torlerio.websafe.domain.repository.WebSafeRepository

import javax.inject.Inject

/**
 * Repository backed by the Retrofit API. Every slug-based call sends the fixed ACF format
 * "standard" along with the caller's slug and language.
 */
class WebSafeImpl @Inject constructor(private val api: WebSafeApi) : WebSafeRepository {

    /**
     * The format string is passed first by position, so these calls depend on the API declaring
     * its parameters in the order format, slug, lang.
     */
    override suspend fun getPages(slug: String, lang: String): List<PagesResponseDto> =
        api.getPages("standard", slug, lang)

    override suspend fun getWhatCanYouExpect(slug: String, lang: String): List<ResponseDto> =
        api.getWhatCanYouExpectContent("standard", slug, lang)

    override suspend fun getNeedHelpContent(
        slug: String,
        lang: String,
    ): List<NeedHelpResponseDTOItem> = api.getNeedHelpContent("standard", slug, lang)

    override suspend fun getApplyForAsylumContent(
        slug: String,
        lang: String,
    ): List<ApplyForAsylumResponseDto> = api.getApplyForAsylumContent("standard", slug, lang)

    /**
     * The only call with no slug or format; named arguments bind categoryId to the API's id
     * parameter whatever order the parameters are declared in.
     */
    override suspend fun getNews(categoryId: Int, embed: Boolean, lang: String): List<NewsResponseDto> = api.getNews(
        id = categoryId,
        embed = embed,
        lang = lang
    )

    override suspend fun getFeelScared(slug: String, lang: String): List<ResponseFeelScaredDto> =
        api.getFeelScared("standard", slug, lang)

    override suspend fun getNeedAssistance(
        slug: String,
        lang: String
    ): List<NeedAssistanceResponseDtoItem> = api.getNeedAssistance("standard", slug, lang)

    /**
     * Returns the DTO list as it comes; nothing here converts it to the domain NeedLawyerItem.
     */
    override suspend fun getLawyer(slug: String, lang: String): List<ResponseItemDto> =
        api.getLawyer("standard", slug, lang)
}
