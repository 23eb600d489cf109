/*
 * Concrete Room database behind MemeDatabase. It creates, drops and checks the schema of the
 * humans, animals and cartoons tables, and hands out one shared MemeDao. Room uses the open
 * delegate when the file is opened: createAllTables runs on a fresh file, and onValidateSchema
 * compares the tables on disk with what the entities expect. The invalidation tracker watches the
 * same three tables, which lets the DAO's Flow queries emit again after writes. Any change to an
 * entity's columns has to be matched together in the SQL strings, the validation maps and the
 * version.
 */
package com.jaltalix.memeMaker.data

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

@Suppress(names = arrayOf("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION"))
class MemeDatabase_Impl : MemeDatabase() {
  /**
   * Built on the first memeDao call and reused afterwards, so all callers share one DAO instance.
   */
  private val _memeDao: Lazy<MemeDao> = lazy {
    MemeDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 matches the @Database annotation. The first hash is the same one written into
    // room_master_table by createAllTables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "c31abf82371d68783dc4e752d2753870", "7c5357a562e918ed57d4e48397ae15dd") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Columns mirror the entities: both are TEXT NOT NULL, with id as the primary key. IF NOT
        // EXISTS makes a repeated call harmless.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `humans` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `animals` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `cartoons` (`id` TEXT NOT NULL, `image` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Stores the schema identity in the file, so a later open can tell which schema the file
        // was built from.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c31abf82371d68783dc4e752d2753870')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the three entity tables are dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `humans`")
        connection.execSQL("DROP TABLE IF EXISTS `animals`")
        connection.execSQL("DROP TABLE IF EXISTS `cartoons`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection so that Flow queries get notified of writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Removes any full-text-search sync triggers before a migration runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        // Each expected column gives its name, SQL type, not-null flag and primary-key position,
        // with no default. Position 1 marks id as the key; 0 means image is not part of it.
        val _columnsHumans: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHumans.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsHumans.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysHumans: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHumans: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHumans: TableInfo = TableInfo("humans", _columnsHumans, _foreignKeysHumans, _indicesHumans)
        // Reads the actual layout of the table from the open file. A missing table or any
        // differing column, key or index makes the equals check fail.
        val _existingHumans: TableInfo = read(connection, "humans")
        if (!_infoHumans.equals(_existingHumans)) {
          // Fails validation with a message showing both the expected and the found layouts.
          // Tables after the first mismatch are not checked.
          return RoomOpenDelegate.ValidationResult(false, """
              |humans(com.jaltalix.memeMaker.data.MemeImage).
              | Expected:
              |""".trimMargin() + _infoHumans + """
              |
              | Found:
              |""".trimMargin() + _existingHumans)
        }
        // Same check as for humans, applied to the animals table.
        val _columnsAnimals: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAnimals.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAnimals.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAnimals: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAnimals: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAnimals: TableInfo = TableInfo("animals", _columnsAnimals, _foreignKeysAnimals, _indicesAnimals)
        val _existingAnimals: TableInfo = read(connection, "animals")
        if (!_infoAnimals.equals(_existingAnimals)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |animals(com.jaltalix.memeMaker.data.AnimalsModel).
              | Expected:
              |""".trimMargin() + _infoAnimals + """
              |
              | Found:
              |""".trimMargin() + _existingAnimals)
        }
        // Same check again, for the cartoons table.
        val _columnsCartoons: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCartoons.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCartoons.put("image", TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCartoons: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCartoons: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCartoons: TableInfo = TableInfo("cartoons", _columnsCartoons, _foreignKeysCartoons,
            _indicesCartoons)
        val _existingCartoons: TableInfo = read(connection, "cartoons")
        if (!_infoCartoons.equals(_existingCartoons)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |cartoons(com.jaltalix.memeMaker.data.CartoonsModel).
              | Expected:
              |""".trimMargin() + _infoCartoons + """
              |
              | Found:
              |""".trimMargin() + _existingCartoons)
        }
        // Reached only when all three tables match their entities.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because no shadow tables or views depend on these tables.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "humans", "animals",
        "cartoons")
  }

  /**
   * Empties all three tables while keeping their schema.
   */
  public override fun clearAllTables() {
    super.performClear(false, "humans", "animals", "cartoons")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Maps the DAO interface to the converter list its implementation reports.
    _typeConvertersMap.put(MemeDao::class, MemeDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty set: no auto-migration specs are declared.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so no automatic migrations are defined for this database.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazily created shared DAO.
   */
  public override fun memeDao(): MemeDao = _memeDao.value
}
