/*
 * Plain JVM tests, without Robolectric, of GetPageUseCase, GetNewsUseCase and
 * ApplyForAsylumResponseDto.toResponse. A fake WebSafeRepository answers getPages from a lambda
 * and getNews with one parsed post. It writes the arguments of each successful call into asked and
 * fails on every other method. pageStates runs the page use case for "slug" and "ar" under
 * runBlocking and collects every emitted Resource, so tests can check both the order of the states
 * and the last one.
 */
package com.torlerio.websafe

import com.google.gson.Gson
import com.torlerio.websafe.data.remote.dto.applyForAsylum.ApplyForAsylumResponseDto
import com.torlerio.websafe.data.remote.dto.news.NewsResponseDto
import com.torlerio.websafe.data.remote.dto.pagesDto.PagesResponseDto
import com.torlerio.websafe.domain.repository.WebSafeRepository
import com.torlerio.websafe.domain.use_case.GetNewsUseCase
import com.torlerio.websafe.domain.use_case.GetPageUseCase
import com.torlerio.websafe.util.Resource
import java.io.IOException
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

/** The use cases' Loading/Success/Error and the DTO mappings they run, on JSON shaped as the site sends it. */
class UseCasesTest {
    private val gson = Gson()
    /**
     * The page carries one image and sets additional_information_table to false, which the mapping
     * must keep as false.
     */
    private val page = """{"slug":"p","acf":{"page_content":"<p>Text</p>","additional_information_table":false,
        "images":[{"id":7,"url":"http://x/a.png","sizes":{"thumbnail":"http://x/a-150.png"}}]}}"""
    private val post = """{"date":"d","slug":"s","link":"http://x/post","title":{"rendered":"Title"},
        "_embedded":{"wp:featuredmedia":[{"source_url":"http://x/m.png"}]}}"""

    private var asked = ""

    /** Only the two calls these use cases make. */
    private fun repository(pages: suspend () -> List<PagesResponseDto>) = object : WebSafeRepository {
        // also runs only after pages() returns, so a lambda that throws leaves asked unchanged.
        override suspend fun getPages(slug: String, lang: String) = pages().also { asked = "$slug/$lang" }
        override suspend fun getNews(categoryId: Int, embed: Boolean, lang: String) =
            listOf(gson.fromJson(post, NewsResponseDto::class.java)).also { asked = "$categoryId/$embed/$lang" }
        override suspend fun getWhatCanYouExpect(slug: String, lang: String) = error("not used")
        override suspend fun getFeelScared(slug: String, lang: String) = error("not used")
        override suspend fun getNeedAssistance(slug: String, lang: String) = error("not used")
        override suspend fun getLawyer(slug: String, lang: String) = error("not used")
        override suspend fun getNeedHelpContent(slug: String, lang: String) = error("not used")
        override suspend fun getApplyForAsylumContent(slug: String, lang: String) = error("not used")
    }

    private fun pageStates(pages: suspend () -> List<PagesResponseDto>) =
        runBlocking { GetPageUseCase(repository(pages))("slug", "ar").toList() }

    @Test
    fun aPageLoadsThenArrivesMapped() {
        val states = pageStates { listOf(gson.fromJson(page, PagesResponseDto::class.java)) }
        assertEquals("slug/ar", asked)
        // The first state is Loading and the second is Success, holding the mapped pages.
        assertTrue(states[0] is Resource.Loading)
        val acf = (states[1] as Resource.Success).data!!.single().acf
        assertEquals("<p>Text</p>", acf.pageContent)
        assertEquals(listOf(7 to "http://x/a.png"), acf.images!!.map { it.id to it.url })
        assertEquals(false, acf.table)
    }

    @Test
    fun aFailedOrEmptyRequestEndsInAnError() {
        // A 404 built with an empty body; Retrofit's message for it is "HTTP 404
        // Response.error()", which reaches the Error state unchanged.
        val notFound = HttpException(Response.error<Any>(404, "".toResponseBody()))
        val messages = listOf<suspend () -> List<PagesResponseDto>>(
            { throw IOException("down") }, { throw notFound }, { emptyList() }
        ).map { (pageStates(it).last() as Resource.Error).message }
        assertEquals(
            listOf(
                "Couldn't reach the server. Check your internet connection.",
                "HTTP 404 Response.error()",
                "Nothing was found for this page."
            ),
            messages
        )
    }

    @Test
    fun newsAsksForItsCategoryWithEmbeddedMedia() {
        // The pages lambda is never called here. The use case passes category 3 and the empty
        // language through and always asks for embedding, as "3/true/" shows.
        val news = runBlocking { GetNewsUseCase(repository { emptyList() })(3, "").toList() }.last().data!!.single()
        assertEquals("3/true/", asked)
        assertEquals(
            listOf("Title", "http://x/post", "http://x/m.png"),
            listOf(news.title.rendered, news.link, news.embedded.wpFeaturedmedia.single().sourceUrl)
        )
    }

    @Test
    fun theAsylumPageReadsAMissingTextAsEmptyAndAMissingTableAsNone() {
        // Table 1 is false while table 2 is an object with an empty header, so the two shapes the
        // field can take are both parsed.
        val full = """{"acf":{"national_institutions_headline":"H","page_content":"A","page_content_2":"B",
            "additional_information_table":false,"additional_information_table_2":{"header":[]}}}"""
        val acf = gson.fromJson(full, ApplyForAsylumResponseDto::class.java).toResponse().acf
        assertEquals(listOf("H", "A", "B", false), listOf(acf.nationalInstitutionsHeadline, acf.pageContent, acf.pageContent2, acf.table1))
        // Removing the keys for page_content_2 and table 1 turns the missing text into "" and the
        // missing table into null, which stays distinct from the false seen above.
        val missing = full.replace(""""page_content_2":"B",""", "").replace(""""additional_information_table":false,""", "")
        val partial = gson.fromJson(missing, ApplyForAsylumResponseDto::class.java).toResponse().acf
        assertEquals(listOf("H", "A", "", null), listOf(partial.nationalInstitutionsHeadline, partial.pageContent, partial.pageContent2, partial.table1))
    }
}
