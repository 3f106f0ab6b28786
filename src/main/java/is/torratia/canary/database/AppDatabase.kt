/*
 * Declares the Room database holding 11 entity tables and exposes one DAO per area, with
 * converters for field types Room cannot store directly. One shared instance is kept in a volatile
 * field: getDatabase builds it lazily under a lock, and the getters and setters let callers read,
 * replace or drop it. Any thread can call getDatabase; the first call creates the database file
 * "canary_database".
 */
package `is`.torratia.canary.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.converters.DateConverters
import app.converters.NestedListConverters
import app.converters.WrapperConverters
import app.data.dao.DeviceMaskDao
import app.data.dao.InvitationDao
import app.data.dao.MfaDeviceDao
import app.data.dao.ModeDao
import app.data.dao.NoonlightDao
import app.data.dao.ProMonitoringDao
import app.data.dao.ReadingDao
import app.data.dao.ScheduleFilterDao
import app.data.entity.DeviceMaskEntity
import app.data.entity.EmergencyContactEntity
import app.data.entity.InvitationEntity
import app.data.entity.MfaDeviceEntity
import app.data.entity.ModeEntity
import app.data.entity.NoonLightAlertEntity
import app.data.entity.ProMonitoringConfigEntity
import app.data.entity.ProMonitoringDeviceConfigEntity
import app.data.entity.ProMonitoringStatusEntity
import app.data.entity.ReadingEntity
import app.data.entity.ScheduleFilterEntity

/**
 * Raising version without a Migration makes Room, through fallbackToDestructiveMigration, drop and
 * recreate every table, so stored rows are lost on upgrade.
 */
@Database(
        entities = [
            ModeEntity::class,
            NoonLightAlertEntity::class,
            InvitationEntity::class,
            DeviceMaskEntity::class,
            ReadingEntity::class,
            MfaDeviceEntity::class,
            ProMonitoringStatusEntity::class,
            ProMonitoringConfigEntity::class,
            ProMonitoringDeviceConfigEntity::class,
            EmergencyContactEntity::class,
            ScheduleFilterEntity::class
        ],
        exportSchema = false,
        version = 22
)
@TypeConverters(NestedListConverters::class, DateConverters::class, WrapperConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun modeDao(): ModeDao

    abstract fun invitationDao(): InvitationDao

    abstract fun deviceMaskDao(): DeviceMaskDao

    abstract fun noonLightAlertDao(): NoonlightDao

    abstract fun readingDao(): ReadingDao

    abstract fun mfaDao(): MfaDeviceDao

    abstract val dao: ProMonitoringDao

    abstract fun scheduleFilterDao(): ScheduleFilterDao

    companion object {
        /**
         * Volatile makes a write on one thread visible to others, so the unlocked first check in
         * getDatabase sees an instance once it is built.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * Returns null until getDatabase or setInstance has stored an instance.
         */
        fun getInstance() = INSTANCE

        fun getInstance(context: Context) = getDatabase(context)

        fun setInstance(appDatabase: AppDatabase?) {
            INSTANCE = appDatabase
        }

        /**
         * Only drops the reference and calls no close; the next getDatabase call builds a new
         * instance.
         */
        fun clearInstance() = setInstance(null)

        fun getDatabase(context: Context): AppDatabase? {
            // Double-checked locking: the outer check skips the lock once built, and the inner
            // check stops two threads that both saw null from each building a database.
            if (getInstance() == null) {
                synchronized(AppDatabase::class) {
                    // applicationContext keeps the singleton from holding on to an Activity or
                    // other short-lived context.
                    if (getInstance() == null) setInstance(Room.databaseBuilder(
                            context.applicationContext,
                            AppDatabase::class.java,
                            "canary_database"
                    )
                            .fallbackToDestructiveMigration()
                            .build())
                }
            }
            // Read again rather than kept in a local, so a concurrent clearInstance can still make
            // this null.
            return getInstance()
        }
    }
}
