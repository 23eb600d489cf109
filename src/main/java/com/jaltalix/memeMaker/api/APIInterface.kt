/*
 * Retrofit service that fetches the three image lists. Each GET path is resolved against BASE_URL,
 * and each response body is converted to a list of the matching entity type.
 */
package com.jaltalix.memeMaker.api

import com.jaltalix.memeMaker.data.AnimalsModel
import com.jaltalix.memeMaker.data.CartoonsModel
import com.jaltalix.memeMaker.data.MemeImage

import retrofit2.http.GET

interface APIInterface {


    @GET("getHumans.php")
    suspend fun getAllHumans(): List<MemeImage>

    @GET("getAnimal.php")
    suspend fun getAllAnimals(): List<AnimalsModel>

    @GET("getCartoons.php")
    suspend fun getAllCartoons(): List<CartoonsModel>

    companion object {
        const val BASE_URL = "https://memeserver.example/api/MemeMaker/"
    }
}
