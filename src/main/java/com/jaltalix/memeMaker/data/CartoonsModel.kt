/*
 * Room entity for the cartoons table, keyed by id, with one image string.
 */
package com.jaltalix.memeMaker.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "cartoons")
data class CartoonsModel(
    @PrimaryKey val id: String,
    val image: String
)
