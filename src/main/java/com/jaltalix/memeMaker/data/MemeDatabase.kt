/*
 * Room database over the three image tables at schema version 2, exposing a single DAO.
 */
package com.jaltalix.memeMaker.data

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [MemeImage::class, AnimalsModel::class, CartoonsModel::class], version = 2
)

abstract class MemeDatabase : RoomDatabase() {
    abstract fun memeDao(): MemeDao
}
