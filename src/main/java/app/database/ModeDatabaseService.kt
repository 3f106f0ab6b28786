package app.database

import android.content.Context
import app.animation.MathUtils
import app.location.Location2 as Location
import app.location.LocationMode
import `is`.torratia.canary.database.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ModeDatabaseService : DatabaseHolder() {

    /**
     * A missing location or a location without a mode both yield the default mode.
     */
    fun getCurrentMode(): Mode {
        val currentLocation = MathUtils.getCurrentLocation()
        if (currentLocation == null) return Mode.defaultMode()
        return currentLocation.mode ?: Mode.defaultMode()
    }

    /**
     * Gives an empty list when no database is available.
     */
    fun loadModes(context: Context): MutableList<Mode> {
        val modeDao = AppDatabase.getDatabase(context)?.modeDao()
        val modes = modeDao?.getAll()
        val returnModes = mutableListOf<Mode>()

        modes?.let {
            modes.forEach { modeRaw ->
                val mode = Mode(modeRaw.id)
                mode.name = modeRaw.name
                mode.uri = modeRaw.uri
                returnModes.add(mode)
            }
        }

        return returnModes
    }

    fun getModeById(modeIndex: Int): Mode? {
        // No location gives the default mode; a location without a mode gives null.
        val location = Location.findById(modeIndex) ?: return Mode.defaultMode()
        return location.mode
    }

    fun insertModes(context: Context, modes: MutableList<Mode>) {
        // One coroutine per mode, so writes are unordered and may finish after this returns.
        modes.forEach {
            databaseScope.launch {
                insertModeInternal(context, it)
            }
        }
    }

    private suspend fun insertModeInternal(context: Context, mode: Mode) {
        withContext(Dispatchers.IO) {
            val modeDao = AppDatabase.getDatabase(context)?.modeDao()
            val modeData = ModeEntity(mode.id, mode.name, mode.uri)
            modeDao?.insert(modeData)
            // Runs even when the DAO is null.
            LocationMode.getInstance().addMode(mode)
        }
    }

}
