/*
 * Holds one saved meme's id, URI string, display name and date-taken timestamp.
 */
package com.jaltalix.memeMaker.ui.screens

data class SavedMeme(
    val id: Long,
    val uri: String,
    val name: String,
    val dateTaken: Long
)
