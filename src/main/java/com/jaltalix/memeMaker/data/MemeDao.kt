/*
 * Room queries for the humans, animals and cartoons tables, with the same read, insert and clear
 * trio for each table.
 */
package com.jaltalix.memeMaker.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface MemeDao {

    /**
     * The returned Flows emit the whole table again each time Room sees it change.
     */
    @Query("SELECT * FROM humans")
    fun getAllHumanMemes(): Flow<List<MemeImage>>

    @Insert
    suspend fun insertMemes(humans: List<MemeImage>)

    @Query("DELETE FROM humans")
    suspend fun deleteAllMemes()

    @Query("SELECT * FROM animals")
    fun getAllAnimals(): Flow<List<AnimalsModel>>

    @Insert
    suspend fun insertAnimals(animals: List<AnimalsModel>)

    @Query("DELETE FROM animals")
    suspend fun deleteAllAnimals()

    @Query("SELECT * FROM cartoons")
    fun getAllCartoons(): Flow<List<CartoonsModel>>

    @Insert
    suspend fun insertCartoons(cartoons: List<CartoonsModel>)

    @Query("DELETE FROM cartoons")
    suspend fun deleteAllCartoons()

}
