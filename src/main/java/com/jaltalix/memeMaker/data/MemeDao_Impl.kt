/*
 * Implements MemeDao with Room's SQLite driver API over three tables: humans, animals and
 * cartoons. Each table has text columns id and image. Every table gets the same trio of
 * operations: a batch insert through an EntityInsertAdapter, a Flow that re-reads the whole table,
 * and a delete-all. Writes run in performSuspending on a write connection inside a transaction.
 * Reads go through createFlow, which observes the named table and runs the query again after each
 * change to it. MemeImage rows are stored in the humans table.
 */
package com.jaltalix.memeMaker.data

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"))
class MemeDao_Impl(
  __db: RoomDatabase,
) : MemeDao {
  private val __db: RoomDatabase

  /**
   * Each adapter pairs an INSERT statement with a bind function. All three are built once in init
   * and reused by every insert call.
   */
  private val __insertAdapterOfMemeImage: EntityInsertAdapter<MemeImage>
  private val __insertAdapterOfAnimalsModel: EntityInsertAdapter<AnimalsModel>
  private val __insertAdapterOfCartoonsModel: EntityInsertAdapter<CartoonsModel>

  init {
    this.__db = __db
    this.__insertAdapterOfMemeImage = object : EntityInsertAdapter<MemeImage>() {
      // With OR ABORT, a row that breaks a table constraint makes the statement fail with an error
      // instead of replacing or skipping the row. The exception then ends the transaction that
      // performSuspending opened.
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `humans` (`id`,`image`) VALUES (?,?)"

      // Placeholders are 1-based. Index 1 is id and index 2 is image, matching the order of the
      // column list in createQuery.
      protected override fun bind(statement: SQLiteStatement, entity: MemeImage) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.image)
      }
    }
    this.__insertAdapterOfAnimalsModel = object : EntityInsertAdapter<AnimalsModel>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `animals` (`id`,`image`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AnimalsModel) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.image)
      }
    }
    this.__insertAdapterOfCartoonsModel = object : EntityInsertAdapter<CartoonsModel>() {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `cartoons` (`id`,`image`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CartoonsModel) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.image)
      }
    }
  }

  /**
   * The arguments false and true ask for a write connection inside a transaction, so the list is
   * inserted as one unit. An empty list writes no rows.
   */
  override suspend fun insertMemes(humans: List<MemeImage>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfMemeImage.insert(_connection, humans)
  }

  override fun getAllHumanMemes(): Flow<List<MemeImage>> {
    val _sql: String = "SELECT * FROM humans"
    // arrayOf("humans") names the table that Room observes. A write to it, such as insertMemes or
    // deleteAllMemes, runs this block again and emits a new full list.
    return createFlow(__db, false, arrayOf("humans")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Columns are looked up by name because SELECT * returns them in the table's own order.
        // The lookup throws if a column is missing.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _result: MutableList<MemeImage> = mutableListOf()
        // step returns false after the last row, so an empty table produces an empty list rather
        // than null.
        while (_stmt.step()) {
          val _item: MemeImage
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpImage: String = _stmt.getText(_columnIndexOfImage)
          _item = MemeImage(_tmpId,_tmpImage)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even if reading a row throws.
        _stmt.close()
      }
    }
  }

  override suspend fun deleteAllMemes() {
    val _sql: String = "DELETE FROM humans"
    // This runs as a single write transaction. The DELETE returns no rows, so the result of step
    // is ignored. Flows on humans then emit an empty list.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same transaction rule as insertMemes, applied to the animals table.
   */
  override suspend fun insertAnimals(animals: List<AnimalsModel>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAnimalsModel.insert(_connection, animals)
  }

  override fun getAllAnimals(): Flow<List<AnimalsModel>> {
    val _sql: String = "SELECT * FROM animals"
    // This flow observes only animals, so writes to humans or cartoons do not re-run its query.
    return createFlow(__db, false, arrayOf("animals")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _result: MutableList<AnimalsModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: AnimalsModel
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpImage: String = _stmt.getText(_columnIndexOfImage)
          _item = AnimalsModel(_tmpId,_tmpImage)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteAllAnimals() {
    val _sql: String = "DELETE FROM animals"
    // Clears the animals table, after which flows from getAllAnimals emit an empty list.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same transaction rule as insertMemes, applied to the cartoons table.
   */
  override suspend fun insertCartoons(cartoons: List<CartoonsModel>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCartoonsModel.insert(_connection, cartoons)
  }

  override fun getAllCartoons(): Flow<List<CartoonsModel>> {
    val _sql: String = "SELECT * FROM cartoons"
    // This flow observes only cartoons and re-runs after each insert into that table or deletion
    // from it.
    return createFlow(__db, false, arrayOf("cartoons")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _result: MutableList<CartoonsModel> = mutableListOf()
        while (_stmt.step()) {
          val _item: CartoonsModel
          val _tmpId: String = _stmt.getText(_columnIndexOfId)
          val _tmpImage: String = _stmt.getText(_columnIndexOfImage)
          _item = CartoonsModel(_tmpId,_tmpImage)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  override suspend fun deleteAllCartoons() {
    val _sql: String = "DELETE FROM cartoons"
    // Clears the cartoons table, after which flows from getAllCartoons emit an empty list.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  companion object {
    /**
     * The list is empty because every column is bound and read as plain text, so no TypeConverter
     * classes are needed.
     */
    @JvmStatic
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
