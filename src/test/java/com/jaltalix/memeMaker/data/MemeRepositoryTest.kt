/*
 * Runs MemeRepository.getAllHumans against a local stub server that serves files from
 * stubs/templates, with a database that already holds one cached row. humans points the API at the
 * server through a system property, seeds that row and collects the first three emissions. stop
 * closes the server and clears the property after each test.
 */
package com.jaltalix.memeMaker.data

import com.jaltalix.memeMaker.di.AppModule
import com.jaltalix.memeMaker.ui.screens.templates.Resource
import java.nio.file.Paths
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.MemeApiServer

@RunWith(RobolectricTestRunner::class)
class MemeRepositoryTest {
    /**
     * Each test instance starts its own stub server, and stop closes it again.
     */
    private val server = MemeApiServer(Paths.get("stubs/templates"))
    private val db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())

    private fun humans(): List<Resource<List<MemeImage>>> {
        // This is set before provideRetrofit runs, because the tests depend on the API reaching
        // this stub server.
        System.setProperty("memeMaker.apiBaseUrl", server.baseUrl)
        val api = AppModule.provideMemeApi(AppModule.provideRetrofit())
        // The seeded row is what the cached emission and the error emission are expected to carry.
        runBlocking { db.memeDao().insertMemes(listOf(MemeImage("cached", "cached.png"))) }
        // take(3) ends collection after three emissions, so runBlocking returns even if the flow
        // would keep emitting.
        return runBlocking { MemeRepository(api, db).getAllHumans().take(3).toList() }
    }

    @After
    fun stop() {
        server.close()
        System.clearProperty("memeMaker.apiBaseUrl")
    }

    @Test
    fun cachedRowsShowWhileLoadingThenFreshRowsReplaceThem() {
        // The three values are, in order: loading with no data, loading with the cached rows, and
        // the fresh result.
        val (first, cached, fresh) = humans()
        assertTrue(first is Resource.Loading && first.data == null)
        assertTrue(cached is Resource.Loading)
        assertEquals(listOf("cached"), cached.data!!.map { it.id })
        assertTrue(fresh is Resource.Success)
        assertEquals(listOf("human-1", "human-2", "human-3", "human-4"), fresh.data!!.map { it.id })
        // In the stub data, the first and fourth memes share the same image value.
        assertEquals(fresh.data!![0].image, fresh.data!![3].image)
    }

    @Test
    fun whenTheApiFailsTheCachedRowsComeWithTheError() {
        // Closing the server before the request is made makes the API call fail, so the third
        // emission is the error.
        server.close()
        val error = humans()[2]
        assertTrue(error is Resource.Error)
        assertEquals(listOf("cached"), error.data!!.map { it.id })
    }
}
