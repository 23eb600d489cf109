package com.jaltalix.memeMaker.di

import android.app.Application

import androidx.room.Room

import com.jaltalix.memeMaker.api.APIInterface
import com.jaltalix.memeMaker.data.MemeDatabase

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
object AppModule {

    /**
     * Retrofit requires the base URL to end with "/"; relative endpoint paths resolve against it.
     * The system property memeMaker.apiBaseUrl, where set, points the app at another server.
     */
    @Singleton
    @Provides
    fun provideRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(System.getProperty("memeMaker.apiBaseUrl") ?: APIInterface.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    @Singleton
    @Provides
    fun provideMemeApi(retrofit: Retrofit): APIInterface {
        return retrofit.create(APIInterface::class.java)
    }

    @Singleton
    @Provides
    fun provideDatabase(app: Application): MemeDatabase {
        // Without allowMainThreadQueries, Room throws when a query runs on the main thread.
        return Room.databaseBuilder(app, MemeDatabase::class.java, "meme_maker")
            .allowMainThreadQueries()
            .build()
    }

}
