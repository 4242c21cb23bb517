/*
 * Wraps a suspending fetch in a cold flow that every use case shares. Each collection emits
 * Loading, runs the fetch once, and then emits exactly one outcome.
 */
package com.torlerio.websafe.domain.use_case

import com.torlerio.websafe.util.Resource
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

/**
 * Loading, then the fetched items as Success, or an Error with a message when the request fails or
 * finds nothing: the screens read the first item of a success.
 */
internal fun <T> resourceFlow(fetch: suspend () -> List<T>): Flow<Resource<List<T>>> = flow {
    emit(Resource.Loading())
    try {
        val items = fetch()
        // An empty list becomes an Error, so a Success always holds at least one item and the
        // screens' first-item read has something to take.
        emit(if (items.isEmpty()) Resource.Error("Nothing was found for this page.") else Resource.Success(items))
    } catch (e: HttpException) {
        emit(Resource.Error(e.localizedMessage ?: "An unexpected error occured"))
    } catch (e: IOException) {
        emit(Resource.Error("Couldn't reach the server. Check your internet connection."))
    }
}
