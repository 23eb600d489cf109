package com.jaltalix.memeMaker.data

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row in "humans", though the class is named MemeImage. Two items with the same id cannot both
 * be stored.
 */
@Entity(tableName = "humans")
data class MemeImage(
    @PrimaryKey val id:String,
    val image : String
)
