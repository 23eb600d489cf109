/*
 * Room entity for the animals table, keyed by id, with one image string.
 */
package com.jaltalix.memeMaker.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "animals")
data class AnimalsModel(
    @PrimaryKey val id: String,
    val image: String
)
