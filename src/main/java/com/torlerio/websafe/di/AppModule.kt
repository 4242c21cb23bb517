package com.torlerio.websafe.di

import com.torlerio.websafe.data.remote.WebSafeApi
import com.torlerio.websafe.data.repository.WebSafeImpl
import com.torlerio.websafe.domain.repository.WebSafeRepository
import com.torlerio.websafe.domain.use_case.GetPageUseCase
import com.torlerio.websafe.util.Constants

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object AppModule {

    /**
     * Singleton, so one Retrofit instance and its Gson converter are shared by every consumer of
     * the API.
     */
    @Provides
    @Singleton
    fun getApi(): WebSafeApi {
        // Retrofit rejects a base URL that doesn't end in "/". Relative endpoint paths resolve
        // under wp/v2. A run may point the app at another site through websafe.baseUrl.
        return Retrofit.Builder().baseUrl(System.getProperty("websafe.baseUrl") ?: Constants.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(WebSafeApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUserRepository(api: WebSafeApi): WebSafeRepository {
        return WebSafeImpl(api)
    }

    @Provides
    @Singleton
    fun provideGetWordInfoUseCase(repository: WebSafeRepository): GetPageUseCase {
        return GetPageUseCase(repository)
    }
}
