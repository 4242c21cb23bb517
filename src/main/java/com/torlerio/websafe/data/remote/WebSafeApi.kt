/*
 * Declares the suspending Retrofit GET calls the app makes, each relative to the Retrofit base
 * URL, and must be invoked from a coroutine. All but one target "pages" with the same three
 * queries: acf_format, slug and lang. They differ only in the element type the JSON array is read
 * into, so the slug chosen decides which DTO shape fits. getNews alone reads "posts", filtered by
 * category.
 */
package com.torlerio.websafe.data.remote

import com.torlerio.websafe.data.remote.dto.applyForAsylum.ApplyForAsylumResponseDto
import com.torlerio.websafe.data.remote.dto.feelScared.ResponseFeelScaredDto
import com.torlerio.websafe.data.remote.dto.needALawyer.ResponseItemDto
import com.torlerio.websafe.data.remote.dto.needAssistance.NeedAssistanceResponseDtoItem
import com.torlerio.websafe.data.remote.dto.needHelp.NeedHelpResponseDTOItem
import com.torlerio.websafe.data.remote.dto.news.NewsResponseDto
import com.torlerio.websafe.data.remote.dto.pagesDto.PagesResponseDto
import com.torlerio.websafe.data.remote.dto.whatCanYouExpectDto.ResponseDto
import retrofit2.http.GET
import retrofit2.http.Query

interface WebSafeApi {
    /**
     * The slug query picks which page is fetched. The response is a list, even though one slug
     * normally names one page.
     */
    @GET("pages")
    suspend fun getWhatCanYouExpectContent(
        @Query("acf_format") acfFormat: String,
        @Query("slug") slug: String,
        @Query("lang") lang: String
    ): List<ResponseDto>

    @GET("pages")
    suspend fun getNeedHelpContent(
        @Query("acf_format") acfFormat: String,
        @Query("slug") slug: String,
        @Query("lang") lang: String
    ): List<NeedHelpResponseDTOItem>

    /**
     * The Kotlin parameter is idLang, but it is still sent as the "lang" query, the same as lang
     * in the calls above.
     */
    @GET("pages")
    suspend fun getLawyer(
        @Query("acf_format") acfFormat: String,
        @Query("slug") slug: String,
        @Query("lang") idLang: String
    ): List<ResponseItemDto>

    @GET("pages")
    suspend fun getApplyForAsylumContent(
        @Query("acf_format") acfFormat: String,
        @Query("slug") slug: String,
        @Query("lang") idLang: String
    ): List<ApplyForAsylumResponseDto>

    @GET("pages")
    suspend fun getFeelScared(
        @Query("acf_format") acfFormat: String,
        @Query("slug") slug: String,
        @Query("lang") idLang: String
    ): List<ResponseFeelScaredDto>

    /**
     * Same request shape as the calls above, mapped to the generic PagesResponseDto for pages
     * without a dedicated type.
     */
    @GET("pages")
    suspend fun getPages(
        @Query("acf_format") acfFormat: String,
        @Query("slug") slug: String,
        @Query("lang") idLang: String
    ): List<PagesResponseDto>

    /**
     * categories takes the numeric category id. Retrofit writes the Boolean embed into the query
     * as "true" or "false".
     */
    @GET("posts")
    suspend fun getNews(
        @Query("categories") id: Int,
        @Query("_embed") embed: Boolean,
        @Query("lang") lang: String
    ): List<NewsResponseDto>

    /**
     * Same request shape as the other page calls, read into NeedAssistanceResponseDtoItem.
     */
    @GET("pages")
    suspend fun getNeedAssistance(
        @Query("acf_format") acfFormat: String,
        @Query("slug") slug: String,
        @Query("lang") idLang: String
    ): List<NeedAssistanceResponseDtoItem>

}
