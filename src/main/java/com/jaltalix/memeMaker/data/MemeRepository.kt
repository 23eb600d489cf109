/*
 * Serves three lists through one cache-then-network path: each method emits loading, then the
 * stored rows once as loading data, fetches fresh rows, swaps them into the table in one
 * transaction, then follows the DAO's flow. Callers see network data only through the database,
 * and on failure they get the stored rows along with the error.
 */
package com.jaltalix.memeMaker.data

import androidx.room.withTransaction
import com.jaltalix.memeMaker.api.APIInterface
import com.jaltalix.memeMaker.ui.screens.templates.Resource
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class MemeRepository @Inject constructor(
    private val apiInterface: APIInterface, private val db: MemeDatabase
) {

    private val memeDao = db.memeDao()
    fun getAllHumans(): Flow<Resource<List<MemeImage>>> = flow {
        emit(Resource.Loading())
        // first() takes a single snapshot, so cached rows show while the request runs.
        val memes = memeDao.getAllHumanMemes().first()
        emit(Resource.Loading(memes))
        val result = try {
            val freshHumans = apiInterface.getAllHumans()
            // Delete and insert commit together, so a failed insert rolls back the delete and the
            // old rows stay.
            db.withTransaction {
                memeDao.deleteAllMemes()
                memeDao.insertMemes(freshHumans)
            }
            memeDao.getAllHumanMemes().map { Resource.Success(it) }
        } catch (t: Throwable) {
            // Failures from the request or the transaction land here, and each list the DAO emits
            // is paired with the cause.
            memeDao.getAllHumanMemes().map { Resource.Error(t, it) }
        }
        // Forwards every later list from the DAO flow, not just one.
        emitAll(result)
    }

    fun getAllAnimals(): Flow<Resource<List<AnimalsModel>>> = flow {
        emit(Resource.Loading())
        val animals = memeDao.getAllAnimals().first()
        emit(Resource.Loading(animals))
        val result = try {
            delay(2000L)
            val freshAnimals = apiInterface.getAllAnimals()
            db.withTransaction {
                memeDao.deleteAllAnimals()
                memeDao.insertAnimals(freshAnimals)
            }
            memeDao.getAllAnimals().map { Resource.Success(it) }
        } catch (t: Throwable) {
            memeDao.getAllAnimals().map { Resource.Error(t, it) }
        }
        emitAll(result)
    }

    fun getAllCartoons(): Flow<Resource<List<CartoonsModel>>> = flow {
        emit(Resource.Loading())
        val cartoons = memeDao.getAllCartoons().first()
        emit(Resource.Loading(cartoons))
        val result = try {
            delay(2000L)
            val freshCartoons = apiInterface.getAllCartoons()
            db.withTransaction {
                memeDao.deleteAllCartoons()
                memeDao.insertCartoons(freshCartoons)
            }
            memeDao.getAllCartoons().map { Resource.Success(it) }
        } catch (t: Throwable) {
            memeDao.getAllCartoons().map { Resource.Error(t, it) }
        }
        emitAll(result)
    }
}
